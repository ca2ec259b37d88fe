package group.flowbird.mpp.payment

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.view.MenuItem
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.CreditCardRegistrationActivity
import group.flowbird.mpp.activities.PaymentMethodsActivity
import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.rest.awaitMain
import java.net.URLEncoder
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From Account -> Payment (PaymentMethodsActivity in ADD_N_EDIT, as AccountListFragment
 * opens it) with the seed account: the list, its row menu (default, remove), the add button with
 * the type list the customer's PSPs give, and a card registered through the PSP's card page.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {
    private val j = PaymentJourney()

    @After
    fun stop() = j.close()

    private fun openList(): PaymentMethodsActivity = j.open(PaymentMethodsActivity.getIntent(
        j.app, interactionMode = PaymentMethodInteractionMode.ADD_N_EDIT, showUnsupportedPaymentsLabel = true))

    /** Opens the row menu of the method labelled [label] and picks [item]. */
    private fun rowMenu(activity: Activity, label: String, item: Int) {
        var row = j.view(activity, label)
        // The label's view sits inside the row, so climb through the parents until one of them
        // holds the row's menu button.
        while (row.findViewById<View>(R.id.optionMenu) == null) row = row.parent as View
        row.findViewById<View>(R.id.optionMenu).performClick()
        // The popup's content may wrap its list in other layouts, so it is searched for the first
        // AdapterView.
        val list = adapterView(shadowOf(j.app).latestPopupWindow.contentView)!!
        // The item is chosen by its menu id, not by its position, so the test does not depend on
        // the menu's order. A missing item throws.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }
        list.performItemClick(list.adapter.getView(position, null, list), position, 0)
    }

    /**
     * Depth-first search: returns the view itself if it is an AdapterView, else the first match
     * among its children, else null.
     */
    private fun adapterView(view: View): AdapterView<*>? = view as? AdapterView<*>
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { adapterView(g.getChildAt(it)) } }

    /**
     * Read again on every call, so the polls see the server's latest list.
     */
    private fun methods() = j.json("paymentAccount/v1/?customerId=ann@example.com") as JSONArray

    @Test
    fun methodsAreListedMadeDefaultAndRemoved() {
        val activity = openList()
        j.view(activity, "My Visa")
        rowMenu(activity, "Paris Parking", R.id.menu_default)
        // Making the e-purse the default clears the flag on the Visa.
        awaitMain { j.account("pa-ann-epurse").getBoolean("isDefault") }
        assertFalse(j.account("pa-ann-visa").getBoolean("isDefault"))

        rowMenu(activity, "My Visa", R.id.menu_remove)
        // Removal waits for a confirmation dialog. The seed's two methods drop to one.
        j.confirm()
        awaitMain { methods().length() == 1 }
        assertEquals("pa-ann-epurse", methods().getJSONObject(0).getString("uid"))
    }

    private fun chooseType(activity: AbstractActivity, title: Int) {
        // The floating button opens the type list. The type is tapped by its translated title,
        // then confirmed with the next button.
        activity.findViewById<View>(R.id.floating_button).performClick()
        j.tap(activity, activity.getTranslatedString(title).toString())
        activity.findViewById<View>(R.id.nextButton).performClick()
    }

    @Test
    fun aWalletIsAddedFromTheTypeList() {
        val activity = openList()
        j.view(activity, "My Visa")
        chooseType(activity, R.string.payment_swish_title)
        // The seed's two methods plus the new wallet make three. single fails if there is no
        // wallet or more than one.
        awaitMain { methods().length() == 3 }
        val wallet = (0 until 3).map { methods().getJSONObject(it) }.single { it.getString("class") == "wallet" }
        assertEquals("swish", wallet.getJSONObject("data").getString("type"))
        j.view(activity, activity.getTranslatedString(R.string.payment_swish_title).toString())
    }

    /** Up to the PSP page the form opens: its address, which the stand-in's card page answers. */
    private fun cardPage(): Pair<WebView, String> {
        val list = openList()
        j.view(list, "My Visa")
        chooseType(list, R.string.account_payment_credit_card)
        // A card type adds nothing by itself: it starts the registration activity, which the test
        // opens from that intent.
        val intent = j.started()
        assertEquals(CreditCardRegistrationActivity::class.java.name, intent.component!!.className)
        val activity = j.open<CreditCardRegistrationActivity>(intent)
        j.tap(activity, "VISA")
        var web: WebView? = null
        // Polls until the WebView exists and has loaded the PSP page's address.
        awaitMain { web = activity.findViewById(R.id.paymentWebView); web != null && shadowOf(web).lastLoadedUrl != null }
        return web!! to shadowOf(web).lastLoadedUrl
    }

    /** What a browser does with the card page: posts its form with the card number, and the address it is sent to. */
    private fun post(page: String, number: String): String {
        val html = j.http(page.substringAfter(j.server.url), token = false).inputStream.reader().readText()
        // The form's fields come from its name/value pairs with &amp; unescaped. The card number
        // is added to them, or replaces one already there.
        val fields = Regex("name=\"([^\"]+)\" value=\"([^\"]*)\"").findAll(html)
            .map { it.groupValues[1] to it.groupValues[2].replace("&amp;", "&") }.toMap() + ("Card.CardNumber" to number)
        // For example, "4111 1111 1111 1111" goes out as Card.CardNumber=4111+1111+1111+1111.
        val form = fields.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }
        // Posted to the page's path without its query. The Location header is where a browser
        // would go next.
        return j.http(page.substringAfter(j.server.url).substringBefore("?"), "POST", form, false).getHeaderField("Location")
    }

    @Test
    fun aCardIsRegisteredThroughThePspPage() {
        val (web, page) = cardPage()
        assertTrue(page.contains("Parameters.AcceptUrl=") && page.contains("Card.Brand=VISA"))
        val back = post(page, "4111 1111 1111 1111")
        // The WebView would report this navigation itself, and that is what the activity reacts
        // to.
        shadowOf(web).webViewClient.onPageStarted(web, back, null)
        awaitMain { methods().length() == 3 && (web.context as Activity).isFinishing }
        // The new card is the one whose masked number ends in 1111.
        val card = (0 until 3).map { methods().getJSONObject(it).getJSONObject("data") }.single { it.optString("maskedPANNumber").endsWith("1111") }
        assertEquals("visa", card.getString("cardType"))
        assertEquals(Activity.RESULT_OK, shadowOf(web.context as Activity).resultCode)
    }

    @Test
    fun theCardPageIsAskedToStoreTheCardPermanently() {
        assertTrue(cardPage().second.contains("Alias.StorePermanently=Y"))
    }

    @Test
    fun aCardPageWithoutACardNumberCancelsTheRegistration() {
        val (web, page) = cardPage()
        val back = post(page, "not a card")
        // An invalid number is answered with a redirect to the error path, which cancels the
        // registration and leaves the two methods as they were.
        assertTrue(back.contains("payment/error"))
        shadowOf(web).webViewClient.onPageStarted(web, back, null)
        assertEquals((web.context as AbstractActivity).getTranslatedString(R.string.my_account_payment_cancelled_by_customer), j.dialog())
        assertEquals(2, methods().length())
    }
}
