package group.flowbird.mpp.activities

import android.os.Looper
import android.widget.TextView
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.customer.PersonModel
import group.flowbird.mpp.model.jwt.JwtResponse
import group.flowbird.mpp.model.pojo.Country
import group.flowbird.mpp.rest.BaseRest
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The login job: LoginActivity under the real ApplicationParkeon, the e-mail form filled in and
 * sent, the token, customer (Atom XML written by CustomerModel itself) and country calls served
 * here on 127.0.0.1 through the data-center map the app reads its base URLs from.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val customer = CustomerModel(
        title = "ann@example.com",
        person = PersonModel(email = "ann@example.com", favouriteCountry = "FR", platform = "europe")
    )

    @Before
    fun serve() {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            val form = exchange.requestBody.reader().readText()
            val (code, body) = when {
                path.endsWith("/auth/token/") ->
                    if ("password=secret" in form) 200 to Gson().toJson(JwtResponse("access", "bearer", 3600, "refresh"))
                    else 401 to """{"error":"invalid_grant"}"""
                path.contains("/customer/v2/") -> 200 to customer.xmlBody.toString()
                path.endsWith("/translate/countries") -> 200 to Gson().toJson(Country("FR", "France"))
                else -> 404 to ""
            }
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val url = "http://127.0.0.1:${server.address.port}/"
        Caller.DATA_CENTER_URL_MAP.keys.forEach { Caller.DATA_CENTER_URL_MAP[it] = url }
        // The web-site URL (country data) is read from a resource only, so it is pointed here directly.
        BaseRest::class.java.getDeclaredField("webSiteBaseUrl").apply { isAccessible = true }.set(Rest, url)
        Rest.initLocalizedBaseUrl("europe")
        Rest.initRest()
        // The version the start screen fetches names the push system; Batch's needs Firebase, absent here.
        (RuntimeEnvironment.getApplication() as ApplicationParkeon).setVersion(Version().apply { setPushSystem("SNS") })
    }

    private var controller: ActivityController<LoginActivity>? = null

    // The activity is destroyed so that it leaves the app's static observers (progress bar).
    @After
    fun stop() {
        controller?.destroy()
        server.stop(0)
    }

    private fun logIn(password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().also { controller = it }.get()
        activity.findViewById<TextView>(R.id.login_with_email_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<MTextInputLayout>(R.id.loginEditText).editText!!.setText("ann@example.com")
        activity.findViewById<MTextInputLayout>(R.id.passwordEditText).editText!!.setText(password)
        activity.findViewById<TextView>(R.id.login_okButton).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val deadline = System.currentTimeMillis() + 10_000
        while (app.peekNextStartedActivity() == null && ShadowDialog.getLatestDialog() !is Popup &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun rightPasswordOpensTheMainScreen() {
        val activity = logIn("secret")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertEquals("ann@example.com", activity.repository.accountRepository.currentCustomer?.login)
    }

    @Test
    fun wrongPasswordShowsTheErrorAndStays() {
        val activity = logIn("wrong")
        val popup = ShadowDialog.getLatestDialog() as Popup
        assertEquals(activity.getTranslatedString(R.string.authent_authent_authent_failed_message_text), popup.message.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(false, activity.isFinishing)
    }
}
