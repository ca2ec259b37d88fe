/*
 * Handles a picked optional end time on an order summary. The picked time is written into the
 * minTime holder shared with the caller, and the current order's end time is updated. The order is
 * then sent to the server in the fragment's lifecycle scope while a progress bar tracks the job.
 * On success, the new confirmation is stored and the summary is refreshed and relabelled. Then the
 * adapter row at the shared position gets the new end-time text. An HTTP error is passed to the
 * fragment instead.
 */
package group.flowbird.mpp.fragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.adapters.NestedDetailsAdapter
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ProgressBarJobUtils
import group.flowbird.mpp.utils.formatToServerPattern
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.utils.getShortTime
import group.flowbird.mpp.utils.utcToTimeZone
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class OptionalEndTimePickerListener(private val minTime: Ref.ObjectRef<Date?>, private val zone: TimeZone, private val summaryFragmentInstance: AbstractSummaryFragment, private val orderConfirmationResult: OrderConfirmationJson, private val optionalEndTimePosition: Ref.IntRef, private val context: FragmentActivity) : BaseParkingDateTimePicker.ParkingDateTimePickerListener {
    override fun onDateTimePicked(newDate: Date?) {
        if (newDate != null) {
            // minTime stores the zone-converted value, while the server request below uses the raw
            // newDate.
            minTime.element = newDate.utcToTimeZone(zone)
            // localeCal holds the current moment in zone, and it is compared with the picked day
            // to choose the label format.
            val localeCal = Calendar.getInstance(zone)

            // cal uses the device default zone, so its fields come from a different zone than
            // localeCal's.
            val cal = Calendar.getInstance()
            cal.time = minTime.element
            // With no current order, or one that is not an Order, only minTime changes and no
            // request is made.
            val tempOrder = summaryFragmentInstance.repository.accountRepository.currentOrder as? Order
            if (tempOrder != null) {
                tempOrder.updateEndTime(formatToServerPattern(newDate))
                val response = summaryFragmentInstance.lifecycleScope.launch {
                    val result = BaseRepository.safeApiCall<OrderConfirmationJson>(){
                        // Sends the updated order with the orderId of the confirmation given at
                        // construction.
                        Rest.orderCreateSuspend(tempOrder, orderConfirmationResult.orderId)
                    }
                    if (result is HttpResult.Success) {
                        // This shadows the constructor property; a null body skips every UI
                        // update.
                        val orderConfirmationResult = result.data
                        if (orderConfirmationResult != null) {
                            summaryFragmentInstance.repository.accountRepository.setOrderConfirmation(orderConfirmationResult)
                            summaryFragmentInstance.refreshSummary()
                            summaryFragmentInstance.apply {
                                setSummaryTableCellsTitleText(
                                    R.string.parking_start_ticket_min_duration_label_title,
                                    R.string.parkings_create_ticket_confirmation_duration_label,
                                    R.string.parking_start_ticket_min_cost_label_title,
                                    R.string.parkings_create_ticket_confirmation_fares_label
                                )
                            }
                            val adapter = summaryFragmentInstance.view?.findViewById<RecyclerView>(R.id.rvDetails)?.adapter as? NestedDetailsAdapter

                            val optionalEndTimeItem: NestedDetailsAdapter.DetailDataModel? = adapter?.getItem(
                                optionalEndTimePosition.element
                            )

                            if (adapter != null && optionalEndTimeItem != null) {
                                // For example, if both calendars give the same year, month and day
                                // of month, only the time is shown; any other day shows the medium
                                // date, a space, then the time.
                                if (cal.get(Calendar.YEAR) == localeCal.get(Calendar.YEAR) && cal.get(
                                        Calendar.MONTH
                                    ) == localeCal.get(Calendar.MONTH) && cal.get(Calendar.DAY_OF_MONTH) == localeCal.get(
                                        Calendar.DAY_OF_MONTH
                                    )
                                ) {
                                    optionalEndTimeItem.optionalText = minTime.element?.getShortTime(context = context)
                                } else {
                                    optionalEndTimeItem.optionalText =
                                        (minTime.element?.getMediumDate(context = context) + " " + minTime.element?.getShortTime(
                                            context = context
                                        ))
                                }
                                // Only the end-time row is redrawn, not the whole list.
                                adapter.notifyItemChanged(optionalEndTimePosition.element)
                            }
                        }

                    } else if (result is HttpResult.Error) {
                        summaryFragmentInstance.onUnSuccessResponse(result.parkeonApiError)
                    }
                }
                // The progress bar's visibility follows the launched Job, so it is set up after
                // the launch rather than inside it.
                with(ProgressBarJobUtils) { response.manageProgressbarVisibility() }
            }
        }
    }
}
