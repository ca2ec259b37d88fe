/*
 * Exercises LordenoProxy end to end against a local HTTP server on 127.0.0.1. It covers
 * configuration, catalogue and pricing, baskets, distribution, data blocks, product actions,
 * third-party services, authorization, scheduled tasks and the TicketingConnectionInvoke layer
 * above the proxy. Every test begins with start(), which builds a proxy for customer C1001 and
 * registers media M-ANDROID-1, so tests that buy or query rely on that media existing. Callbacks
 * arrive on the main looper, so each call goes through await, and answer, ok, data and code then
 * read the JSON envelope, whose result.code is "10000" on success. A purchase chains createBasket,
 * getProposalsByCategory, addProductToBasket and distributeBasket, and the distributed products'
 * ids are the data block ids used afterwards.
 */
package group.flowbird.lordeno.sdk

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import database.DriverFactory
import group.flowbird.lordeno.sdk.bean.Result as SdkResult
import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.sdk.headers.auth.BasicRequestHeaders
import group.flowbird.lordeno.sdk.schedule.cash.DataBaseTaskStorage
import group.flowbird.lordeno.sdk.schedule.cash.data.result.TaskResultStatus
import group.flowbird.lordeno.sdk.schedule.manager.WorkTaskManager
import group.flowbird.lordeno.sdk.schedule.manager.task.base.InDurationTask
import group.flowbird.lordeno.sdk.schedule.manager.task.base.PreciseTimeTask
import group.flowbird.lordeno.sdk.schedule.manager.work.TaskWorker
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.transit.ticketingsdk.TicketingConnectionImpl
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import java.util.concurrent.CompletableFuture
import lordeno.TicketingConnectionInvoke
import lordeno.data.mock.FakeTicketingConnection
import lordeno.response.ErrorMsg
import lordeno.response.model.BoughtProductsData
import lordeno.response.model.datablock.BoughtProduct
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import taskjson.TaskJsonConverter

/**
 * The ticketing SDK as a library: LordenoProxy, configured with LordenoConfiguration.Builder,
 * against the stand-in rules engine (stubs/server/ticketing.py), one test per job (137-147).
 */
@RunWith(RobolectricTestRunner::class)
class TicketingSdkTest {
    /**
     * The Robolectric application, shared by the proxy, WorkManager, the database driver and the
     * cache directory.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Created with each test instance, so every test gets its own server and port; stop() closes
     * it.
     */
    private val server = StandInServer()
    private lateinit var proxy: LordenoProxy

    /**
     * Points the SDK at the local server's port over plain HTTP. Only the API key varies, so
     * rulesAndErrors can build a proxy whose key the server refuses.
     */
    private fun config(apiKey: String = "demo-key") = LordenoConfiguration.Builder()
        .scheme("http").host("127.0.0.1").port(server.port.toString())
        .operatorId("OP1").setNetworkCode("NET1").apiKey("x-api-key", apiKey).language("en").appVersion("1.0")
        .create()

    @Before
    fun start() {
        // Runs before the proxy is built, so the proxy obtains its storage from a reset factory.
        StorageManagerFactory.deleteInstance()
        // The customer id set here is what new baskets carry; configureAndInitialise checks that a
        // new basket's customerId is C1001.
        proxy = LordenoProxy(app, config()).apply { setUserInfo("C1001", MEDIA) }
        // Registers the media with the server; createBasket for an unregistered media answers
        // "00007", as rulesAndErrors shows.
        ok { proxy.issueMedia("""{"id":"$MEDIA","type":"MOBILE_APP"}""", it) }
    }

    @After
    fun stop() = server.close()

    /** The SDK's callbacks come on the main looper, as on a device: it runs until the answer is in. */
    private fun <T> await(call: (Callback<T>) -> Unit): Response<T> = CompletableFuture<Response<T>>().also { done ->
        call(object : Callback<T> {
            // Either outcome completes the future, so the wait below also ends on failure; get()
            // then rethrows the failure wrapped in an ExecutionException.
            override fun onResponse(c: Call<T>, r: Response<T>) { done.complete(r) }
            override fun onFailure(c: Call<T>, t: Throwable) { done.completeExceptionally(t) }
        })
        // Spins the main looper until the callback has run; blocking in get() first would stop the
        // looper that must deliver the callback.
        awaitMain { done.isDone }
    }.get()

