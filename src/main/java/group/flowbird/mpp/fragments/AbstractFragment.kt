/*
 * Base for the app's screens: it fills its injected fields at construction, resolves translated
 * text through the host activity, and shows error and message dialogs. It also acts directly as a
 * Retrofit Callback. onResponse splits on isSuccessful, and failures flow through
 * displayUnSuccessResponseErrorMessage and displayMessage into displayDialog, which tracks one
 * dialog at a time in currentDialog. Subclasses customise this by overriding the open hooks.
 * onResume checks for a restored customer, records the result in noCurrentCustomer, and sends the
 * user back to LoginActivity unless the host is one of the screens used before sign-in.
 */
package group.flowbird.mpp.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.view.children
import com.github.paolorotolo.appintro.AppIntro
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.splitinstall.SplitInstallManager
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.AbstractRegistrationActivity
import group.flowbird.mpp.activities.AccountSetupActivity
import group.flowbird.mpp.activities.AuthenticatedActivity
import group.flowbird.mpp.activities.ForgotPasswordActivity
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.activities.MessageSentActivity
import group.flowbird.mpp.activities.NewPasswordActivity
import group.flowbird.mpp.activities.ResultActivity
import group.flowbird.mpp.activities.TermsConditionsAndPrivacyPolicyActivity
import group.flowbird.mpp.data.SharedPreferences
import group.flowbird.mpp.db.FlowbirdDBRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.di.ViewModelFactory
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.helpers.ResourceHelper
import group.flowbird.mpp.listeners.ScreenManager
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import group.flowbird.mpp.journey.NavitiaJourneyPlanner
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.GenerateTransitError
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implementing Callback<Any> lets the fragment be handed straight to enqueue; asCallback widens it
 * to other response types.
 */
abstract class AbstractFragment : ProgressBarFragment<ScreenManager>(), Callback<Any> {

    @Inject
    lateinit var resourceHelper: ResourceHelper

    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    @Inject
    lateinit var flowbirdDBRepository: FlowbirdDBRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var moduleManager: SplitInstallManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var credentialsKeeper: CredentialsKeeper

    @Inject
    lateinit var secureV2Params: SecureV2Params

    /**
     * Null by default; subclasses override it to supply a title.
     */
    open val screenTitle: String? = null

    // Set when the current customer could not be restored. In normal operation this stays false.
    private var noCurrentCustomer = false

    /**
     * Holds the last dialog that displayDialog actually showed, so the next one can replace it.
     */
    private var currentDialog: Dialog? = null
    protected val resHelper: ResourceHelper
        get() = resourceHelper

    /**
     * The host must be a ResultActivity; the hard cast fails for any other activity or when
     * detached.
     */
    protected fun doAfterLocationPermissionsGranted(action: ((Boolean) -> Unit)?) {
        (activity as ResultActivity).doAfterLocationPermissionsGranted(action)
    }

    protected fun doAfterStoragePermissionsGranted(action: () -> Unit) {
        (activity as ResultActivity).doAfterStoragePermissionsGranted(action)
    }

    /**
     * When the fragment has no context, the action is dropped without running; otherwise it runs
     * directly or after storage permission is granted.
     */
    protected fun runDownloadManagerWithStoragePermissionCheck(action: () -> Unit) {
        context?.let {
            if (ResultActivity.areDownloadManagerPermissionsNeeded(it)) {
                doAfterStoragePermissionsGranted(action)
            } else {
                action()
            }
        }
    }

    val repository: FlowbirdRepository get() = flowbirdRepository

    /**
     * Runs at construction, before any lifecycle callback; if rootComponent is null, injection is
     * skipped and the lateinit fields stay unset.
     */
    init {
        ApplicationParkeon.rootComponent?.inject(this)
    }

