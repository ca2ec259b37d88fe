package group.flowbird.mpp.utils

import com.google.common.collect.ConcurrentHashMultiset

/**
 * Links app part together through sending different kinds of message in app.
 */
object NotificationCenter {
    // ids to identify messages, each has a unique value to avoid duplicates

    // Messages about vehicle picked or added
    const val ON_VEHICLE_PICK = 0
    /**
     * Ids must stay distinct because observers tell messages apart only by this number; the
     * sequence has gaps (10, 27, 28, 31, 65, 66), so a new id must not be taken as the next free
     * integer without checking.
     */
    const val ON_VEHICLE_ADDED = 1

    // Messages about searched pos or pos group picked
    const val ON_SEARCHED_POS_PICKED = 2
    /**
     * Values here are not in declaration order (16 comes before 15, 64 before 63), so scan the
     * whole list when choosing a new id.
     */
    const val ON_SEARCHED_POS_GROUP_PICKED = 3

    // Message to respond on QR code scanned
    const val ON_QR_CODE_SCANNED = 4

    // Message to change currently chosen bottomNavBar option
    const val ON_SELECT_BOTTOM_NAV = 5

    // Message about press of button in custom dialog
    const val ON_CUSTOM_DIALOG_BUTTON_PRESSED = 6

    // Message about prediction of address picked for next PlaceOrderFrag launch.
    const val ON_ADDRESS_PREDICTION_PICKED = 7

    // Message to update currently applied map fitlers of current section in map params
    const val ON_MAP_FILTERS_CHANGED = 8

    // Message that is sent after add-ons are applied
    const val ON_ADD_ONS_APPLIED = 9

    // Message that is sent when updated information about proposed waiter order is available
    const val ON_WAITER_ORDER_CONFIRMED = 11

    // Message that is sent when waiter order timed out
    const val ON_WAITER_ORDER_TIMED_OUT = 12

    // when we get information that waiter order error appeared be send message
    const val ON_WAITER_ORDER_REQUEST_ERROR = 13

    // Message that is sent when user choosen bookmark on carousel and want to pass its duration duration to the place order activity
    const val ON_BOOKMARK_DURATION_ADDED = 14

    // Message that is sent when user accept duration from dialog that is suggesting setting of this duration for future hourly reminder purposes
    const val ON_CONFIRM_HOURLY_REMINDER_DELAY = 16

    // Message that is sent when user accepts delay for long term reminder
    const val ON_CONFIRM_LONG_TERM_REMINDER_DELAY = 15

    // Message that carries ticket details result
    const val ON_TICKET_DETAILS_RESULT = 17

    // Message that is sent when history filter params should be applied
    const val ON_APPLY_HISTORY_FILTER_PARAMS = 18

    // Message that is sent when selected map object was restored
    const val ON_SELECTED_MAP_OBJECT_RESTORED = 19

    // Message that is sent when reservation was canceled
    const val ON_RESERVATION_CANCELED = 20

    // Message that is sent when user decided to edit already saved note or submitted new note
    const val ON_NOTE_UPDATED = 21

    // Message that is sent when additional data is received that affects updated bookmarks list
    const val ON_BOOKMARKS_UPDATED = 22

    // Message that is sent when user has chosen CMI details for their order
    const val ON_CMI_DETAILS_CHOSE = 23

    // Message that is sent when extend order is successful
    const val ON_TICKET_EXTENDED = 24

    // Message that is sent when stop order is successful
    const val ON_TICKET_STOPPED = 25

    // Message that is sent when pay by advance needs to be done
    const val ON_PAY_BY_ADVANCE_PICKED = 26

    /**
     * Message that is sent when a favourite car has been saved.
     */
    const val ON_FAVORITE_CAR_SAVED = 29

    /**
     * Message about an auto renew action.
     */
    const val ON_AUTO_RENEW_ACTION = 30

    // Message that is sent when user agree to turn push notification on
    const val ON_PUSH_NOTIFICATION_SET = 32

    // Message that is sent when re-init from after on street order creation succeed
    const val ON_RE_INIT_ON_STREET_ORDER = 33

    //message that is sent when city event intent filter (for the city change) is received
    const val ON_EVENT_CITY_CHANGED = 34

    //message that is sent when e-purse payment type is selected
    const val ON_EPURSE_PAYMENT_TYPE_SELECTED = 35

    //message that is sent when payment type is selected
    const val ON_PAYMENT_TYPE_SELECTED = 36

