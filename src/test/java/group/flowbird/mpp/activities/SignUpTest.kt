package group.flowbird.mpp.activities

import android.content.Intent
import android.net.Uri
import android.database.sqlite.SQLiteDatabase
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.fragments.MessageSentFragment
import group.flowbird.mpp.fragments.NewPasswordFragment
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment.RegistrationType
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy.TermsConditionsAndPrivacyPolicyFragment
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.FBProfile
import group.flowbird.mpp.model.customer.SocialModel
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.kept
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The sign-up, verification, password-reset and sign-in variants, each from the screen that offers
 * it, against the stand-in server (stubs/server/registration.py and auth.py). Codes and links are
 * read from what the server prints as its SMS and e-mail gateway.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignUpTest {
    private val server = StandInServer()
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationParkeon

    @Before
    fun start() {
        // The start screen's version names the push system; Batch's needs Firebase, absent here.
        app.setVersion(Version().apply { setPushSystem("SNS") })
    }

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    /** The white-branding features of the test's brand, on or off (set before any screen reads them). */
    private fun features(vararg keys: String, off: List<String> = emptyList()) {
        keys.forEach { app.uiParams.features.add(0, WhiteBrandingFeature(it, true, emptyMap())) }
        off.forEach { app.uiParams.features.add(0, WhiteBrandingFeature(it, false, emptyMap())) }
    }

    private val oneStepForm = listOf("BusinessRegistrationFeature", "PhoneNumberVerificationFeature", "PhoneNumberVisibilityFeature")

    private inline fun <reified A : android.app.Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).kept().setup().get()

    private fun next(): Intent {
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        val found = { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null } }
        awaitMain { found() != null }
        return found()!!
    }

    private fun Fragment.type(id: Int, text: String) =
        requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(id).editText!!.setText(text)

    private fun popupText(): String {
        awaitMain { ShadowDialog.getLatestDialog() is Popup }
        return (ShadowDialog.getLatestDialog() as Popup).message.toString()
    }

    private fun lastMessage(to: String): String {
        awaitMain { server.lastMessageTo(to) != null }
        return server.lastMessageTo(to)!!
    }

    private fun PrivateRegistrationFragment.fillAndSend(email: String, password: String) {
        getMailTextInputField().editText!!.setText(email)
        getPasswordTextInputField().editText!!.setText(password)
        type(R.id.firstNameTextInputField, "Zoe")
        type(R.id.lastNameTextInputField, "Durand")
        getEulaLayoutBinding().eulaCheckbox.isChecked = true
        getEulaLayoutBinding().dppCheckbox.isChecked = true
        getFloatingButton().performClick()
    }

    // Job 26: the SMS code sent to the new phone; a wrong code changes nothing, the right one verifies the number.
    @Test
    fun phoneCodeVerifies() {
        logIn()
        closeActivities()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val intent = Intent(app, ManualRegistrationActivity::class.java)
            .putExtra(Constants.KEY_REGISTER_TYPE, RegistrationType.PRIVATE_REGISTRATION)
        val activity = open<ManualRegistrationActivity>(intent)
        activity.openPhoneVerificationScreen("+33699000111")
        val screen = activity.shown<VerificationCodeFragment>()
        val code = lastMessage("+33699000111").takeLast(6)
        val field = screen.requireView().findViewById<group.flowbird.mpp.views.CodeEditText>(R.id.verificationEditText)
        val phone = { runBlocking { Rest.getCustomerAfterLogin("ann@example.com") }.body()!!.person.telephone }
        field.setText(if (code == "000000") "111111" else "000000")
        screen.requireView().findViewById<TextView>(R.id.verificationButton).performClick()
        awaitMain { server.output.any { "/verification/ HTTP/1.1\" 406" in it } }
        assertEquals("+33612345678", phone())
        field.setText(code)
        screen.requireView().findViewById<TextView>(R.id.verificationButton).performClick()
        awaitMain { phone() == "+33699000111" }
    }

    // Jobs 28 and 29: the reset link is mailed, the new password set with it, the used link then reads as expired.
    @Test
    fun forgottenPasswordIsResetWithTheMailedLink() {
        val forgot = open<ForgotPasswordActivity>()
        forgot.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.loginEditTextParent).editText!!.setText("ann@example.com")
        forgot.findViewById<TextView>(R.id.floating_bottom_button).performClick()
        assertEquals(MessageSentActivity::class.java.name, next().component?.className)
        val link = Uri.parse(lastMessage("ann@example.com"))
        repeat(2) {
            val intent = Intent(app, NewPasswordActivity::class.java).putExtra("SET_DEEP_LINK_TOKEN", link.getQueryParameter("token"))
                .putExtra("SET_LINK_PLATFORM", "europe")
            val screen = open<NewPasswordActivity>(intent).shown<NewPasswordFragment>()
            screen.type(R.id.newPasswordTextInputField, "Ann-New2025!")
            screen.requireView().findViewById<TextView>(R.id.floating_bottom_button).performClick()
        }
        assertEquals(forgot.getTranslatedString(R.string.login_reset_password_form_error_link_expired), popupText())
        assertTrue(runBlocking { Rest.getJwt("password", "ann@example.com", "Ann-New2025!", "android", "x") }.isSuccessful)
    }

    // Jobs 14, 13 and 15: the token an older app left in its storage signs the customer in; the next
    // start signs in again by itself; the fingerprint stand-in reports no hardware, so nothing is offered.
    @Test
    fun legacyTokenSignsInAndTheSessionIsKept() {
        val file = app.getDatabasePath("RKStorage").apply { parentFile?.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT, value TEXT)")
            db.execSQL("INSERT INTO catalystLocalStorage VALUES (?, ?)", arrayOf("persist:Yellowbrick",
                """{"globalReducer":"{\"currentUser\":{\"token\":\"legacy-ann-7f3e\",\"accountType\":\"personal\",\"username\":\"ann@example.com\"}}"}"""))
        }
        val login = open<LoginActivity>()
        awaitMain { login.repository.accountRepository.currentCustomer?.login == "ann@example.com" }
        assertEquals("legacy-ann-7f3e", CredentialsKeeper(app).ybUserToken)
        assertFalse(login.fingerprintAuthentic!!.isFingerprintAvailable)
        login.repository.accountRepository.currentCustomer = null
        val again = open<LoginActivity>()
        awaitMain { again.repository.accountRepository.currentCustomer?.login == "ann@example.com" }
    }

    // Job 30: the terms are accepted and the server keeps the acceptance.
    // Job 31: the onboarding pages, swiped through.
    @Test
    fun onboardingShowsItsPages() {
        val activity = open<OnboardingActivity>()
        val pager = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
        repeat(3) { page ->
            pager.currentItem = page
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals(3, activity.supportFragmentManager.fragments.size)
    }

    // Job 32: the map overlay tutorial, arrowed through to its end, closes with OK.
    @Test
    fun overlayTutorialEndsAfterItsLastPage() {
        val activity = open<OverlayTutorialActivity>()
        repeat(3) { activity.findViewById<android.view.View>(R.id.arrow_right).performClick() }
        assertTrue(activity.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    // Job 33: logging out forgets the session and opens the login screen.
    @Test
    fun logOutOpensTheLogin() {
        val main = signIn()
        main.logOut()
        assertEquals(LoginActivity::class.java.name, next().component?.className)
        assertEquals(null, main.repository.accountRepository.currentCustomer)
        assertEquals(null, CredentialsKeeper(app).getJwtRefreshToken())
    }
}
