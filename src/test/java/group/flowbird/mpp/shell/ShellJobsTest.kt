/*
 * Drives the app's shell under Robolectric against a StandInServer: each test signs in or places
 * the widget, acts through clicks, broadcasts, service starts or intents, then polls with
 * awaitMain until the expected state shows. Robolectric does not launch the activities the app
 * starts; it queues their intents on the application's shadow, so started, webPage and
 * openOnboarding pop the next queued intent, and where a flow goes on the test builds that
 * activity by hand from the intent. The order of taps and pops therefore matters, and account and
 * clearStarted empty the queue before the taps whose starts are checked. After each test, stop
 * closes the open activities and the server, and placeWidget resets the widget's static fields
 * before each widget test.
 */
package group.flowbird.mpp.shell

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.FirebaseApp
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.OnboardingActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.activities.SplashActivity
import group.flowbird.mpp.activities.TutorialActivityM1
import group.flowbird.mpp.amazonSNS.PushListenerService
import group.flowbird.mpp.data.AppRater
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.ActiveParkingListFragment
import group.flowbird.mpp.fragments.BaseMySessionsFragment
import group.flowbird.mpp.fragments.BaseStaticListFragment
import group.flowbird.mpp.fragments.CircularPaymentFragment
import group.flowbird.mpp.fragments.MoreStaticListFragment
import group.flowbird.mpp.fragments.MySessionsFragment
import group.flowbird.mpp.fragments.ParkingMapFragment
import group.flowbird.mpp.fragments.account.AccountListFragment
import group.flowbird.mpp.fragments.more.CallSupportStaticListFragment
import group.flowbird.mpp.fragments.more.LegalReferencesListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.monitor.FlowbirdMonitor
import group.flowbird.mpp.parking.all
import group.flowbird.mpp.parking.await
import group.flowbird.mpp.parking.closeActivities
import group.flowbird.mpp.parking.kept
import group.flowbird.mpp.parking.logIn
import group.flowbird.mpp.parking.signIn
import group.flowbird.mpp.parking.tap
import group.flowbird.mpp.parking.texts
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.rest.awaitMain
import group.flowbird.mpp.rest.screenshot
import group.flowbird.mpp.ticketActions.hourly.OrderExtendData
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.parkeonSharedPreference
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.widget.FlowbirdWidget
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's shell against the stand-in server: the tabs, the home-screen widget, a push message,
 * the rating request after a purchase, the monitoring log, the Account and More menus (the pages
 * they open are the server's), the white-branding parameters and the downloaded translations.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShellJobsTest {
    /**
     * A new server for each test instance. Its url replaces the fixed local address in the app's
     * settings, and its output is the request log that the widget test counts.
     */
    private val server = StandInServer()
    /**
     * Robolectric's application, cast to the app's class so that uiParams and
     * parkeonSharedPreference can be reached.
     */
    private val app = RuntimeEnvironment.getApplication() as ApplicationParkeon

    @After
    fun stop() {
        // Runs after every test, passed or failed, so that no activity or server is carried into
        // the next test.
        closeActivities()
        server.close()
    }

    /**
     * Each nextStartedActivity call removes one queued intent, so the loop ends when the queue is
     * empty. Later started() calls then see only intents sent after this point.
     */
    private fun clearStarted() { while (shadowOf(app).nextStartedActivity != null) Unit }

    /**
     * Pops the oldest queued start. The !! throws, and so fails the test, when the app started
     * nothing.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity!!

    /** The page the server answers at a URL the app opened (settings name port 8080; this server has its own). */
    private fun pageAt(url: String) = URL(url.replace("http://127.0.0.1:8080/", server.url)).readText()

    /** The URL the in-app web view was opened at, and the page the server answers there. */
    private fun webPage(): Pair<String, String> {
        // Consumes one queued start. Each tap that opens a page must be followed by exactly one
        // webPage or started call, or the next check reads the wrong intent.
        val intent = started()
        assertEquals(SimpleWebViewActivity::class.java.name, intent.component?.className)
        val url = intent.getStringExtra(SimpleWebViewActivity.EXTRA_URL)!!
        return url to pageAt(url)
    }

    /**
     * Depth-first search. It returns the view itself when it is an instance of type, otherwise the
     * first match found among its children in child order. A non-group view that does not match
     * gives null.
     */
    private fun <T : View> View.find(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    /** Clicks the row of a static list that shows [textId]. */
    private fun BaseStaticListFragment.tap(textId: Int) {
        // A function rather than a value, because the adapter's items may still be arriving. Each
        // call searches again for the first StaticListItemModel with this textId and gives -1 when
        // there is none.
        val position = { adapter.items.indexOfFirst { (it as? StaticListItemModel)?.textId == textId } }
        awaitMain { position() >= 0 }
        val list = requireView().find(RecyclerView::class.java)!!
        // A RecyclerView holds view holders only for rows that are laid out. Without this scroll,
        // a row below the visible area would have no holder and the next wait would never succeed.
        list.scrollToPosition(position())
        awaitMain { list.findViewHolderForAdapterPosition(position()) != null }
        // performClick calls the row's click listener directly, with no touch events.
        list.findViewHolderForAdapterPosition(position())!!.itemView.performClick()
    }

    private fun MainActivity.account(): AccountListFragment {
        findViewById<View>(R.id.account).performClick()
        val account = await<AccountListFragment>()
        // Private field read by reflection. The list is tapped only after the fragment has set it,
        // so the rows the taps look for are present.
        val country = AccountListFragment::class.java.getDeclaredField("country").apply { isAccessible = true }
        awaitMain { country.get(account) != null }
        // Drops any starts queued by the tab switch, so the first intent that later checks pop is
        // the one caused by their own tap.
        clearStarted()
        return account
    }

    /** The launcher's splash: it loads the trademark and the server's translations. */
    private fun startFromLauncher() {
        // The same intent the home-screen icon sends: MAIN with the LAUNCHER category, limited to
        // this package.
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).kept().setup().get()
        // Each pass of the wait also calls server.runStartedServices. The wait ends once the
        // splash button is visible.
        awaitMain { server.runStartedServices(); splash.findViewById<View>(R.id.splash_button).visibility == View.VISIBLE }
    }

    @Test
    fun everyTabOfTheBarOpensItsScreen() {
        val main = signIn()
        val bar = main.findViewById<CustomBottomNavigationView>(R.id.bottomNavigationView)
        // Screens are compared by the simple name of the fragment class, so classes that are not
        // imported here can still be checked.
        val screens = mapOf(R.id.parking to "ParkingMapFragment", R.id.sessions to "MySessionsFragment",
            R.id.events to "EventsViewPagerFragment", R.id.fines to "OnStreetFinesFragment", R.id.account to "AccountListFragment")
        val tabs = (0 until bar.childCount).map { bar.getChildAt(it).id }
        assertEquals(R.id.parking, tabs.first())
        assertEquals(R.id.account, tabs.last())
        // The parking tab is already on show after sign-in, so a click on it would prove nothing;
        // it is visited last, after the bar has left it. With five tabs in bar order, the visits
        // are the second, third and fourth tabs, then account, then parking.
        for (id in tabs.drop(1) + tabs.first()) {
            bar.findViewById<View>(id).performClick()
            // isResumed proves the screen is on show, not just added to the fragment manager.
            awaitMain { main.supportFragmentManager.fragments.any { it.javaClass.simpleName == screens[id] && it.isResumed } }
        }
        // Another screen sends the app to a tab: a confirmation (a reservation or ParkBee session begun) to the Ongoing page.
        NotificationCenter.notify(5, NoTitleActivity.BottomNavData(R.id.sessions, BaseMySessionsFragment.createArguments(ActiveParkingListFragment::class.java.canonicalName)))
        val sessions = main.await<MySessionsFragment>()
        awaitMain { sessions.childFragmentManager.fragments.any { it is ActiveParkingListFragment && it.isResumed } }
        // Named again while on show, the tab opens afresh with the arguments now given.
        val history = HistoryListFragment::class.java.canonicalName
        NotificationCenter.notify(5, NoTitleActivity.BottomNavData(R.id.sessions, BaseMySessionsFragment.createArguments(history)))
        // The earlier instance is passed to await alongside the type, so that the check reads the
        // MySessionsFragment opened by this second notification.
        val again = main.await<MySessionsFragment>(listOf(sessions))
        assertEquals(history, again.requireArguments().getString("selected_my_sessions_page_canonical_name"))
        // The reopened tab replaced the earlier fragment without adding a back-stack entry.
        assertEquals(0, main.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun widgetAsksTheServerForActiveSessionsAndItsExtendLeadsThroughTheLoginToTheExtensionOnTheSessionsTab() {
        val id = placeWidget()
        // Each lambda reads getViewFor again on every call, so each check sees the widget's latest
        // update rather than a view captured before it.
        val plate = { widgets.getViewFor(id).findViewById<TextView>(R.id.carPlate).text.toString() }
        val shown = { view: Int -> widgets.getViewFor(id).findViewById<View>(view).visibility == View.VISIBLE }
        val tap = { action: String -> tapWidget(id, action) }
        // The seed customer's two running sessions (seed orders): the widget shows one, its arrow the other.
        awaitMain { plate() in setOf("Van", "Clio") }
        val first = plate()
        // Taps whichever arrow is visible, so the move to the other session works whichever
        // session the widget showed first.
        tap(if (shown(R.id.imgBtnArrForward)) FlowbirdWidget.ACTION_NEXT_ITEM else FlowbirdWidget.ACTION_PREVIOUS_ITEM)
        // The set difference leaves only the plate that was not shown first.
        awaitMain { plate() in setOf("Van", "Clio") - first }
        // Counts the logged order-list requests. Comparing the count before and after the refresh
        // shows that the refresh made a request, however many the widget made earlier.
        val asked = { server.output.count { it.contains("GET /tm/") && it.contains("/order/v1/?") } }
        val before = asked()
        tap(FlowbirdWidget.ACTION_REFRESH_DATA)
        awaitMain { asked() > before }
        // Only the Marais session (1h45 of the zone's 2h) can be extended: its extend button opens the login with its zone.
        if (plate() != "Van") tap(FlowbirdWidget.ACTION_NEXT_ITEM)
        awaitMain { plate() == "Van" && shown(R.id.extendButton) }
        screenshot(widgets.getViewFor(id), "widget")
        // FLAG_NO_CREATE returns only a PendingIntent the widget already registered with this
        // request code and an intent that matches by component, and never creates one. Extras do
        // not take part in that match, so savedIntent carries the extras the widget put there.
        val extend = PendingIntent.getActivity(app, FlowbirdWidget.EXTEND_BUTTON_CLICK_CODE, Intent(app, LoginActivity::class.java), PendingIntent.FLAG_NO_CREATE)
        val toLogin = shadowOf(extend).savedIntent
        assertEquals("3403", toLogin.getStringExtra(FlowbirdWidget.EXTEND_BUTTON_CLICK_FROM_WIDGET))
        assertTrue(!shown(R.id.btn_showQr) && !shown(R.id.btn_goToCar)) // an Arrive booking's QR code; no walk back to the car
        // The login hands the zone on to the main screen, which opens the sessions tab.
        clearStarted()
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).kept().setup().get()
        login.emailLogin("ann@example.com", "Parking2024")
        // peekNextStartedActivity looks without removing. Once MainActivity is at the head of the
        // queue, started() pops exactly that intent.
        awaitMain { shadowOf(app).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name }
        val toMain = started()
        assertEquals("3403", toMain.getStringExtra(FlowbirdWidget.EXTEND_BUTTON_CLICK_FROM_WIDGET))
        // There the Ongoing page opens the extension of the Marais session.
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).kept().setup().get()
        main.await<MySessionsFragment>()
        val extension = main.await<CircularPaymentFragment>().requireArguments()
        // The parcelable under this key is the order the extension screen received. Its orderId
        // shows which session is being extended.
        assertEquals("90004", extension.getParcelable<OrderExtendData>("com.parkeon-mpp.androidapp.ticket_to_extend")!!.orderId)
    }

    @Test
    fun widgetWhoseSignInTheServerRefusesShowsItsMessageInsteadOfTheLastSessions() {
        val id = placeWidget()
        val shown = { view: Int -> widgets.getViewFor(id).findViewById<View>(view).visibility == View.VISIBLE }
        // Waits for the session details first, so that the later switch to the message can only
        // come from the refresh made with the unknown token.
        awaitMain { shown(R.id.llTicketDetails) }
        // The sign-in kept on the device is one the server no longer knows: it answers the refresh with 401.
        CredentialsKeeper(app).saveJwtAccessToken("ended-elsewhere")
        tapWidget(id, FlowbirdWidget.ACTION_REFRESH_DATA)
        awaitMain { shown(R.id.messageLayout) }
        assertEquals(app.getString(R.string.my_sessions_ongoing_empty_list_content_title), widgets.getViewFor(id).findViewById<TextView>(R.id.message).text.toString())
        assertTrue(!shown(R.id.llTicketDetails))
    }

    /**
     * A getter, so each use takes the shadow of the current AppWidgetManager instance.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    /** Logs Ann in and puts the widget on the home screen; returns its id. */
    private fun placeWidget(): Int {
        logIn()
        // FlowbirdWidget's static fields persist between tests in the same process, so they are
        // put back to a starting state before each widget is placed.
        FlowbirdWidget.resetWidgets(app)
        FlowbirdWidget.lastCheck = 0
        FlowbirdWidget.onRequest = false
        // The widget's redraw also draws a widget 0 (see its onReceive): a device ignores an id it does
        // not know, Robolectric's widget manager fails on it, so here widget 0 is on the home screen too.
        widgets.bindAppWidgetId(0, ComponentName(app, FlowbirdWidget::class.java))
        return widgets.createWidget(FlowbirdWidget::class.java, R.layout.widget)
    }

    /** What the system delivers to the widget when one of its buttons is tapped: the broadcast set on it. */
    private fun tapWidget(id: Int, action: String) {
        // The action takes part in PendingIntent matching, so each button action finds its own
        // broadcast, which the widget registered under the widget id as request code. Without a
        // registered one, shadowOf fails on null.
        val button = PendingIntent.getBroadcast(app, id, Intent(app, FlowbirdWidget::class.java).setAction(action), PendingIntent.FLAG_NO_CREATE)
        // Hands the saved intent straight to the provider's onReceive on the test thread, skipping
        // the system broadcast queue.
        widgets.getAppWidgetProviderFor(id).onReceive(app, shadowOf(button).savedIntent)
    }

    private fun deliverPush(vararg data: Pair<String, String>) {
        // Shaped like the broadcast that carries a push message. The from extra marks it as coming
        // from SNS, and each pair becomes a string extra.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sns")
        data.forEach { (k, v) -> intent.putExtra(k, v) }
        // create runs onCreate. startCommand runs onStartCommand with this intent, flags 0 and
        // start id 1.
        Robolectric.buildService(PushListenerService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun pushMessageIsShownAndOpensTheAppAtTheSplash() {
        // commit writes synchronously, so the push system is set before the message arrives.
        app.parkeonSharedPreference.edit().putString("pref_push_system", "SNS").commit()
        deliverPush("title" to "Parking", "default" to "Your session ends in 10 minutes", "message" to "ignored")
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)!!
        assertEquals("Parking", notification.extras.getString(Notification.EXTRA_TITLE))
        // Under SNS the shown text comes from the default value; the message value passed in the
        // same push does not appear.
        assertEquals("Your session ends in 10 minutes", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The notification's tap leads to the splash, the last intent the PendingIntent holds.
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntents.last().component?.className)
    }

    @Test
    fun withBatchAsPushSystemTheMessageIsLeftToBatch() {
        app.parkeonSharedPreference.edit().putString("pref_push_system", "BATCH").commit()
        deliverPush("title" to "Parking", "message" to "Your session ends in 10 minutes")
        // With BATCH chosen, the service posts no notification of its own.
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun fifthPurchaseAsksPlayForARatingAndItsAnswerIsHandled() {
        val main = signIn()
        // Reads the flow's current value on each call, blocking until the first value arrives.
        val rater = { runBlocking { main.sharedPreferences.appRaterFlow.first() } }
        // Seeds three earlier purchases and a zero timestamp, so no rating request has been made
        // yet.
        runBlocking { main.sharedPreferences.updateAppRaterValues(AppRater(3, 0L)) }
        // What the confirmation screen calls after each purchase.
        main.showRateUsInApp(true)
        // One purchase takes the count from 3 to 4, which leaves the timestamp at zero.
        awaitMain { rater().boughtTicketsCount == 4 }
        assertEquals(0L, rater().lastRateUsShowedTimeStamp)
        // The fifth: Play's review service (not on this machine) is asked, and its failure shows nothing.
        main.showRateUsInApp(true)
        // The next purchase takes the count to 5. This time the timestamp is set, even though the
        // review service is absent and its failure shows nothing.
        awaitMain { rater().lastRateUsShowedTimeStamp != 0L }
        assertEquals(5, rater().boughtTicketsCount)

    }

    @Test
    fun monitorLogIsRecordedByCrashlytics() {
        // Submitted through the app's monitor; the check below looks only for the message text in
        // Crashlytics' files.
        FlowbirdMonitor.submitLog("order 42 paid", userId = "a1c0ffee2024", tag = "checkout")
        // Crashlytics keeps the report in the files of the app it started with, until it uploads it.
        val files = FirebaseApp.getInstance().applicationContext.filesDir
        // ISO_8859_1 maps every byte to one character, so any file, binary ones included, can be
        // searched for the ASCII text without decoding errors.
        val recorded = { files.walk().any { it.isFile && String(it.readBytes(), Charsets.ISO_8859_1).contains("order 42 paid") } }
        awaitMain(30_000) { recorded() }
    }

    @Test
    fun moreMenuOpensNewsFaqLegalImprintTutorialAndRateUs() {
        // The launcher start runs the splash first, so later screens read what it loaded from the
        // server.
        startFromLauncher()
        val main = signIn()
        main.account().tap(R.string.general_more)
        val more = main.await<MoreStaticListFragment>()

        // Each tap below opens one page, which webPage pops right away. This keeps the queue and
        // the taps in step.
        more.tap(R.string.my_account_more_news_item_text)
        assertTrue(webPage().second.contains("Extend your session from the widget"))
        more.tap(R.string.general_faq)
        // Checks both the page text and the path of the URL relative to the server.
        assertEquals("help/fr/faq-on-street/", webPage().let { (url, page) -> assertTrue(page.contains("FAQ voirie")); url.substringAfter(server.url) })
        more.tap(R.string.general_faq_sp_off_street)
        assertTrue(webPage().second.contains("FAQ parkings"))
        more.tap(R.string.help_editor_title)
        assertTrue(webPage().second.contains("Mentions légales"))
        more.tap(R.string.more_rate_us)
        // Rate us opens the store listing for this package, not a web page.
        assertEquals("market://details?id=${app.packageName}", started().dataString)

        // Legal references open a nested list fragment; its rows then open pages.
        more.tap(R.string.legal_references_tab_title)
        val legal = main.await<LegalReferencesListFragment>()
        legal.tap(R.string.general_legals)
        assertTrue(webPage().second.contains("Conditions générales"))
        legal.tap(R.string.my_account_more_legal_references_privacy_notice_item_text)
        assertTrue(webPage().second.contains("Politique de confidentialité"))

        // The first tutorial row starts OnboardingActivity. onboarding() pops that intent and
        // builds the activity.
        more.tap(R.string.general_tutorial)
        assertEquals("Welcome text phrase1", onboarding().first { it.startsWith("Welcome text") })
        more.tap(R.string.more_tutorial)
        val map = main.await<ParkingMapFragment>()
        // The other tutorial row opens the map screen with its tutorial argument set to true.
        assertEquals(true, map.arguments?.getBoolean("is_show_tutorial_arg"))
    }

    /** The onboarding the app started, opened as the system opens it: the texts of its first page. */
    private fun onboarding(): List<String> = openOnboarding().window.decorView.texts()

    /** The onboarding the app started, opened as the system opens it, once its first page shows. */
    private fun openOnboarding(): OnboardingActivity {
        // Fails the test if the next queued start is not the onboarding.
        val intent = started()
        assertEquals(OnboardingActivity::class.java.name, intent.component?.className)
        val pages = Robolectric.buildActivity(OnboardingActivity::class.java, intent).kept().setup().get()
        // Waits for the first page's heading before returning the activity.
        awaitMain { pages.window.decorView.texts().contains("Welcome") }
        return pages
    }

    /** A tutorial's pages swiped on by one, until the next page shows [text]. */
    private fun OnboardingActivity.swipeTo(text: String) {
        // The pager is the first child of the activity's content view.
        val pager = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2
        pager.beginFakeDrag()
        // A drag of three quarters of the width to the left passes the halfway point, so on
        // release the pager settles on the next page.
        pager.fakeDragBy(-pager.width * 0.75f)
        pager.endFakeDrag()
        // Each poll advances the main looper's clock by 20 ms, which moves the settle animation on
        // until the next page's text is shown.
        awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); window.decorView.texts().contains(text) }
    }

    @Test
    fun firstStartFromTheLauncherShowsTheOnboardingOverTheLogin() {
        startFromLauncher()
        clearStarted()
        // A login built with no intent, as the launcher's next screen. On a first start it queues
        // the onboarding that openOnboarding pops.
        val login = Robolectric.buildActivity(LoginActivity::class.java).kept().setup().get()
        val pages = openOnboarding()
        assertTrue(pages.window.decorView.texts().containsAll(listOf("Welcome", "Welcome text phrase1", "Welcome text phrase2")))
        // Every page by taps: swiped on to the payment choice, whose bank-card option (white words on the
        // option's own colour) opens that tutorial; a tap on its last page ends it and the onboarding.
        pages.swipeTo("Second step subtitle")
        pages.swipeTo("Third step payment selection")
        val label = pages.findViewById<TextView>(R.id.visaLabel)
        // The option's background colour must differ from its label's text colour.
        assertTrue((pages.findViewById<View>(R.id.optionVisa).background as ColorDrawable).color != label.currentTextColor)
        pages.tap("Third step payment selection bank card")
        // The bank-card option starts its tutorial for a result, so the intent is taken from the
        // for-result queue.
        val card = shadowOf(pages).nextStartedActivityForResult
        assertEquals(TutorialActivityM1::class.java.name, card.intent.component?.className)
        val tutorial = Robolectric.buildActivity(TutorialActivityM1::class.java, card.intent).kept().setup().get()
        awaitMain { tutorial.window.decorView.texts().contains("Registration first step") }
        tutorial.swipeTo("Registration second step")
        tutorial.swipeTo("Registration label phrase1")
        // Its title, white, reads on what the screen shows behind the title's free end.
        val title = tutorial.window.decorView.all().single { it.id == R.id.tutorial_header_text && it.isShown } as TextView
        // Waits until the title's x in the window is 0, its settled place. at then holds its
        // window position, so x positions inside the title equal window x positions.
        val at = IntArray(2).also { awaitMain { title.getLocationInWindow(it); it[0] == 0 } }
        // Draws the whole window into a bitmap to sample what is actually shown behind the title.
        val shown = tutorial.window.decorView.run { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) } }
        // Samples the pixel 2 pixels in from the title's right end at its vertical middle. The
        // contrast ratio between the title's text colour and that pixel must be above 3.
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, shown.getPixel(title.width - 2, at[1] + title.height / 2)) > 3)
        tutorial.tap("Registration label phrase1")
        assertTrue(tutorial.isFinishing)
        // The result is passed by hand, as hand-built activities do not deliver results to each
        // other. The tutorial's result code reaches the onboarding, which then finishes too.
        shadowOf(pages).receiveResult(card.intent, shadowOf(tutorial).resultCode, null)
        assertTrue(pages.isFinishing)
        assertTrue(login.window.decorView.texts().containsAll(listOf("Email", "Register")))
        // Only the first start: the next one shows the login alone.
        Robolectric.buildActivity(LoginActivity::class.java).kept().setup()
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == OnboardingActivity::class.java.name })
    }

    @Test
    fun contactUsWritesAnEmailWithTheCustomerAndCallsTheCountrysNumber() {
        val main = signIn()
        main.account().tap(R.string.more_contact_us)
        val contact = main.await<CallSupportStaticListFragment>()
        contact.tap(R.string.more_call_support_email_us)
        val mail = started()
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail intent names exactly one recipient.
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        // The body carries the signed-in customer's address.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("ann@example.com"))
        contact.tap(R.string.more_call_support_call_us)
        assertEquals("tel:+33100000000", started().dataString)
    }

    @Test
    fun callUsOnADeviceWithoutADialerLeavesTheContactScreenShown() {
        val main = signIn()
        main.account().tap(R.string.more_contact_us)
        val contact = main.await<CallSupportStaticListFragment>()
        // No app of this device takes a tel: link.
        shadowOf(app).checkActivities(true)
        contact.tap(R.string.more_call_support_call_us)
        // Nothing was queued, and the screen stays resumed with its call row still shown.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(contact.isResumed)
        assertTrue(contact.requireView().texts().contains(contact.getTranslatedString(R.string.more_call_support_call_us)))
    }

    @Test
    fun payATicketOnlineOpensTheServersPageInTheBrowser() {
        val main = signIn()
        main.account().tap(R.string.my_account_pay_ticket_online)
        val intent = started()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // pageAt swaps the configured address for the server's before reading the page.
        assertTrue(pageAt(intent.dataString!!).contains("Pay a ticket online"))
    }

    @Test
    fun screensTakeTheColoursAndFlagsOfTheBrandingParameters() {
        val main = signIn()
        main.await<ParkingMapFragment>()
        val bar = main.findViewById<CustomBottomNavigationView>(R.id.bottomNavigationView)
        // Takes the tab's direct children and requires exactly one TextView among them. Its
        // current colour shows whether the tab is chosen.
        val title = { id: Int -> bar.findViewById<ViewGroup>(id).let { tab -> (0 until tab.childCount).map(tab::getChildAt) }
            .filterIsInstance<TextView>().single().currentTextColor }
        // uiparams.json: TabBarTintColor #1565C0 for the chosen tab, InputHintTextColor #757575 for the others.
        assertEquals(0xFF1565C0.toInt(), title(R.id.parking))
        assertEquals(0xFF757575.toInt(), title(R.id.account))
        // MyAccountExternalLinkFeature is on: the Account list offers the pay-online link.
        val account = main.account()
        assertTrue(account.adapter.items.any { (it as? StaticListItemModel)?.textId == R.string.my_account_pay_ticket_online })
        // A key absent from the parameters gives null.
        assertNull(app.uiParams.specificValues["NoSuchValue"])
    }

    @Test
    fun downloadedTranslationsReplaceTheResourcesTextOnTheScreens() {
        startFromLauncher()
        val main = signIn()
        main.account().tap(R.string.general_more)
        val more = main.await<MoreStaticListFragment>()
        // Waits for the downloaded text, then checks that the built-in resource text appears
        // nowhere in the list.
        awaitMain { more.requireView().texts().contains("News") }
        assertTrue(more.requireView().texts().none { it == app.getString(R.string.my_account_more_news_item_text) })
    }
}