    /**
     * Refused calls carry the same JSON envelope in their error body, so they are still parsed; a
     * response with neither body throws.
     */
    private fun answer(call: (Callback<String>) -> Unit) = await(call).let { JSONObject(it.body() ?: it.errorBody()!!.string()) }
    private fun code(call: (Callback<String>) -> Unit) = answer(call).getJSONObject("result").getString("code")
    /**
     * The assertion message is the whole answer, so a failure shows the server's code and data.
     */
    private fun ok(call: (Callback<String>) -> Unit) = answer(call).also { assertEquals(it.toString(), "10000", it.getJSONObject("result").getString("code")) }
    /**
     * Endpoints whose "data" is an array rather than an object, such as getPSPInformation and
     * codes, are read through ok instead.
     */
    private fun data(call: (Callback<String>) -> Unit) = ok(call).getJSONObject("data")

    private fun newBasket() = data { proxy.createBasket(MEDIA, it) }.getJSONObject("basket")
    private fun proposal(category: String) = data { proxy.getProposalsByCategory(category, null, null, it) }.getJSONArray("proposals").getJSONObject(0)
    /**
     * Sets values.quantity as a string on the proposal passed in; JSONObject.put changes that
     * object, which is why other callers copy a proposal first with JSONObject(single.toString()).
     */
    private fun add(basket: JSONObject, proposal: JSONObject, quantity: Int) =
        data { proxy.addProductToBasket(JSONObject().put("basket", basket).put("proposal", proposal.put("values", JSONObject().put("quantity", "$quantity"))).toString(), it) }.getJSONObject("basket")

    /** Buys [quantity] of the first proposal of [category]: the distributed basket's data blocks. */
    private fun buy(category: String, quantity: Int = 1): JSONArray =
        data { proxy.distributeBasket(add(newBasket(), proposal(category), quantity).getString("id"), null, it) }.getJSONObject("basket").getJSONArray("products")

    @Test
    fun configureAndInitialise() {
        // The French category label asserted below follows from this setting.
        proxy.setLanguage("fr")
        proxy.setMaasActive(true)
        val manifest = ok { proxy.getManifest(it) }.getJSONArray("manifest").getJSONObject(0)
        assertEquals(2, manifest.getJSONArray("artefacts").length())
        // The device-manager artefact names the back office; the proxy rebuilds its web API from it.
        awaitMain { server.output.any { "/v1/artifact/dm-params" in it } }
        // A fixed pause after the artefact request is seen, since the rebuild follows the fetch
        // and getCategories must go through the rebuilt API.
        Thread.sleep(300)
        val categories = data { proxy.getCategories(it) }.getJSONArray("mainCategories")
        assertEquals("Titres de transport", categories.getJSONObject(0).getString("label"))
        assertEquals("C1001", newBasket().getString("customerId"))
    }