    // Message that is sent when new payment type is added
    const val ON_ADD_PAYMENT_TYPE_SELECTED = 37

    // Message that is sent when reminder was updated
    const val ON_REMINDER_UPDATE = 38

    // Message that is sent when payment account item was clicked to edit
    const val PAYMENT_ACCOUNT_CLICKED_TO_EDIT = 39

    // Message that is sent when payment account item was clicked to pick
    const val PAYMENT_ACCOUNT_CLICKED_TO_PICK = 40

    // Message that is sent when Hkemobility was clicked
    const val ON_HKEMOBILITY_CLICKED = 41

    // Message that is sent when park facility was picked
    const val ON_PARK_FACILITY_PICKED = 42

    // Message that is sent when currentCustomer is lazy loaded
    const val ON_CURRENT_CUSTOMER_UPDATED = 43

    // Message that is sent when noteCategory is lazy loaded
    const val ON_NOTE_CATEGORY_UPDATED = 44

    // Message that is sent when plate was updated
    const val ON_VEHICLE_PLATE_UPDATED = 45

    // Message that is sent when deep link swish came
    const val ON_SWISH_CALLBACK = 46

    // Message that is sent when waiter order was cancelled
    const val ON_WAITER_ORDER_CANCELLED = 47

    // Message that is sent when verification code has been completed
    const val ON_VERIFICATION_CODE_COMPLETE = 48

    // Message to signalize to update country code
    const val ON_REQUEST_COUNTRY_CODE = 49

    //Message that is sent when the user chooses a precise parking time
    const val ON_PRECISE_PARKING_TIME_PICKED = 50

    //Message that is sent when adding of map markers is finished
    const val MAP_MARKERS_ADDING_FINISHED = 51
    //Message triggers the reapplication of the initial state in the pre order frag
    const val APPLY_INITIAL_STATE = 52
    //Message triggers the selection of an operation type in the pre order frag
    const val SELECTED_OPERATION_TYPE = 53
    //Message signals an address change
    const val ON_ADDRESS_UPDATED = 54
    //Message update the place order progress bar
    const val ON_CHANGE_STATE_PROGRESSBAR = 55
    //Message returned from payment confirmation screen
    const val ON_CONFIRMATION_SCREEN_RESULT = 56

    //Message that cart list was updated
    const val ON_CART_LIST_UPDATED = 57

    //Message that order cart history was updated
    const val ON_ORDER_CART_HISTORY_UPDATED = 58

    // Message that is sent when user confirmed delay for hourly recurrent reminder
    const val ON_CONFIRM_HOURLY_RECURRENT_REMINDER_DELAY = 59

    // Message that is sent when creation timer for order creation expired
    const val ON_CREATION_TIME_EXPIRED = 60

    // Message that is sent when payment method is deleted
    const val ON_PAYMENT_METHOD_DELETED = 61

    // Message that is sent when payment method is updated
    const val ON_PAYMENT_METHOD_UPDATED = 62

    // Message that is sent when swish topup succeeded
    const val ON_SWISH_CALLBACK_TOPUP = 64

    // Message that is sent when topup order (additional add of eCash) was confirmed by waiter
    const val ON_WAITER_TOPUP_ORDER_CONFIRMED = 63

    // Message that is sent when predicted pos is picked
    const val ON_PREDICTED_POS_PICKED = 67

    /**
     * A concurrent multiset, so adding the same observer twice registers it twice and it gets
     * every message twice; one removeObserver call removes only one of those entries.
     */
    private val observers = ConcurrentHashMultiset.create<Observer>()

    /**
     * Receives every message sent through notify, whatever its id; filtering by id is up to each
     * observer.
     */
    interface Observer {
        // obj is the message payload and is null when notify was called without one.
        fun onNotification(id: Int, obj: Any?)
    }

    /**
     * Observers stay registered until removeObserver is called; this object holds a strong
     * reference, so an observer that is never removed is never released.
     */
    @JvmStatic
    fun addObserver(observer: Observer) {
        observers.add(observer)
    }

    /**
     * Calls every observer synchronously on the caller's thread; the concurrent multiset lets
     * observers be added or removed during the loop without a ConcurrentModificationException.
     */
    @JvmStatic
    fun notify(id: Int, obj: Any? = null) {
        // An exception thrown by one observer stops delivery to the observers after it and reaches
        // the caller.
        observers.forEach {
            it.onNotification(id, obj)
        }
    }

    @JvmStatic
    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

}
