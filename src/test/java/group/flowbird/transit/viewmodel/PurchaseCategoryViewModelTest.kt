package group.flowbird.transit.viewmodel

import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.transit.di.TransitRepositoryModule
import group.flowbird.transit.media.GenerateMediaId
import group.flowbird.transit.media.MediaHandler
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.parking.all
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.turned
import group.flowbird.mpp.rest.fetch
import group.flowbird.transit.fragment.dialog.ConfirmationDialog
import group.flowbird.transit.fragment.dialog.TransactionConfirmationDialog
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData
import lordeno.UI
import lordeno.response.model.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The transit buy job's proposal list: PurchaseCategoryViewModel issues the device's media, creates a
 * basket and asks for its proposals through TicketingConnectionInvoke, TicketingConnectionImpl and
 * LordenoProxy as TransitRepositoryModule joins them, against the stand-in rules engine.
 * A basket the rules engine refuses ends the wait for it. The summary of a finished purchase is
 * shown over the main screen as the cart shows it.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseCategoryViewModelTest {
    private val server = StandInServer()

    @After
    fun stop() {
        closeActivities()
        server.close()
    }

    /** The ticketing connection as TransitRepositoryModule joins it, against the stand-in rules engine. */
    private fun ticketing(): UI {
        val app = RuntimeEnvironment.getApplication()
        // The SDK keeps its storage manager for the process; an earlier test's one holds a gone context.
        StorageManagerFactory.deleteInstance()
        val config = LordenoConfiguration.Builder().scheme("http").host("127.0.0.1").port(server.port.toString())
            .operatorId("OP1").setNetworkCode("NET1").apiKey("x-api-key", "demo-key")
            .storageType(StorageManagerFactory.StorageType.DATABASE).create()
        return TransitRepositoryModule().provideTicketingSdkConnection(app, LordenoProxy(app, config))
    }

    @Test
    fun proposalsOfANewBasketReachTheList() {
        val app = RuntimeEnvironment.getApplication()
        val ui = ticketing()
        val viewModel = PurchaseCategoryViewModel().apply {
            proxy = ui
            mediaHandler = MediaHandler(app, preferencesTransit, GenerateMediaId(app), ui)
        }

        viewModel.checkCreateBasketFeature()
        awaitMain { viewModel.getProducts.value != null }

        assertEquals(listOf("Single ride", "Day pass", "Bike, 30 minutes"), viewModel.getProducts.value?.map { it.label })
        assertEquals(listOf("/v1/media/issue", "/v1/basket/create", "/v1/basket/proposal"),
            server.output.mapNotNull { Regex("\"POST (\\S+) ").find(it)?.groupValues?.get(1) })
    }

    /** The chosen proposal's parameters step: its one mandatory parameter, quantity, holds its default of 1. */
    @Test
    fun proposalWithItsDefaultQuantityHasAllMandatoryFieldsSet() {
        // As stubs/server/ticketing.py proposal_view gives it.
        val single = Product("""{"id":"SINGLE","label":"Single ride","parameters":[{"code":"quantity","label":"Quantity",
            "type":"NUMBER","mandatory":"true","updatePrice":"true","options":{"min":"1","max":"20","defaultValue":"1"}}]}""")
        val viewModel = TransitParametersViewModel(SavedStateHandle()).apply { initProduct(single, null, null, false) }
        assertEquals(true, viewModel.parametersConditionsAndMandatory.value?.allMandatory)
    }

    /** A cart of two tickets priced as the stand-in prices them, each below one euro: its total, and a card is still asked for. */
    @Test
    fun aCartOfTicketsBelowOneEuroIsTotalledAndNotFree() {
        val viewModel = TransitTicketBuyPassCartViewModel()
        viewModel.setListProduct("""{"products":[{"id":"SINGLE","price":"0.80"},{"id":"CHILD","price":"0.50"}]}""")
        assertEquals("1.30 \u20ac", viewModel.totalPrice.value)
        assertEquals(null, viewModel.paymentWithoutCardLiveData.value)
    }

    /**
     * The buy job's view model on a device whose media the rules engine no longer knows (issued
     * to a back end that has since forgotten it), with no basket stored: a basket asked for is refused.
     */
    private fun refusedBasketViewModel(): PurchaseCategoryViewModel {
        val app = RuntimeEnvironment.getApplication()
        val ui = ticketing()
        return PurchaseCategoryViewModel().apply {
            preferencesTransit.saveRegisteredMedia("M-GONE", preferencesTransit.operatorId)
            proxy = ui
            mediaHandler = MediaHandler(app, preferencesTransit, GenerateMediaId(app), ui)
            // The app's database outlives a test: no basket of an earlier one is kept.
            fetch { deleteBasketFromDB() }
        }
    }

    /** The wait for the stored basket ends, with none, when no basket is stored and a new one is refused. */
    @Test
    fun aRefusedBasketEndsTheWaitForTheStoredOne() {
        val viewModel = refusedBasketViewModel()
        assertNull(fetch { viewModel.getBasket() })
        awaitMain { viewModel.getError.value != null }
        assertEquals("Media M-GONE is not issued", viewModel.getError.value?.message)
    }

    /** The wait for a new basket ends, with none, when the rules engine refuses it. */
    @Test
    fun aRefusedBasketEndsTheWaitForANewOne() {
        val viewModel = refusedBasketViewModel()
        assertNull(fetch { viewModel.getNewBasket() })
        awaitMain { viewModel.getError.value != null }
        assertEquals("Media M-GONE is not issued", viewModel.getError.value?.message)
    }

    /**
     * The summary of a finished purchase, shown over the main screen as the cart shows it, still
     * shows its lines when the screen turns, and OK closes it.
     */
    @Test
    fun thePurchaseSummaryStaysWhenTheScreenTurns() {
        val main = signIn()
        val lines = listOf(ConfirmationDialogParamData(null, "Single ride", "0.80 \u20ac"))
        TransactionConfirmationDialog(lines) {}
            .show(main.supportFragmentManager, ConfirmationDialog::class.java.name)
        awaitMain { main.supportFragmentManager.findFragmentByTag(ConfirmationDialog::class.java.name) != null }
        val turned = main.turned()
        var summary: DialogFragment? = null
        awaitMain { summary = turned.supportFragmentManager.findFragmentByTag(ConfirmationDialog::class.java.name) as DialogFragment?; summary?.dialog?.isShowing == true }
        val shown = { summary!!.dialog!!.window!!.decorView.all().filterIsInstance<TextView>().map { it.text.toString() } }
        awaitMain { "Single ride" in shown() }
        assertTrue("0.80 \u20ac" in shown())
        summary!!.dialog!!.window!!.decorView.findViewById<TextView>(R.id.ok_button).performClick()
        awaitMain { summary!!.dialog?.isShowing != true }
    }
}
