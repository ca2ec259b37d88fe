/*
 * Shows the details of an active transit ticket. onCreate turns the "product" argument into a
 * BoughtProduct and stores it in a TicketDetailsViewModel. The view model's product LiveData then
 * fills in the label, image, description, dates and price, and its progress-time LiveData drives a
 * circular progress view. Subclasses supply commonDetailsViewBinding, and each open view accessor
 * defaults to a child of it, so a subclass can redirect one view without touching the others. The
 * product must be set in onCreate before onViewCreated, because initUI reads it back when it wires
 * the progress callback.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.TransitTicketDetailBinding
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.progressbar.BigCircleProgress
import group.flowbird.transit.customview.progressbar.ProgressBarWithText
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.typeOfTicket
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.roundTopCorners
import group.flowbird.transit.utils.view.setShapeBackground
import group.flowbird.transit.viewmodel.TicketDetailsViewModel

abstract class CommonActiveTicketDetailsFragment(override val trackScreenNameResId: Int? = null) : AdditionalDetailsTicketFragment() {

    /**
     * When this is null, every accessor below returns null, so each binding and styling step is
     * skipped without error.
     */
    protected abstract val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding?
    protected open val rootViewGroup : ViewGroup?
        get() = commonDetailsViewBinding?.root
    protected override val dividerBeforeInformationView : View?
        get() = commonDetailsViewBinding?.dividerBeforeInformation
    protected open val layoutTicketToBuy : TransitTicketDetailBinding?
        get() = commonDetailsViewBinding?.layoutTicketToBuy
    protected open val startDateTitleView : MTextView?
        get() = commonDetailsViewBinding?.startTitle
    protected open val endDateTitleView : MTextView?
        get() = commonDetailsViewBinding?.endTitle
    protected open val purchaseDateTitleView : MTextView?
        get() = commonDetailsViewBinding?.purchaseTitle
    protected open val priceTitleView : MTextView?
        get() = commonDetailsViewBinding?.priceTitle
    protected open val descriptionTitleView : MTextView?
        get() = commonDetailsViewBinding?.descriptionTitle
    protected open val startDateTextView : MTextView?
        get() = commonDetailsViewBinding?.startDate
    protected open val endDateTextView : MTextView?
        get() = commonDetailsViewBinding?.endDate
    protected open val purchaseDateTextView : MTextView?
        get() = commonDetailsViewBinding?.purchaseDateTxt
    protected open val totalPriceTextView : MTextView?
        get() = commonDetailsViewBinding?.totalPrice
    protected open val descriptionTextView : MTextView?
        get() = commonDetailsViewBinding?.description
    protected open val progressView : ProgressBarWithText?
        get() = commonDetailsViewBinding?.progressTime

    /**
     * Lets the parent fragment fill the additional-info section that sits inside this common
     * layout.
     */
    override val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding?
        get() = commonDetailsViewBinding?.additionalParams

    private fun applyBlackTextColor(textView : TextView?) {
        textView?.applyTextColor(uiParams.black100)
    }

    /**
     * Created with viewModels, so it is scoped to this fragment and keeps the product across view
     * recreation.
     */
    private val viewModel by viewModels<TicketDetailsViewModel>()

    private fun observeProgressTime() {
        // The triple's first, second and third values are passed in that order to initProgress,
        // and each new emission initializes the progress view again.
        viewModel.progressTimeLiveData.observe(viewLifecycleOwner) { data ->
                progressView?.initProgress(BigCircleProgress(), uiParams, data.first, data.second, data.third)
        }
    }

    private fun observeProduct() : Unit = viewModel.productLiveData.observe(viewLifecycleOwner) { dataBlock ->
        bindProductDetails(dataBlock)
    }

    /**
     * The label, description and image come from dataBlockInfo. The dates and price are set only
     * when the nested dataBlockData exists and the fragment still has a context.
     */
    private fun bindProductDetails(boughtProduct: BoughtProduct) {
        boughtProduct.dataBlockInfo?.let { dataBlockInfo ->
            layoutTicketToBuy?.transitTicketLabel?.text = dataBlockInfo.label
            dataBlockInfo.descriptionBig?.let {
                showDescription(ApplicationUtils.formatHtmlString(it))
            }
            layoutTicketToBuy?.transitTicketImage?.also {
                Glide.with(it.context)
                    .load(dataBlockInfo.imageBig)
                    .placeholder(uiParams.secondary100)
                    .centerCrop()
                    .into(it)
            }
        }
        boughtProduct.dataBlock?.dataBlockContent?.dataBlockData?.also {
            // Returns from bindProductDetails as a whole, so the dates and price stay unset while
            // the fragment is detached.
            val context = context ?: return
                startDateTextView?.text = it.startDate?.formatDetailsDate(context)
                // If the end date is missing or formats to null, only the end title is hidden, and
                // the end date view keeps whatever text it had.
                it.endDate?.formatDetailsDate(context)?.also { endDate ->
                    endDateTextView?.text = endDate
                } ?: run { endDateTitleView?.visibility = View.GONE }
                purchaseDateTextView?.text = it.issuingDate?.formatDetailsDate(context)
                // When formattedPrice is null, the price text is set to null.
                totalPriceTextView?.text = it.formattedPrice?.validatePrice(context, it.price, it.currency)
            }
    }

    private fun showDescription(value: Spanned) {
        // The URL click handler comes from rootComponent, and the whole chain yields null when
        // rootComponent is null.
        descriptionTextView?.applyLinkFeatures(uiParams, value, ApplicationParkeon.rootComponent?.transitUrlClickHandlerComponent()?.create(activity, viewLifecycleOwner.lifecycle)?.onUrlClickHandler())
    }

    private fun initUI() {
        rootViewGroup?.setShapeBackground()
        progressView?.let { progressView ->
            val product = viewModel.getProduct()
            // When the bar fills, typeOfTicket picks one of three lambdas. The first restarts the
            // progress with the remaining time from the view model, the second resets the bar to
            // zero and inactive, and the third does nothing.
            progressView.setOnCallbackFull { _ ->
                product.typeOfTicket({
                    progressView.updateProgress(viewModel.getRestProgressTime())
                }, {
                    progressView.applyState(0, 0, false)
                }) { }
            }
        }
        layoutTicketToBuy?.apply {
            root.roundTopCorners()
            dividerTop.setBackgroundColor(uiParams.white100)
            dividerBottom.setBackgroundColor(uiParams.white100)
        }
        // Null entries are fine here, because applyBlackTextColor uses a safe call.
        listOf(layoutTicketToBuy?.transitTicketLabel, startDateTitleView, endDateTitleView, purchaseDateTitleView, priceTitleView, descriptionTitleView, startDateTextView, endDateTextView,
            purchaseDateTextView, totalPriceTextView, additionalDetailsTicketBinding?.infoFirst, additionalDetailsTicketBinding?.additionalInfoFirst).forEach { textView ->
            applyBlackTextColor(textView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the "product" key are missing, null is passed to the BoughtProduct
        // constructor.
        viewModel.setProduct(BoughtProduct(arguments?.getString("product")))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each time the fragment is destroyed, notifies NotificationCenter with identifier 218 and
        // no payload.
        NotificationCenter.notify(218, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // initUI runs before the observers, so listeners and colors are in place before any data
        // arrives. Both observers are registered before prepareDataForInitProgressTime, so the
        // progress data it produces is bound straight to the view.
        initUI()
        observeProduct()
        observeProgressTime()
        applyAddInfoView(viewModel)
        viewModel.prepareDataForInitProgressTime()
    }
}
