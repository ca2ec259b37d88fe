/*
 * Signs a customer in through the real login and main activities under Robolectric, then gives
 * tests actions on the main screen. These actions tap tabs, rows and buttons by text or id, type,
 * open menus and popups, and wait on the main looper. Construction runs in a fixed order. The key
 * store is installed, the version and a brand feature are set, and the trademark is fetched. Only
 * then is the login form filled and MainActivity built from the intent LoginActivity starts. Each
 * activity controller is recorded so restart and close can tear them down. DeviceKeyStore backs
 * "AndroidKeyStore" with an in-memory map of RSA pairs by alias.
 */
package group.flowbird.mpp.fragments.account

import android.content.Intent
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.StandInServer
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Test helper for the my-account jobs: the stand-in server, the trademark as the splash loads it,
 * the login form filled in, and MainActivity as LoginActivity starts it; [restart] forgets what the
 * app held and signs in again, as after a new start; [remember] ticks "remember me" on the login form
 * (the app then keeps login and password in the device's key store).
 */
class AccountJourney(
    var login: String = "ann@example.com",
    var password: String = "Parking2024",
    private val remember: Boolean = false,
) : AutoCloseable {
    /**
     * Property initializers run in order before init, so the server is up before init's first
     * fetch.
     */
    val server = StandInServer()
    val app = RuntimeEnvironment.getApplication() as ApplicationParkeon
    /**
     * Every activity built here is recorded so stop() can pause, stop and destroy it.
     */
    private val controllers = mutableListOf<ActivityController<*>>()
    /**
     * Set by start(), which init calls, so main is set once construction returns.
     */
    lateinit var main: MainActivity

    init {
        // Installed before any activity exists, so the login can reach the key store when remember
        // is true.
        DeviceKeyStore.install()
        app.setVersion(Version().apply { setPushSystem("SNS") })
        // A brand that shows the region flag on plate fields (without it the plate field's icon has no size).
        app.uiParams.features.add(0, WhiteBrandingFeature("FlagIconVisibilityFeature", true, emptyMap()))
        // The trademark must be set before LoginActivity is built.
        TrademarkSingleton.initTrademark(fetch { Rest.getTrademark() }.body()!!)
        start()
    }

    private fun start() {
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).also { controllers += it }.setup().get()
        shadowOf(app).clearNextStartedActivities()  // the onboarding of a first start, set aside
        // Opens the e-mail login form; idle() lets it lay out before its fields are looked up.
        activity.findViewById<TextView>(R.id.login_with_email_button).performClick()
        idle()
        activity.findViewById<MTextInputLayout>(R.id.loginEditText).editText!!.setText(login)
        activity.findViewById<MTextInputLayout>(R.id.passwordEditText).editText!!.setText(password)
        activity.findViewById<CompoundButton>(R.id.rememberMeCheckBox).isChecked = remember
        activity.findViewById<TextView>(R.id.login_okButton).performClick()
        var next: Intent? = null
        // nextStartedActivity removes each intent it returns. Intents for other activities are
        // dropped, and the first MainActivity intent is kept across polls by next ?: ....
        await { next = next ?: shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }; next != null }
        // Built from the same intent, so the extras LoginActivity sent reach MainActivity.
        main = Robolectric.buildActivity(MainActivity::class.java, next).also { controllers += it }.setup().get()
        idle()
    }

    /** A new start of the app: nothing kept in memory, the same login (or [login]) again. */
    fun restart() {
        // Tears down the activities, then clears the account repository's memory, then signs in
        // again with the current login and password.
        stop()
        main.repository.accountRepository.reset()
        start()
    }

    /** A suspending REST call made by the test, off the main thread while the main looper runs
     * (Retrofit answers there). */
    fun <T> fetch(call: suspend () -> T): T {
        // The call runs on the IO dispatcher while this thread keeps pumping the main looper
        // below.
        val answer = CoroutineScope(Dispatchers.IO).async { call() }
        await { answer.isCompleted }
        // The Deferred has already finished, so runBlocking only returns its result or rethrows
        // its exception.
        return runBlocking { answer.await() }
    }

    /** Runs the main looper, its clock going on (frames, delayed posts), until [done] holds. */
    fun await(timeoutMs: Long = 15_000, done: () -> Boolean) {
        // The deadline is in nanoseconds: the default 15_000 ms × 1_000_000 gives 1.5e10 ns.
        val deadline = System.nanoTime() + timeoutMs * 1_000_000
        while (!done() && System.nanoTime() < deadline) {
            // Each pass moves the looper's clock on by 50 ms and then sleeps 20 ms of real time,
            // so background threads can run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // done() is checked once more, so a condition met on the last pass still passes.
        assertTrue("timed out", done())
    }

    fun idle() {
        // Ten fixed passes: 500 ms on the looper's clock and about 100 ms of real time.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
    }

    fun customer() = main.repository.accountRepository.currentCustomer

    /** Runs [action] and waits for the customer that the server answers to replace the app's own. */
    fun saving(action: () -> Unit) {
        val before = customer()
        action()
        // Compared by identity, so a new customer object counts as saved even if its values are
        // equal.
        await { customer() !== before }
    }

    /** Taps a tab of the bottom bar. */
    fun tab(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    /** The fragment on top of the main screen once it is a [T]. */
    inline fun <reified T : Fragment> top(): T {
        // The reified T makes the is-check work at run time; the wait ends when the top fragment
        // has that type.
        await { main.supportFragmentManager.fragments.lastOrNull() is T }
        return main.supportFragmentManager.fragments.last() as T
    }

    /** Waits for a shown view whose text contains [text] (a string resource id or a String). */
    fun view(text: Any): TextView {
        // An Int is taken as a string resource and translated through the main activity; anything
        // else is matched as its toString.
        val wanted = if (text is Int) main.getTranslatedString(text) else text.toString()
        var found: TextView? = null
        // Only the last fragment that has a view is searched, so text on screens below it is
        // ignored.
        await { found = main.supportFragmentManager.fragments.lastOrNull { it.view != null }?.let { find(it.requireView(), wanted) }; found != null }
        return found!!
    }

    /**
     * Depth-first, returns the first descendant that has a click listener, or null if there is
     * none.
     */
    private fun clickable(view: ViewGroup): View? = (0 until view.childCount).map { view.getChildAt(it) }
        .firstNotNullOfOrNull { if (it.hasOnClickListeners()) it else (it as? ViewGroup)?.let(::clickable) }

    private fun find(view: View, text: String): TextView? = when {
        // EditTexts are skipped so typed input never matches. The text only has to contain the
        // wanted string, and the view must be shown.
        view is TextView && view !is EditText && view.text?.contains(text) == true && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row or button that shows [text]. */
    fun tap(text: Any) {
        var v: View = view(text)
        // Climbs to the nearest ancestor with a click listener; if none has one, the topmost view
        // reached is clicked.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        v.performClick()
        idle()
    }

    fun type(fragment: Fragment, fieldId: Int, text: String) {
        val field = fragment.requireView().findViewById<View>(fieldId)
        ((field as? com.google.android.material.textfield.TextInputLayout)?.editText ?: field as EditText).setText(text)
        idle()
    }

    fun click(fragment: Fragment, id: Int) {
        val v = fragment.requireView().findViewById<View>(id)
        (if (v.hasOnClickListeners() || v !is ViewGroup) v else clickable(v) ?: v).performClick()
        idle()
    }

    /** Opens the menu of the list row showing [row] and picks [item]. */
    fun menu(row: String, item: Int) {
        var v: View = view(row)
        // Climbs until the view contains the row's more icon; the cast throws if it runs out of
        // parent views first.
        while (v.findViewById<View>(R.id.more_icon) == null) v = v.parent as View
        v.findViewById<View>(R.id.more_icon).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the popup's item listener directly, as a pick of that item would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        idle()
    }

    /** The popup shown last that still shows (a progress dialog may have come and gone since). */
    private fun popup() = ShadowDialog.getShownDialogs().lastOrNull { it is Popup && it.isShowing } as Popup?

    /** The message of that popup, once it shows. */
    fun dialog(): String {
        await { popup() != null }
        return popup()!!.message.toString()
    }

    /** Presses the positive button of that popup, once it shows. */
    fun confirm() {
        await { popup() != null }
        popup()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun stop() {
        // Each teardown is wrapped in runCatching, so one failing controller does not stop the
        // rest.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }

    override fun close() {
        stop()
        server.close()
        // The provider is removed by name, so the next journey's install() adds it fresh.
        Security.removeProvider(DeviceKeyStore.name)
    }
}

/**
 * The device's "AndroidKeyStore", which Robolectric does not provide, as KeystoreManager uses it: RSA
 * key pairs made by the store's generator under an alias, kept for one test.
 */
object DeviceKeyStore : Provider("AndroidKeyStore", "1", "RSA key pairs by alias") {
    /**
     * Shared by Generator and Store, keyed by alias; install() empties it.
     */
    val pairs = HashMap<String, KeyPair>()

    init {
        // The security framework creates these classes by name through reflection, so both need
        // public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyPairGenerator.RSA", Generator::class.java.name)
    }

    fun install() {
        pairs.clear()
        // Removed first because Security.addProvider does nothing when a provider with that name
        // is already installed.
        Security.removeProvider(name)
        Security.addProvider(this)
    }

    class Generator : KeyPairGeneratorSpi() {
        /**
         * Stays empty unless initialize is called with a KeyGenParameterSpec; the key-size
         * overload leaves it unchanged.
         */
        private var alias = ""
        override fun initialize(keysize: Int, random: SecureRandom?) {}
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any other parameter type makes the cast throw.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * Gets the pair from the platform's RSA KeyPairGenerator, records it under the alias, and
         * returns it.
         */
        override fun generateKeyPair(): KeyPair = KeyPairGenerator.getInstance("RSA").genKeyPair().also { DeviceKeyStore.pairs[alias] = it }
    }

    /**
     * Wraps only the public key; both verify overloads return without checking or throwing.
     */
    private class Cert(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey() = key
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) {}
        override fun verify(key: PublicKey?, sigProvider: String?) {}
        override fun toString() = "certificate of a device key"
    }

    /**
     * Every lookup reads DeviceKeyStore.pairs. Loading and storing do nothing, so keys last only
     * as long as the map does.
     */
    class Store : KeyStoreSpi() {
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            DeviceKeyStore.pairs[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf<Certificate>(Cert(it.public))) }
        override fun engineGetKey(alias: String, password: CharArray?): Key? = DeviceKeyStore.pairs[alias]?.private
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = DeviceKeyStore.pairs[alias]?.let { arrayOf<Certificate>(Cert(it.public)) }
        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.first()
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // Entries can only come from Generator; every set operation throws KeyStoreException.
            throw KeyStoreException("keys come from the store's generator")
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) {
            throw KeyStoreException("keys come from the store's generator")
        }
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            throw KeyStoreException("keys come from the store's generator")
        }
        override fun engineDeleteEntry(alias: String) { DeviceKeyStore.pairs.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(DeviceKeyStore.pairs.keys)
        override fun engineContainsAlias(alias: String) = alias in DeviceKeyStore.pairs
        override fun engineSize() = DeviceKeyStore.pairs.size
        override fun engineIsKeyEntry(alias: String) = alias in DeviceKeyStore.pairs
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
    }
}