    @Test
    fun proposalsPricesBasketDistributionPaymentMeans() {
        var basket = newBasket()
        val single = proposal("SINGLE")
        assertEquals("Single ride" to "1.80", single.getString("label") to single.getString("price"))
        // Works on a copy so single keeps its own values. Ten rides at 1.80 would be 18.00, but
        // the server prices them at 16.20, so quantity prices come from the server and not from
        // multiplying.
        val tenRides = data { proxy.getPrice(JSONObject().put("proposal", JSONObject(single.toString()).put("values", JSONObject().put("quantity", "10"))).toString(), it) }
        assertEquals("16.20", tenRides.getString("price"))
        basket = add(basket, proposal("PASS"), 1)
        // The reset basket is empty again, so the pass added before it is not part of the total
        // below.
        basket = data { proxy.resetBasket(basket.getString("id"), it) }.getJSONObject("basket")
        // Two singles at 1.80 make 3.60, and the pass the remaining 5.50, for 9.10. Products are
        // listed in the order they were added, so index 1 is the pass.
        basket = add(add(basket, single, 2), proposal("PASS"), 1)
        assertEquals("9.10", basket.getString("totalPrice"))
        val pass = basket.getJSONArray("products").getJSONObject(1).getString("basketProductId")
        // Removing by basketProductId leaves the two singles, 3.60.
        basket = data { proxy.removeProductFromBasket(pass, basket.getString("id"), it) }.getJSONObject("basket")
        assertEquals("3.60", basket.getString("totalPrice"))
        assertEquals("MPP", data { proxy.getPaymentMeans(it) }.getJSONArray("paymentMeans").getJSONObject(0).getString("psp"))
        assertEquals(2, ok { proxy.getPSPInformation("PF-12", it) }.getJSONArray("data").length())
        // A quantity of 2 yields two distributed products, one data block each.
        val tickets = data { proxy.distributeBasket(basket.getString("id"), null, it) }.getJSONObject("basket").getJSONArray("products")
        assertEquals(2, tickets.length())
        // Read without a callback; a block just distributed is found locally.
        assertNotNull(proxy.fetchDataBlock(tickets.getJSONObject(0).getString("id"), "OP1"))
    }

    @Test
    fun mediaAndDataBlocks() {
        assertEquals(200, await<Void> { proxy.checkIfMediaExists(MEDIA, it) }.code())
        // Two singles give two blocks: the second is cancelled and the first is kept for the
        // checks below.
        val (kept, cancelled) = buy("SINGLE", 2).let { it.getJSONObject(0).getString("id") to it.getJSONObject(1).getString("id") }
        ok { proxy.cancelActionOnProduct(cancelled, "OP1", null, it) }
        val online = data { proxy.fetchAllDataBlocks(MEDIA, "C1001", it) }.getJSONArray("datablocks")
        // Only the kept block is listed online, and the cancelled one is also gone from local
        // storage.
        assertEquals(listOf(kept), (0 until online.length()).map { online.getJSONObject(it).getString("id") })
        assertNull(proxy.fetchDataBlock(cancelled, "OP1"))
        assertEquals(kept, data { proxy.fetchAbtDataBlockBy(MEDIA, "OP1", kept, it) }.getString("id"))
        // Stores a wallet block locally under id W1; its datablockData is itself a JSON string,
        // hence the escaped quotes.
        assertTrue(proxy.updateMWalletDataBlock("W1", "OP1", "uuid-1", LordenoProxy.M_WALLET_TICKET_TYPE,
            """{"id":"W1","label":"Museum","datablockStatus":"VALIDATED","datablockData":"{\"customerId\":\"C1001\"}"}"""))
        // getDataBlocksFromStorage returns a string, so the check is a text search for the label.
        assertTrue(proxy.getDataBlocksFromStorage("C1001", false).contains("Museum"))
        assertTrue(proxy.deleteMWalletDataBlock("W1", "OP1")!!)
        // The kept ticket has not expired, so the removal is refused with
        // CODE_DATABLOCK_NOT_EXPIRED.
        assertEquals(SdkResult.CODE_DATABLOCK_NOT_EXPIRED, proxy.removeExpiredDataBlock(kept, "OP1").code)
    }

