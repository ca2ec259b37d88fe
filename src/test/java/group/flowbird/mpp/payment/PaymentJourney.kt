/*
 * Logs a customer in through the real login screen against a fresh StandInServer, then offers the
 * steps tests use to walk the app: opening activities from the intents it starts, finding and
 * tapping views by their text, answering popups and querying the server over HTTP. The
 * constructor's order matters: version and trademark are set before LoginActivity is built, and
 * the login must finish before started() takes the main screen's intent. Every activity built
 * through open() is kept so that close() can tear it down before the server process stops. All
 * waiting runs the main looper through awaitMain, since the app's results are posted there.
 */
package group.flowbird.mpp.payment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Test helper for the payment jobs: the stand-in server, the trademark as the splash loads it, the
 * login form filled in with a seed account, then the screens the app opens from there. [json]
 * reads the server's state with the customer's token, as the app would.
 */
class PaymentJourney(login: String = "ann@example.com", password: String = "Parking2024") : AutoCloseable {
    /**
     * Created in the field initializer, so the app's URLs already name this server when the init
     * block makes its first call.
     */
    val server = StandInServer()
    val app = RuntimeEnvironment.getApplication() as ApplicationParkeon
    /**
     * Every controller open() builds, kept so that close() can end its activity.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    /** The main screen the login opened. */
    val main: Intent

    init {
        app.setVersion(Version().apply { setPushSystem("SNS") })
        // fetch runs the suspending Rest call off the main thread while the main looper turns;
        // body()!! fails setup if the trademark answer has no body.
        TrademarkSingleton.initTrademark(fetch { Rest.getTrademark() }.body()!!)
        val activity = open<LoginActivity>(Intent(app, LoginActivity::class.java))
        shadowOf(app).clearNextStartedActivities()  // the onboarding of a first start, set aside
        activity.findViewById<TextView>(R.id.login_with_email_button).performClick()
        // Lets the e-mail form appear before its fields are looked up.
        idle()
        activity.findViewById<MTextInputLayout>(R.id.loginEditText).editText!!.setText(login)
        activity.findViewById<MTextInputLayout>(R.id.passwordEditText).editText!!.setText(password)
        activity.findViewById<TextView>(R.id.login_okButton).performClick()
        // The login answer is handled on the main looper; once the repository holds the customer,
        // the next started intent is the main screen's.
        awaitMain { activity.repository.accountRepository.currentCustomer != null }
        main = started()
    }

    /** The activity the app asked the system to start last, taken off the queue. */
    fun started(): Intent {
        // peek waits without removing anything; the property read then dequeues, so each started
        // intent is returned once.
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * The class comes from the intent's component name, so only explicit intents can be opened;
     * setup() runs create through resume, and the controller is recorded for close().
     */
    @Suppress("UNCHECKED_CAST")
    fun <A : Activity> open(intent: Intent): A =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent)
            .also { controllers += it }.setup().get()

    /**
     * The condition always holds, so awaitMain calls it once in its loop test and once in its
     * final assert: two 20 ms frames, not two seconds.
     */
    fun idle() = awaitMain(2_000) { frame(); true }

    /**
     * Moves the main looper's clock 20 ms ahead and runs whatever fell due, such as delayed posts
     * and layout passes.
     */
    private fun frame() = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))

    /** Waits for a view under [root] whose text contains [text] (or is [text]), and returns it. */
    fun view(activity: Activity, text: String, root: View = activity.window.decorView, exact: Boolean = false): View {
        var found: View? = null
        // A frame's time passes at each look, so that the screen's pending layout is done.
        awaitMain { frame(); found = find(root, text, exact); found != null }
        return found!!
    }

    /** Clicks the view showing [text], or the nearest of its parents that takes clicks. */
    fun tap(activity: Activity, text: String, root: View = activity.window.decorView, exact: Boolean = false) {
        var v = view(activity, text, root, exact)
        // Climbs while the view has no listener and its parent is a View; the decor view's parent
        // is not one, so the climb ends there at the latest.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        // Gives the click's posted work two frames before returning.
        idle()
    }

    private fun find(view: View, text: String, exact: Boolean): View? = when {
        // exact compares the whole text, otherwise containment; views not shown never match, and
        // the search is depth first, so the first match in child order wins.
        view is TextView && (if (exact) view.text?.toString() == text else view.text?.contains(text) == true) && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text, exact) }
        else -> null
    }

    /** The dialog shown last, once it shows. */
    private fun popup(): Popup {
        // Only a Popup counts: while the latest dialog is of another class, the wait runs on to
        // its timeout.
        awaitMain { (ShadowDialog.getLatestDialog() as? Popup)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as Popup
    }

    /** Presses the positive button of the dialog shown last. */
    fun confirm() = popup().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    /**
     * Waits for the latest Popup and returns its message, for tests that compare the wording.
     */
    fun dialog() = popup().message.toString()

    /**
     * The request is only set up here: it goes out when the caller reads the response, or at once
     * when a body is written. Redirects are not followed, so a caller can read the Location
     * header; token adds the logged-in customer's JWT.
     */
    fun http(path: String, method: String = "GET", body: String? = null, token: Boolean = true): HttpURLConnection =
        (URL(server.url + path.removePrefix("/")).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            instanceFollowRedirects = false
            if (token) setRequestProperty("Authorization", CredentialsKeeper(app).jWTAuthStr)
            body?.let {
                doOutput = true
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                outputStream.write(it.toByteArray())
            }
        }

    /**
     * The answer's first character picks JSONArray or JSONObject; paths are taken under the
     * trademark's tree on the server.
     */
    fun json(path: String): Any = http("tm/whooshstore.com/$path").inputStream.reader().readText()
        .let { if (it.startsWith("[")) JSONArray(it) else JSONObject(it) }

    /**
     * The trailing slash is part of the account's path on the server.
     */
    fun account(uid: String) = json("paymentAccount/v1/$uid/") as JSONObject

    override fun close() {
        // Each lifecycle step runs in its own runCatching, so an activity that already finished,
        // or one that throws while stopping, keeps neither the others nor the server from closing.
        controllers.forEach { c -> runCatching { c.pause() }; runCatching { c.stop() }; runCatching { c.destroy() } }
        server.close()
    }
}
