/*
 * Drives LoginActivity through Robolectric against a StandInServer. logIn builds the activity,
 * opens the e-mail form, fills it in, sends it and then waits on the main looper for one of two
 * outcomes: a started activity or a Popup dialog. Each test then reads the result from the
 * application's started-activity queue, the latest dialog, or the account repository's current
 * customer. The controller field keeps the built activity so that stop() can destroy it before the
 * server is closed. One test first edits the account through plain HTTP calls, and another runs
 * SplashActivity before logging in.
 */
package group.flowbird.mpp.activities

import android.os.Looper
import android.view.View
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The login job: LoginActivity under the real ApplicationParkeon, the e-mail form filled in and
 * sent to the stand-in server (token, customer entry, country). With no version loaded the push
 * system is Batch, whose Firebase instance-id call fails here and the login goes on.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a server of its own.
     */
    private val server = StandInServer()
    /**
     * Stays null until logIn runs, so stop() skips destroy() for tests that never build the
     * activity.
     */
    private var controller: ActivityController<LoginActivity>? = null

    // The activity is destroyed so that it leaves the app's static observers (progress bar).
    @After
    fun stop() {
        controller?.destroy()
        // Closed after the activity has been destroyed.
        server.close()
    }

    private fun logIn(login: String, password: String): LoginActivity {
        // setup() takes the activity through create, start and resume; the controller is kept for
        // stop().
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().also { controller = it }.get()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()  // the onboarding of a first start, set aside
        activity.findViewById<TextView>(R.id.login_with_email_button).performClick()
        // Runs the main-looper work posted by the button click, so the e-mail fields exist before
        // they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The !! turns a layout without an EditText into a NullPointerException, which fails the
        // test at this point.
        activity.findViewById<MTextInputLayout>(R.id.loginEditText).editText!!.setText(login)
        activity.findViewById<MTextInputLayout>(R.id.passwordEditText).editText!!.setText(password)
        activity.findViewById<TextView>(R.id.login_okButton).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Success starts an activity and failure shows a Popup, so the wait covers both. peek
        // leaves the intent queued so the test can take it with nextStartedActivity.
        awaitMain { app.peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() is Popup }
        return activity
    }

    @Test
    fun seedAccountOpensTheMainScreen() {
        // The login is typed partly in upper case, and the assertion below expects the stored
        // login in lower case.
        val activity = logIn("ANN@example.com", "Parking2024")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // The !! fails the test if a successful login has not set the current customer.
        val customer = activity.repository.accountRepository.currentCustomer!!
        assertEquals(listOf("ann@example.com", "Ann", "France"), listOf(customer.login, customer.firstName, customer.countryData?.name))
    }

    /** The account's favourite country removed on the server (a JSON Patch, as the app's own patches). */
    private fun removeFavouriteCountry(login: String, password: String) {
        val http = OkHttpClient()
        val tm = "${server.url}tm/whooshstore.com/"
        // A password-grant form sent to the token endpoint; only access_token is read from the
        // JSON reply.
        val token = http.newCall(Request.Builder().url("${tm}auth/token/").post(FormBody.Builder()
            .add("grant_type", "password").add("username", login).add("password", password).build()).build())
            .execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // The 200 assertion makes a refused patch fail here, before the login runs against an
        // unchanged account.
        http.newCall(Request.Builder().url("${tm}customer/v2/$login/").header("Authorization", "Bearer $token")
            .patch("""[{"op":"remove","path":"/person/favouriteCountry"}]""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertEquals(200, it.code) }
    }

    @Test
    fun anAccountWithoutFavouriteCountryOpensTheMainScreenWithTheDefaultCountry() {
        removeFavouriteCountry("ann@example.com", "Parking2024")
        val activity = logIn("ann@example.com", "Parking2024")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        // With the favourite country removed, the country comes out as "United States", where the
        // seeded account gives "France".
        assertEquals("United States", activity.repository.accountRepository.currentCustomer!!.countryData?.name)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        val activity = logIn("ann@example.com", "wrong")
        // The cast fails the test if the latest dialog is not a Popup.
        val popup = ShadowDialog.getLatestDialog() as Popup
        assertEquals(activity.getTranslatedString(R.string.authent_authent_authent_failed_message_text), popup.message.toString())
        // Null means the failed login started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(false, activity.isFinishing)
    }

    /** A French device, from a fresh install (the splash loads the server's translations). */
    @Test
    @Config(qualifiers = "fr")
    fun theServersFrenchTextShowsOnAFrenchDevice() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // runStartedServices is called on every poll, so services started by the splash run before
        // the splash_button check.
        awaitMain { server.runStartedServices(); splash.get().findViewById<View>(R.id.splash_button).isShown }
        splash.destroy()
        logIn("ann@example.com", "wrong")
        // The expected text is the server's French string and not an app resource, so it shows
        // that the splash load took effect.
        assertEquals("L'identifiant ou le mot de passe est incorrect.", (ShadowDialog.getLatestDialog() as Popup).message.toString())
    }
}