    @Test
    fun productActions() {
        val ticket = buy("SINGLE").getJSONObject(0).getString("id")
        assertTrue(data { proxy.validateProduct(ticket, "OP1", it) }.getString("product").isNotEmpty())
        // The inspection code joins "T", the block id and "V" with colons.
        assertTrue(data { proxy.inspectProduct("T:$ticket:V", it) }.getBoolean("valid"))
        // A second validation of the same ticket is refused with "04010".
        assertEquals("04010", code { proxy.validateProduct(ticket, "OP1", it) })
        val bike = buy("BIKE").getJSONObject(0).getString("id")
        // Bike actions are addressed to operator BIKE1 and begin with startActionOnProduct. Codes,
        // unlock, extension, alert and profile update then act on the started product.
        ok { proxy.startActionOnProduct(bike, "BIKE1", null, it) }
        // Action parameters are Gson JsonElements keyed by name; the code returned here is passed
        // back to unlock.
        val unlockCode = ok { proxy.codes(bike, "BIKE1", mapOf("stationId" to JsonPrimitive(12)), it) }.getJSONArray("data").getJSONObject(0).getString("code")
        // The station listing in thirdPartyServices shows 7 available bikes, and after this unlock
        // 6 are left.
        assertEquals(6, data { proxy.unlock(bike, "BIKE1", mapOf("code" to JsonPrimitive(unlockCode)), it) }.getInt("bikesLeft"))
        assertEquals("2.00", data { proxy.extendActionOnProduct(bike, "BIKE1", mapOf("duration" to JsonPrimitive(30)), it) }.getString("price"))
        ok { proxy.requestExtensionTime(bike, "BIKE1", mapOf("stationId" to JsonPrimitive(13)), it) }
        ok { proxy.alertActionOnProduct(bike, "BIKE1", mapOf("minutesBefore" to JsonPrimitive(10)), it) }
        ok { proxy.updateProfileDataActionOnProduct(bike, "BIKE1", mapOf("personalData" to JsonParser.parseString("""{"height":"170"}""")), it) }
        // Stopping right after starting counts 0 used minutes.
        assertEquals(0, data { proxy.stopActionOnProduct(bike, "BIKE1", null, it) }.getInt("usedMinutes"))
    }

    @Test
    fun thirdPartyServices() {
        // An authorization comes before the third-party login; the same service JSON then
        // addresses login, profile and logout.
        signIn("bike-2024")
        val service = """{"operatorId":"BIKE1","thirdPartyAdapterId":"bike-share"}"""
        ok { proxy.login(service, it) }
        assertEquals("Anna", data { proxy.getThirdPartyProfile(service, it) }.getJSONObject("profile").getJSONObject("values").getString("firstName"))
        // The update sends the service keys plus the changed profile values, and the answer echoes
        // the new phone number.
        val update = JSONObject(service).put("profile", JSONObject().put("values", JSONObject().put("phone", "+33700000000")))
        assertEquals("+33700000000", data { proxy.updateThirdPartyProfile(update.toString(), it) }.getJSONObject("profile").getJSONObject("values").getString("phone"))
        // A file of 1234 zero bytes in the cache directory; the server reports the same size back.
        val licence = File(app.cacheDir, "licence.jpg").apply { writeBytes(ByteArray(1234)) }
        assertEquals(1234, data { proxy.uploadCustomerFile("C1001", "bike-share", "BIKE1", "DRIVING_LICENCE", licence, it) }.getJSONArray("files").getJSONObject(0).getInt("size"))
        val bike = buy("BIKE").getJSONObject(0).getString("id")
        ok { proxy.startActionOnProduct(bike, "BIKE1", null, it) }
        val history = data { proxy.getActionsHistory("""{"datablockId":"$bike"}""", it) }.getJSONArray("history")
        // The history lists the distribution and then the start, in that order.
        assertEquals(listOf("DISTRIBUTE", "START"), (0 until history.length()).map { history.getJSONObject(it).getString("action") })
        assertEquals(2, data { proxy.getPoiList("LYON", it) }.getJSONArray("poiList").length())
        assertEquals(2, data { proxy.getPoiConfig(it) }.getJSONArray("poiCategories").length())
        assertEquals(7, data { proxy.getStations(it) }.getJSONArray("stations").getJSONObject(0).getJSONObject("data").getInt("availableBikes"))
        assertEquals("2.00", data { proxy.getPaymentSummary(null, null, it) }.getJSONObject("paymentSummary").getString("totalAmount"))
        assertEquals(1, data { proxy.getPaymentHistory(10, 0, "BIKE", it) }.getJSONArray("paymentHistory").length())
        ok { proxy.logout(service, it) }
    }

