/*
 * Runs the account flows through Robolectric against a StandInServer, each starting from the
 * screen that offers it: registration by account type, travel card, Facebook, Google, phone code,
 * password reset, mail-app chooser, legacy token, terms, onboarding, tutorial and logout. start()
 * sets the push system and clears TrademarkSingleton's cached trademark before any screen is
 * built, and stop() closes the activities and the server. The helpers poll the main looper through
 * awaitMain: next() waits for a started intent, shown() for a resumed fragment with a view,
 * popupText() for a Popup and lastMessage() for the server's last message to a recipient. Codes
 * and links are taken from those messages and fed back to the screens. Results are checked on
 * screen and also fetched through Rest.
 */
package group.flowbird.mpp.activities

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.dialogs.RegistrationTypeDialog
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.LoginFragment
import group.flowbird.mpp.fragments.MessageSentFragment
import group.flowbird.mpp.fragments.NewPasswordFragment
import group.flowbird.mpp.fragments.VerificationCodeFragment
import group.flowbird.mpp.fragments.registration.AbstractRegistrationFragment.RegistrationType
import group.flowbird.mpp.fragments.registration.AbstractSocialRegistrationFragment
import group.flowbird.mpp.fragments.registration.BusinessCustomerFromRegisterFragment
import group.flowbird.mpp.fragments.registration.BusinessRegistrationFragment
import group.flowbird.mpp.fragments.registration.PrivateRegistrationFragment
import group.flowbird.mpp.fragments.terms_conditions_and_privacy_policy.TermsConditionsAndPrivacyPolicyFragment
import group.flowbird.mpp.fragments.travel_card.TravelCardActiveFragment
import group.flowbird.mpp.fragments.travel_card.TravelCardRegistrationFragment
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.kept
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.texts
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.fetch
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.views.CodeEditText
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import group.flowbird.mpp.model.TrademarkSingleton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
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
    /**
     * Read again on every access; the cast throws ClassCastException if the application is not
     * ApplicationParkeon.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationParkeon

    /**
     * Runs before each test, so the settings are in place before any activity is built.
     */
    @Before
    fun start() {
        // The start screen's version names the push system; Batch's needs Firebase, absent here.
        app.setVersion(Version().apply { setPushSystem("SNS") })
        // A fresh install, whose splash has not loaded the trademark yet (earlier tests of this JVM may have).
        TrademarkSingleton::class.java.getDeclaredField("cachedTrademark").apply { isAccessible = true }.set(TrademarkSingleton, null)
    }

    @After
    fun stop() {
        // Activities are closed before the server, while their calls can still reach it.
        closeActivities()
        server.close()
    }

    /** White-branding features turned on for the test's brand (set before any screen reads them). */
    private fun features(vararg keys: String) =
        keys.forEach { app.uiParams.features.add(0, WhiteBrandingFeature(it, true, emptyMap())) }

    /**
     * Builds A with the optional intent, passes it through kept(), and returns it after setup()
     * has created, started and resumed it.
     */
    private inline fun <reified A : android.app.Activity> open(intent: Intent? = null): A =
        Robolectric.buildActivity(A::class.java, intent).kept().setup().get()

    private fun next(): Intent {
        // The wait uses peek; nextStartedActivity then removes the intent, so the next call sees
        // the following start.
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private inline fun <reified T : Fragment> FragmentActivity.shown(): T {
        // Re-evaluated on every poll; it takes the most recently added fragment of type T that is
        // resumed and has a view.
        val found = { supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null } }
        awaitMain { found() != null }
        return found()!!
    }

    /**
     * The !! fails the test if the layout has no EditText.
     */
    private fun Fragment.type(id: Int, text: String) =
        requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(id).editText!!.setText(text)

    private fun popupText(): String {
        awaitMain { ShadowDialog.getLatestDialog() is Popup }
        return (ShadowDialog.getLatestDialog() as Popup).message.toString()
    }

    private fun lastMessage(to: String): String {
        // lastMessageTo stays null until the server has sent something to that recipient.
        awaitMain { server.lastMessageTo(to) != null }
        return server.lastMessageTo(to)!!
    }

    private fun AbstractSocialRegistrationFragment.fillAndSend(email: String, password: String) {
        getMailTextInputField().editText!!.setText(email)
        getPasswordTextInputField().editText!!.setText(password)
        // The region is set to FR before the number, and enterCode reads the SMS from the
        // recipient "(33)699000112".
        getPhoneSelectionInputField().apply { regionCode = "FR" }.editText!!.setText("0699000112")
        // Both consent boxes are ticked before the floating button is clicked.
        getEulaLayoutBinding().eulaCheckbox.isChecked = true
        getEulaLayoutBinding().dppCheckbox.isChecked = true
        getFloatingButton().performClick()
    }

    /** The SMS code the server sent to the form's phone, typed on the verification screen and sent. */
    private fun FragmentActivity.enterCode() = shown<VerificationCodeFragment>().requireView().run {
        // The code is taken as the last six characters of the SMS text.
        findViewById<CodeEditText>(R.id.verificationEditText).setText(lastMessage("(33)699000112").takeLast(6))
        findViewById<TextView>(R.id.verificationButton).performClick()
    }

    /** The mailed [link] tapped: the activity the system resolves it to, started with it, goes on to A. */
    private inline fun <reified A : android.app.Activity> follow(link: String): A {
        // Empties the started-activity queue, so that the start checked below is the one caused by
        // the link.
        while (shadowOf(app).nextStartedActivity != null) Unit
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // The !! fails the test if no activity in the app resolves the VIEW intent for the link.
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        // The resolved class is loaded by name and built with the same VIEW intent.
        Robolectric.buildActivity(Class.forName(target.name).asSubclass(android.app.Activity::class.java), view).kept().setup()
        // Started services run on every poll, since handling the link may start some.
        awaitMain { server.runStartedServices(); shadowOf(app).peekNextStartedActivity() != null }
        // The next start must be A; only then is A opened with that intent.
        return open<A>(next().also { assertEquals(A::class.java.name, it.component?.className) })
    }

    /** The login screen as the launcher's start leaves it (the onboarding it starts set aside). */
    private fun loginScreen(): LoginActivity =
        open<LoginActivity>().also { it.shown<LoginFragment>(); while (shadowOf(app).nextStartedActivity != null) Unit }

    /** "Register" on the login screen, then [button] of the account-type dialog: the registration it opens. */
    private fun register(button: Int): ManualRegistrationActivity {
        loginScreen().findViewById<View>(R.id.registerButton).performClick()
        // The button is clicked only after the account-type dialog is showing; the activity it
        // starts is then opened.
        awaitMain { ShadowDialog.getLatestDialog() is RegistrationTypeDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
        return open(next())
    }

    // "register", the personal account chosen; an e-mail already used is refused;
    // the phone is verified with the SMS code (PhoneNumberVerificationFeature: before the account
    // is sent), then the account is created and the "e-mail sent" screen sends the verification link again.
    @Test
    fun personalAccountIsRegisteredFromTheLoginScreen() {
        val activity = register(R.id.privateAccountButton)
        val form = activity.shown<PrivateRegistrationFragment>()
        // Each field says what it asks; the resident preference box has its words.
        assertEquals(listOf(R.string.general_email_label, R.string.authent_authent_password_field_label, R.string.my_account_informations_phone_field_label,
            R.string.parking_user_type_preferences_resident_label).map { activity.getTranslatedString(it) },
            listOf(form.getMailTextInputField().hint, form.getPasswordTextInputField().hint, form.getPhoneSelectionInputField().hint,
                form.getEulaLayoutBinding().residentPreferencesTitle.text).map { it.toString() })
        // The first send uses an address the server already has, so an error appears on the e-mail
        // field.
        form.fillAndSend("ann@example.com", "Zoe-Pass2025!")
        awaitMain { form.getMailTextInputField().error != null }
        assertEquals(activity.getTranslatedString(R.string.authent_create_account_step_one_unavailable_email_message_text),
            form.getMailTextInputField().error.toString())
        form.fillAndSend("zoe@example.com", "Zoe-Pass2025!")
        activity.shown<VerificationCodeFragment>()
        // No PUT to /tm/ has been made yet, which shows the account is not sent before the phone
        // code.
        assertFalse(server.output.any { "\"PUT /tm/" in it })
        // Back on the code screen returns to the form, which asks for a code again.
        activity.onBackPressed()
        activity.shown<PrivateRegistrationFragment>().fillAndSend("zoe@example.com", "Zoe-Pass2025!")
        // Two SMS to the number, one for each time the form was sent.
        awaitMain { server.output.count { it.startsWith("MESSAGE to (33)699000112") } == 2 }
        // enterCode reads the latest SMS, which holds the code from the second send.
        activity.enterCode()
        activity.shown<MessageSentFragment>().requireView().findViewById<View>(R.id.tvResendMessage).performClick()
        // The resend asks for confirmation first; the positive button sends the mail.
        awaitMain { ShadowDialog.getLatestDialog() is Popup }
        (ShadowDialog.getLatestDialog() as Popup).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Two mails to the new address: one when the account was created and one from the resend.
        awaitMain { server.output.count { it.startsWith("MESSAGE to zoe@example.com: ") } == 2 }
        assertEquals("verified", fetch { Rest.getCustomerAfterLogin("zoe@example.com") }.body()!!.person.telephoneStatus)
        // The mailed link, tapped, opens the app, which verifies the address and goes on to the login screen.
        val login = follow<LoginActivity>(lastMessage("zoe@example.com")).also { it.shown<LoginFragment>() }
        // texts() is checked for the English labels of the login screen.
        assertTrue(login.window.decorView.texts().containsAll(listOf("Email", "Register")))
        assertEquals("verified", fetch { Rest.getCustomerAfterLogin("zoe@example.com") }.body()!!.person.emailStatus)
    }

    // The business account: the company's form, then the credentials; the server keeps the company.
    @Test
    fun businessAccountIsRegistered() {
        val activity = register(R.id.businessAccountButton)
        val company = activity.shown<BusinessCustomerFromRegisterFragment>()
        // Each field id is paired with its text and typed through type(); all of them are filled
        // before Continue.
        mapOf(R.id.companyNameTextInputField to "Durand", R.id.vatNumberTextInputField to "FR40123456789",
            R.id.identificationNumberTextInputField to "12345678901", R.id.addressTextInputField to "1 rue de Rivoli",
            R.id.postalCodeTextInputField to "75001", R.id.cityTextInputField to "Paris",
            R.id.firstNameTextInputField to "Zoe", R.id.lastNameTextInputField to "Durand").forEach { (id, text) -> company.type(id, text) }
        company.requireView().findViewById<View>(R.id.continueRegistrationButton).performClick()
        activity.shown<BusinessRegistrationFragment>().fillAndSend("zoe@example.com", "Zoe-Pass2025!")
        // Once the code screen shows, the account already exists on the server with the company.
        activity.shown<VerificationCodeFragment>()
        val customer = fetch { Rest.getCustomerAfterLogin("zoe@example.com") }.body()!!
        // Category and organization name are compared as one Pair, so a mismatch shows both
        // values.
        assertEquals(CustomerCategory.BUSINESS to "Durand", customer.customerCategory to customer.organization?.name)
    }

    // The travel card (Netherlands) on the login screen: another plate than the card's is
    // refused; the card's plate opens the registration, which creates the account under the card's owner.
    @Test
    fun travelCardOpensTheRegistrationUnderItsAccount() {
        // commit() writes synchronously, so "NL" is stored before the login screen reads it.
        app.getParkeonSharedPreference().edit().putString(Constants.PreferencesKey.FAVOURITE_COUNTRY, "NL").commit()
        val login = loginScreen()
        login.findViewById<View>(R.id.travelCardButton).performClick()
        val card = login.shown<TravelCardActiveFragment>()
        card.type(R.id.travelCardNumberTextInputField, "1234567890123")
        card.type(R.id.plateInputField, "ZZ999ZZ")
        card.requireView().findViewById<View>(R.id.floating_bottom_button).performClick()
        awaitMain { ShadowDialog.getLatestDialog() is Popup }
        // The wrong plate shows a Popup and starts no activity.
        assertNull(shadowOf(app).peekNextStartedActivity())
        card.type(R.id.plateInputField, "AB123CD")
        card.requireView().findViewById<View>(R.id.floating_bottom_button).performClick()
        // The started registration is opened, filled in and verified with the SMS code in one
        // block.
        open<ManualRegistrationActivity>(next()).run { shown<TravelCardRegistrationFragment>().fillAndSend("zoe@example.com", "Zoe-Pass2025!"); enterCode() }
        // Validating the same card and plate again returns 409 once the account has been created
        // under it.
        awaitMain { fetch { Rest.validateTravelCard("3060041234567890123", "AB123CD") }.code() == 409 }
    }

    // Facebook hands on a profile (the test's call stands in for the SDK's answer): an
    // unknown one opens the registration, which creates the account with it; a known one signs its customer in.
    @Test
    fun facebookProfileRegistersOrSignsIn() {
        // The feature is added before the login screen is built.
        features("LoginViaFBFeature")
        // At start the system creates the Facebook SDK's init provider (Robolectric only on request).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        val login = loginScreen()
        val screen = login.shown<LoginFragment>()
        screen.onFacebookDataObtain("fb-zoe-profile", mapOf("email" to "zoe@example.com"))
        // The unknown profile's registration intent is kept and only opened at the end of the
        // test.
        val registration = next()
        assertEquals(RegistrationType.FB_PRIVATE_REGISTRATION, registration.getSerializableExtra(Constants.KEY_REGISTER_TYPE))
        screen.onFacebookDataObtain("fb-ann-profile", mapOf("email" to "ann@example.com"))
        // The known profile goes straight to MainActivity with its customer set.
        assertEquals(MainActivity::class.java.name, next().component?.className)
        assertEquals("ann@example.com", login.repository.accountRepository.currentCustomer?.login)
        login.repository.accountRepository.currentCustomer = null // signed out before the other profile registers
        // The password is left empty on the Facebook registration.
        open<ManualRegistrationActivity>(registration).run { shown<PrivateRegistrationFragment>().fillAndSend("zoe@example.com", ""); enterCode() }
        // The HEAD lookup returns 200 once the profile is linked to the new account.
        awaitMain { fetch { Rest.headFacebookCustomer("fb-zoe-profile") }.code() == 200 }
    }

    // Google sign-in opens the SDK's sign-in screen; Play services are not rebuilt and it answers
    // "cancelled": the app asks nothing of the server and signs no one in.
    @Test
    fun googleSignInEndsWithTheSdksCancel() {
        val login = loginScreen()
        login.findViewById<View>(R.id.google_button).performClick()
        // The SDK's sign-in request, answered with RESULT_CANCELED; idle() then delivers that
        // result on the main looper.
        val signIn = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(signIn.intent, android.app.Activity.RESULT_CANCELED, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(login.repository.accountRepository.currentCustomer)
        assertFalse(server.output.any { "\"HEAD " in it || "\"GET /tm/" in it && "customer/v2/*/" in it })
    }

    // The SMS code sent to the new phone; a wrong code changes nothing, the right one verifies the number.
    @Test
    fun phoneCodeVerifies() {
        // logIn() and closeActivities() are used as they stand; the queue is then emptied so
        // next() only sees starts from this test.
        logIn()
        closeActivities()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val intent = Intent(app, ManualRegistrationActivity::class.java)
            .putExtra(Constants.KEY_REGISTER_TYPE, RegistrationType.PRIVATE_REGISTRATION)
        val activity = open<ManualRegistrationActivity>(intent)
        // Opens the code screen for a number that differs from the account's current phone.
        activity.openPhoneVerificationScreen("+33699000111")
        val screen = activity.shown<VerificationCodeFragment>()
        val code = lastMessage("+33699000111").takeLast(6)
        val field = screen.requireView().findViewById<group.flowbird.mpp.views.CodeEditText>(R.id.verificationEditText)
        val phone = { fetch { Rest.getCustomerAfterLogin("ann@example.com") }.body()!!.person.telephone }
        // A wrong code that can never equal the real one: "111111" if the code is "000000",
        // otherwise "000000".
        field.setText(if (code == "000000") "111111" else "000000")
        screen.requireView().findViewById<TextView>(R.id.verificationButton).performClick()
        // The server answers the wrong code with 406, and the stored phone keeps its old value.
        awaitMain { server.output.any { "/verification/ HTTP/1.1\" 406" in it } }
        assertEquals("+33612345678", phone())
        field.setText(code)
        screen.requireView().findViewById<TextView>(R.id.verificationButton).performClick()
        // Polls the server until the correct code has replaced the phone.
        awaitMain { phone() == "+33699000111" }
    }

    // "forgot password" on the login screen, the phone number given: the link is mailed to the
    // account's e-mail, which the screen names; the new password is set with it, the used link then reads as expired.
    @Test
    fun forgottenPasswordIsResetWithTheMailedLink() {
        val login = loginScreen().apply { findViewById<View>(R.id.login_with_email_button).performClick() }
        // The safe call returns null until the e-mail form has inflated forgotButton, and
        // awaitMain keeps polling until then.
        awaitMain { login.findViewById<View>(R.id.forgotButton)?.isShown == true }
        login.findViewById<View>(R.id.forgotButton).performClick()
        val forgot = open<ForgotPasswordActivity>(next())
        assertEquals(listOf(forgot.getTranslatedString(R.string.login_forgot_password_button_label), forgot.getTranslatedString(R.string.authent_authent_login_field_label)),
            listOf(forgot.findViewById<TextView>(R.id.titleTextView).text.toString(), forgot.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.loginEditTextParent).hint.toString()))
        // A phone number is typed in the login field, and the link is mailed to the account's
        // e-mail.
        forgot.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.loginEditTextParent).editText!!.setText("0612345678")
        forgot.findViewById<TextView>(R.id.floating_bottom_button).performClick()
        val sent = open<MessageSentActivity>(next()).shown<MessageSentFragment>()
        // The body is the two translated parts around the address, joined by single spaces.
        assertEquals(sent.getTranslatedString(R.string.email_sent_first_part_body) + " ann@example.com " +
            sent.getTranslatedString(R.string.email_sent_second_part_body),
            sent.requireView().findViewById<TextView>(R.id.tvBodyMessageSent).text.toString())
        val link = lastMessage("ann@example.com")
        // The same link is followed twice: the first time sets the password, the second gets the
        // expired answer.
        repeat(2) {
            val screen = follow<NewPasswordActivity>(link).shown<NewPasswordFragment>()
            // takeIf gives null for a hidden header, which makes the text the string "null" and
            // fails the comparison.
            assertEquals(listOf(forgot.getTranslatedString(R.string.login_reset_password_form_header_label), forgot.getTranslatedString(R.string.authent_authent_password_field_label)), listOf(screen.requireView().findViewById<TextView>(R.id.headerTextView).takeIf { it.isShown }?.text.toString(), screen.requireView().findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.newPasswordTextInputField).hint.toString()))
            screen.type(R.id.newPasswordTextInputField, "Ann-New2025!")
            screen.requireView().findViewById<TextView>(R.id.floating_bottom_button).performClick()
        }
        assertEquals(forgot.getTranslatedString(R.string.login_reset_password_form_error_link_expired), popupText())
        // A token for the new password shows that the first reset was kept.
        assertTrue(fetch { Rest.getJwt("password", "ann@example.com", "Ann-New2025!", "android", "x") }.isSuccessful)
    }

    // The "e-mail sent" screen opens the mail app; a mail app that has no start screen of its
    // own (no launch intent) is still offered, through the mailto screen, and the app does not crash.
    @Test
    fun mailAppWithNoStartScreenIsOfferedFromTheEmailSentScreen() {
        // A mail activity that only has a mailto VIEW filter and no launcher entry.
        val mail = ComponentName("com.example.mail", "com.example.mail.ComposeActivity")
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        }
        val login = loginScreen().apply { findViewById<View>(R.id.login_with_email_button).performClick() }
        awaitMain { login.findViewById<View>(R.id.forgotButton)?.isShown == true }
        login.findViewById<View>(R.id.forgotButton).performClick()
        val forgot = open<ForgotPasswordActivity>(next())
        forgot.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.loginEditTextParent).editText!!.setText("0612345678")
        forgot.findViewById<TextView>(R.id.floating_bottom_button).performClick()
        val sent = open<MessageSentActivity>(next()).shown<MessageSentFragment>()
        sent.requireView().findViewById<View>(R.id.btnOpenMailApp).performClick()
        // The app starts a chooser rather than a launch intent for the mail app.
        val chooser = next()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The intent inside the chooser is a VIEW of "mailto:", which the registered activity
        // matches.
        assertEquals("mailto:", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString())
    }

    // The token an older app left in its storage signs the customer in; the next
    // start signs in again by itself; the fingerprint stand-in reports no hardware, so nothing is offered.
    @Test
    fun legacyTokenSignsInAndTheSessionIsKept() {
        // mkdirs creates the databases folder, which a fresh install lacks, before SQLite opens
        // the file.
        val file = app.getDatabasePath("RKStorage").apply { parentFile?.mkdirs() }
        // A single catalystLocalStorage row whose JSON value holds a token, an account type and a
        // username.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT, value TEXT)")
            db.execSQL("INSERT INTO catalystLocalStorage VALUES (?, ?)", arrayOf("persist:Yellowbrick",
                """{"globalReducer":"{\"currentUser\":{\"token\":\"legacy-ann-7f3e\",\"accountType\":\"personal\",\"username\":\"ann@example.com\"}}"}"""))
        }
        val login = open<LoginActivity>()
        awaitMain { login.repository.accountRepository.currentCustomer?.login == "ann@example.com" }
        // The token from the row is kept in CredentialsKeeper as ybUserToken.
        assertEquals("legacy-ann-7f3e", CredentialsKeeper(app).ybUserToken)
        // The !! fails the test if the activity has no fingerprintAuthentic.
        assertFalse(login.fingerprintAuthentic!!.isFingerprintAvailable)
        // Clearing the customer makes the second LoginActivity sign in from scratch.
        login.repository.accountRepository.currentCustomer = null
        val again = open<LoginActivity>()
        awaitMain { again.repository.accountRepository.currentCustomer?.login == "ann@example.com" }
    }

    /** Signed in, the terms screen opened with both boxes ticked. */
    private fun termsTicked(): TermsConditionsAndPrivacyPolicyFragment {
        logIn()
        // The login goes on to the main screen after its customer is known: let it, before the terms.
        var main = false
        // Every queued start is drained on each poll, so main latches to true once MainActivity
        // has gone by and stays true after the queue is empty.
        awaitMain { main = main || generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }; main }
        closeActivities()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val terms = open<TermsConditionsAndPrivacyPolicyActivity>().shown<TermsConditionsAndPrivacyPolicyFragment>()
        // Both boxes are ticked on the fragment's own view, before any click.
        terms.requireView().findViewById<android.widget.CheckBox>(R.id.eulaCheckbox).isChecked = true
        terms.requireView().findViewById<android.widget.CheckBox>(R.id.dppCheckbox).isChecked = true
        return terms
    }

    // The terms are accepted and the server keeps the acceptance.
    @Test
    fun termsAreAccepted() {
        val terms = termsTicked()
        terms.requireView().findViewById<TextView>(R.id.floating_bottom_button).performClick()
        // Accepting the terms starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, next().component?.className)
        val customer = fetch { Rest.getCustomerAfterLogin("ann@example.com") }.body()!!
        // orEmpty treats a missing conditionsAccepted as no conditions, so the check then fails
        // instead of throwing.
        assertTrue(customer.conditionsAccepted?.conditions.orEmpty().any { it.type == "serviceCondition" })
    }

    // Without a network, Continue shows the error and the terms stay open.
    @Test
    fun termsContinueWithoutANetworkShowsAnError() {
        val terms = termsTicked()
        // The server is closed after the terms are on screen, so only the Continue request fails.
        server.close()
        terms.requireView().findViewById<TextView>(R.id.floating_bottom_button).performClick()
        assertEquals(terms.getTranslatedString(R.string.general_api_error_message_text), popupText())
        assertTrue(terms.isResumed)
        // Null: no activity was started after the error.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    // The onboarding pages, swiped through.
    @Test
    fun onboardingShowsItsPages() {
        val activity = open<OnboardingActivity>()
        // The pager is taken as the first child of the content view; the cast fails if it is not a
        // ViewPager2.
        val pager = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
        repeat(3) { page ->
            pager.currentItem = page
            // Idling after each page lets ViewPager2 create that page's fragment.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Three pages swiped, three fragments in the manager.
        assertEquals(3, activity.supportFragmentManager.fragments.size)
    }

    // The map overlay tutorial, arrowed through to its end, closes with OK.
    @Test
    fun overlayTutorialEndsAfterItsLastPage() {
        val activity = open<OverlayTutorialActivity>()
        // Three arrow clicks pass the last page, after which the activity is finishing with
        // RESULT_OK.
        repeat(3) { activity.findViewById<android.view.View>(R.id.arrow_right).performClick() }
        assertTrue(activity.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    // Logging out forgets the session and opens the login screen.
    @Test
    fun logOutOpensTheLogin() {
        // signIn() gives the main activity with a customer signed in.
        val main = signIn()
        main.logOut()
        assertEquals(LoginActivity::class.java.name, next().component?.className)
        assertEquals(null, main.repository.accountRepository.currentCustomer)
        // The refresh token stored by CredentialsKeeper is gone after logOut.
        assertEquals(null, CredentialsKeeper(app).getJwtRefreshToken())
    }
}
