/*
 * Runs the app's first start, from the launcher intent through splash, country choice and login to
 * the main screen, against a local server. Native graphics mode makes the screenshots real
 * renderings. Each step waits with settle, which runs the server's started services and the main
 * looper until a condition holds. next then takes the activity the previous screen started and
 * builds it by hand, because Robolectric records started activities instead of launching them.
 */
package group.flowbird.mpp

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.activities.CountrySelectionActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.kept
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.screenshot
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the program as a launcher does on a fresh install, against the stand-in server: the real
 * Application class and the launcher activity named by the manifest (the splash loads the version,
 * the trademark and the translations), then the country choice and the login screen, where the seed
 * account's login opens the main screen. Keeps a screenshot of each screen in target/screenshots/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenshotTest {
    private val server = StandInServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        closeActivities()  // they would stay subscribed to the app's static observers
        server.close()
    }

    /** Lets the main looper and the started services run (the clock moves) until [done] holds. */
    private fun settle(done: () -> Boolean) {
        // Waits at most 15 s, moving the looper clock 50 ms per round, and fails the test with
        // "timed out" if the condition never holds.
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            server.runStartedServices()
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    private fun <T : Activity> next(type: Class<T>): T {
        // Peeks first so that the intent is taken only once it exists; nextStartedActivity removes
        // it from the queue.
        settle { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        // Fails if the previous screen started some other activity.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).kept().setup().get()
    }

    @Test
    fun freshStartGoesThroughCountryChoiceAndLoginToTheMainScreen() {
        assertTrue(app is ApplicationParkeon)
        // Resolved through the package manager, so the activity built is the one the manifest
        // names as launcher.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        launch.setClassName(info.packageName, info.name)
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, launch).kept().setup().get()
        val chooseCountry = splash.findViewById<View>(R.id.splash_button)
        // The button becomes visible once the splash's loading has finished.
        settle { chooseCountry.visibility == View.VISIBLE }
        screenshot(splash, "splash")
        // The server's answers: the push system, the deployment countries, its translations.
        assertEquals("BATCH", (app as ApplicationParkeon).getVersion()?.pushSystem?.cfgKey)
        // Sorted because the order of the countries is not checked.
        assertEquals(listOf("FR", "NL", "US"), TrademarkSingleton.getTrademark()!!.getDeploymentCountriesCodesList().sorted())
        assertEquals("The login or the password is wrong.",
            SharedPreferencesManager.getInstance().getTranslateString(R.string.authent_authent_authent_failed_message_text).toString())

        chooseCountry.performClick()
        val picker = next(CountrySelectionActivity::class.java)
        val list = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // A lambda, re-run on each check, because the rows appear and are rebound as the list lays
        // out; the row wanted is the one holding a view with the text "France".
        val row = { (0 until list.childCount).map(list::getChildAt).firstOrNull { row ->
            ArrayList<View>().also { row.findViewsWithText(it, "France", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() } }
        settle { row() != null }
        screenshot(picker, "country")
        row()!!.performClick()

        val login = next(LoginActivity::class.java)
        // A first start: the login screen opens the onboarding over it (ShellJobsTest reads its pages).
        assertEquals(OnboardingActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        login.findViewById<TextView>(R.id.login_with_email_button).performClick()
        // The OK button exists only once the e-mail form is shown.
        settle { login.findViewById<View>(R.id.login_okButton) != null }
        login.findViewById<MTextInputLayout>(R.id.loginEditText).editText!!.setText("ann@example.com")
        login.findViewById<MTextInputLayout>(R.id.passwordEditText).editText!!.setText("Parking2024")
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS) // the fields' hints move up
        screenshot(login, "login")
        login.findViewById<TextView>(R.id.login_okButton).performClick()

        val main = next(MainActivity::class.java)
        // The main screen counts as ready once one of its fragments is resumed with a view.
        settle { main.supportFragmentManager.fragments.any { it.isResumed && it.view != null } }
        screenshot(main, "main")
        // The logged-in customer's country is the one picked in the list.
        assertEquals("France", login.repository.accountRepository.currentCustomer?.countryData?.name)
    }
}
