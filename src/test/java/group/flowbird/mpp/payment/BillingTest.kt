/*
 * Runs the post-payment account journeys in MainActivity and in the account-setup activities under
 * Robolectric. Each test goes through a PaymentJourney, which signs in with the given login, opens
 * activities, taps views by their text and reads the server's JSON back for checking. Each test
 * builds its own journey and stores it in j, and stop closes it. Most tests also keep the opened
 * main activity in main, which t and tap need. Checks are made either on what the screens show or
 * on the server's records, after polling with awaitMain, since saves finish after the click
 * returns.
 */
package group.flowbird.mpp.payment

import android.os.Environment
import android.view.View
import androidx.paging.PositionalDataSource
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.CongratulationsActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.fragments.account.PaymentSectionFragment
import group.flowbird.mpp.fragments.account.ProductOrderListFragment
import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceAnnotationFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchObject
import group.flowbird.mpp.fragments.tickets.paging.invoice.InvoiceDataSource
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.ticketSearch.InvoiceStatusType
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The post-payment (Netherlands) accounts: bob (business, set up, billing
 * account with parking credit, paying after each invoice, two invoices) and cara (personal, nothing
 * set up yet), from the main screen after their login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BillingTest {
    /**
     * Every test sets this first. stop calls close on it, so a test that never assigns it would
     * fail in stop with an uninitialized lateinit error.
     */
    private lateinit var j: PaymentJourney
    private lateinit var main: MainActivity

    @After
    fun stop() = j.close()

    /**
     * Reads strings through the main activity's translation, so views are found by the words the
     * screen actually shows. main must already be set.
     */
    private fun t(id: Int) = main.getTranslatedString(id)

    private fun tap(text: String) = j.tap(main, text)

    private fun accountTab(login: String, password: String) {
        j = PaymentJourney(login, password)
        // putIfAbsent only fills this key when the brand's specific values lack it; a value
        // already there is kept.
        j.app.uiParams.specificValues.putIfAbsent("ReservationDefaultDurationFeature", "2")
        // The main activity is opened after the parameter is set, so it starts with that value.
        main = j.open(j.main)
        tap(t(R.string.general_my_account))
    }

    private fun paymentSection() {
        accountTab("bob@example.com", "Billing2024")
        tap(t(R.string.my_account_payment_title))
        // Its parking credit row shows once the billing account, which the invoice screens read, has arrived.
        j.view(main, t(R.string.my_account_payment_section_parking_credit_item_text))
    }

    /** Opens the plan named [name] in a rate-plan list and picks it. */
    private fun choosePlan(activity: android.app.Activity, name: String) {
        // The lambda climbs from the view showing the plan name to the first ancestor that holds a
        // rate-plan button, which is the plan's row. It is run anew after idle, so the second
        // lookup sees the views as they are after the title click. If no ancestor has the button,
        // the cast of the root's parent fails.
        val row = { var v = j.view(activity, name); while (v.findViewById<View>(R.id.ratePlanButton) == null) v = v.parent as View; v }
        row().findViewById<View>(R.id.ratePlanTitleLayout).performClick()
        // idle lets the title click take effect before the plan's button is looked up.
        j.idle()
        row().findViewById<View>(R.id.ratePlanButton).performClick()
        j.confirm()
    }

    /** Waits for the view [id] of [activity] to show, enabled, and clicks it. */
    private fun click(activity: android.app.Activity, id: Int) {
        var v: View? = null
        // Each poll idles the journey first so that pending work runs. isShown also accounts for
        // hidden ancestors, and the view must be enabled as well.
        awaitMain { j.idle(); v = activity.findViewById(id); v?.isShown == true && v!!.isEnabled }
        v!!.performClick()
    }

    /**
     * Fails with a cast or null error if the id is not a TextInputLayout holding an edit text.
     */
    private fun type(activity: android.app.Activity, id: Int, text: String) =
        activity.findViewById<com.google.android.material.textfield.TextInputLayout>(id).editText!!.setText(text)

    /**
     * Takes the first billing account in the server's search results, checks that it carries the
     * expected id, and returns its data object.
     */
    private fun billing(id: Int) = (j.json("search/billing/account/") as JSONArray).getJSONObject(0)
        .also { assertEquals(id, it.getInt("id")) }.getJSONObject("data")

    /** Bob's billing account gives the parking credit; he pays after each invoice (fleet payment). */
    @Test
    fun thePaymentSectionShowsTheParkingCreditAndTheFleetPayment() {
        paymentSection()
        tap(t(R.string.my_account_payment_section_parking_credit_item_text))
        // Both amounts come from the billing account and appear on the parking credit screen.
        j.view(main, "75.00")
        j.view(main, "100.00")
        // The payment section fragment is found by the tag it was added with, its class's
        // canonical name, so the tap below is limited to that fragment's view.
        val section = main.supportFragmentManager.findFragmentByTag(PaymentSectionFragment::class.java.canonicalName)!!
        j.tap(main, t(R.string.my_account_payment_title), section.requireView(), exact = true)
        j.view(main, t(R.string.account_setup_by_sales_my_account_payment_method_bank_transfer_text))
    }

    @Test
    fun invoicesAreListedAndTheirPdfKept() {
        paymentSection()
        tap(t(R.string.my_account_payment_section_invoice_history_item_text))
        j.view(main, "INV-00001")
        var row = j.view(main, "INV-00002")
        // Climbs from the invoice number's view to the row that holds the popup icon.
        while (row.findViewById<View>(R.id.invoice_history_popup_icon) == null) row = row.parent as View
        row.findViewById<View>(R.id.invoice_history_popup_icon).performClick()
        // The PDF is expected in the app's external Downloads directory. The wait ends only when a
        // non-empty file is there, so a file still at zero length is not read.
        val dir = j.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        awaitMain { dir.listFiles()?.any { it.length() > 0 } == true }
        // single() requires exactly one file. ISO-8859-1 maps each byte to one char, so the binary
        // PDF reads without decoding errors.
        val pdf = dir.listFiles()!!.single().readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("Invoice INV-00002") && pdf.contains("42.50 EUR"))
    }

    @Test
    fun theInvoiceSearchKeepsThePaidOnes() {
        j = PaymentJourney("bob@example.com", "Billing2024")
        // The search filter is a shared object that the data source reads, and reset() afterwards
        // restores it for other tests.
        InvoiceHistorySearchObject.paymentStatus = InvoiceStatusType.PAID
        var page: List<InvoiceModel>? = null
        // The data source is driven directly, without its screen; InvoiceHistoryFragment is
        // constructed only to reach its repository.
        InvoiceDataSource(InvoiceHistoryFragment().repository.accountRepository, CoroutineScope(Dispatchers.IO))
            .loadInitial(PositionalDataSource.LoadInitialParams(0, 10, 10, false),
                object : PositionalDataSource.LoadInitialCallback<InvoiceModel>() {
                    // Both onResult forms record the page, whichever one the data source calls.
                    override fun onResult(data: List<InvoiceModel>, position: Int, totalCount: Int) { page = data }
                    override fun onResult(data: List<InvoiceModel>, position: Int) { page = data }
                })
        awaitMain { page != null }
        InvoiceHistorySearchObject.reset()
        // Of the account's two invoices, only the paid one is returned.
        assertEquals(listOf("INV-00001"), page!!.map { it.externalNumber })
    }

    /** The invoice e-mail, changed once valid; the annotations, the seed one shown and a second added. */
    @Test
    fun theInvoiceSettingsAreSavedOnceValid() {
        paymentSection()
        tap(t(R.string.my_account_payment_section_invoice_settings_item_text))
        tap(t(R.string.my_account_payment_section_invoice_settings_email_item_text))
        val field = main.findViewById<MTextInputLayout>(R.id.mailTextInputField)
        val confirm = main.findViewById<View>(R.id.btnComfirm)
        // A value without an @ is refused.
        field.editText!!.setText("fleet-at-jansen")
        confirm.performClick()
        // The error is checked right after the click, and a single read of the server shows the
        // stored address is unchanged.
        assertTrue(field.error != null && billing(4101).getString("email") == "invoices@jansen.example")
        field.editText!!.setText("fleet@jansen.example")
        confirm.performClick()
        awaitMain { billing(4101).getString("email") == "fleet@jansen.example" }
        val annotations = t(R.string.my_account_payment_section_invoice_settings_annotations_item_text)
        // Waits for the annotation fields, then returns the edit texts of label 1, value 1, label
        // 2 and value 2, in that order. The lookup runs anew on each call, so after reopening it
        // reads the new screen.
        val fields = { awaitMain { main.findViewById<View>(R.id.annotationValue1) != null }
            listOf(R.id.annotationLabel1, R.id.annotationValue1, R.id.annotationLabel2, R.id.annotationValue2)
                .map { main.findViewById<MTextInputLayout>(it).editText!! } }
        // The e-mail screen must be gone before the annotations row is tapped.
        awaitMain { main.findViewById<View>(R.id.mailTextInputField) == null }
        tap(annotations)
        // Index 1 is the first value, the one that comes with the account.
        assertEquals("CC 12", fields()[1].text.toString())
        fields()[2].setText("Project"); fields()[3].setText("North 7")
        main.findViewById<View>(R.id.btnComfirm).performClick()
        // Saving closes the annotation screen; reopening it afterwards shows what was stored.
        awaitMain { main.supportFragmentManager.fragments.none { it is InvoiceAnnotationFragment } }
        tap(annotations)
        // The first label and value as they were, then the pair typed above.
        assertEquals(listOf("Cost centre", "CC 12", "Project", "North 7"), fields().map { it.text.toString() })
    }

    @Test
    fun aRatePlanChangeTakesEffectNextMonth() {
        accountTab("bob@example.com", "Billing2024")
        // Product orders are on for bob's legal entity: the rate plan is under Products & services.
        tap(t(R.string.my_account_products_and_services_section_title_text))
        // The rate plan item's inner container takes the click.
        main.findViewById<View>(R.id.itemInfoRatePlan).findViewById<View>(R.id.itemContainer).performClick()
        j.idle()
        choosePlan(main, "Flex")
        // The lambda fetches again on every call, so each check sees the server's latest rate-plan
        // state.
        val plans = { j.json("billing/rateplan/v1/?language=en") as JSONObject }
        awaitMain { plans().optString("futureSubscriptionRatePlanId") == "rp-flex" }
        // The current plan stays rp-basic. The new plan starts on a date ending in -01T00:00:00Z,
        // which is midnight UTC on the first day of a month.
        assertEquals("rp-basic", plans().getString("subscriptionRatePlanId"))
        assertTrue(plans().getString("futureSubscriptionEffectiveDate").endsWith("-01T00:00:00Z"))
    }

    @Test
    fun productsAreOrderedThroughTheCartAndInvoiced() {
        accountTab("bob@example.com", "Billing2024")
        // Account completion is requested and awaited on the customer before the account tab is
        // used.
        main.getAccountCompletion {}
        awaitMain { main.repository.accountRepository.currentCustomer!!.person.accountCompletion != null }
        // Account -> Products & services, the entry the list shows once the legal entity is known.
        tap(t(R.string.my_account_products_and_services_section_title_text))
        // Finds a fragment's view by the tag it was added with, its class's canonical name; !!
        // fails when that fragment is absent.
        val screen = { c: Class<*> -> main.supportFragmentManager.findFragmentByTag(c.canonicalName)!!.requireView() }
        screen(ProductsAndServicesFragment::class.java).findViewById<View>(R.id.itemInfoProductOrder)
            .findViewById<View>(R.id.itemContainer).performClick()
        j.idle()
        screen(ProductOrderListFragment::class.java).findViewById<View>(R.id.fabAddAction).performClick()
        tap("Windscreen sticker")
        // Add and then checkout, both on the volume screen, in that order.
        screen(SelectOrderVolumeFragment::class.java).findViewById<View>(R.id.fabAddAction).performClick()
        screen(SelectOrderVolumeFragment::class.java).findViewById<View>(R.id.checkOutButton).performClick()
        // Damrak shows once the checkout screen has been filled in from the server.
        j.view(main, "Damrak")
        main.findViewById<View>(R.id.floating_bottom_button).performClick()
        val invoices = { j.json("billing/invoice/v1/") as JSONArray }
        // The account had two invoices, and the order adds a third.
        awaitMain { invoices().length() == 3 }
        // Index 0 holds the invoice just made, with the order's amount.
        assertEquals("500", invoices().getJSONObject(0).getString("amount"))
        // Checkout leaves the cart on the server empty.
        assertEquals(0, (j.json("customer/v2/bob@example.com/cart/v1/") as JSONArray).length())
    }

    /**
     * With cara, from the map's banner: a vehicle, the first rate plan (its fee invoiced),
     * the billing address (saved once complete), then the payment step's direct-debit mandate
     * the bank's page signs. From the "e-mail sent" screen the wizard again: each step done, the
     * payment step ends the setup with the congratulation.
     */
    @Test
    @Config(qualifiers = "h2000dp") // the steps' stacked views leave the rate plans room
    fun theAccountSetupIsCompletedFromTheMapBannerAndTheEmailScreen() {
        j = PaymentJourney("cara@example.com", "Setup2024")
        // A brand that shows the region flag on plate fields (without it the plate field's icon has no size).
        j.app.uiParams.features.add(0, WhiteBrandingFeature("FlagIconVisibilityFeature", true, emptyMap()))
        main = j.open(j.main)
        click(main, R.id.accountSetupView)
        // j.started() is the intent the main activity started, and the setup activity is opened
        // from it.
        var setup = j.open<AccountSetupActivity>(j.started())
        awaitMain { setup.findViewById<View>(R.id.plateInputField)?.isShown == true }
        type(setup, R.id.plateInputField, "12ABC3")
        click(setup, R.id.floating_bottom_button)
        choosePlan(setup, "Basic")
        val invoices = { j.json("billing/invoice/v1/") as JSONArray }
        // Choosing the first plan invoices its fee at once, as a single invoice of 1500.
        awaitMain { invoices().length() == 1 }
        assertEquals("1500", invoices().getJSONObject(0).getString("amount"))
        awaitMain { j.idle(); setup.findViewById<View>(R.id.tiZipCode)?.isShown == true }
        // Save stays disabled while the address is empty; click below waits for it to become
        // enabled once all four fields are filled.
        assertFalse(setup.findViewById<View>(R.id.btnSave).isEnabled)
        type(setup, R.id.tiZipCode, "1012AB"); type(setup, R.id.tiHouse, "5")
        type(setup, R.id.tiAddress, "Dam"); type(setup, R.id.tiCity, "Amsterdam")
        click(setup, R.id.btnSave)
        click(setup, R.id.directDebitButton)
        val debit = j.open<AddDirectDebitActivity>(j.started())
        // The button takes its word and its action once the account's payment methods have arrived.
        j.view(debit, t(R.string.account_setup_by_sales_payment_method_bank_transfer_button_text))
        click(debit, R.id.btnSave)
        val methods = { j.json("paymentAccount/v1/") as JSONArray }
        // Both conditions must hold: the mandate is stored on the server and the debit activity
        // has finished.
        awaitMain { methods().length() == 1 && debit.isFinishing }
        val mandate = methods().getJSONObject(0)
        // The new mandate waits for the bank's signature.
        assertEquals("PENDING", mandate.getString("validationStatus"))
        val page = "bank/mandate/${mandate.getString("uid")}/"
        // The mandate page is posted to directly, without following redirects. The first form is
        // refused with 400 and the second is accepted with a 302 redirect.
        assertEquals(400, j.http(page, "POST", "iban=NL00BANK0123456789&holder=Cara", false).responseCode)
        assertEquals(302, j.http(page, "POST", "iban=NL91ABNA0417164300&holder=Cara+de+Vries", false).responseCode)

        // MessageSentActivity is opened with the registration extra the test sets, and its bottom
        // link starts the wizard again.
        val sent = j.open<MessageSentActivity>(android.content.Intent(j.app, MessageSentActivity::class.java)
            .putExtra("fragment_registration_id_bundle", 108))
        sent.findViewById<View>(R.id.tvBottomMessageSent).performClick()
        setup = j.open(j.started())
        // Each step already done is passed through its continue or save button, in the wizard's
        // order.
        listOf(R.id.btVehicleContinue, R.id.continueButton, R.id.btnSave).forEach { click(setup, it) }
        // The payment step shows 4300, the end of the account number accepted on the mandate page.
        j.view(setup, "4300")
        click(setup, R.id.btnBankCardContinue)
        // Ending the setup starts the congratulation screen and returns RESULT_OK to the caller.
        assertEquals(CongratulationsActivity::class.java.name, j.started().component!!.className)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(setup).resultCode)
        val completion = (j.json("customer/v2/cara@example.com/?withAccountCompletion=yes") as JSONObject)
            .getJSONObject("person").getJSONObject("accountCompletion")
        // The server's record of the customer marks the setup as complete.
        assertTrue(completion.getBoolean("gasCompleted"))
    }
}
