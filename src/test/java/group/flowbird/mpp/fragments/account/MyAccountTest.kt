/*
 * Drives the account screens end to end through AccountJourney. Each test opens a screen from the
 * Account tab, types into its fields and saves. It then checks the result either after j.restart()
 * or by reading the customer back through j.customer() or a direct Rest call. The private
 * extensions on AccountJourney hold the navigation that several tests share, and the helper that
 * moves focus field by field. Each test owns one journey inside use, so the journey is closed when
 * the test ends, even when an assertion fails.
 */
package group.flowbird.mpp.fragments.account

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyAutoPasswordFragment
import group.flowbird.mpp.fragments.account.passwordModifying.ModifyUserPasswordFragment
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.model.epurse.PatchReqModel
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.screenshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * From the Account tab of the main screen (of the vehicles: the default one edited), with the
 * seed accounts of the stand-in server: each change is sent, kept by the server and shown again after a new start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MyAccountTest {

    /**
     * Opens the information page of the account row that shows name. The final top call, whose
     * result is dropped, pins the page the callers go on to click into.
     */
    private fun AccountJourney.openInformation(name: String) {
        tab(R.id.account)
        tap(name)
        top<AccountInformationFragment>()
    }

    /**
     * Looks the layout up in the fragment's own view. requireView throws IllegalStateException if
     * the fragment has no view yet, and an id missing from that layout comes back as null. Callers
     * read editText or error from the result.
     */
    private fun AccountJourney.field(fragment: androidx.fragment.app.Fragment, id: Int) =
        fragment.requireView().findViewById<TextInputLayout>(id)

    /** Puts the focus in each field in turn, as the user's taps move it. */
    private fun AccountJourney.focus(fragment: androidx.fragment.app.Fragment, vararg ids: Int) = ids.forEach {
        // requestFocus on each edit text in turn moves focus off the previous field, so that
        // field's focus-lost handling runs. Calling idle between fields keeps each focus change
        // separate from the next.
        field(fragment, it).editText!!.requestFocus()
        idle()
    }

    /**
     * Checks the Account tab's list (its vehicles and bookmarks entries and its translated
     * header), then that an edited first name is saved and shows in the account row after a
     * restart.
     */
    @Test
    fun accountTabMenuAndPersonalDataAreKept(): Unit = AccountJourney().use { j ->
        j.tab(R.id.account)
        j.top<AccountListFragment>()
        j.view(R.string.my_account_vehicles_title)
        j.view(R.string.bookmarks_screen_title)
        // takeIf turns a hidden header into null, and null?.text.toString() gives the string
        // "null". A hidden header therefore fails the equality instead of passing on its text.
        assertEquals(j.main.getTranslatedString(R.string.general_my_account), j.top<AccountListFragment>().requireView().findViewById<android.widget.TextView>(R.id.headerTextView).takeIf { it.isShown }?.text.toString())
        screenshot(j.main, "account")
        j.tap("Ann Martin")
        j.tap(R.string.my_account_personal_data_title)
        val data = j.top<MyPersonalDataFragment>()
        j.type(data, R.id.firstNameTextInputField, "Anna")
        j.saving { j.click(data, R.id.button) }
        // The restart after saving shows that the name came back from the server, not from the
        // screen still holding it.
        j.restart()
        j.tab(R.id.account)
        j.view("Anna Martin")
    }

    /** Whether the vehicles list marks the row showing [label] as the default vehicle (its mark shown, with its image). */
    private fun AccountJourney.markedDefault(label: String): Boolean {
        // Walks up from the label's view through its parents until an ancestor holds a
        // default_checkmark_icon, and takes that ancestor as the row. If no ancestor holds one,
        // the cast of the top parent throws, so a label outside any row fails rather than giving
        // false.
        var row: View = view(label)
        while (row.findViewById<View>(R.id.default_checkmark_icon) == null) row = row.parent as View
        // Both conditions count: the icon can be in the layout but hidden, or shown with no image
        // set. Only a visible icon with a drawable marks the default.
        return row.findViewById<android.widget.ImageView>(R.id.default_checkmark_icon).run { isShown && drawable != null }
    }

    @Test
    fun defaultVehicleEditedStaysTheDefault(): Unit = AccountJourney().use { j ->
        j.tab(R.id.account)
        j.tap(R.string.my_account_vehicles_title)
        j.top<EditVehicleListFragment>()
        assertTrue(j.markedDefault("Clio") && !j.markedDefault("Van"))
        j.tap("Clio")
        val edit = j.top<EditVehicleFragment>()
        // The default checkbox must be shown and checked on entry, so the edit starts from the
        // default vehicle.
        assertTrue(edit.requireView().findViewById<CompoundButton>(R.id.defaultCheckbox).run { isShown && isChecked })
        j.type(edit, R.id.labelInputField, "Clio 5")
        j.type(edit, R.id.plateInputField, "AB124CD")
        j.click(edit, R.id.floating_bottom_button)
        j.top<EditVehicleListFragment>()
        j.restart()
        j.tab(R.id.account)
        j.tap(R.string.my_account_vehicles_title)
        // Waiting for the new plate first makes sure the list holds the edited data before the
        // marks are read.
        j.view("AB124CD")
        assertTrue(j.markedDefault("Clio 5") && !j.markedDefault("Van"))
    }

    @Test
    fun plateTypedWithDashesByAUsCustomerIsShownWithoutThem(): Unit = AccountJourney().use { j ->
        j.fetch { Rest.patchCustomer("ann@example.com", listOf(PatchReqModel("replace", "/person/favouriteCountry", "US"))) }
        j.restart()
        j.tab(R.id.account)
        j.tap(R.string.my_account_vehicles_title)
        j.click(j.top<EditVehicleListFragment>(), R.id.fabVehicleAction)
        val add = j.top<AddVehicleFragment>()
        j.type(add, R.id.plateInputField, "7-ABC-12")
        assertEquals("7ABC12", j.field(add, R.id.plateInputField).editText!!.text.toString())
    }

    @Test
    fun billingAddressFromThePostcodeLookupIsKept(): Unit = AccountJourney().use { j ->
        j.openInformation("Ann Martin")
        j.tap(R.string.my_account_personal_data_title)
        j.click(j.top<MyPersonalDataFragment>(), R.id.billingAddressLayout)
        val address = j.top<BillingAddressFragment>()
        // Zip code and house number typed, then the street field taken: the screen looks the address up.
        j.type(address, R.id.tiZipCode, "75011")
        j.type(address, R.id.tiHouse, "999")
        // Leaving the house field for the street field is what sends the lookup. The house number
        // typed first is refused with the postcode error on the house field.
        j.focus(address, R.id.tiHouse, R.id.tiAddress)
        j.await { j.field(address, R.id.tiHouse).error == j.main.getTranslatedString(R.string.account_setup_billing_address_postcode_error_body_text) }
        j.type(address, R.id.tiHouse, "210")
        // The same two focus steps are repeated after retyping, since only leaving the house field
        // sends the new number.
        j.focus(address, R.id.tiHouse, R.id.tiAddress)
        j.await { j.field(address, R.id.tiAddress).editText!!.text.toString() == "Boulevard Voltaire" }
        // Saving only after the street is filled keeps the looked-up street in the saved address.
        // After the restart it reads back as street, comma, number.
        j.saving { j.click(address, R.id.button) }
        j.restart()
        j.openInformation("Ann Martin")
        j.tap(R.string.my_account_personal_data_title)
        j.view("Boulevard Voltaire, 210")
    }

    @Test
    fun emailChangeIsKeptAndAnEmailInUseIsRefused(): Unit = AccountJourney().use { j ->
        j.openInformation("Ann Martin")
        j.tap("ann@example.com")
        val email = j.top<ModifyEmailFragment>()
        j.type(email, R.id.emailInputField, "ann@")
        // A partial address leaves the confirm button disabled, so validation runs while typing,
        // before any request.
        assertFalse(email.requireView().findViewById<View>(R.id.btnComfirm).isEnabled)
        j.type(email, R.id.emailInputField, "fleet@example.com")
        j.click(email, R.id.btnComfirm)
        // An address already used by another seed account comes back as the unavailable-email
        // dialog, and the screen stays open for another try.
        assertEquals(j.main.getTranslatedString(R.string.authent_create_account_step_one_unavailable_email_message_text), j.dialog())
        j.type(email, R.id.emailInputField, "ann.martin@example.com")
        j.saving { j.click(email, R.id.btnComfirm) }
        // The login follows the email, so the journey is given the new login before the restart.
        j.login = "ann.martin@example.com"
        j.restart()
        j.openInformation("Ann Martin")
        j.view("ann.martin@example.com")
    }

    @Test
    fun phoneChangeIsKept(): Unit = AccountJourney().use { j ->
        j.openInformation("Ann Martin")
        j.tap("+33612345678")
        val phone = j.top<ModifyPhoneNumberFragment>()
        j.type(phone, R.id.phoneSelectionInputField, "698765430")
        j.saving { j.click(phone, R.id.btnComfirm) }
        j.restart()
        // The typed digits are kept after the country's dial code in brackets, read straight from
        // the customer record rather than from a screen.
        assertEquals("(33)698765430", j.customer()!!.phone)
    }

    @Test
    fun automaticPasswordIsReplacedAndTheNewOneSignsIn(): Unit = AccountJourney("max@example.com", "Auto-7Hq2x9").use { j ->
        j.openInformation("Max Blanc")
        j.click(j.top<AccountInformationFragment>(), R.id.itemInfoPassword)
        val password = j.top<ModifyAutoPasswordFragment>()
        j.type(password, R.id.newPasswordTextInputField, "secret")
        j.click(password, R.id.floating_bottom_button)
        // A weak new password is refused with the wrong-password text set as the error of the
        // new-password field.
        assertEquals(j.main.getTranslatedString(R.string.authent_authent_wrong_password_message_text),
            j.field(password, R.id.newPasswordTextInputField).error?.toString())
        j.type(password, R.id.newPasswordTextInputField, "Secret2025!")
        j.saving { j.click(password, R.id.floating_bottom_button) }
        // The journey is given the new password before the restart. The customer read afterwards
        // must show a user-chosen password status instead of the generated one.
        j.password = "Secret2025!"
        j.restart()
        assertEquals("user", j.customer()!!.person.passwordStatus)
    }

    @Test
    fun passwordChangeChecksTheRememberedPasswordAndTheNewOneSignsIn(): Unit = AccountJourney(remember = true).use { j ->
        j.openInformation("Ann Martin")
        j.click(j.top<AccountInformationFragment>(), R.id.itemInfoPassword)
        val password = j.top<ModifyUserPasswordFragment>()
        // With remember = true, the current password typed is checked. A wrong one puts the
        // incorrect-password text on the current-password field, and nothing is sent as a change.
        j.type(password, R.id.currentPasswordTextInputField, "Wrong2024!")
        j.type(password, R.id.newPasswordTextInputField, "Secret2025!")
        j.click(password, R.id.floating_bottom_button)
        assertEquals(j.main.getTranslatedString(R.string.authent_change_password_incorrect_password_message_text),
            j.field(password, R.id.currentPasswordTextInputField).error?.toString())
        j.type(password, R.id.currentPasswordTextInputField, "Parking2024")
        j.saving { j.click(password, R.id.floating_bottom_button) }
        // The token endpoint answers 401 for the old password and 201 for the new one, so the
        // change took effect on the server, not only in the app.
        assertEquals(401, j.fetch { Rest.getJwt("password", "ann@example.com", "Parking2024", "android", "s") }.code())
        assertEquals(201, j.fetch { Rest.getJwt("password", "ann@example.com", "Secret2025!", "android", "s") }.code())
    }

    @Test
    fun deletedAccountIsLoggedOutAndCannotSignInAgain(): Unit = AccountJourney().use { j ->
        j.openInformation("Ann Martin")
        j.click(j.top<AccountInformationFragment>(), R.id.deleteAccount)
        j.confirm()
        var loggedOut = false
        // nextStartedActivity removes each start it returns, so a LoginActivity start seen in one
        // poll would be gone from the next. loggedOut latches the first match so that later polls
        // stay true.
        j.await { loggedOut = loggedOut || shadowOf(j.app).nextStartedActivity?.component?.className == LoginActivity::class.java.name; loggedOut }
        // The deleted account's credentials are refused with 401.
        assertEquals(401, j.fetch { Rest.getJwt("password", "ann@example.com", "Parking2024", "android", "s") }.code())
    }

    @Test
    fun companyDataOfABusinessAccountIsKept(): Unit = AccountJourney("fleet@example.com", "Fleet2024").use { j ->
        val reopened = j.companyRenamedAndReopened(j.companyData())
        assertEquals("Leroy Logistique", j.field(reopened, R.id.companyNameTextInputField).editText!!.text.toString())
    }

    @Test
    fun personalDataSavedWithoutTheServerShowsAnErrorAndKeepsTheName(): Unit = AccountJourney().use { j ->
        j.tab(R.id.account)
        j.tap("Ann Martin")
        j.tap(R.string.my_account_personal_data_title)
        val data = j.top<MyPersonalDataFragment>()
        j.type(data, R.id.firstNameTextInputField, "Anna")
        // Closing the server before the click makes the save fail. Some error text must be shown,
        // and the customer read afterwards must still have the old given name.
        j.server.close()
        j.click(data, R.id.button)
        assertTrue(j.dialog().isNotEmpty())
        assertEquals("Ann", j.customer()!!.person.givenName)
    }

    @Test
    fun companyDataSavedAfterAPhoneChangeKeepsTheNewPhone(): Unit = AccountJourney("fleet@example.com", "Fleet2024").use { j ->
        val company = j.companyData()
        // The phone field opens the phone screen on click rather than taking typed text. idle lets
        // that navigation land before top is read.
        j.field(company, R.id.phoneSelectionInputField).editText!!.performClick()
        j.idle()
        val phone = j.top<ModifyPhoneNumberFragment>()
        j.type(phone, R.id.phoneSelectionInputField, "698765439")
        j.saving { j.click(phone, R.id.btnComfirm) }
        // Back on the company screen after the phone save. The company save that follows must not
        // overwrite the new phone with the value the form held before.
        j.top<AccountCompanyFragment>()
        val reopened = j.companyRenamedAndReopened(company)
        assertEquals("698765439", j.field(reopened, R.id.phoneSelectionInputField).editText!!.text.toString())
    }

    @Test
    fun facebookLinkIsRemovedAndACancelledSignInChangesNothing(): Unit = AccountJourney("fleet@example.com", "Fleet2024").use { j ->
        // At start the system creates the Facebook SDK's init provider (Robolectric only on request).
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        j.openInformation("Hugo Leroy")
        j.click(j.top<AccountInformationFragment>(), R.id.itemInfoSocialNetwork)
        j.tap(R.string.my_account_social_networks_facebook_title)
        val facebook = j.top<AccountFacebookFragment>()
        j.view(R.string.my_account_social_networks_facebook_disconnect_facebook_submessage)
        // The linked account shows the disconnect text. Pressing the button and confirming unlinks
        // it, and the connect text then shows.
        j.click(facebook, R.id.facebook_button)
        j.confirm()
        j.view(R.string.my_account_social_networks_facebook_connect_facebook_submessage)
        // Connecting again: the Facebook sign-in page started by the SDK answers "cancelled".
        j.click(facebook, R.id.facebook_button)
        // nextStartedActivityForResult takes the sign-in page the SDK started. receiveResult then
        // hands RESULT_CANCELED with no data back to the main activity, as a user backing out
        // would.
        val page = shadowOf(j.main).nextStartedActivityForResult
        shadowOf(j.main).receiveResult(page.intent, Activity.RESULT_CANCELED, null)
        j.idle()
        j.restart()
        // After the restart the customer has no facebookId, so neither the unlink nor the
        // cancelled sign-in left a link behind.
        assertNull(j.customer()!!.person.facebookId)
    }

    @Test
    fun pendingThirdPartyEmailIsAppliedOnTheMainScreen(): Unit = AccountJourney("leo@example.com", "Leo2024").use { j ->
        j.await { j.customer()?.mpp?.isThirdPartyEmailChanged == false }
        assertEquals("leo.petit@example.com", j.customer()!!.email)
        j.login = "leo.petit@example.com"
        j.restart()
        // After signing in with the new address, it is the customer's login as well as their
        // email.
        assertEquals("leo.petit@example.com", j.customer()!!.login)
    }

    /** Account → company data. */
    private fun AccountJourney.companyData(): AccountCompanyFragment {
        // top() takes AccountCompanyFragment from the return type.
        tab(R.id.account)
        tap(R.string.my_account_company_data_title)
        return top()
    }

    /** Renames the company, saves it, and opens the company data again after a restart. */
    private fun AccountJourney.companyRenamedAndReopened(company: AccountCompanyFragment): AccountCompanyFragment {
        // Takes a company screen that is already open, so callers can change other fields first.
        // The fragment returned is a new one from after the restart, so its fields show what the
        // server kept.
        type(company, R.id.companyNameTextInputField, "Leroy Logistique")
        saving { click(company, R.id.floating_bottom_button) }
        restart()
        return companyData()
    }
}
