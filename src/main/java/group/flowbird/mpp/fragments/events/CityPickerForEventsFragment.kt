/*
 * Lists park facilities the user can pick as the default city for events and saves the choice on
 * the server. onViewCreated turns off pull-to-refresh, sets the toolbar and fills the adapter from
 * the activity's cached facility list. Tapping a row calls updateDefaultCity, which sends the id
 * through Rest. On success it updates the cached customer, broadcasts ON_EVENT_CITY_CHANGED with
 * the city and leaves the screen. A failed call or a non-success response shows a network error
 * dialog.
 */
package group.flowbird.mpp.fragments.events

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.helpers.CodeHelpers
import group.flowbird.mpp.BuildConfig
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CityPickerForEventsFragment : AbstractRecyclerViewFragment<Any>() {

    /**
     * The cast holds because initViewBinding inflates a HeaderRecyclerViewBinding.
     */
    private val headerBinding: HeaderRecyclerViewBinding
        get() = binding as HeaderRecyclerViewBinding

    override val headerStringResId: Int = R.string.events_tab_default_city_screen_title

    inner class CityPickerHolder(view: View) : ViewHolder(view) {

        private val title: MTextView = itemView.findViewById(R.id.time_from_label)
        private val chevron: ImageView = itemView.findViewById(R.id.chevron)

        init {
            title.applyTextColor(uiParams.mainTextColor)
            chevron.applyTintColorOnImageView(uiParams.inputHintTextColor)
        }

        override fun updateUI(position: Int) {
            // Skips negative positions, such as the -1 RecyclerView reports for a detached holder.
            if (position >= 0) {
                val item = adapter.getItem(position) as? ParkFacility
                if (item != null) {
                    // For example, name "Oslo" and country "Norway" display as "Oslo, Norway".
                    title.text = "${item.name}, ${item.country}"
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityPickerHolder {
        return CityPickerHolder(
          CodeHelpers.inflateView(
              parent,
              R.layout.city_picker_for_event_item, parent,
              false,
              "from(\n" +
                  "            parent.context\n" +
                  "        ).inflate(\n" +
                  "            R.layout.city_picker_for_event_item, parent, false\n" +
                  "        )"
          )
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Every row shares the constant view type -1.
        return -1
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        return RecyclerItemDecoration(
            leftDecoration = getItemDecorationPadding(),
            bottomDecoration = resources.getDimension(R.dimen.divider_height),
            dividerColor = uiParams.black20,
        )
    }

    /**
     * The getter builds a new lambda on each read. Taps on items that are not a ParkFacility are
     * ignored.
     */
    override val onClickAction: ((Int) -> Unit)
        get() = { position ->
            val item = adapter.getItem(position) as? ParkFacility
            if (item != null) {
                updateDefaultCity(item)
            }
        }

    private fun loadParkFacilities() {
        // If the activity is not an AuthenticatedActivity or has no list, the adapter is left
        // unchanged.
        val parkFacilities = (activity as AuthenticatedActivity?)
            ?.parkFacilityProvider?.readParkFacilityList()
        parkFacilities?.let {
            var didUpdateAdapter = false
            // When the build sets a hardcoded facility number, each facility's extracted number is
            // compared with it as a string, and the first match becomes the only row.
            BuildConfig.HARDCODED_PARK_FACILITY?.let { hardCodedParkFacilityIdVal ->
                // check parkFacilities for match to BuildConfig
                val myId: ParkFacility? = parkFacilities.firstOrNull { facility ->
                    ParkFacilityIdGrabber(facility.id).grabParkFacilityIdNumber() == hardCodedParkFacilityIdVal.toString()
                }
                myId?.let {
                    adapter.setItems(listOf(it))
                    didUpdateAdapter = true
                }
            }

            // Used when no hardcoded value is set or nothing matched it. Only cities whose
            // isEventReservationActive is true are kept, and null counts as false.
            if (!didUpdateAdapter) {
                adapter.setItems(it.filter { city -> city.isEventReservationActive ?: false })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefresh?.isEnabled = false

        (activity as? NoTitleActivity)?.setDefaultToolbar(headerBinding.toolbar.root)
        loadParkFacilities()
    }

    private fun updateDefaultCity(city: ParkFacility) {
        // Both callbacks hide this dialog before handling the result.
        displayProgressDialog()

        val currentCustomer = repository.accountRepository.currentCustomer
        // Without a customer login no request is sent.
        currentCustomer?.login?.let { customerLogin ->
            Rest.setDefaultParkFacilityId(
                customerLogin,
                city.id
            ).enqueue(object : Callback<Void?> {
                override fun onResponse(call: Call<Void?>, response: Response<Void?>) {
                    hideProgressDialog()
                    if (response.isSuccessful) {
                        // Updating the cached person lets later BaseEventList instances pick up
                        // the new default in onCreate. The name is joined with a space here,
                        // unlike the ", " shown in the list rows.
                        repository.accountRepository.currentCustomer?.person?.apply {
                            defaultParkFacilityId = city.id
                            defaultParkFacilityName = city.name + " " + city.country
                        }
                        // The notification is posted before going back, so open event lists reload
                        // for the new city.
                        NotificationCenter.notify(NotificationCenter.ON_EVENT_CITY_CHANGED, city)
                        activity?.onBackPressed()
                    } else {
                        showAlertDialog(
                            messageId = R.string.general_network_error_message_text,
                            onCancelClick = { dialog, _ ->
                                dialog.dismiss()
                            },
                        )
                    }
                }

                override fun onFailure(call: Call<Void?>, t: Throwable) {
                    hideProgressDialog()
                    Log.e(javaClass.canonicalName, t.message, t)
                    showAlertDialog(
                        messageId = R.string.general_network_error_message_text,
                        onCancelClick = { dialog, _ -> dialog.dismiss() },
                    )
                }
            })
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): HeaderRecyclerViewBinding {
        return HeaderRecyclerViewBinding.inflate(inflater, container, false)
    }
}
