package group.flowbird.mpp.fragments.onstreet

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.FinePaymentFragment
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The fines tab against the stand-in server (stubs/server/fines.py, seed fines in data/fines.json):
 * a fine looked up by city, number and plate opens its summary, paying it confirms the order and
 * marks the fine paid, and the confirmation and the history show the paid fine.
 */
@RunWith(RobolectricTestRunner::class)
class FinesTest {
    private val server = StandInServer()
    private val app = RuntimeEnvironment.getApplication()
    private val main: MainActivity by lazy { signIn() }

    private val controllers = mutableListOf<ActivityController<*>>()

    // The activities are destroyed so that they leave the app's static observers (progress bar).
    @After
    fun stop() {
        controllers.forEach { it.destroy() }
        server.close()
    }

    private fun signIn(): MainActivity {
        (app as ApplicationParkeon).setVersion(Version().apply { setPushSystem("SNS") })
        start(LoginActivity::class.java, null).emailLogin("ann@example.com", "Parking2024")
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        return start(MainActivity::class.java, shadowOf(app).nextStartedActivity)
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    private inline fun <reified T : Fragment> screen(): T {
        awaitMain { main.supportFragmentManager.findFragmentById(R.id.content_frame) is T }
        return main.supportFragmentManager.findFragmentById(R.id.content_frame) as T
    }

    /** Opens the fines tab, picks the city and looks up the fine with the number's last part and the plate. */
    private fun lookUp(city: String, number: String, plate: String): OnStreetFinesFragment {
        main.goToFragment(OnStreetFinesFragment::class.java.canonicalName, null, true)
        val search = screen<OnStreetFinesFragment>()
        val cities = ViewModelProvider(search, search.viewModelFactory)[FineSearchViewModel::class.java]
        awaitMain { cities.parkFacilityWithFPSPaymentResult.value != null }
        val view = search.requireView()
        view.findViewById<View>(R.id.cityPickInputField).performClick()
        val picker = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val names = (0 until picker.listView.adapter.count).map { picker.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("Paris", "Lyon"), names)
        picker.listView.performItemClick(null, names.indexOf(city), 0)
        view.findViewById<MTextInputLayout>(R.id.fpsNumberTextInputField).editText!!.append(number)
        view.findViewById<MTextInputLayout>(R.id.vehicleTextInputField).editText!!.setText(plate)
        view.findViewById<View>(R.id.floating_bottom_button).performClick()
        return search
    }

    private fun text(fragment: Fragment, id: Int) = fragment.requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun foundFineOpensItsSummary() {
        lookUp("Paris", "230912345678", "AB-123-CD")
        val summary = screen<FinePaymentFragment>()
        println("AMOUNT " + text(summary, R.id.paidAmountTextView))
        assertTrue(text(summary, R.id.paidAmountTextView).contains("35.00"))
    }

    @Test
    fun unknownFineNumberShowsTheAppsMessage() {
        val search = lookUp("Paris", "230900000000", "AB123CD")
        awaitMain { ShadowDialog.getLatestDialog() is Popup }
        assertEquals(main.getTranslatedString(R.string.fps_error_unknown_reference_message),
            (ShadowDialog.getLatestDialog() as Popup).message.toString())
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.content_frame) === search)
    }

    @Test
    fun payingTheFineConfirmsItAndALaterLookUpSaysPaid() {
        lookUp("Paris", "230987654321", "AB123CD")
        val summary = screen<FinePaymentFragment>()
        // A reduced rate runs and part was paid already: 50.00 - 10.00 - 5.00.
        assertTrue(text(summary, R.id.paidAmountTextView).contains("35.00"))
        summary.requireView().findViewById<View>(R.id.rulesAgreeCheckBox).performClick()
        summary.requireView().findViewById<View>(R.id.btnPurchase).performClick()
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        println("STARTED " + shadowOf(app).peekNextStartedActivity())
        assertFalse(true)
    }
}
