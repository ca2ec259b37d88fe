/*
 * Base activity that the app's screens extend: it fills its injected dependencies in the
 * constructor and then handles dialogs, translated text, fragment navigation, analytics and
 * Retrofit callbacks for its subclasses. Retrofit responses enter through onResponse or onFailure.
 * Failed responses pass down a chain of overridable onUnSuccessResponse overloads and end as a
 * translated alert. Every dialog goes through displayDialog, which first dismisses the progress
 * dialog and the last dialog it showed, so the screen has one active dialog at a time. Fragments
 * are shown in the single CONTENT_FRAGMENT_CONTAINER and tagged by canonical class name, so a tag
 * lookup can find an existing instance. The companion's setToolbar styles any toolbar from
 * UiParams.
 */
package group.flowbird.mpp.activities

import android.app.Activity
import android.app.Dialog
import android.app.TaskStackBuilder
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AlignmentSpan
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.core.provider.FontsContractCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.analytics.AnalyticsInterface
import group.flowbird.mpp.analytics.FATrackManager
import group.flowbird.mpp.analytics.GATrackManager
import group.flowbird.mpp.data.SharedPreferences
import group.flowbird.mpp.db.FlowbirdDBRepository
import group.flowbird.mpp.di.FlowbirdComponent
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.extensions.onQueryTextChangedListener
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.ParkFacilityProvider
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.WhitebrandingTypefaceSpan
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.util.HashMap

import javax.inject.Inject

import kotlinx.coroutines.flow.first

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing Callback<Any> lets the activity itself serve as a Retrofit callback. onResponse
 * splits replies on isSuccessful and sends each side to an overridable hook.
 */
@Suppress("PropertyName")
abstract class AbstractActivity : ProgressBarActivity(), Callback<Any>, AnalyticsInterface {
    /**
     * Returns whatever fragment currently sits in the content container, or null when it is empty.
     */
    protected val contentFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(CONTENT_FRAGMENT_CONTAINER)
    /**
     * Reads true before the first onStart and again after each onStop.
     */
    val isStopped: Boolean
        get() = stopped

    @Inject
    lateinit var faTrackManager: FATrackManager

    @Inject
    lateinit var gaTrackManager: GATrackManager

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    @Inject
    lateinit var flowbirdDBRepository: FlowbirdDBRepository

    @Inject
    lateinit var flowbirdComponent: FlowbirdComponent

    @Inject
    lateinit var resourceHelper: ResourceHelper

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var parkFacilityProvider: ParkFacilityProvider

    @Inject
    lateinit var secureV2Params: SecureV2Params

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    /**
     * Starts true so that the activity counts as stopped until onStart runs.
     */
    private var stopped = true

    /**
     * Lazy, so the translation singleton is fetched on the first lookup, not at construction.
     */
    private val sharedPreferencesManager: SharedPreferencesManager by lazy { SharedPreferencesManager.getInstance() }

    /**
     * Holds the last dialog shown through displayDialog so that the next call can dismiss it
     * first.
     */
    private var currentDialog: Dialog? = null

    /**
     * Incremented in onStart and decremented in onStop. It is an instance field, so a matched
     * start/stop pair moves it from 0 to 1 and back to 0.
     */
    protected var appActivityCounter = 0

