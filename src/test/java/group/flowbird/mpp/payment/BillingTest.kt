package group.flowbird.mpp.payment

import android.os.Environment
import android.view.View
import androidx.paging.PositionalDataSource
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AddDirectDebitActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.account.ProductOrderListFragment
import group.flowbird.mpp.fragments.account.ProductsAndServicesFragment
import group.flowbird.mpp.fragments.account.productOrder.SelectOrderVolumeFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistoryFragment
import group.flowbird.mpp.fragments.account.invoice.InvoiceHistorySearchObject
import group.flowbird.mpp.fragments.tickets.paging.invoice.InvoiceDataSource
import group.flowbird.mpp.model.invoice.InvoiceModel
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.ticketSearch.InvoiceStatusType
import group.flowbird.mpp.views.viewFields.MTextInputLayout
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
import org.robolectric.annotation.GraphicsMode

/**
 * Jobs 98-102 and 104 of the post-payment (Netherlands) accounts: bob (business, set up, billing
 * account with parking credit and two invoices) and cara (personal, nothing set up yet), from the
 * main screen's account tab after their login.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BillingTest {
    private lateinit var j: PaymentJourney
    private lateinit var main: MainActivity

    @After
    fun stop() = j.close()

    private fun t(id: Int) = main.getTranslatedString(id)

    private fun tap(text: String) = j.tap(main, text)

    private fun accountTab(login: String, password: String) {
        j = PaymentJourney(login, password)
        j.app.uiParams.specificValues.putIfAbsent("ReservationDefaultDurationFeature", "2")
        main = j.open(j.main)
        tap(t(R.string.general_my_account))
    }

    private fun paymentSection() {
        accountTab("bob@example.com", "Billing2024")
        tap(t(R.string.my_account_payment_title))
    }

    /** Opens the plan named [name] in a rate-plan list and picks it. */
    private fun choosePlan(activity: android.app.Activity, name: String) {
        val row = { var v = j.view(activity, name); while (v.findViewById<View>(R.id.ratePlanButton) == null) v = v.parent as View; v }
        row().findViewById<View>(R.id.ratePlanTitleLayout).performClick()
        j.idle()
        row().findViewById<View>(R.id.ratePlanButton).performClick()
        j.confirm()
    }

    private fun billing(id: Int) = (j.json("search/billing/account/") as JSONArray).getJSONObject(0)
        .also { assertEquals(id, it.getInt("id")) }.getJSONObject("data")

    @Test
    fun thePaymentSectionShowsTheParkingCredit() {
        paymentSection()
        tap(t(R.string.my_account_payment_section_parking_credit_item_text))
        j.view(main, "75.00")
        j.view(main, "100.00")
    }

    @Test
    fun invoicesAreListedAndTheirPdfKept() {
        paymentSection()
        tap(t(R.string.my_account_payment_section_invoice_history_item_text))
        j.view(main, "INV-00001")
        var row = j.view(main, "INV-00002")
        while (row.findViewById<View>(R.id.invoice_history_popup_icon) == null) row = row.parent as View
        row.findViewById<View>(R.id.invoice_history_popup_icon).performClick()
        val dir = j.app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        awaitMain { dir.listFiles()?.any { it.length() > 0 } == true }
        val pdf = dir.listFiles()!!.single().readText(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("Invoice INV-00002") && pdf.contains("42.50 EUR"))
    }

    @Test
    fun theInvoiceSearchKeepsThePaidOnes() {
        j = PaymentJourney("bob@example.com", "Billing2024")
        InvoiceHistorySearchObject.paymentStatus = InvoiceStatusType.PAID
        var page: List<InvoiceModel>? = null
        InvoiceDataSource(InvoiceHistoryFragment().repository.accountRepository, CoroutineScope(Dispatchers.IO))
            .loadInitial(PositionalDataSource.LoadInitialParams(0, 10, 10, false),
                object : PositionalDataSource.LoadInitialCallback<InvoiceModel>() {
                    override fun onResult(data: List<InvoiceModel>, position: Int, totalCount: Int) { page = data }
                    override fun onResult(data: List<InvoiceModel>, position: Int) { page = data }
                })
        awaitMain { page != null }
        InvoiceHistorySearchObject.reset()
        assertEquals(listOf("INV-00001"), page!!.map { it.externalNumber })
    }

    @Test
    fun theInvoiceEmailIsChangedOnceValid() {
        paymentSection()
        tap(t(R.string.my_account_payment_section_invoice_settings_item_text))
        tap(t(R.string.my_account_payment_section_invoice_settings_email_item_text))
        val field = main.findViewById<MTextInputLayout>(R.id.mailTextInputField)
        val confirm = main.findViewById<View>(R.id.btnComfirm)
        field.editText!!.setText("fleet-at-jansen")
        confirm.performClick()
        assertTrue(field.error != null && billing(4101).getString("email") == "invoices@jansen.example")
        field.editText!!.setText("fleet@jansen.example")
        confirm.performClick()
        awaitMain { billing(4101).getString("email") == "fleet@jansen.example" }
    }

    @Test
    fun aRatePlanChangeTakesEffectNextMonth() {
        accountTab("bob@example.com", "Billing2024")
        tap(t(R.string.account_setup_stepper_rate_plan_step_text))
        choosePlan(main, "Flex")
        val plans = { j.json("billing/rateplan/v1/?language=en") as JSONObject }
        awaitMain { plans().optString("futureSubscriptionRatePlanId") == "rp-flex" }
        assertEquals("rp-basic", plans().getString("subscriptionRatePlanId"))
        assertTrue(plans().getString("futureSubscriptionEffectiveDate").endsWith("-01T00:00:00Z"))
    }

    @Test
    fun productsAreOrderedThroughTheCartAndInvoiced() {
        accountTab("bob@example.com", "Billing2024")
        main.getAccountCompletion {}
        awaitMain { main.repository.accountRepository.currentCustomer!!.person.accountCompletion != null }
        // Account -> Products & services, the entry the list shows once the legal entity is known.
        main.goToFragment(ProductsAndServicesFragment::class.java.canonicalName)
        j.idle()
        val screen = { c: Class<*> -> main.supportFragmentManager.findFragmentByTag(c.canonicalName)!!.requireView() }
        screen(ProductsAndServicesFragment::class.java).findViewById<View>(R.id.itemInfoProductOrder)
            .findViewById<View>(R.id.itemContainer).performClick()
        j.idle()
        screen(ProductOrderListFragment::class.java).findViewById<View>(R.id.fabAddAction).performClick()
        tap("Windscreen sticker")
        screen(SelectOrderVolumeFragment::class.java).findViewById<View>(R.id.fabAddAction).performClick()
        screen(SelectOrderVolumeFragment::class.java).findViewById<View>(R.id.checkOutButton).performClick()
        j.view(main, "Damrak")
        main.findViewById<View>(R.id.floating_bottom_button).performClick()
        val invoices = { j.json("billing/invoice/v1/") as JSONArray }
        awaitMain { invoices().length() == 3 }
        assertEquals("500", invoices().getJSONObject(0).getString("amount"))
        assertEquals(0, (j.json("customer/v2/bob@example.com/cart/v1/") as JSONArray).length())
    }

    /** Cara's payment step: a direct-debit mandate asked for; the bank's page signs it. */
    @Test
    fun aDirectDebitMandateIsAskedForAndSignedAtTheBank() {
        j = PaymentJourney("cara@example.com", "Setup2024")
        val activity = j.open<AddDirectDebitActivity>(android.content.Intent(j.app, AddDirectDebitActivity::class.java))
        activity.findViewById<View>(R.id.btnSave).performClick()
        val methods = { j.json("paymentAccount/v1/") as JSONArray }
        awaitMain { methods().length() == 1 }
        val mandate = methods().getJSONObject(0)
        assertEquals("PENDING", mandate.getString("validationStatus"))
        val page = "bank/mandate/${mandate.getString("uid")}/"
        assertEquals(400, j.http(page, "POST", "iban=NL00BANK0123456789&holder=Cara", false).responseCode)
        assertEquals(302, j.http(page, "POST", "iban=NL91ABNA0417164300&holder=Cara+de+Vries", false).responseCode)
        assertEquals("NL91XXXXXXXXXX4300", j.account(mandate.getString("uid")).getJSONObject("data").getString("maskedIBANNumber"))
    }

    /** The account-setup state the map banner reads, after cara's first rate plan (its fee invoiced). */
    @Test
    fun aFirstRatePlanIsSubscribedAndCountsForTheAccountSetup() {
        accountTab("cara@example.com", "Setup2024")
        val person = { main.repository.accountRepository.currentCustomer!!.person }
        main.getAccountCompletion {}
        awaitMain { person().accountCompletion != null }
        assertFalse(person().accountCompletion!!.ratePlan!!)
        tap(t(R.string.account_setup_stepper_rate_plan_step_text))
        choosePlan(main, "Basic")
        val invoices = { j.json("billing/invoice/v1/") as JSONArray }
        awaitMain { invoices().length() == 1 }
        assertEquals("1500", invoices().getJSONObject(0).getString("amount"))
        person().accountCompletion = null
        main.getAccountCompletion {}
        awaitMain { person().accountCompletion?.ratePlan == true }
        assertFalse(person().accountCompletion!!.isAccountSetupCompleted())
    }
}