    /**
     * Returns only the HTTP status: 401 for a wrong password and 200 for the right one. The
     * credentials go as a Basic header built from login and password.
     */
    private fun signIn(password: String) = await<String> {
        proxy.performAuthorization(MEDIA, LOGIN, BasicRequestHeaders.createFromUsernamePassword(LOGIN, password), null, it)
    }.code()

    @Test
    fun authHeadersAndJwt() {
        assertEquals(401, signIn("wrong"))
        assertFalse(proxy.isServiceLinked("BIKE1", "bike-share"))
        assertEquals(200, signIn("bike-2024"))
        // A successful authorization alone does not link the service.
        assertFalse(proxy.isServiceLinked("BIKE1", "bike-share"))
        ok { proxy.login("""{"operatorId":"BIKE1","thirdPartyAdapterId":"bike-share"}""", it) }
        signIn("bike-2024")
        // The link is checked only after a new authorization that follows the third-party login.
        assertTrue(proxy.isServiceLinked("BIKE1", "bike-share"))
    }

    @Test
    fun scheduledBackgroundTasks() {
        // WorkManager runs work only in the app's default process, which it finds by comparing the process name with the
        // manifest's; Robolectric (API 28+) leaves the latter unset, so the default process is named here.
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).build())
        // Tasks go through a database-backed storage to WorkManager. Both kinds use
        // ExpiredTicketsTask, whose time comes from either calculate method.
        val tasks = WorkTaskManager(app, DataBaseTaskStorage(app))
        // Due one hour ahead (3 600 000 ms), so it is still NOT_EXECUTE when the assertions run.
        tasks.putPreciseTimeTask(ExpiredTicketsTask("tonight", System.currentTimeMillis() + 3_600_000))
        // A duration of 0 makes it due at once. The loop waits until its status leaves
        // NOT_EXECUTE, and SUCCESS then means the worker's removal answered "10000".
        tasks.putInDurationTask(ExpiredTicketsTask("now", 0))
        awaitMain { tasks.getResultByTaskName("now").status != TaskResultStatus.NOT_EXECUTE }
        assertEquals(TaskResultStatus.SUCCESS, tasks.getResultByTaskName("now").status)
        assertEquals(TaskResultStatus.NOT_EXECUTE, tasks.getResultByTaskName("tonight").status)
    }

    @Test
    fun dataBlockInfoCachedForBoughtProducts() {
        val ticket = buy("SINGLE").getJSONObject(0).getString("id")
        // The UI-facing layer wraps the proxy and a database driver from DriverFactory.
        val ui = TicketingConnectionInvoke(TicketingConnectionImpl(proxy), DriverFactory(app).createDriver())
        // Each call goes through the layer afresh; an error fails the future with its message as
        // an AssertionError.
        fun bought() = CompletableFuture<BoughtProduct>().also { f ->
            ui.getBoughtProduct(ticket, "OP1", null, { f.complete(it) }, { f.completeExceptionally(AssertionError(it.message)) })
            awaitMain { f.isDone }
        }.get()
        assertEquals("Single ride", bought().dataBlockInfo?.label)
        assertEquals("Single ride", bought().dataBlockInfo?.label)
        // Two reads but one proposal-info request: the second label comes from what the first read
        // stored.
        assertEquals(1, server.output.count { "/v1/proposals/info" in it })
    }

    /** The wallet's list (TicketingConnectionInvoke.getBoughtProducts): the online blocks of the media, no operator named. */
    @Test
    fun boughtProductsOfTheMedia() {
        val ticket = buy("SINGLE").getJSONObject(0).getString("id")
        val ui = TicketingConnectionInvoke(TicketingConnectionImpl(proxy), DriverFactory(app).createDriver())
        val bought = CompletableFuture<BoughtProductsData>().also { f ->
            ui.getBoughtProducts(MEDIA, "C1001", false, { f.complete(it) }, {}, { f.completeExceptionally(AssertionError(it.message)) })
            awaitMain { f.isDone }
        }.get()
        // The list holds exactly the ticket bought, matched by data block id.
        assertEquals(listOf(ticket), bought.boughtProducts.map { it.dataBlock?.dataBlockId })
    }

    @Test
    fun fakeConnectionAnswersNotImplemented() {
        val ui = TicketingConnectionInvoke(FakeTicketingConnection(), DriverFactory(app).createDriver())
        var error: ErrorMsg? = null
        // The assertion follows without waiting, so the fake reports NotImplemented before
        // createBasket returns.
        ui.createBasket(MEDIA, null, null, {}, { error = it })
        assertTrue(error is ErrorMsg.NotImplemented)
    }

    @Test
    fun rulesAndErrors() {
        // A proxy whose key the server rejects; its call answers "00002".
        val stranger = LordenoProxy(app, config(apiKey = "wrong"))
        assertEquals("00002", code { stranger.getCategories(it) })
        val basket = newBasket()
        val single = proposal("SINGLE")
        // Read with answer, not ok, because a quantity of 30 is refused; the error names the
        // offending field.
        val tooMany = answer { proxy.addProductToBasket(JSONObject().put("basket", basket).put("proposal", JSONObject(single.toString()).put("values", JSONObject().put("quantity", "30"))).toString(), it) }
        assertEquals("quantity", tooMany.getJSONObject("data").getJSONObject("error").getString("field"))
        val changed = JSONObject(basket.toString()).put("signature", "forged")
        // Changing the signature makes the basket fail the server's check, which answers "2107".
        assertEquals("2107", code { proxy.addProductToBasket(JSONObject().put("basket", changed).put("proposal", single).toString(), it) })
        // Both adds above were refused, so nothing is in the basket, and distributing it answers
        // "00005".
        assertEquals("00005", code { proxy.distributeBasket(basket.getString("id"), null, it) })
        val paid = add(basket, single, 1).getString("id")
        ok { proxy.distributeBasket(paid, null, it) }
        // A basket is distributed once; the second attempt answers "04007".
        assertEquals("04007", code { proxy.distributeBasket(paid, null, it) })
        assertEquals("00005", code { proxy.validateProduct("not-bought", "OP1", it) })
        assertEquals("00007", code { proxy.createBasket("unknown-media", it) })
    }

    companion object {
        /**
         * The media registered in start() and used by every purchase.
         */
        const val MEDIA = "M-ANDROID-1"
        /**
         * Login name for the Basic header that signIn builds.
         */
        const val LOGIN = "anna@example.com"
    }
}

