package group.flowbird.mpp.parking

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.awaitMain
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/*
 * Test helpers: the seed customer signs in through LoginActivity's e-mail login (against the
 * stand-in server), then the main screen opens as the login opens it; a session is bought as the
 * zone's bottom sheet, the duration picker and the payment summary buy it.
 */
private val opened = mutableListOf<ActivityController<*>>()

fun <T : android.app.Activity> ActivityController<T>.kept() = also { opened += it }

/** Destroys the activities the helpers opened, so that they leave the app's static observers. */
fun closeActivities() {
    opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    opened.clear()
}

fun logIn(): LoginActivity {
    val app = RuntimeEnvironment.getApplication() as ApplicationParkeon
    // The start screen's version names the push system; Batch's needs Firebase, absent here.
    app.setVersion(Version().apply { setPushSystem("SNS") })
    val login = Robolectric.buildActivity(LoginActivity::class.java).kept().setup().get()
    login.emailLogin("ann@example.com", "Parking2024")
    awaitMain { login.repository.accountRepository.currentCustomer != null }
    return login
}

fun signIn(): MainActivity {
    logIn()
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("expired_email_verification", false)
    return Robolectric.buildActivity(MainActivity::class.java, intent).kept().setup().get()
}

/** The newest resumed fragment of type T (other than [except]) once its view exists. */
inline fun <reified T : Fragment> MainActivity.await(except: Fragment? = null): T {
    val found = { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it !== except && it.isResumed && it.view != null } }
    awaitMain { found() != null }
    return found()!!
}

fun Fragment.view(vararg ids: Int): View = ids.fold(requireView()) { v, id -> v.findViewById(id) }

fun Fragment.click(vararg ids: Int) = view(*ids).performClick()

/** Every text shown under this view. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

val MainActivity.confirmation get() = repository.accountRepository.orderConfirmation as OrderConfirmationJson

/** "Continue" at the zone (what ParkingMapFragment.startPurchaseFlow hands to the zone's category),
 * then [plus] steps beyond the first on the duration picker, then continue. */
fun MainActivity.order(zone: String, plus: Int): PaymentSummaryFragment {
    val pos = runBlocking { Rest.getPos("75056", zone, "en") }.body()!!
    val car = IdentifiedVehicle(1, "Mine", "AB123CD", "FR", null, "car", true)
    pos.category.initOrder(this, pos, car, null, {}, { throw AssertionError("$it") }, this)
    val picker = await<CircularPaymentFragment>()
    awaitMain { picker.view(R.id.button_with_background, R.id.button).isEnabled }
    repeat(plus) { picker.click(R.id.button_plus) }
    picker.click(R.id.button_with_background, R.id.button)
    return await()
}

/** Pays on the summary with the method it offers first. */
fun MainActivity.pay(summary: PaymentSummaryFragment): OrderConfirmationJson {
    awaitMain { summary.paymentMethodModel != null }
    summary.click(R.id.btnPurchase)
    awaitMain { confirmation.orderStatus == "confirmed" }
    return confirmation
}
