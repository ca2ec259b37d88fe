/*
 * Drives the pay-by-advance start-time field inside incPayByAdvance, using the device's default
 * zone until data arrives. initUI sets the label hint and refreshes the view. setData supplies the
 * ProductList, which can switch the time zone, sets the upper bound used by isValidDate and
 * decides visibility in updateUI. Validation runs the base class check first and only then applies
 * the product list's maximum.
 */
package group.flowbird.mpp.viewInitializers

import android.view.View
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.DateTimePickerDialog
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Date
import java.util.TimeZone

class PayByAdvanceViewInitializer(
    parentView: View,
    fragmentManager: FragmentManager,
    minDateTime: Date,
    uiParams: UiParams,
    listener: ParkingDateTimePickerListener
) : BaseParkingDateTimePicker(
    parentView,
    R.id.incPayByAdvance,
    fragmentManager,
    uiParams,
    TimeZone.getDefault(),
    minDateTime,
    listener
    ) {

    /**
     * Null until setData runs; while null the field is hidden and picked dates have no upper cap.
     */
    private var productList: ProductList? = null

    override val pickerType:DateTimePickerDialog.PickerType get() = DateTimePickerDialog.PickerType.Full

    override fun initUI() {
        labelView?.hint = DynamicViewUtils.getTranslatedText(layout?.context,R.string.general_parking_from_label)
        updateUI()
    }

    override fun isValidDate(date: Date): Boolean {
        if (super.isValidDate(date)) {
            productList?.let {
                // payByAdvanceMaxTime is parsed in the product list's own time zone; a null result
                // accepts the date.
                val max =
                    DateUtils.getDateFromString(productList?.payByAdvanceMaxTime, productList?.timeZone)
                return max?.time?.let {
                    // The cap is inclusive: with a max of 18:00, 18:00 passes and 18:01 shows the
                    // max-reached message.
                    if (date.time>it) {
                        showError(R.string.parkings_create_ticket_duration_choice_recurrent_ticket_max_date_reached)
                        false
                    }
                    else true
                    //Validation Succeeded
                }?: true
            }?:
            return true
        } else {
            // Any date the base check rejects gets the past-date message.
            showError(R.string.parkings_create_ticket_duration_choice_pay_by_advance_past_date_message)
            return false
        }
    }

    fun setData(products: ProductList?) {
        productList = products
        // A product list without a time zone keeps the current zone.
        products?.timeZone?.let { timeZone = TimeZone.getTimeZone(it) }
        updateUI()

    }


    override fun updateUI() {
        // Re-applies the current selection, then shows the layout only when a product list is set
        // and payByAdvanceActive is true.
        applyDate(selectedDate)
        layout?.visibility = if(productList!=null && productList!!.payByAdvanceActive) {
            View.VISIBLE
        }
        else {
            View.GONE
        }
    }

}