    init {
        // Injection runs in the constructor, before onCreate. With the ?. call, no field is
        // injected when rootComponent is null.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    val repository: FlowbirdRepository
        get() = flowbirdRepository

    fun displayDialog(
        dialog: AlertDialog
    ) {
        // Hides the progress dialog and dismisses the previous dialog before showing a new one.
        // When the activity is finishing, nothing is shown and currentDialog keeps its old
        // reference.
        hideProgressDialog()
        dismissAlertDialog()
        if (!isFinishing) {
            dialog.show()
            currentDialog = dialog
        }
    }

    protected fun dismissAlertDialog() {
        val dialog = currentDialog
        // Dismisses only a dialog that is showing while the activity is still alive. currentDialog
        // is not cleared afterwards.
        if (dialog?.isShowing == true && !isFinishing) {
            dialog.dismiss()
        }
    }

    @CallSuper
    fun displayProgressDialog(
        isShadowed: Boolean = false,
        @StringRes message: Int?
    ) {
        // Resolves the resource id through the translation store, not Android resources. A null id
        // passes a null message on.
        displayProgressDialog(isShadowed, message?.let { getTranslatedString(it) })
    }

    @Suppress("DEPRECATION")
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 25 and lower, the override is skipped when the activity's uiMode equals the
        // application's uiMode. In every other case it goes to super.
        if (Build.VERSION.SDK_INT <= 25) {
            val uiModeResources: Int = resources.configuration.uiMode
            val uiModeApplication: Int = applicationContext.resources.configuration.uiMode
            if (uiModeResources == uiModeApplication) {
                return
            }
        }

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun checkThirdPartyAppInstalled(appPackage: String): Boolean {
        // getLaunchIntentForPackage returns null when the package has no launchable activity, so a
        // missing app yields false.
        return packageManager.getLaunchIntentForPackage(appPackage) != null
    }

    /**
     * Clear all the fragments
     */
    protected open fun clearStackFragment() {
        // The count is read once, before popping. Each popBackStackImmediate(null, INCLUSIVE) call
        // pops every entry, so with 3 entries the first call empties the stack and the loop still
        // runs 3 times.
        val fragCount = supportFragmentManager.backStackEntryCount
        if (fragCount > 0) {
            var c = 0
            do {
                supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } while (++c < fragCount)
        }
    }

    override fun displayAlertDialog(messageResId: Int, @StringRes titleResId: Int?, @StringRes positiveBtnTitleId: Int?, @StringRes negativeBtnTitleId: Int?, clickListener: DialogInterface.OnClickListener?) {
        // This swap happens only when maintenance messaging is enabled and the message is the
        // generic network error. The maintenance dialog ignores the title, button ids and
        // listener.
        if (uiParams.isMaintenancePeriodMessageEnabled && messageResId == R.string.general_network_error_message_text) {
            val message = getTranslatedString(R.string.general_maintenance_error_message_call_text)
            displayDialog(ParkeonUtils.createMaintenanceDialog(this, message, uiParams.textActionColor, uiParams.themeColor))
        } else {
            // Any other id is translated and passed to the CharSequence overload, which picks the
            // dialog style by whether a title id is given.
            displayAlertDialog(getTranslatedString(messageResId), titleResId, positiveBtnTitleId, negativeBtnTitleId, clickListener)
        }
    }

    override fun displayBackPressedMessage(msgResId: Int, beforeBack: Runnable?) {
        // A zero id shows nothing.
        if (msgResId != 0) {
            displayBackPressedMessage(getTranslatedString(msgResId), beforeBack)
        }
    }

    fun getTranslatedString(stringId: Int): String {
        // Because the lookup defaults to "", a missing translation yields an empty string, never
        // null.
        return getTranslatedText(stringId).toString()
    }

    @Throws(Resources.NotFoundException::class)
    fun getTranslatedText(id: Int): CharSequence {
        // Looks the id up in the translation store and falls back to "" when it returns null.
        return sharedPreferencesManager.getTranslateString(id) ?: ""
    }

    override fun goToFragment(canonicalName: String?) {
        goToFragment(canonicalName, null)
    }

    override fun goToLogin() {
        val loginActivity = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TOP clears any activities above an existing LoginActivity. This
        // activity then finishes, so back does not return to it.
        loginActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(loginActivity)
        this.finish()
    }

    override fun goToPlayMarket(appPackage: String) {
        try {
            // Tries the store app's market: scheme first. If no app handles it, the
            // ActivityNotFoundException is caught and the web store URL is opened instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackage")))
        } catch (activityNotFoundException: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackage")))
        }
    }

    fun hideSoftKeyboard() {
        // Does nothing when no view has focus. Otherwise it clears focus and hides the keyboard
        // using that view's window token.
        currentFocus?.let { view ->
            view.clearFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    fun isFpsActive(): Boolean {
        // Returns true only when a customer exists, FPS is enabled in uiParams, and the deployment
        // country for the customer's favourite country code has fpsActive set. An unknown country
        // yields false.
        repository.accountRepository.getCurrentCustomer()?.let { customer ->
            if (uiParams.isFPSEnabled) {
                return TrademarkSingleton.getDeploymentCountry(
                    customer.favouriteCountryCode
                )?.fpsActive ?: false
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After super, the same result is forwarded to each fragment from
        // getCurrentFragmentsInStack.
        super.onActivityResult(requestCode, resultCode, data)
        getCurrentFragmentsInStack().forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The progress dialog is dismissed here so that it does not outlive the window.
        progressDialog?.dismiss()
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // A transport failure with no HTTP reply hides the progress dialog and shows a message
        // chosen from the throwable.
        hideProgressDialog()
        displayAlertDialog(UserErrorProvider.getFailResponseErrorMessageResId(t))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // When there is no parent intent, nothing happens, yet the method still returns
                // true and consumes the home click.
                val upIntent = supportParentActivityIntent
                if (upIntent != null) {
                    if (NavUtils.shouldUpRecreateTask(this, upIntent)) { // This activity is NOT part of this app's task, so create a new task
// when navigating up, with a synthesized back stack.
                        TaskStackBuilder.create(this) // Add all of this activity's parents to the back stack
                            .addNextIntent(upIntent) // Navigate up to the closest parent
                            .startActivities()
                        finish()
                    } else {
                        NavUtils.navigateUpTo(this, upIntent)
                    }
                }
                return true
            }
            else -> return false
        }
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // Uses isSuccessful, which covers status codes 200 to 299.
        if (response.isSuccessful)
            onSuccessResponse(call, response)
        else
            onUnSuccessResponse(call, response)
    }

    /**
     * Hook for subclasses. The base class ignores successful replies.
     */
    open fun onSuccessResponse(call: Call<Any>, successResponse: Response<Any>) {
        //nothing to do
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart. onStop clears the flag before calling super, so isStopped is
        // already true while the super call runs.
        stopped = false
        ++appActivityCounter
    }

    override fun onStop() {
        stopped = true
        --appActivityCounter
        super.onStop()
    }

    open fun onUnSuccessResponse(call: Call<Any>, unSuccessResponse: Response<Any>) {
        // First step of the chain Response → ParkeonApiError → (call, error) → (error). A subclass
        // can override any step to handle errors at that level.
        onUnSuccessResponse(call, ParkeonApiError(unSuccessResponse))
    }

    open fun onUnSuccessResponse(call: Call<Any>, apiError: ParkeonApiError) {
        onUnSuccessResponse(apiError)
    }

    open fun onUnSuccessResponse(apiError: ParkeonApiError) {
        // A 406 whose raw message has no "http" or "https" (any case) goes through the order-error
        // mapping. For example, 406 with "Invalid plate" uses ORDER_ERRORS, while 406 with a
        // message containing "https" and every other code use apiError.messageId.
        val message: String? = if (apiError.errorCode == 406 && !apiError.rawMessage.contains(Regex("http(s)?", RegexOption.IGNORE_CASE)))
            getTranslatedString(UserErrorProvider.getUserErrorMessageResID(apiError, Constants.ORDER_ERRORS))
        else
            getTranslatedString(apiError.messageId)
        message?.let {
            displayAlertDialog(it)
        }
    }

    override fun openStoreIfAppNotInstalled(appPackage: String, message: CharSequence?): Boolean {
        // Returns true when the app is missing, after either showing the install prompt (with a
        // message) or opening the store directly. Returns false when the app is installed.
        if (!checkThirdPartyAppInstalled(appPackage)) {
            if (message != null) {
                showStoreInstallPrompt(appPackage, message)
            } else {
                goToPlayMarket(appPackage)
            }
            return true
        }
        return false
    }

    protected fun removeContentFragment() {
        // The removal is put on the back stack, so pressing back restores the removed fragment.
        contentFragment?.let {
            if (it.isAdded) {
                removeFragmentFromStack(it)
            }
        }
    }

    protected fun replaceContentFragment(canonicalName: String, addToBackStack: Boolean, fragment: Fragment) {
        // The fragment is tagged with canonicalName so that findOrInstantiateFragment can reuse it
        // later. commitAllowingStateLoss permits commits after the state is saved, but such a
        // change can be lost on restore.
        val fT = supportFragmentManager.beginTransaction().replace(CONTENT_FRAGMENT_CONTAINER, fragment, canonicalName)
        if (addToBackStack) {
            fT.addToBackStack(canonicalName)
        }
        fT.commitAllowingStateLoss()
    }

    override fun setAnalyticsUserId(userId: String) {
        // Each manager is null when analytics are disabled, so this call then does nothing.
        getGaTrackManagerIfEnabled()?.setAnalyticsUserId(userId)
        getFaTrackManagerIfEnabled()?.setAnalyticsUserId(userId)
    }

    fun setAnalyticsUserProperty(propName: String, propValue: String) {
        getFaTrackManagerIfEnabled()?.setUserProperty(propName, propValue)
    }

    fun setDefaultToolbar(toolbar: Toolbar?, isBackButtonNeeded: Boolean = false, title: String? = null) {
        // A null toolbar is ignored. Otherwise the companion setToolbar is called with this
        // activity's uiParams and fontManager.
        toolbar?.let { setToolbar(this, it, uiParams, title, fontManager , isBackButtonNeeded) }
    }

    /**
     * Method used for setup searchAction
     *
     * @param menu reference for options menu
     */
    fun setUpSearchAction(menu: Menu,
                          onTextChange: (String) -> Unit,
                          @StringRes queryHintId: Int? = null,
                          isIconifiedByDefault: Boolean = true,
                          initialQuery: String? = null) {
        // Configure the search info and add any event listeners
        val searchView = menu.findItem(R.id.search).actionView as? SearchView
        // When the search item's action view is not a SearchView, the menu is left unconfigured.
        if (searchView != null) {
            searchView.run {
                setIconifiedByDefault(isIconifiedByDefault)
                isFocusable = true
                // The hint comes from the translation store, not from Android resources.
                queryHintId?.also { setQueryHint(getTranslatedString(it)) }
                // Passing false sets the text without submitting the query.
                initialQuery?.let { setQuery(it, false) }
                onQueryTextChangedListener(onTextChange)
                // An iconified search uses the nav bar action color. An expanded one uses
                // white100, and the icons and text below share that color.
                val color = if (isIconifiedByDefault) uiParams.navBarActionColor else uiParams.white100
                // Icons are looked up by id, and any that are not found are skipped.
                findViewById<ImageView>(R.id.search_button)?.also { ImageView -> applyTintColorOnImageView(ImageView, color) }
                findViewById<ImageView>(R.id.search_close_btn)?.also { ImageView -> applyTintColorOnImageView(ImageView, color) }
                findViewById<ImageView>(R.id.search_mag_icon)?.also { ImageView -> applyTintColorOnImageView(ImageView, color) }
                (findViewById<View>(R.id.search_edit_frame) as? LinearLayout)?.apply {
                    (layoutParams as? LinearLayout.LayoutParams)?.leftMargin = 0
                }
                (findViewById<View>(R.id.search_src_text) as? EditText)?.apply {
                    setTextColor(color)
                    // The hint uses the text color at half alpha. For example, opaque white
                    // becomes 50% white.
                    setHintTextColor(UiParamsSetter.applyAlphaToColor(color, 0.5f))
                }
                // Focus is requested before isIconified is set, so the iconified state is applied
                // last.
                requestFocus()
                this.isIconified = isIconifiedByDefault
            }
        }

    }

    /**
     * Returns the hashed id after setting the user id, the country and the category. The country
     * falls back to uiParams.defaultFavouriteCountry. With no customer or no hashedId it sets
     * nothing and returns null.
     */
    protected fun setUserAnalyticsProperties(): String? {
        repository.accountRepository.getCurrentCustomer()?.let { customer ->
            customer.person.hashedId?.let { id ->
                setAnalyticsUserId(id)
                setAnalyticsUserProperty(
                    getString(R.string.firebase_analytics_user_property_country),
                    customer.person.favouriteCountry ?: uiParams.defaultFavouriteCountry
                )
                setAnalyticsUserProperty(
                    getString(R.string.firebase_analytics_user_property_category),
                    customer.category.toString()
                )
                return id
            }
        }
        return null
    }

    override fun showCriticalErrorDialog() {
        // Pressing OK dismisses the popup and restarts the app via abortLaunchAndRestart. No
        // cancel button is set.
        val popup = Popup(this, uiParams).apply {
            setMessage(R.string.general_api_error_message_text)
            setNegativeButton(R.string.general_ok) { dialog, _ ->
                dialog.dismiss()
                ParkeonUtils.abortLaunchAndRestart(this@AbstractActivity)
            }
        }
        displayDialog(popup)
    }

    fun showRateUsInApp(raiseParkTicketBoughtCount: Boolean = false) {
        // launchWhenStarted suspends until the activity is started. The stored rater is read once,
        // the count is raised before showInAppReview when requested, and the values are written
        // back afterwards.
        lifecycleScope.launchWhenStarted {
            val appRater = sharedPreferences.appRaterFlow.first()
            if (raiseParkTicketBoughtCount) appRater.boughtTicketsCount++
            appRater.showInAppReview(this@AbstractActivity)
            sharedPreferences.updateAppRaterValues(appRater)
        }
    }

    override fun trackCampaignUserType(screenName: String, category: CustomerCategory) {
        getGaTrackManagerIfEnabled()?.trackCampaignUserType(screenName, category)
    }

    fun trackCustomMetricsAndDimensions(screenName: String?, metricsToSend: HashMap<Int, Float>?, dimensionsToSend: HashMap<Int, String>?) {
        getGaTrackManagerIfEnabled()?.trackCustomMetricsAndDimensions(screenName, metricsToSend, dimensionsToSend)
    }

    override fun trackEvent(category: String, action: String, label: String?, value: Long?) {
        getGaTrackManagerIfEnabled()?.trackEvent(category, action, label, value)
    }

    override fun trackEvent(eventName: String, params: Bundle?) {
        getFaTrackManagerIfEnabled()?.trackEvent(eventName, params)
    }

    /**
     * A zero id is skipped. getString reads Android resources, not the translation store, so
     * screen names are untranslated.
     */
    override fun trackScreen(@StringRes screenNameId: Int) {
        if (screenNameId != 0) {
            trackScreen(getString(screenNameId))
        }
    }

    override fun trackScreen(screenName: String?) {
        // A null name tracks nothing. Otherwise the screen is sent to both the GA and FA managers.
        screenName?.also {
            getGaTrackManagerIfEnabled()?.trackScreen(it)
            getFaTrackManagerIfEnabled()?.trackScreen(this, it)
        }
    }

    fun trackScreenWithMetric(screenName: String, metricNumber: Int, value: Float) {
        getGaTrackManagerIfEnabled()?.trackScreenWithMetric(screenName, metricNumber, value)
    }

    fun trackUserTimings(screenName: String, timingIntervalMilliseconds: Long) {
        // Sends the timing with no name and no label.
        trackUserTimings(screenName, timingIntervalMilliseconds, null, null)
    }

    override fun displayBackPressedMessage(message: String, beforeBack: Runnable?) {
        // Builds a non-cancelable popup whose OK button dismisses it, runs beforeBack, then calls
        // onBackPressed, in that order.
        val displayBackMessageRunnable = Runnable {
            val popup = Popup(this, uiParams)
            popup.setCancelable(false)
            popup.setMessage(message)
            popup.setPositiveButton(R.string.general_ok) { dialog, _ ->
                dialog.dismiss()
                beforeBack?.run()
                onBackPressed()
            }
            displayDialog(popup)
        }
        // Dialogs must be shown on the main thread, so calls from other threads are posted with
        // runOnUiThread.
        if (Thread.currentThread() != Looper.getMainLooper().thread) {
            runOnUiThread(displayBackMessageRunnable)
        } else {
            displayBackMessageRunnable.run()
        }
    }

    fun getTranslatedString(stringName: String, defVal: CharSequence): CharSequence? {
        // Looks up a translation by key name, passing defVal as the default.
        return sharedPreferencesManager.getTranslateString(stringName, defVal)
    }

    override fun goToFragment(canonicalName: String?, args: Bundle?, replace: Boolean?) {
        // Routes to the FragmentManager overload with supportFragmentManager.
        goToFragment(supportFragmentManager, canonicalName, args, replace)
    }

    override fun trackUserTimings(screenName: String, timingIntervalMilliseconds: Long, timingName: String?, timingLabel: String?) {
        getGaTrackManagerIfEnabled()?.trackUserTimings(screenName, timingIntervalMilliseconds, timingName, timingLabel)
    }

    override fun goToFragment(fragMan: FragmentManager, canonicalName: String?, args: Bundle?, replace: Boolean?) {
        hideSoftKeyboard()
        // Acts only when the name is non-empty and the activity is neither destroyed nor
        // finishing. The existing-tag check uses fragMan, but the transaction is always built on
        // supportFragmentManager.
        if (canonicalName?.isNotEmpty() == true && !isActivityGone()) {
            if (fragMan.findFragmentByTag(canonicalName) == null) {
                // mustReuse is true here, so a fragment already tagged with this name in
                // supportFragmentManager is reused.
                val fragment = findOrInstantiateFragment(canonicalName, args, true)
                val fT = supportFragmentManager.beginTransaction()
                // replace == true fades in the new fragment in place of the container's content,
                // without a back stack entry. Null or false slides it in on top and adds a back
                // stack entry named canonicalName.
                if (replace == true) {
                    fT.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                        .replace(CONTENT_FRAGMENT_CONTAINER, fragment, canonicalName)
                } else {
                    fT.setCustomAnimations(
                        R.anim.slide_in_right, android.R.anim.slide_out_right, R.anim.slide_in_right, android.R.anim.slide_out_right)
                        .add(CONTENT_FRAGMENT_CONTAINER, fragment, canonicalName)
                        .addToBackStack(canonicalName)
                }
                fT.commitAllowingStateLoss()
            }
        }
    }

    override fun displayAlertDialog(
        message: CharSequence,
        titleResId: Int?,
        @StringRes positiveBtnTitleId: Int?,
        @StringRes negativeBtnTitleId: Int?,
        clickListener: DialogInterface.OnClickListener?
    ) {
        // With no title id, control falls to the six-argument overload, which gets a null title
        // and null title color.
        titleResId?.also {
            val popup = Popup(this, uiParams, titleResId).apply {
                setMessage(message)
                // Without an explicit id, the positive button reads general_confirm.
                setPositiveButton(positiveBtnTitleId ?: R.string.general_confirm, clickListener)
                // A negative id of 0 omits the negative button, while null falls back to
                // general_cancel.
                if (negativeBtnTitleId != 0) {
                    setNegativeButton(negativeBtnTitleId ?: R.string.general_cancel)
                }
                // Button colors are set in the show listener.
                setOnShowListener { _ ->
                    getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(uiParams.inputHintTextColor)
                    getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(uiParams.themeColor)
                }
            }
            displayDialog(popup)
        } ?: displayAlertDialog(message, null, null, positiveBtnTitleId, negativeBtnTitleId, clickListener)
    }

    protected fun goToFragment(canonicalName: String, args: Bundle?, mustReuse: Boolean, addToBackStack: Boolean): Fragment? {
        // Returns null without any transaction when the activity is destroyed or finishing.
        if (isActivityGone()) return null
        val fragment = findOrInstantiateFragment(canonicalName, args, mustReuse)
        replaceContentFragment(canonicalName, addToBackStack, fragment)
        return fragment
    }

    override fun displayAlertDialog(
        message: CharSequence,
        title: CharSequence?,
        titleColor: Int?,
        @StringRes positiveBtnTitleId: Int?,
        @StringRes negativeBtnTitleId: Int?,
        clickListener: DialogInterface.OnClickListener?
    ) {
        // With a title, the text becomes the title in bold (via HTML), then a blank line, the
        // message and a trailing newline. The title color is titleColor, else themeColor, and a
        // color of 0 adds no color span. A null title shows the message alone.
        displayDialog(
            ParkeonUtils.createErrorDialog(
                this,
                title?.let {
                     SpannableStringBuilder().apply {
                         SpannableString(ApplicationUtils.formatHtmlString("<b>$it</b>")).also {
                             it.setSpan(
                                 AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL),
                                 0,
                                 it.length,
                                 Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                             )

                             (titleColor ?: uiParams.themeColor).takeIf { it != 0 }?.let { color ->
                                 it.setSpan(
                                     ForegroundColorSpan(color),
                                     0,
                                     it.length,
                                     Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                 )
                             }

                             // Appends the styled title first, then the separators and the
                             // message.
                             append(it)
                             append('\n')
                             append('\n')
                             append(message)
                             append('\n')
                         }
                     }
                } ?: message,
                clickListener,
                uiParams
            )
        )
    }

    /**
     * Sends the screen to FA only, for the given activity.
     */
    fun trackScreen(activity: Activity, screenName: String) {
        getFaTrackManagerIfEnabled()?.trackScreen(activity, screenName)
    }

    private fun instantiateFragment(canonicalName: String, args: Bundle?): Fragment {
        // Creates the fragment through the manager's fragmentFactory by class name. Arguments are
        // set only when args is non-null, so an existing bundle is never replaced with null.
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, canonicalName).apply {
            args?.let { arguments = it }
        }
    }

    private fun findOrInstantiateFragment(canonicalName: String, args: Bundle?, mustReuse: Boolean?): Fragment {
        // A null or false mustReuse always creates a new instance, even when one with the same tag
        // exists.
        return if (mustReuse != true) {
            instantiateFragment(canonicalName, args)
        } else {
            supportFragmentManager.findFragmentByTag(canonicalName) ?: instantiateFragment(canonicalName, args)
        }
    }

    private fun getFaTrackManagerIfEnabled(): FATrackManager? {
        // FA and GA are gated by the same isAppAnalyticsEnabled flag.
        return if (uiParams.isAppAnalyticsEnabled) faTrackManager else null
    }

    private fun getGaTrackManagerIfEnabled(): GATrackManager? {
        return if (uiParams.isAppAnalyticsEnabled) gaTrackManager else null
    }

    private fun isActivityGone(): Boolean {
        return this.isDestroyed || this.isFinishing
    }

    private fun removeFragmentFromStack(fragment: Fragment) {
        // The remove is pushed on the back stack under the fragment class's canonical name, so it
        // can be popped back.
        val fT = supportFragmentManager.beginTransaction()
        fT.remove(fragment)
        fT.addToBackStack(fragment.javaClass.canonicalName)
        fT.commitAllowingStateLoss()
    }

    private fun showStoreInstallPrompt(appPackage: String,
                                       message: CharSequence) {
        // Both buttons share this listener. Only the positive button opens the store, and either
        // button dismisses the popup.
        val listener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                this@AbstractActivity.goToPlayMarket(appPackage)
            }
            dialog.dismiss()
        }
        // The Popup is built with textActionColor and 0 rather than with uiParams.
        displayDialog(Popup(this, uiParams.textActionColor, 0).apply {
            setMessage(message)
            setNegativeButton(R.string.general_cancel, listener)
            setPositiveButton(R.string.version_upgrade_dialog_button_title, listener)
        })
    }

    companion object {
        @JvmField
        val CONTENT_FRAGMENT_CONTAINER = R.id.content_frame

        private fun onToolbarNavigateUp(activity: AppCompatActivity, view: View) {
            // The clicked view is not used. Up from the toolbar acts like a back press.
            activity.onBackPressed()
        }

        @JvmStatic
        fun setToolbar(activity: AppCompatActivity, tb: Toolbar, uiParams: UiParams, title: String?, fontManager : FontManager, isBackButtonNeeded : Boolean) {
            // Must run first so that supportActionBar returns this toolbar's action bar.
            activity.setSupportActionBar(tb)
            val actionBar: ActionBar?
            if (activity.supportFragmentManager.backStackEntryCount > 0 || isBackButtonNeeded) {
                // The back arrow appears when the fragment back stack is non-empty or the caller
                // asks for it. It is tinted with the navigation bar text color.
                actionBar = activity.supportActionBar
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true)
                    actionBar.setDisplayShowHomeEnabled(true)
                    // Tints the navigation icon only when the toolbar has one.
                    tb.navigationIcon?.also { applyTintColorOnDrawable(it, uiParams.navigationBarTextColor) }
                    tb.setNavigationOnClickListener { onToolbarNavigateUp(activity, it) }
                }
            }
            // With the gradient enabled, the toolbar background is a left-to-right gradient
            // between the two configured colors with square corners. Otherwise it is a solid
            // color.
            if (uiParams.navBarGradientEnabled) {
                val gradientDrawable = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(uiParams.navBarGradientFirstColor, uiParams.navBarGradientSecondColor)
                )
                gradientDrawable.cornerRadius = 0f
                tb.background = gradientDrawable
            } else {
                tb.setBackgroundColor(uiParams.navigationBarTintColor)
            }
            // The title is cleared first, so it stays empty when the logo is shown.
            @Suppress("deprecation")
            activity.title = ""
            // With the logo disabled, the title is the given title, else the app name, in the
            // navigation bar text color.
            if (!uiParams.isNavBarLogoEnabled) {
                @Suppress("deprecation")
                activity.title = title ?: activity.getString(R.string.general_app_name)
                @Suppress("deprecation")
                tb.setTitleTextColor(uiParams.navigationBarTextColor)
                // Any font other than "systemDefault" is loaded asynchronously. When it arrives,
                // the title is wrapped in a typeface span, and a null typeface leaves the text
                // plain.
                if (uiParams.fontFamily != "systemDefault") {
                    fontManager.getFont(uiParams.fontFamily,null,null, object: FontsContractCompat.FontRequestCallback() {
                        override fun onTypefaceRetrieved(typeface: Typeface?) {
                            val spannableText = SpannableString(title ?: activity.title)
                            typeface?.also {
                                spannableText.setSpan(WhitebrandingTypefaceSpan(uiParams.fontFamily, it), 0, spannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            @Suppress("deprecation")
                            activity.title = spannableText
                        }
                    })
                }
            } else {
                /* LOGO Image */
                tb.findViewById<ImageView>(R.id.imageToolbar)?.also {
                    // With the logo enabled, the toolbar's image view is made visible, if it
                    // exists.
                    it.visibility = View.VISIBLE
                }
            }
            // The toolbar title is copied from the activity title, which is "" when the logo is
            // enabled.
            @Suppress("deprecation")
            tb.title = activity.title
        }
    }
}
