package group.flowbird.mpp.parking

import android.content.Intent
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.db.dao.VehicleDao
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.widget.FlowbirdWidget
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/*
 * Test helpers: the seed customer signs in through LoginActivity's e-mail login (against the
 * stand-in server), then the main screen opens as the login opens it; a session is bought as the
 * zone's bottom sheet, the duration picker and the payment summary buy it.
 */
private val opened = mutableListOf<ActivityController<*>>()

fun <T : android.app.Activity> ActivityController<T>.kept() = also { opened += it }

/** Turns the screen: the activity is rebuilt, and the new one is returned once it is resumed. */
fun MainActivity.turned(): MainActivity {
    recreate()
    var turned: MainActivity? = null
    awaitMain { turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().firstOrNull { it !== this }; turned != null }
    return turned!!
}

/** Destroys the activities the helpers opened, so that they leave the app's static observers. */
fun closeActivities() {
    opened.reversed().forEach {
        it.get().finish()
        runCatching { it.pause() }
        runCatching { it.stop() }
        runCatching { it.destroy() }
    }
    opened.clear()
}

fun logIn(): LoginActivity {
    val app = RuntimeEnvironment.getApplication() as ApplicationParkeon
    // The start screen's version names the push system; Batch's needs Firebase, absent here.
    app.setVersion(Version().apply { setPushSystem("SNS") })
    val login = Robolectric.buildActivity(LoginActivity::class.java).kept().setup().get()
    shadowOf(app).clearNextStartedActivities()  // the onboarding of a first start, set aside
    login.emailLogin("ann@example.com", "Parking2024")
    awaitMain { login.repository.accountRepository.currentCustomer != null }
    return login
}

fun signIn(): MainActivity {
    logIn()
    // No sessions widget is on the home screen: the system drops its redraws, which Robolectric's
    // widget manager would not.
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).registeredReceivers.map { it.broadcastReceiver }.filterIsInstance<FlowbirdWidget>()
        .forEach { app.unregisterReceiver(it) }
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("expired_email_verification", false)
    return Robolectric.buildActivity(MainActivity::class.java, intent).kept().setup().get()
}

/**
 * Runs [job] as on a fresh install: no vehicle kept on this device (the app's database outlives a test); the
 * database gets back at the end what it kept.
 */
fun withNoVehicleKept(job: (VehicleDao) -> Unit) {
    val vehicles = FlowbirdDB.getFlowbirdDB(RuntimeEnvironment.getApplication()).vehicleDao()
    val kept = fetch { vehicles.getAllVehicles() }
    fetch { vehicles.deleteAll() }
    job(vehicles)
    fetch { vehicles.setFavorite(kept.firstOrNull { it.isFavorite }?.id ?: -1); vehicles.refresh(kept) }
}

/** The newest resumed fragment of type T that is not one of [before], once its view exists. */
inline fun <reified T : Fragment> MainActivity.await(before: Collection<Fragment> = emptyList()): T {
    val found = { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it !in before && it.isResumed && it.view != null } }
    awaitMain { found() != null }
    return found()!!
}

fun Fragment.view(vararg ids: Int): View = ids.fold(requireView()) { v, id -> v.findViewById(id) }

fun Fragment.click(vararg ids: Int) = view(*ids).performClick()

/** This view and every view under it. */
fun View.all(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

/** The item [id] of a toolbar's menu on this screen, once a toolbar has it. */
fun MainActivity.menuItem(id: Int): MenuItem {
    var item: MenuItem? = null
    awaitMain { item = window.decorView.all().filterIsInstance<Toolbar>().firstNotNullOfOrNull { it.menu.findItem(id) }; item != null }
    return item!!
}

/** Every text shown under this view. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Taps the row or button of the screen that shows [text], once it shows. */
fun android.app.Activity.tap(text: String) {
    fun find(v: View): View? = if (v is TextView && v.isShown && text in v.text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var found: View? = null
    // The clock runs on meanwhile, so that the lists lay out their rows as frames go by.
    runCatching { awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); found = find(window.decorView); found != null } }
        .onFailure { throw AssertionError("no \"$text\" in ${window.decorView.texts().filter { it.isNotBlank() }}") }
    while (!found!!.hasOnClickListeners() && found!!.parent is View) found = found!!.parent as View
    found!!.performClick()
}

/** The app's popup on show, once it shows. */
fun popup(): AlertDialog {
    awaitMain { ShadowDialog.getShownDialogs().any { it is Popup && it.isShowing } }
    return ShadowDialog.getShownDialogs().last { it is Popup && it.isShowing } as AlertDialog
}

/** Switches tab as the app's screens do (message 5), closing whatever was opened over the tabs. */
fun MainActivity.openTab(id: Int) {
    NotificationCenter.notify(5, NoTitleActivity.BottomNavData(id))
    awaitMain { supportFragmentManager.backStackEntryCount == 0 && supportFragmentManager.fragments.all { it.isResumed } }
}

val MainActivity.confirmation get() = repository.accountRepository.orderConfirmation as OrderConfirmationJson

/** "Continue" in the zone's bottom sheet on the map tab: what ParkingMapFragment.startPurchaseFlow
 * hands to the zone's category. Returns the fragments shown before. */
fun MainActivity.continueAt(zone: String, city: String = "75056"): List<Fragment> {
    openTab(R.id.parking)
    val pos = fetch { Rest.getPos(city, zone, "en") }.body()!!
    val car = IdentifiedVehicle(1, "Mine", "AB123CD", "FR", null, "car", true)
    val before = supportFragmentManager.fragments.toList()
    pos.category.initOrder(this, pos, car, null, {}, { throw AssertionError("$it") }, this)
    return before
}

/** Continue at the zone, then [plus] steps beyond the first on the duration picker, then continue. */
fun MainActivity.order(zone: String, plus: Int, city: String = "75056"): PaymentSummaryFragment {
    val before = continueAt(zone, city)
    val picker = await<CircularPaymentFragment>(before)
    awaitMain { picker.view(R.id.button_with_background, R.id.button).isEnabled }
    repeat(plus) { picker.click(R.id.button_plus) }
    picker.click(R.id.button_with_background, R.id.button)
    return await(before)
}

/** Pays on the summary with the method it offers first. */
fun MainActivity.pay(summary: PaymentSummaryFragment): OrderConfirmationJson {
    awaitMain { summary.paymentMethodModel != null }
    summary.click(R.id.btnPurchase)
    awaitMain { confirmation.orderStatus == "confirmed" }
    return confirmation
}
