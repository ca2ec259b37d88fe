/*
 * Lists the venues of the customer's default park facility in a two-column grid. Loading starts on
 * view creation, on swipe-to-refresh and on each ON_EVENT_CITY_CHANGED notification. Each load
 * sends the stored facility id through ParkeonUtils.getParkFacilityIdFromUrl and queues an
 * asynchronous Rest.getListOfVenues call. A successful body replaces the adapter items, while a
 * failure or an error response shows the generic network error dialog. Tapping a venue opens
 * EventsByVenueListFragment with that venue's id and name. VenuesHolder binds the image, the title
 * and a composed address line for each row.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.ListFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.events.Venue
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VenuesListFragment : AbstractRecyclerViewFragment<Any>() {

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ListFragmentBinding {
        return ListFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * The adapter holds Any, so the cast can fail; taps on items that are not a Venue do nothing.
     */
    override val onClickAction: (position: Int) -> Unit get() {
        return  { position ->
            val venue = adapter.getItem(position) as? Venue
            if (venue != null)
                screenManager?.goToFragment(EventsByVenueListFragment::class.java.canonicalName,
                    BaseEventList.createArguments(venue.id, venue.name), false)
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        if (id == NotificationCenter.ON_EVENT_CITY_CHANGED) {
            loadVenues()
        }
    }

    /**
     * Sends no request when there is no current person or no default facility id.
     */
    private fun loadVenues() {
        setRefreshing(true)
        val currentPerson = repository.accountRepository.currentCustomer?.person
        if (currentPerson == null) {
            return
        }
        val parkFacilityId = currentPerson.defaultParkFacilityId
        if (parkFacilityId == null) {
            return
        }

        // The callback arrives later, so both outcomes clear the refresh indicator before handling
        // the result.
        Rest.getListOfVenues(ParkeonUtils.getParkFacilityIdFromUrl(parkFacilityId)).enqueue(object : Callback<List<Venue>> {
            override fun onFailure(call: Call<List<Venue>>, t: Throwable) {
                setRefreshing(false)
                Log.e(
                        javaClass.canonicalName,
                        t.message,
                        t
                )
                // The dialog's button only dismisses it; no retry is offered.
                showAlertDialog(null, R.string.general_network_error_message_text, false, null,
                        DialogInterface.OnClickListener { di, _ -> di.dismiss() })
            }

            override fun onResponse(
                call: Call<List<Venue>>,
                response: Response<List<Venue>>
            ) {
                setRefreshing(false)
                // A successful response with a null body leaves the previously shown items
                // untouched.
                if (response.isSuccessful) {
                    val venueList = response.body()
                    if (venueList != null) {
                        adapter.setItems(venueList)
                    }
                } else {
                    showAlertDialog(null, R.string.general_network_error_message_text, false,
                            DialogInterface.OnClickListener { di, _ -> di.dismiss() }, null)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh?.setOnRefreshListener { onRefresh()}
        val activity = activity as? NoTitleActivity
                ?: return
        // With clipToPadding off, the padding stays as outer spacing but cards can scroll through
        // it instead of being clipped.
        val margin = activity.resources.getDimensionPixelSize(R.dimen.default_margin_small)
        recyclerView.setPadding(margin, 0, margin, margin)
        recyclerView.clipToPadding = false
        // Two columns; every item takes one span because no span lookup is set.
        val layoutManager = GridLayoutManager(activity, 2)
        recyclerView.layoutManager = layoutManager

        loadVenues()
    }

    private fun onRefresh() {
        loadVenues()
    }

    private fun setRefreshing(refreshing: Boolean) {
        swipeRefresh?.isRefreshing = refreshing
    }

    override val recyclerBGColor: Int?
        get() = null

    /**
     * Every position reports the same view type, so onCreateViewHolder always inflates
     * venues_item.
     */
    override fun getItemViewType(position: Int): Int {
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenuesHolder {
        return VenuesHolder(LayoutInflater.from(
                parent.context
        ).inflate(
                R.layout.venues_item, parent, false
        ))
    }

    /**
     * No decoration; spacing between cells comes only from the recycler padding and the item
     * layout.
     */
    override fun getItemDecoration(context: Context): RecyclerItemDecoration? {
        return null
    }

    inner class VenuesHolder(view: View): ViewHolder(view) {

        private val imageView = view.findViewById<AppCompatImageView>(R.id.image)

        private val titleView = view.findViewById<MTextView>(R.id.title)

        private val subTitleView = view.findViewById<MTextView>(R.id.subTitle)

        /**
         * Colours are applied once when the holder is created, not on every bind.
         */
        init {
            titleView.applyTextColor(uiParams.mainTextColor)
            subTitleView.applyTextColor(uiParams.inputHintTextColor)
        }

        override fun updateUI(adapterPosition: Int) {
            // Guards against RecyclerView.NO_POSITION (-1) for holders no longer bound to an item.
            if (adapterPosition < 0) {
                return
            }
            val venue = adapter.getItem(adapterPosition) as? Venue
            // The row is left unbound when the fragment is no longer attached to an activity.
            val activity = this@VenuesListFragment.activity as AbstractActivity? ?: return
            if (venue == null) {
                return
            }

            // Glide's into returns a non-null target, so load is null only when the venue has no
            // image URL.
            val load = venue.image?.let { url ->
                Glide.with(activity)
                        .load(url)
                        .placeholder(
                                NoTitleActivity.getImagePlaceholder(
                                        activity,
                                        uiParams.themeColor
                                )
                        )
                        .fitCenter()
                        .into(imageView)
            }
            // Without an image URL, the launcher icon is shown in place of a placeholder.
            if (load == null) {
                imageView.setImageDrawable(AppCompatResources.getDrawable(
                        activity,
                        R.mipmap.ic_launcher
                ))
            }
            titleView.text = venue.name
            // Address line: "address, city, region postalCode, country"
            val builder = StringBuilder()
            if (venue.address?.isNotEmpty() == true) {
                builder.append(venue.address)
            }
            if (venue.city?.isNotEmpty() == true) {
                // A separator is added only after earlier text, so a missing address never
                // produces a leading comma.
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(venue.city)
            }
            if (venue.region?.isNotEmpty() == true) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(venue.region)
                if (venue.postalCode?.isNotEmpty() == true) {
                    builder.append(" ${venue.postalCode}")
                }
            }
            if (venue.country?.isNotEmpty() == true) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(venue.country)
            }
            // If every part is null or empty, the subtitle is set to an empty string.
            subTitleView.text = builder.toString()
        }

    }
}
