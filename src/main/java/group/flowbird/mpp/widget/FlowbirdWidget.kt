/*
 * Shows the user's active parking sessions in home-screen widgets, with one ticket per widget
 * instance and arrows to move between tickets. Sessions are fetched with Rest.getParkingSessions
 * in ACTIVE mode and turned into WidgetDataModel items. WidgetDataManager writes them to
 * SharedPreferences as a set of JSON strings, and the write fires a one-shot listener that
 * broadcasts ACTION_APPWIDGET_UPDATE back to this receiver, which then redraws from local data.
 * The companion's dataItems cache, the lastCheck timestamp and the onRequest flag are shared by
 * every widget. Each widget's selected order id is stored per widget id, and alarms every 30
 * seconds keep the countdown and the data current.
 */
package group.flowbird.mpp.widget

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.model.offstreet.models.ParkingSessionRespModel
import group.flowbird.mpp.model.offstreet.models.ParkingSessions
import group.flowbird.mpp.model.pojo.parking.ParkingTicket
import group.flowbird.mpp.rest.ParkingSessionMode
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.IsoUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import javax.inject.Inject

class FlowbirdWidget : AppWidgetProvider(), WidgetDataManagerListener {

    companion object {
        /**
         * Extra key carrying the widget id on broadcasts built by createWidgetIntent. onReceive
         * reads it with a default of 0.
         */
        const val ARG_WIDGET_ID = "widget_arg_widgetId"

        const val ACTION_PREVIOUS_ITEM = "widget_action_previous"
        const val ACTION_NEXT_ITEM = "widget_action_next"
        const val ACTION_LOCAL_UPDATE = "widget_action_update"
        const val ACTION_REFRESH_DATA = "widget_action_refresh"
        /**
         * Action of the single repeat alarm that redraws every widget so the expiry countdown
         * stays current.
         */
        const val ACTION_REPEART_ALARM = "widget_action_repeat_alarm"

        /**
         * Both scheduling and cancelling use this fixed request code, so the cancel matches the
         * same PendingIntent. It is also why at most one repeat alarm exists at a time.
         */
        const val REQUEST_CODE_REPEAT_ALARM = 107

        /**
         * Process-wide cache of the stored items. getLocalData reloads it from preferences
         * whenever it is null or empty.
         */
        var dataItems: List<WidgetDataModel>? = null

        /**
         * Time of the last fetch or update broadcast. onUpdate and ACTION_LOCAL_UPDATE compare it
         * with the clock to choose between a network fetch and a redraw from local data.
         */
        var lastCheck: Long = 0
        /**
         * Ensures only one fetch is in flight. It is set before the call is enqueued and cleared
         * first in both Retrofit callbacks.
         */
        var onRequest: Boolean = false

        const val PRE_SELECT_TAB_ID = "preSelectedTabId"
        /**
         * Extra keys put on the LoginActivity intents from the widget buttons. Each carries the
         * ticket's pndNumber as its value.
         */
        const val EXTEND_BUTTON_CLICK_FROM_WIDGET = "extendButtonClickFromWidget"
        const val GO_BUTTON_CLICK_FROM_WIDGET = "goButtonClickFromWidget"
        const val QR_BUTTON_CLICK_FROM_WIDGET = "qrButtonClickFromWidget"

        /**
         * Request codes for PendingIntent.getActivity. Extras are ignored when PendingIntents are
         * compared, so only distinct codes keep these activity intents apart.
         */
        const val WIDGET_CLICK_CODE = 0
        const val EXTEND_BUTTON_CLICK_CODE = 1
        const val GO_BUTTON_CLICK_CODE = 2
        const val QR_BUTTON_CLICK_CODE = 3

        val APP_ACTION_KEYS_FROM_WIDGET = arrayOf(
            EXTEND_BUTTON_CLICK_FROM_WIDGET,
            GO_BUTTON_CLICK_FROM_WIDGET,
            QR_BUTTON_CLICK_FROM_WIDGET
        )

        /**
         * lastCheck is stamped before broadcasting. As a result, the onUpdate that super.onReceive
         * dispatches for this broadcast falls within its 30-second window and draws from local
         * data instead of fetching again.
         */
        fun updateWidgets(context: Context) {
            lastCheck = System.currentTimeMillis()
            val intent = Intent(context, FlowbirdWidget::class.java)
            intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }

        /**
         * Lets the sessions screen push data it already has without a network call. The
         * preferences write inside setData then triggers the widget update.
         */
        fun updateWidgetsFromSessionsTab(context: Context, park: ParkingSessions){
            storeSessions(context, park)
        }

        private fun storeSessions(context: Context, park: ParkingSessions) {
            // getListFromParkingSessionRespModelList never returns null, so the let block always
            // runs, even for an empty list.
            dataItems = WidgetDataModel.getListFromParkingSessionRespModelList(park.listOfResponses)
            dataItems?.let {
                WidgetDataManager.getInstance(context).setData(context, dataItems)
            }
        }

        /**
         * Memory comes first. An empty cache is treated like a missing one, so an empty list makes
         * this read preferences again, where getData also drops expired tickets.
         */
        fun getLocalData(context: Context): List<WidgetDataModel>? {
            if (dataItems.isNullOrEmpty()) {
                dataItems = WidgetDataManager.getInstance(context).getData()
            }

            return dataItems
        }

        /**
         * setData with null removes ATTR_DATA and every per-widget selection key. Removing
         * ATTR_DATA is what fires setData's change listener.
         */
        fun resetWidgets(context: Context) {
            dataItems = null
            WidgetDataManager.getInstance(context).setData(context, null)
        }
    }