    /**
     * This value is read from noCurrentCustomer on each access, so it follows a change made in
     * onResume.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    protected val isUserAuthenticated: Boolean
        get() = !noCurrentCustomer

    /**
     * The keyboard is only toggled when the view actually took focus.
     */
    fun showSoftKeyboard(focusedView: View) {
        if (focusedView.requestFocus()) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    /**
     * Only AuthenticatedActivity hosts hide the keyboard; with any other host this does nothing.
     */
    fun hideSoftKeyboard() {
        (activity as? AuthenticatedActivity)?.hideSoftKeyboard()
    }

    fun getTranslatedString(@StringRes resId: Int): String {
        return resolveTranslatedText(resId).toString()
    }

    @Throws(Resources.NotFoundException::class)
    private fun resolveTranslatedText(@StringRes resId: Int): CharSequence {
        val activity = activity
        if (activity == null || activity.isFinishing) return ""
        return when (activity) {
            is AbstractActivity -> activity.getTranslatedText(resId)
            // Activities outside AbstractActivity fall back to the plain string resources.
            else -> if (resId != 0) getString(resId) else ""
        }
    }


    /**
     * Null whenever the host is not an AbstractActivity.
     */
    fun getDynamicTranslatedString(stringName: String, defVal: CharSequence): CharSequence? =
        (activity as? AbstractActivity)?.getTranslatedString(stringName, defVal)

    /**
     * getIdentifier yields 0 for an unknown name; on a non-AbstractActivity host that ends as "".
     * Reading resources needs an attached fragment.
     */
    fun getTranslatedStringByName(stringName: String): String {
        return getTranslatedString(
            resources.getIdentifier(
                stringName, "string", activity?.packageName
            )
        )
    }

    /**
     * A non-null context reads the plain resource and skips the activity's translation; only a
     * null context falls back to the translated lookup.
     */
    fun getTranslatedString(context: Context?, @StringRes resId: Int): String {
        return context?.getString(resId) ?: getTranslatedString(resId)
    }

    fun showAlertDialog(
        title: String? = null,
        message: String? = null,
        cancelable: Boolean = true,
        positiveOnClick: DialogInterface.OnClickListener? = null,
        onCancelClick: DialogInterface.OnClickListener? = null
    ) {
        // Nothing is shown without a context. Each button is added only when its listener is
        // given, so with both null the popup has no buttons.
        context?.let {
            val dlg = Popup(it, uiParams)
            dlg.setCancelable(cancelable)
            dlg.setTitle(title)
            dlg.setMessage(message)
            positiveOnClick?.let { positive -> dlg.setPositiveButton(R.string.general_ok, positive) }
            onCancelClick?.let { negative -> dlg.setNegativeButton(R.string.general_cancel, negative) }
            displayDialog(dlg)
        }
    }

    /**
     * Ids are translated first, so on a finishing host the title and message become empty strings.
     */
    fun showAlertDialog(
        @StringRes titleId: Int? = null,
        @StringRes messageId: Int? = null,
        cancelable: Boolean = true,
        positiveOnClick: DialogInterface.OnClickListener? = null,
        onCancelClick: DialogInterface.OnClickListener? = null
    ) {
        showAlertDialog(
            titleId?.let { getTranslatedString(it) },
            messageId?.let { getTranslatedString(it) },
            cancelable, positiveOnClick, onCancelClick
        )
    }

    /**
     * To be overridden in screens for which we require to display dialogs (error, validation, etc)
     */
    open fun displayDialog(dialog: Dialog?) {
        // Dismissing first keeps at most one of these dialogs open. If the new one cannot be
        // shown, currentDialog still points to the old, now dismissed, dialog.
        dismissAlertDialog()
        // Only show the dialog while the activity is still alive
        val activity = activity

        if (dialog != null && activity != null && !activity.isFinishing) {
            // keep a reference to the displayed dialog
            dialog.show()
            currentDialog = dialog
        }
    }

    /**
     * False when the host is not an AbstractActivity.
     */
    fun isFpsActive(): Boolean = (activity as? AbstractActivity)?.isFpsActive() ?: false

    /**
     * The reference is kept after dismissal, and nothing is dismissed while the host is finishing
     * or gone.
     */
    fun dismissAlertDialog() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            currentDialog?.dismiss()
        }
    }

    /**
     * To be overridden in screens for which we require to have a positive final option
     */
    protected open fun dialogPositiveClick() {}

    /**
     * Positive-button listener for the Throwable overload of displayFailResponseErrorMessage.
     */
    private fun dismissThrowableDialog(dialog: DialogInterface, whichButton: Int) {
        dialog.dismiss()
    }

    /**
     * Positive-button listener for the resource-id overload of displayFailResponseErrorMessage.
     */
    private fun dismissCodeDialog(dialog: DialogInterface, whichButton: Int) {
        dialog.dismiss()
    }

    /**
     * Together with setHasOptionsMenu in onCreate, this makes the activity rebuild its menu with
     * this fragment's items.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? Activity)?.invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Delegates to AbstractActivity hosts and is a no-op elsewhere.
     */
    protected fun setUpSearchAction(
        menu: Menu,
        onTextChange: (String) -> Unit,
        queryHintId: (Int)? = null,
        isIconifiedByDefault: Boolean = true,
        initialQuery: String? = null
    ) {
        (activity as? AbstractActivity)?.setUpSearchAction(
            menu,
            onTextChange, queryHintId, isIconifiedByDefault, initialQuery
        )
    }

    /**
     * Tints each top-level item's icon with the nav bar colour; items without an icon are skipped,
     * and submenu items are not visited.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        for (item in menu.children) {
            item.icon?.applyTintColorOnDrawable(uiParams.navBarActionColor)
        }
    }

    /**
     * A given message id is translated before display; null leaves the progress view's default
     * text.
     */
    @CallSuper
    fun displayProgressDialog(isShadowed: Boolean = false, specificMessageId: Int? = null) {
        displayProgress(isShadowed, specificMessageId?.let(::getTranslatedString))
    }

    @CallSuper
    fun hideProgressDialog() {
        hideProgress()
    }

    /**
     * Built at construction with this fragment, before any context exists.
     */
    val transitErrorGenerator = GenerateTransitError(this)

    /**
     * The lazy value is computed once, so if first read while detached, null is cached for the
     * fragment's lifetime.
     */
    val navitiaJourneyPlanner: NavitiaJourneyPlanner? by lazy { context?.let { NavitiaJourneyPlanner(it, JourneyEnvironment.PROD) } }

    fun showTransitError(type: ErrorType) {
        showTransitError(transitErrorGenerator.getError(type))
    }

    /**
     * A null message falls back to the generic API error text.
     */
    fun showTransitError(message: String?) {
        displayMessage(message ?: getTranslatedString(R.string.general_api_error_message_text))
    }

    /**
     * Returns without showing anything when detached; the dialog is then routed through
     * displayDialog so it replaces any open one.
     */
    fun displayMessage(message: String) {
        val activity = activity ?: return
        val displayDialog = ParkeonUtils.createErrorDialog(
            requireContext = activity,
            message = message,
            textActionsColor = uiParams.textActionColor,
            dialogTitleColor = uiParams.themeColor)
        displayDialog(displayDialog)
    }

    fun displayMessage(@StringRes messageResId: Int) {
        // With maintenance messages enabled, the network-error id is swapped for the maintenance
        // dialog; every other id, or a disabled flag, takes the plain path.
        if (uiParams.isMaintenancePeriodMessageEnabled && messageResId == R.string.general_network_error_message_text) {
            val messageText = getTranslatedString(R.string.general_maintenance_error_message_call_text)
            val activity = activity ?: return
            displayDialog(
                ParkeonUtils.createMaintenanceDialog(
                    requireContext = activity,
                    message = messageText,
                    linksColor = uiParams.textActionColor,
                    dialogTitleColor = uiParams.themeColor
                )
            )
        } else {
            // Shows nothing unless added, and an id with no resource is swallowed, so no dialog
            // appears in that case.
            if (isAdded)
                try {
                    displayMessage(getTranslatedString(messageResId))
                } catch (ignore: Resources.NotFoundException) {
                }
        }
    }

    /**
     * Default ignores successful bodies; subclasses override it to consume them.
     */
    protected open fun onSuccessResponse(
        call: Call<Any>,
        successResponse: Response<Any>
    ) {
    }

    /**
     * Default turns any non-2xx response into a message chosen by HTTP status code.
     */
    protected open fun onUnSuccessResponse(
        call: Call<Any>,
        unSuccessResponse: Response<Any>
    ) {
        displayUnSuccessResponseErrorMessage(unSuccessResponse)
    }

    protected open fun displayUnSuccessResponseErrorMessage(unSuccessResponse: Response<*>) {
        displayMessage(getApiErrorMessageResID(unSuccessResponse.code()))
    }

    /**
     * Entry point for errors already parsed into ParkeonApiError; it ends in displayMessage(Int),
     * so the maintenance substitution applies here too.
     */
    open fun onUnSuccessResponse(error: ParkeonApiError) {
        displayUnSuccessResponseErrorMessage(error)
    }

    protected open fun displayUnSuccessResponseErrorMessage(error: ParkeonApiError) {
        displayMessage(error.messageId)
    }

    /**
     * Wraps the Throwable in ParkeonApiError to pick a message id, then shows it under the generic
     * error title.
     */
    protected fun displayFailResponseErrorMessage(throwable: Throwable) {
        throwable.printStackTrace()
        val error = ParkeonApiError(throwable)
        showAlertDialog(
            R.string.general_error_title,
            error.messageId,
            positiveOnClick = { di: DialogInterface, i: Int -> this.dismissThrowableDialog(di, i) }
        )
    }

    protected fun displayFailResponseErrorMessage(@StringRes errorMessageResId: Int) {
        showAlertDialog(
            R.string.general_error_title,
            errorMessageResId,
            positiveOnClick = { di: DialogInterface, i: Int -> this.dismissCodeDialog(di, i) }
        )
    }

    /**
     * Maps the response against the caller's table of error keys to string ids, then shows an
     * error dialog using the theme colour for both title and actions.
     */
    fun displayUnSuccessResponseMessage(unSuccessResponse: Response<*>, userErrorMessages: Map<String, Int>) {
        val activity = activity ?: return
        val messageId = UserErrorProvider.getUserErrorMessageResID(unSuccessResponse, userErrorMessages)
        val displayDialog =
            ParkeonUtils.createErrorDialog(
                requireContext = activity,
                messageResID = messageId,
                textActionsColor = uiParams.themeColor,
                dialogTitleColor = uiParams.themeColor
            )
        displayDialog(displayDialog)
    }

    /**
     * Delegates the status-code-to-message mapping to ParkeonUtils.
     */
    fun getApiErrorMessageResID(code: Int): Int {
        return ParkeonUtils.getApiErrorMessageResID(code)
    }

    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        // isSuccessful means a code from 200 to 299, so a 404 or 500 goes to onUnSuccessResponse
        // instead.
        if (response.isSuccessful) {
            onSuccessResponse(call, response)
        } else {
            onUnSuccessResponse(call, response)
        }
    }

    /**
     * Reached for transport or conversion failures, where no HTTP response exists.
     */
    override fun onFailure(
        call: Call<Any>,
        t: Throwable
    ) {
        t.printStackTrace()
        displayFailResponseErrorMessage(t)
    }

    /**
     * This fragment as the callback of a call of any response type: its responses reach
     * onResponse and onFailure above.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> asCallback(): Callback<T> = this as Callback<T>

    override fun onResume() {
        super.onResume()
        // Logs each resumed screen under the shared tag exposed as fragmentResume.
        Log.v(logTag, javaClass.simpleName)

        // Redirecting only when this is null means a restored customer leaves noCurrentCustomer
        // unchanged.
        val currentCustomer = repository.accountRepository.getCurrentCustomer()

        // a check that the current customer has been restored, if not, restart at the LoginActivity, so the user can perform login again
        if (currentCustomer == null) {
            noCurrentCustomer = true
            val activity = activity
            // These screens work without a signed-in customer; redirecting from them would loop
            // back to login.
            val isOnNotAuthenticatedScreen = activity is LoginActivity ||
                    activity is AbstractRegistrationActivity || activity is NewPasswordActivity ||
                    activity is ForgotPasswordActivity || activity is AppIntro || activity is ManualRegistrationActivity ||
                    activity is MessageSentActivity || activity is AccountSetupActivity || activity is TermsConditionsAndPrivacyPolicyActivity
            if (!isOnNotAuthenticatedScreen) {
                // CLEAR_TASK with NEW_TASK makes LoginActivity the root and drops the whole back
                // stack.
                startActivity(
                    Intent(activity, LoginActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the fragment stops, so it does not stay open on the next
        // screen.
        hideSoftKeyboard()
    }

    protected fun isFragmentVisible(): Boolean {
        // Compares class names, so another instance of the same class on top also counts as
        // visible; the fragment must also be added and visible.
        return (activity?.supportFragmentManager?.fragments?.lastOrNull()?.javaClass?.canonicalName == javaClass.canonicalName
                && isAdded && isVisible)
    }


    /**
     *
     * @return Integer value if we should show dialog to user
     */
    fun checkPlayServices(): Int? {
        // Null when detached; otherwise the Play services status code, ConnectionResult.SUCCESS
        // when usable.
        val activity = activity ?: return null

        val availability = GoogleApiAvailability.getInstance()
        return availability.isGooglePlayServicesAvailable(activity)
    }

    companion object {
        private const val logTag = "fopen"
        /**
         * Exposes the onResume log tag so other code can match these log lines.
         */
        val fragmentResume: String
            get() = logTag
    }
}
