/*
 * Builds the garage details screen for an arrive ticket: a details bottom sheet, a how-to-park
 * step list and a swipeable photo strip with page dots. onViewCreated only styles the views and
 * sets up layout managers. The content comes from the account repository's arrive data, which is
 * subscribed in onStart and disposed in onStop. Each model that arrives is passed to three bind
 * methods, which fill amenities, hours, description, validation steps and photos. The indicators
 * list is shared: bindPhotos rebuilds it, and the photo scroll listener recolors it through
 * updateIndicatorTint whenever a swipe settles.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.GarageDetailsFragmentBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.model.pojo.arrive.ArriveBaseInfoModel
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class ArriveGarageDetailsFragment : ScreenTrackAbstractFragment() {

    /**
     * Casts the base class's binding to this screen's type; the cast holds because initViewBinding
     * returns this type.
     */
    private val garageDetailsBinding: GarageDetailsFragmentBinding
        get() = binding as GarageDetailsFragmentBinding

    private var subscription: Disposable? = null
    /**
     * Holds one dot per photo in the same order as the photos, so an adapter position can index
     * this list directly.
     */
    val indicators: ArrayList<ImageView> = arrayListOf()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): GarageDetailsFragmentBinding {
        return GarageDetailsFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        garageDetailsBinding.bottomSheetDetails.run {
            // The space availability rows are always hidden on this screen, whatever data arrives.
            spaceAvailabilityLabel.visibility = View.GONE
            spaceAvailabilityValue.visibility = View.GONE
        }

        garageDetailsBinding.run {
            howToParkRecycler.apply {
                layoutManager = LinearLayoutManager(this@ArriveGarageDetailsFragment.context)
                isNestedScrollingEnabled = false
            }

            bottomSheetDetails.run {
                iconExtension.applyTintColorOnImageView(uiParams.buttonsAdditionalColor)
                labelExtension.applyTextColor(uiParams.buttonsAdditionalColor)
                // These five text views use mainTextColor, while the extension icon and label
                // above use buttonsAdditionalColor.
                arrayOf(
                    amenitiesLabel,
                    generalInfoLabel,
                    generalInfo,
                    hoursOfOperationLabel,
                    hoursOfOperationValue
                ).forEach { it.applyTextColor(uiParams.mainTextColor) }
            }

            bottomSheetPhotos.run {
                val layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // LinearSnapHelper settles each swipe with the photo nearest the center snapped
                // into place, so findSnapView below returns the photo being shown.
                val snapHelper = LinearSnapHelper()
                snapHelper.attachToRecyclerView(photosRecyclerView)
                photosRecyclerView.layoutManager = layoutManager
                photosRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The listener reacts only once scrolling has stopped, so the dots change
                        // once per swipe rather than on every scroll frame.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val snapView: View? = snapHelper.findSnapView(layoutManager)
                            if (snapView != null) {
                                // With three photos, settling on the second gives position 1: dot
                                // 1 turns themeColor, and dots 0 and 2 turn inputHintTextColor.
                                val position: Int = layoutManager.getPosition(snapView)
                                updateIndicatorTint(indicators, position)
                            }
                        }
                    }

                })
            }
        }
    }

    override fun onStart() {
        // A new subscription is made on every start. Because onStop disposes it, there is one live
        // subscription while the screen is started, and the data is bound again each time the
        // screen returns.
        subscribeToArriveData()
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        subscription?.dispose()
    }

    private fun subscribeToArriveData() {
        // subscribeOn affects the upstream wherever it is placed, so the repository work runs on
        // the computation scheduler. Results arrive on the main thread, where the views are
        // changed, and errors are ignored.
        subscription = repository.accountRepository
            .getArriveData()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.computation())
            .subscribe({ onArriveDataLoaded(it) }, { /* Load errors leave the screen as it is. */ })
    }

    private fun onArriveDataLoaded(data: ArriveBaseInfoModel?) {
        // A null activity means the fragment is not attached, so nothing is bound. A null model
        // also leaves the screen unchanged.
        val context = activity ?: return
        if (data == null) return
        bindBottomSheetDetails(context, data)
        bindHowToPark(context, data)
        bindPhotos(context, data)
    }

    private fun bindBottomSheetDetails(context: Context, data: ArriveBaseInfoModel) {
        garageDetailsBinding.bottomSheetDetails.run {

            // Amenities
            val serviceOptions = data.posDetails.serviceOptions
            // The amenities section is shown only when at least one option is enabled, which
            // already implies that the list is not empty. The adapter receives a new list holding
            // just the enabled options, so its in-place sort does not reorder the model's list,
            // and its disabled-tint branch is never reached from here.
            val hasEnabledOption = serviceOptions.any { it.enabled }

            if (serviceOptions.isNotEmpty() && hasEnabledOption) {
                amenitiesLabel.visibility = View.VISIBLE
                amenitiesRecyclerView.visibility = View.VISIBLE
                amenitiesRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                val enabledServiceOptions = arrayListOf<ServiceOptions>()
                serviceOptions.forEach { serviceOption ->
                    if (serviceOption.enabled) {
                        enabledServiceOptions.add(serviceOption)
                    }
                }
                amenitiesRecyclerView.adapter = AmenitiesAdapter(
                    context,
                    enabledServiceOptions,
                    uiParams
                )
            } else {
                amenitiesLabel.visibility = View.GONE
                amenitiesRecyclerView.visibility = View.GONE
            }

            // Allows extension
            allowsExtension.visibility = if (data.isExtendable) View.VISIBLE else View.GONE

            // Hours of operation
            if (data.posDetails.hours.isNullOrEmpty()) {
                hoursOfOperationLabel.visibility = View.GONE
                hoursOfOperationValue.visibility = View.GONE
            } else {
                hoursOfOperationLabel.visibility = View.VISIBLE
                hoursOfOperationValue.visibility = View.VISIBLE
                hoursOfOperationValue.text = data.posDetails.hours
            }

            // General info
            val description = data.posDetails.description
            // generalInfoText is null when the description is null or empty, and is the
            // description itself otherwise. When it is empty, this method neither shows nor hides
            // the label, and it never changes the generalInfo view's visibility.
            val generalInfoText = if (description.isNullOrEmpty())
                null
            else
                data.posDetails.description
            if (!generalInfoText.isNullOrEmpty()) {
                generalInfoLabel.visibility = View.VISIBLE
                generalInfo.text = generalInfoText
            }
        }
    }

    private fun bindHowToPark(context: Context, data: ArriveBaseInfoModel) {
        // The steps are copied into a new ArrayList, so the adapter gets its own list object
        // rather than the model's collection.
        garageDetailsBinding.howToParkRecycler.adapter = ValidationStepsAdapter(
            context,
            ArrayList(data.posDetails.validation.validationSteps)
        )
    }

    @SuppressLint("InflateParams")
    private fun bindPhotos(context: Context, data: ArriveBaseInfoModel) {
        // If there is no images list, the photo strip and dots keep their earlier state. An empty
        // list clears the dots and attaches an adapter with no items.
        val photos = data.posDetails.images ?: return

        garageDetailsBinding.bottomSheetPhotos.run {
            // Clearing both the layout and the list before rebuilding keeps them one-to-one with
            // the photos when data is bound again after a restart.
            indicatorsLayout.removeAllViews()
            indicators.clear()

            photos.indices.forEach { index ->
                val image = ImageView(context)
                image.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Each dot gets the small margin on both its start and end, so two neighboring
                    // dots are separated by twice that margin.
                    val margin =
                        context.resources.getDimensionPixelSize(R.dimen.default_margin_smaller)
                    marginStart = margin
                    marginEnd = margin
                }
                image.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.photo_indicator
                    )
                )
                indicators.add(image)
                indicatorsLayout.addView(image)
            }

            photosRecyclerView.adapter = PhotosAdapter(
                context,
                photos
            )

            // Highlights the first dot because a new adapter starts at position 0. With no photos,
            // the range check in updateIndicatorTint makes this call do nothing.
            updateIndicatorTint(indicators, 0)
        }
    }

    /**
     * Tints every dot with inputHintTextColor and then the dot at selectedIndex with themeColor,
     * so exactly one dot stands out. An index out of range leaves every dot as it was. black and
     * grey are local names for colors taken from uiParams.
     */
    fun updateIndicatorTint(indicators: ArrayList<ImageView>, selectedIndex: Int) {
        if (selectedIndex < 0 || selectedIndex >= indicators.size) return
        val black = uiParams.themeColor
        val grey = uiParams.inputHintTextColor
        indicators.forEach { imageView ->
            imageView.applyTintColorOnImageView(grey)
        }
        indicators[selectedIndex].applyTintColorOnImageView(black)
    }
}