    init {
        // Injection is skipped when rootComponent is still null. onReceive repeats the call for
        // that reason.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * Double-checked locking. Only the argument from the first successful call is used, and later
     * arguments are ignored. creator is nulled after construction so the lambda is not kept.
     */
    open class SingletonHolder<out T:Any, in A>(creator: (A) -> T) {
        private var creator: ((A) -> T)? = creator
        @Volatile private var instance: T? = null

        fun getInstance(arg: A): T {
            val existing = instance
            if (existing != null) {
                return existing
            }
            return synchronized(this) {
                val current = instance
                if (current != null) {
                    current
                } else {
                    val created = creator!!(arg)
                    instance = created
                    creator = null
                    created
                }
            }
        }
    }

    /**
     * Keeps two kinds of entries in one private preferences file: the item list under ATTR_DATA,
     * and the selected order id of each widget under ATTR_ITEM_ID followed by the widget id.
     */
    class WidgetDataManager private constructor(context: Context) {
        companion object : SingletonHolder<WidgetDataManager, Context>(::WidgetDataManager) {
            const val ATTR_DATA = "widget_attr_data"
            const val ATTR_ITEM_ID = "widget_attr_item_id_"

            private var credentialsKeeper: CredentialsKeeper? = null

            private fun getAuthHeader(): String? = credentialsKeeper?.jWTAuthStr
        }

        /**
         * Mode 0 is Context.MODE_PRIVATE. The file name is the class's simple name.
         */
        private val preferences: SharedPreferences =
            context.getSharedPreferences(WidgetDataManager::class.java.simpleName, 0)

        /**
         * Reconciles the stored selection keys with the items and the widgets that currently
         * exist. Example: live ids 5 and 9, keys for widgets 5 (pointing at order A) and 7, items
         * B and C. Key 5 is reset to B because A is gone, key 7 is removed because widget 7 no
         * longer exists, and key 9 is added pointing at B.
         */
        private fun updateItemIds(context: Context, items: List<WidgetDataModel>?) {
            val editor = preferences.edit()
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
            // Reads committed values, not the pending editor. The keys removed here belong to
            // widgets outside ids, so the second pass never relies on them.
            preferences.all.keys.forEach { key ->
                if (key.startsWith(ATTR_ITEM_ID)) {
                    items?.let {
                        if (it.isNullOrEmpty()) {
                            editor.remove(key)
                        } else {
                            // Safe to parse because every key is written with %d after the prefix.
                            val id = key.replace(ATTR_ITEM_ID, "").toInt()
                            if (ids.contains(id)) {
                                if (items.firstOrNull {item ->  item.orderId == currentItemId(id)} == null) {
                                    editor.putString(key, items.first().orderId)
                                }
                            } else {
                                editor.remove(key)
                            }
                        }
                    } ?: editor.remove(key)
                }
            }

            // Every live widget without a key starts on the first item. Null or empty items add
            // nothing, so after the loop above no selection remains.
            items?.let {
                if (items.isNotEmpty()) {
                    ids.forEach { id ->
                        val key = String.format("%s%d", ATTR_ITEM_ID, id)
                        if (!preferences.all.keys.contains(key)) {
                            editor.putString(key, items.first().orderId)
                        }
                    }
                }
            }
            editor.apply()
        }

        internal fun storeOrders(context: Context, orders: List<ParkingSessionRespModel>) {
            val dataItems = WidgetDataModel.getListFromParkingSessionRespModelList(orders)
            setData(context, dataItems)
        }

        /**
         * Null when the widget has never been given a selection. Callers then fall back to the
         * first item.
         */
        fun currentItemId(widgetId: Int): String? =
            preferences.getString(String.format("%s%d", ATTR_ITEM_ID, widgetId), null)

        /**
         * Returns null only when nothing is stored under ATTR_DATA, and an empty list when every
         * ticket has expired. getLocalData and onReceive rely on that difference.
         */
        @Synchronized
        fun getData(): List<WidgetDataModel>? {
            // Preferences hand back a Set, so the order of the items read here is not guaranteed
            // to match the list that was written.
            val data = preferences.getStringSet(ATTR_DATA, null)
            Log.d("OkHTTP", "WIDGET UPDATE")
            val items = mutableListOf<WidgetDataModel>()
            data?.let {
                data.forEach { widgetData ->
                    val model = WidgetDataModel.fromJSON(JSONObject(widgetData))
                    val noEndTime = model.ticket.endTime.isEmpty()
                    // Tickets with no end time are always kept. The rest are kept only while their
                    // GMT end time is still in the future.
                    val notExpired = IsoUtils.getLocalizedTime(model.ticket.endTime, ParkingTicket.DATE_FORMAT, "GMT").time > System.currentTimeMillis()
                    if (noEndTime || notExpired)
                        items.add(model)
                }
            } ?: run {
                return null
            }
            return items.toList()
        }

        /**
         * Moves this widget's selection forward and wraps around. For items A, B, C: from B it
         * goes to C, and from C it goes back to A. A missing or unknown stored id selects the
         * first item. The method always returns null, so callers use only the stored selection.
         */
        fun onNextItem(widgetId: Int, items: List<WidgetDataModel>): ParkingSessionRespModel? {
            if (items.isNotEmpty()) {
                var nextItem: WidgetDataModel? = null
                val orderId = currentItemId(widgetId)
                if (!orderId.isNullOrEmpty()) {
                    val pos = items.indexOfFirst {
                        it.orderId == orderId
                    }
                    nextItem = when {
                        pos == -1 -> null
                        pos < items.size - 1 -> items[pos + 1]
                        else -> items.first()
                    }
                }
                val editor = preferences.edit()
                editor.putString(String.format("%s%d", ATTR_ITEM_ID, widgetId), nextItem?.orderId ?: items.first().orderId)
                editor.apply()
            }

            return null
        }

        /**
         * Mirrors onNextItem in the other direction. For items A, B, C: from A it goes to C, and
         * from B it goes to A. An unknown or missing id still falls back to the first item, not
         * the last.
         */
        fun onPreviousItem(widgetId: Int, items: List<WidgetDataModel>): ParkingSessionRespModel? {
            if (items.isNotEmpty()) {
                var nextItem: WidgetDataModel? = null
                val orderId = currentItemId(widgetId)
                if (!orderId.isNullOrEmpty()) {
                    val pos = items.indexOfFirst {
                        it.orderId == orderId
                    }
                    nextItem = when {
                        pos == -1 -> null
                        pos > 0 -> items[pos - 1]
                        else -> items.last()
                    }
                }
                val editor = preferences.edit()
                editor.putString(String.format("%s%d", ATTR_ITEM_ID, widgetId), nextItem?.orderId ?: items.first().orderId)
                editor.apply()
            }

            return null
        }

        /**
         * Synchronized on the manager instance. lastCheck is stamped on every call, even when a
         * fetch is already running and this call enqueues nothing.
         */
        @Synchronized
        fun requestOrders(context: Context?, listener: WidgetDataManagerListener?) {
            lastCheck = System.currentTimeMillis()
            if (!onRequest) {
                onRequest = true
                context?.let {
                    Rest.getParkingSessions(0, null, alternativeAuthorization = WidgetDataManager.getAuthHeader(), mode = ParkingSessionMode.ACTIVE).enqueue(object:
                        Callback<ParkingSessions> {
                        override fun onFailure(call: Call<ParkingSessions>, t: Throwable) {
                            onRequest = false
                            // The listener gets the Throwable on transport failure, an
                            // HttpException on a non-2xx response, and null on success, including
                            // a success with an empty body.
                            listener?.onDataUpdated(context, t)
                        }

                        override fun onResponse(call: Call<ParkingSessions>, response: Response<ParkingSessions>) {
                            onRequest = false

                            if (!response.isSuccessful) {
                                listener?.onDataUpdated(context, HttpException(response))
                                return
                            }

                            response.body()?.let {
                                // Storing before notifying means onDataUpdated reads the fresh
                                // list from preferences.
                                storeOrders(context, it.listOfResponses)
                            }

                            listener?.onDataUpdated(context, null)
                        }
                    })
                }
            }
        }

        /**
         * resetIDs controls whether selections are reconciled after a non-null write. A null list
         * always reconciles, which clears every selection key.
         */
        @Synchronized
        fun setData(context: Context, dataItems: List<WidgetDataModel>?, resetIDs: Boolean? = true) {
            // Refreshes the widgets once the stored data has actually been written
            preferences.registerOnSharedPreferenceChangeListener(object : SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
                    if (key == ATTR_DATA) {
                        sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
                        FlowbirdWidget.updateWidgets(context)
                    }
                }
            })
            dataItems?.let {
                // Items are stored as a set of JSON strings, so two identical items collapse into
                // one entry.
                val data = mutableSetOf<String>()

                dataItems.forEach {
                    data.add(it.JSON.toString())
                }

                val editor = preferences.edit()
                editor.putStringSet(ATTR_DATA, data)
                editor.apply()

                if (resetIDs == true) {
                    updateItemIds(context, dataItems)
                }
            } ?: run {
                val editor = preferences.edit()
                editor.remove(ATTR_DATA)
                editor.apply()

                updateItemIds(context, dataItems)
            }
        }
    }

    /**
     * The slice of a parking session the widget needs. JSON and fromJSON round-trip it through
     * preferences using the same three keys.
     */
    data class WidgetDataModel(
        val orderId: String,
        val ticket: ParkingTicket,
        val pedestrianNavigationActive: Boolean) {

        companion object {
            @Throws(JSONException::class)
            fun fromJSON(jsonData: JSONObject): WidgetDataModel {
                // orderId and ticket are required, and a missing one throws JSONException. A
                // missing pedestrianNavigationActive reads as false.
                return WidgetDataModel(
                    jsonData.getString("orderId"),
                    ParkingTicket.fromJSON(jsonData.getJSONObject("ticket")),
                    jsonData.optBoolean("pedestrianNavigationActive")
                )
            }

            /**
             * Keeps the order of orders. A null pedestrianNavigationActive becomes false.
             */
            fun getListFromParkingSessionRespModelList(orders :List<ParkingSessionRespModel>): List<WidgetDataModel>{
                var list : List<WidgetDataModel> = mutableListOf()
                orders.forEach {
                    list = list.plus(WidgetDataModel(
                        it.id,
                        it.parkingTicket,
                        it.parkingTicketResponse.pedestrianNavigationActive ?: false
                    ))
                }
                return list
            }
        }

        /**
         * A new JSONObject is built on every access.
         */
        val JSON: JSONObject
            @Throws(JSONException::class)
            get() {
                val jsonObject = JSONObject()
                jsonObject.put("orderId", orderId)
                jsonObject.put("ticket", ticket.getJSON())
                jsonObject.put("pedestrianNavigationActive", pedestrianNavigationActive)
                return jsonObject
            }
    }

    /**
     * Set by the injection in init or onReceive. Reading either field before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var dynamicUiParamsManager: DynamicUiParamsManager
    @Inject lateinit var resourceHelper: ResourceHelper

    /**
     * An explicit intent back to this receiver. Its action and widget id select the branch in
     * onReceive.
     */
    private fun createWidgetIntent(context: Context, widgetId: Int, action: String): Intent {
        val intent = Intent(context, FlowbirdWidget::class.java)
        intent.action = action
        intent.putExtra(ARG_WIDGET_ID, widgetId)
        return intent
    }

    /**
     * The widget id doubles as the request code. Actions also count when PendingIntents are
     * compared, so each widget gets separate PendingIntents for previous, next, refresh and local
     * update.
     */
    private fun getBroadcastIntent(context: Context, intent: Intent, widgetId: Int, flags: Int): PendingIntent {
        return PendingIntent.getBroadcast(context, widgetId, intent, flags)
    }

    private fun createBroadcastIntent(context: Context, widgetId: Int, action: String): PendingIntent {
        return getBroadcastIntent(context, createWidgetIntent(context, widgetId, action), widgetId, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same request
     * code, so the pndNumber from the latest render is the one delivered.
     */
    private fun createLoginIntent(context: Context, requestCode: Int, extra: String, pndId: String): PendingIntent {
        val widgetIntent = Intent(context, LoginActivity::class.java).putExtra(extra, pndId)
        return PendingIntent.getActivity(context, requestCode, widgetIntent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * With FLAG_NO_CREATE, getBroadcast returns null instead of creating a PendingIntent when no
     * matching one exists.
     */
    private fun isAlarmPending(context: Context, widgetId: Int): Boolean =
        PendingIntent.getBroadcast(context, 0, createWidgetIntent(context, widgetId, ACTION_LOCAL_UPDATE), PendingIntent.FLAG_NO_CREATE) != null

    /**
     * One-shot RTC alarm 30 seconds ahead. RTC does not wake the device, and AlarmManager.set may
     * be delivered late.
     */
    private fun scheduleUpdate(context: Context, widgetId: Int) {
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(
            AlarmManager.RTC,
            System.currentTimeMillis() + 30000L,
            createBroadcastIntent(context, widgetId, ACTION_LOCAL_UPDATE)
        )
    }

    /**
     * FLAG_CANCEL_CURRENT drops any existing matching PendingIntent before this alarm is set. It
     * is used when the id is not among the live widgets.
     */
    private fun scheduleUpdateDelayed(context: Context, widgetId: Int) {
        val intent = getBroadcastIntent(context, createWidgetIntent(context, widgetId, ACTION_LOCAL_UPDATE), widgetId, PendingIntent.FLAG_CANCEL_CURRENT)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).set(
            AlarmManager.RTC,
            System.currentTimeMillis() + 30000L,
            intent
        )
    }

    /**
     * No alarm is set while the companion cache is empty. Calls from several widgets leave one
     * alarm, firing 30 seconds after the latest call, because FLAG_CANCEL_CURRENT replaces the
     * previous one.
     */
    private fun scheduleRepeatAlarm(context: Context) {
        if (!dataItems.isNullOrEmpty()) {
            val intent = Intent(context, FlowbirdWidget::class.java)
            intent.action = ACTION_REPEART_ALARM
            val execTime = System.currentTimeMillis() + 30000
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                REQUEST_CODE_REPEAT_ALARM,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT)
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).setExact(
                AlarmManager.RTC, execTime, pendingIntent
            )
        }
    }

    private fun cancelRepeatAlarm(context: Context) {
        val intent = Intent(context, FlowbirdWidget::class.java)
        intent.action = ACTION_REPEART_ALARM
        // Flag 0 builds the same intent and request code as scheduleRepeatAlarm, so cancel matches
        // the pending repeat alarm.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE_REPEAT_ALARM,
            intent,
            0)
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    }

    /**
     * Has side effects besides building text. A live ticket keeps the repeat alarm going. An ended
     * ticket cancels the alarm and triggers a fetch so the expired ticket can drop out.
     */
    private fun buildExpiryText(context: Context, ticket: ParkingTicket): String {
        var expiryText: String
        val endTime = IsoUtils.getLocalizedTime(ticket.endTime, ParkingTicket.DATE_FORMAT, "GMT")
        // The parsed end Date is reused to hold the remaining duration. Example: end 12:10:00, now
        // 12:08:30 gives 90000 ms, which is positive, so the countdown text is shown.
        endTime.time = endTime.time - System.currentTimeMillis()
        val timer = IsoUtils.parseTimeCount(endTime)
        if (endTime.time > 0) {
            scheduleRepeatAlarm(context)
            val expiration = context.getString(R.string.widget_expiration_title_label)
            val time: String = timer.getShortMode(context, true)
            expiryText = String.format("%s: %s", expiration, time)
        } else {
            cancelRepeatAlarm(context)
            WidgetDataManager.getInstance(context).requestOrders(context, this)
            // Once the ticket has ended, only the label and a colon are shown, with no time.
            expiryText = context.getString(R.string.widget_expiration_title_label) + ":"
        }
        return expiryText
    }

    private fun updateWidget(context: Context, widgetId: Int, dataItems: List<WidgetDataModel>, updateLocaly: Boolean? = false) {
        updateWidgetItems(
            context,
            AppWidgetManager.getInstance(context),
            widgetId,
            dataItems,
            updateLocaly
        )
    }

    /**
     * Hides the ticket details and arrows and shows a message instead. Tapping the message sends
     * ACTION_REFRESH_DATA for that widget. Nothing happens when context or appWidgetIds is null.
     */
    private fun showMessage(
        messageId: Int,
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?,
       ) {
        context?.let { context_ ->
            val views = RemoteViews(context_.packageName, R.layout.widget)
            views.setViewVisibility(R.id.llTicketDetails, View.GONE)
            views.setViewVisibility(R.id.imgBtnArrBackward, View.GONE)
            views.setViewVisibility(R.id.imgBtnArrForward, View.GONE)
            views.setViewVisibility(R.id.messageLayout, View.VISIBLE)
            views.setViewVisibility(R.id.flowbirdLogo,
                if (dynamicUiParamsManager.retrieveUiParams().isWidgetLogoEnabled) View.VISIBLE else View.GONE)
            views.setTextViewText(R.id.message, context_.getText(messageId))

            appWidgetIds?.let {
                // One RemoteViews object is shared. The click intent is reset for each id before
                // that widget is updated.
                for (id in it) {
                    views.setOnClickPendingIntent(
                        R.id.messageLayout,
                        createBroadcastIntent(context_, id, ACTION_REFRESH_DATA)
                    )
                    appWidgetManager?.updateAppWidget(id, views)
                }
            }
        }
    }

    /**
     * Draws the selected ticket. An empty list with updateLocaly false triggers updateWidgets. The
     * ACTION_APPWIDGET_UPDATE branch passes true, which stops an empty list from broadcasting
     * again.
     */
    private fun updateWidgetItems(
        context: Context,
        widgetManager: AppWidgetManager,
        widgetId: Int, dataItems:
        List<WidgetDataModel>,
        updateLocaly: Boolean? = false) {
        if (dataItems.isNotEmpty()) {
            // Example: items A, B, C with B stored gives pos 1, so neither first nor last, and
            // both arrows show.
            val currentId = WidgetDataManager.getInstance(context).currentItemId(widgetId) ?: dataItems.first().orderId
            val pos = indexOfOrder(
                currentId,
                dataItems
            )
            updateTicketView(context, widgetManager, widgetId, dataItems[pos], pos == 0, pos == dataItems.size - 1)
        } else if (updateLocaly == false) {
            FlowbirdWidget.updateWidgets(context)
        }
    }

    /**
     * An order missing from the list maps to index 0, so a stale selection shows the first ticket.
     */
    private fun indexOfOrder(orderId: String, dataItems: List<WidgetDataModel>): Int {
        return dataItems.indexOfFirst { it.orderId == orderId }.takeIf {
                it != -1
            } ?: 0
    }

    /**
     * The lint suppression covers reading a color resource with getString so it can go into the
     * HTML font tag.
     */
    @SuppressLint("ResourceType")
    private fun updateTicketView(context: Context, widgetManager: AppWidgetManager, widgetId: Int, item: WidgetDataModel, first: Boolean, last: Boolean) {
        val ticket = item.ticket
        val views = RemoteViews(context.packageName, R.layout.widget)
        val uiParams = dynamicUiParamsManager.retrieveUiParams()

        views.setTextViewText(
            R.id.carPlate,
            ticket.vehicleLabel.takeIf { !it.isNullOrBlank() } ?: ticket.vehiclePlate
        )
        // The city line with its comma and line break appears only when the city is not empty. The
        // pnd label always follows.
        val locationHtmlLabel = "%s%s".format(
            if (ticket.city.isEmpty()) "" else "<font color=\"${context.resources.getString(R.color.main_color)}\">${ticket.city}</font>,<br>",
            ticket.pndLabel
        )
        views.setTextViewText(R.id.posPlate, ApplicationUtils.formatHtmlString(locationHtmlLabel))
        views.setViewVisibility(R.id.messageLayout, View.GONE)
        views.setViewVisibility(R.id.llTicketDetails, View.VISIBLE)
        views.setViewVisibility(R.id.flowbirdLogo, if (uiParams.isWidgetLogoEnabled) View.VISIBLE else View.GONE)
        // Arrows are hidden at the ends of the list, so the buttons never reach the wrap-around in
        // onNextItem or onPreviousItem. The click intents are set either way.
        views.setViewVisibility(R.id.imgBtnArrBackward, if (first) View.GONE else View.VISIBLE)
        views.setOnClickPendingIntent(R.id.imgBtnArrBackward, createBroadcastIntent(context, widgetId, ACTION_PREVIOUS_ITEM))
        views.setViewVisibility(R.id.imgBtnArrForward, if (last) View.GONE else View.VISIBLE)
        views.setOnClickPendingIntent(R.id.imgBtnArrForward, createBroadcastIntent(context, widgetId, ACTION_NEXT_ITEM))
        views.setOnClickPendingIntent(R.id.timeImage, createBroadcastIntent(context, widgetId, ACTION_REFRESH_DATA))

        // Without an end time the expiry row is hidden, and the extend button keeps the visibility
        // from the layout.
        if (ticket.endTime.isEmpty()) {
            views.setViewVisibility(R.id.llExpirationTime, View.GONE)
        } else {
            // The extend button appears only for extendable tickets that are not of type ARRIVE.
            if (ticket.isExtendable && ticket.type != ProductType.ARRIVE) {
                views.setOnClickPendingIntent(R.id.extendButton, createLoginIntent(context, EXTEND_BUTTON_CLICK_CODE, EXTEND_BUTTON_CLICK_FROM_WIDGET, ticket.pndNumber))
                views.setViewVisibility(R.id.extendButton, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.extendButton, View.GONE)
            }

            // Called while drawing, so every redraw of a timed ticket also reschedules or cancels
            // the repeat alarm.
            views.setTextViewText(R.id.expirationTime, buildExpiryText(context, ticket))
            views.setViewVisibility(R.id.llExpirationTime, View.VISIBLE)
        }

        // Tapping anywhere else opens LoginActivity with no extras.
        views.setOnClickPendingIntent(R.id.widgetLayout, PendingIntent.getActivity(context, WIDGET_CLICK_CODE, Intent(context, LoginActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT))

        // Picks the icons and the tint color by product type. Types other than the three listed
        // share the address and clock icons and the theme color.
        val mainColor = when(ticket.type) {
            ProductType.ARRIVE -> {
                views.setImageViewResource(R.id.carImage, resourceHelper.getVehicleIconId(ticket.vehicleCategory))
                views.setImageViewResource(R.id.posImage, R.drawable.ic_address)
                views.setImageViewResource(R.id.timeImage, R.drawable.ic_clock)
                uiParams.reservationTicketColor
            }
            ProductType.VARIOFLEX -> {
                views.setImageViewResource(R.id.carImage, resourceHelper.getVehicleIconId(ticket.vehicleCategory))
                views.setImageViewResource(R.id.posImage, R.drawable.ico_geoloc_cyan)
                views.setImageViewResource(R.id.timeImage, R.drawable.ico_timer_cyan)
                uiParams.paymentConfirmationColor
            }
            ProductType.LONG_TERM -> {
                views.setImageViewResource(R.id.carImage, resourceHelper.getVehicleIconId(ticket.vehicleCategory))
                views.setImageViewResource(R.id.posImage, R.drawable.ic_geoloc_long_term)
                views.setImageViewResource(R.id.timeImage, R.drawable.ic_calendar)
                uiParams.longTermTicketColor
            }
            else ->{
                views.setImageViewResource(R.id.carImage, resourceHelper.getVehicleIconId(ticket.vehicleCategory))
                views.setImageViewResource(R.id.posImage, R.drawable.ic_address)
                views.setImageViewResource(R.id.timeImage, R.drawable.ic_clock)
                uiParams.themeColor
            }
        }


        // Go-to-car shows only when the ticket allows it and the UI params enable pedestrian
        // navigation.
        if (item.pedestrianNavigationActive && uiParams.isPedestrianNavigationEnabled) {
            views.setOnClickPendingIntent(R.id.btn_goToCar, createLoginIntent(context, GO_BUTTON_CLICK_CODE, GO_BUTTON_CLICK_FROM_WIDGET, ticket.pndNumber))
            views.setViewVisibility(R.id.btn_goToCar, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.btn_goToCar, View.GONE)
        }
        if (ticket.type == ProductType.ARRIVE) {
            views.setOnClickPendingIntent(R.id.btn_showQr, createLoginIntent(context, QR_BUTTON_CLICK_CODE, QR_BUTTON_CLICK_FROM_WIDGET, ticket.pndNumber))
            views.setViewVisibility(R.id.btn_showQr, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.btn_showQr, View.GONE)
        }

        // The tints are applied through RemoteViews reflection calls on the named view methods.
        views.setInt(R.id.carImage, "setColorFilter", mainColor)
        views.setInt(R.id.imgBtnArrForward, "setColorFilter", mainColor)
        views.setInt(R.id.imgBtnArrBackward, "setColorFilter", mainColor)
        views.setInt(R.id.posImage, "setColorFilter", mainColor)
        views.setInt(R.id.timeImage, "setColorFilter", mainColor)

        views.setInt(R.id.btn_goToCar, "setColorFilter", mainColor)
        views.setInt(R.id.btn_showQr, "setColorFilter", mainColor)

        views.setInt(R.id.extendButton, "setBackgroundColor", mainColor)

        widgetManager.updateAppWidget(widgetId, views)

        // Runs after the views are pushed and sets a per-widget local update alarm when none is
        // found pending.
        if (!isAlarmPending(context, widgetId)) {
            scheduleUpdate(context, widgetId)
        }
    }

    private fun updateAllWidgets(dataItems: List<WidgetDataModel>, context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach {
            updateWidgetItems(context, appWidgetManager, it, dataItems)
        }
    }

    /**
     * Any missing manager, missing or empty ids, or a null or empty list falls back to the
     * empty-sessions message.
     */
    private fun showWidgets(
        dataItems: List<WidgetDataModel>?,
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?) {
        if (appWidgetManager != null && appWidgetIds != null && appWidgetIds.isNotEmpty() && !dataItems.isNullOrEmpty()) {
            context?.let {
                updateAllWidgets(dataItems, it, appWidgetManager, appWidgetIds)
            }
        } else {
            showMessage(R.string.my_sessions_ongoing_empty_list_content_title, context, appWidgetManager, appWidgetIds)
        }
    }

    /**
     * Called when the first instance of this widget is added. It starts a fetch, and the result is
     * drawn through onDataUpdated.
     */
    override fun onEnabled(context: Context?) {
        context?.let {
            WidgetDataManager.getInstance(it).requestOrders(it, this)
        }
    }

    /**
     * Example: lastCheck 90 s ago starts a fetch, 10 s ago redraws from local data, and 45 s ago
     * does nothing.
     */
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        context?.let {
            if (System.currentTimeMillis() - 60 * 1000 > lastCheck) {
                WidgetDataManager.getInstance(it).requestOrders(it, this)
            } else if (System.currentTimeMillis() - 30 * 1000 < lastCheck) {
                showWidgets(getLocalData(it), it, appWidgetManager, appWidgetIds)
            }
        }
    }

    /**
     * Callback from requestOrders. A 401 shows the empty-sessions message on every widget. Other
     * errors redraw whatever is stored. On success the cache is reloaded from preferences first.
     */
    override fun onDataUpdated(context: Context?, error: Throwable?) {
        context?.let {
            error?.let {
                val widgetManager = AppWidgetManager.getInstance(context)
                if (it is HttpException && it.code() == 401) {
                    showMessage(
                        R.string.my_sessions_ongoing_empty_list_content_title,
                        context,
                        widgetManager,
                        widgetManager.getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java)),
                    )
                } else {
                    FlowbirdWidget.updateWidgets(context)
                }
            } ?: run {
                dataItems = WidgetDataManager.getInstance(context).getData()
                // setData's change listener may also broadcast after the write, so a successful
                // fetch can produce two update broadcasts.
                FlowbirdWidget.updateWidgets(context)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The system may create the receiver before the application has built its component.
        ApplicationParkeon.rootComponent?.inject(this)
        // For ACTION_APPWIDGET_UPDATE, this dispatches onUpdate before the branch below runs.
        super.onReceive(context, intent)

        if (context != null && intent != null) {
            // Broadcasts without ARG_WIDGET_ID, such as system update broadcasts, give widget id
            // 0.
            val widgetId = intent.getIntExtra(ARG_WIDGET_ID, 0)
            val dataItems = getLocalData(context)
            // When getLocalData returns null because nothing has been stored, every action below
            // is skipped, including refresh.
            if (dataItems != null) {
                when (intent.action) {
                    ACTION_PREVIOUS_ITEM -> {
                        WidgetDataManager.getInstance(context).onPreviousItem(widgetId, dataItems)
                        updateWidget(context, widgetId, dataItems)
                    }
                    ACTION_NEXT_ITEM -> {
                        WidgetDataManager.getInstance(context).onNextItem(widgetId, dataItems)
                        updateWidget(context, widgetId, dataItems)
                    }
                    // Fired by the per-widget alarm. A live widget fetches if lastCheck is over 60
                    // s old and otherwise redraws. An id that is no longer live gets its alarm
                    // rescheduled.
                    ACTION_LOCAL_UPDATE -> {
                        val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
                        if (widgetId in widgetIds) {
                            if (System.currentTimeMillis() - 60 * 1000 > lastCheck) {
                                WidgetDataManager.getInstance(context).requestOrders(context, this)
                            } else {
                                updateWidget(context, widgetId, dataItems)
                            }
                        } else {
                            scheduleUpdateDelayed(context, widgetId)
                        }
                    }
                    AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                        // updateLocaly true stops an empty list from re-broadcasting. The first
                        // call uses ARG_WIDGET_ID, and the loop covers the ids in the broadcast.
                        updateWidget(context, widgetId, dataItems, true)
                        intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.let {
                            for (id in it) {
                                updateWidget(context, id, dataItems, true)
                            }
                        }
                    }
                    ACTION_REFRESH_DATA -> {
                        // The result arrives through onDataUpdated.
                        WidgetDataManager.getInstance(context).requestOrders(context, this)
                    }
                    ACTION_REPEART_ALARM -> {
                        // Redraws every live widget from local data. That recomputes each
                        // countdown and, through buildExpiryText, keeps or stops the repeat alarm.
                        val widgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, FlowbirdWidget::class.java))
                        showWidgets(
                            dataItems,
                            context,
                            AppWidgetManager.getInstance(context),
                            widgetIds
                        )
                    }
                    else -> Log.d("APP_WIDGET", "Unhandled action '${intent.action}' is received!")
                }
            }
        }
    }
}
