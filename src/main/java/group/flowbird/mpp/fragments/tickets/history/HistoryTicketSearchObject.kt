/*
 * Holds the history search filters as process-wide state and turns them into query parameters.
 * Screens set the filter fields and the lists of choices. requestParams rebuilds a fresh map on
 * every read, reset clears the selections and lists, and isDefault reports whether any filter is
 * set. startOfDay and endOfDay both write to the one shared calendar, so each call overwrites the
 * time left by the previous one.
 */
package group.flowbird.mpp.fragments.tickets.history

import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.pojo.searchFields.Car
import group.flowbird.mpp.model.pojo.searchFields.ParkFacility
import group.flowbird.mpp.model.pojo.searchFields.PaymentAccount
import group.flowbird.mpp.ticketSearch.OrderKind
import group.flowbird.mpp.ticketSearch.Period
import group.flowbird.mpp.utils.toUTC

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object HistoryTicketSearchObject {

    var totalSizeOfHistoryList:Int=0
    var period: Period? = null
    var fromDate: Date? = null
    var toDate: Date? = null
    var selectedCar: Car? = null
    var selectedParkFacility: ParkFacility? = null
    var selectedPaymentAccount: PaymentAccount? = null
    var selectedOrderKind: OrderKind? = null
    var noteCategory: NoteCategory? = null
    var isFilterForOrderHistory:Boolean = false

    var cars:ArrayList<Car> = arrayListOf()
    var parkFacilities:ArrayList<ParkFacility> = arrayListOf()
    var paymentAccounts:ArrayList<PaymentAccount> = arrayListOf()

    /**
     * The calendar is created on first use and reused by startOfDay and endOfDay; each call
     * replaces its time.
     */
    private val calendarLazy = lazy { Calendar.getInstance() }
    val calendar: Calendar by calendarLazy

    fun reset(){
        period = null
        fromDate = null
        toDate = null
        selectedCar = null
        selectedParkFacility = null
        selectedPaymentAccount = null
        selectedOrderKind = null
        noteCategory = null
        cars.clear()
        parkFacilities.clear()
        paymentAccounts.clear()
        isFilterForOrderHistory = false
    }

    val requestParams: Map<String, String>
        get(){
            val res :MutableMap<String, String> = hashMapOf()
            res.putParam("tab", "history")

            if(isFilterForOrderHistory){
                res.putParam("itemType", "billingCatalog")
            }else {
                // Example: any time on a given day becomes 00:00:00 local on that day, then passes
                // through toUTC and formatIsoDate.
                res.putParam("startTimeFrom", fromDate?.let { startOfDay(it) }?.toUTC()?.formatIsoDate())
                toDate?.let { endOfDay(it) }
                    ?.toUTC()
                    ?.let { res.putParam("startTimeTo", it.formatIsoDate()) }
                res.putParam("plate", selectedCar?.carPlate())
                res.putParam("city", selectedParkFacility?.parkFacilityName())
                // A non-empty uid is sent as paymentAccountUid. Otherwise paymentMethod is sent,
                // if it is non-null.
                selectedPaymentAccount?.let { paymentAccount ->
                    paymentAccount.paymentAccountUid()?.takeIf { it.isNotEmpty() }
                        ?.let { res.putParam("paymentAccountUid", it) }
                        ?: res.putParam("paymentMethod", paymentAccount.paymentMethodOf())
                }
                res.putParam("sort", "startTime desc")
                res.putParam("itemType", selectedOrderKind?.reqVal)
                noteCategory?.let{ category ->
                    category.type?.let {
                        res.putParam("noteClass", "purpose")
                        res.putParam("note", it)
                    }
                }
            }
            return res
        }

    private fun Car.carPlate():String?{
        return plate
    }
    private fun Date.formatIsoDate():String?{
        // A new formatter is made on each call. It formats in the default time zone, and the 'Z'
        // is literal text. Milliseconds are dropped from the output.
        val f = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        return f.format(this)
    }
    private fun ParkFacility.parkFacilityName():String?{
        return name
    }
    private fun PaymentAccount.paymentAccountUid():String?{
        return uid
    }
    private fun PaymentAccount.paymentMethodOf():String?{
        return this.paymentMethod
    }

    /**
     * A null value leaves the map untouched, so an unset filter means an absent key. A repeated
     * key overwrites the earlier value.
     */
    private fun MutableMap<String, String>.putParam(key: String, value:String?){
        value?.let { put(key, it) }
    }

    /**
     * Milliseconds are not cleared, so they keep the input's value, which the formatter drops
     * anyway.
     */
    private fun endOfDay(date:Date):Date{
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 23)
        calendar.set(Calendar.MINUTE, 59)
        calendar.set(Calendar.SECOND, 59)
        return calendar.time
    }
    private fun startOfDay(date:Date):Date{
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        return calendar.time
    }

    /**
     * The choice lists and isFilterForOrderHistory are not checked here.
     */
    val isDefault: Boolean
        get() = period==null && fromDate==null && toDate==null && selectedCar==null
                && selectedParkFacility==null && selectedPaymentAccount==null
                && selectedOrderKind==null && noteCategory==null
}