/** A caller's scheduled task: removes the expired tickets from the SDK's storage. */
class ExpiredTicketsTask(private val name: String, private val at: Long) : InDurationTask, PreciseTimeTask {
    /**
     * The worker class that WorkManager instantiates when the task is due.
     */
    override fun getExecutableClass() = ExpiredTicketsWorker::class.java
    override fun toJson(): String = TaskJsonConverter.toJson(this)
    /**
     * A one-shot task: no repetition, no interval, no crontab expression.
     */
    override fun isApplyOnlyOpen() = false
    override fun isRepeatable() = false
    override fun repeatableInterval() = 0L
    override fun crontabExpression(): String? = null
    override fun taskName() = name
    /**
     * Both schedule computations return at, read as a delay by the in-duration path and as a clock
     * time by the precise path. So 0 runs at once in one, and now plus one hour waits in the
     * other.
     */
    override fun calculateAfterDuration() = at
    override fun calculateAtTime() = at
}

class ExpiredTicketsWorker(context: Context, params: WorkerParameters) : TaskWorker(context, params) {
    /**
     * Builds its own proxy from a default configuration and maps the removal's code: "10000" is
     * success, anything else failure.
     */
    override fun execute(): Result =
        if (LordenoProxy(applicationContext, LordenoConfiguration.Builder().create()).removeAllExpiredDataBlocks().code == "10000") Result.success() else Result.failure()
}
