package group.flowbird.mpp.listeners

import android.content.DialogInterface
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import group.flowbird.mpp.R

/**
 * Interface for extracting navigation and message display from Activities.
 */
interface ScreenManager {
    /**
     * Display a modal progress dialog.
     *
     * @param isShadowed Shadow the background of this dialog.
     * @param specificMessage Allows overridable display message.
     */
    fun displayProgressDialog(isShadowed: Boolean = false, specificMessage: String? = null)

    /**
     * Hide any active progress bar / dialog
     */
    fun hideProgressDialog()

    /**
     * Display to the user a message that details a critical error from the
     * MPP Core.
     */
    fun showCriticalErrorDialog()

    /**
     * Display a generic alert with the message and titles matching the callers request
     *
     * @param message message to display
     * @param title title to display
     */
    fun displayAlertDialog(
        message: CharSequence,
        title: CharSequence? = null,
        titleColor: Int?,
        @StringRes positiveBtnTitleId: Int? = R.string.general_confirm,
        @StringRes negativeBtnTitleId: Int? = R.string.general_cancel,
        clickListener: DialogInterface.OnClickListener? = null
    )

    /**
     * Display a generic alert with the message and titles matching the caller's requests
     *
     * @param message SpannableString message to display
     * @param titleResId String title to display
     */
    fun displayAlertDialog(
        message: CharSequence,
        @StringRes titleResId: Int? = null,
        @StringRes positiveBtnTitleId: Int? = R.string.general_confirm,
        @StringRes negativeBtnTitleId: Int? = R.string.general_cancel,
        clickListener: DialogInterface.OnClickListener? = null
    )

    /**
     * Display a custom alert messages with the messages and title matching the callers requests
     *
     * @param messageResId String message to display
     * @param titleResId String title to display
     */
    fun displayAlertDialog(
        @StringRes messageResId: Int,
        @StringRes titleResId: Int? = null,
        @StringRes positiveBtnTitleId: Int? = R.string.general_confirm,
        @StringRes negativeBtnTitleId: Int? = R.string.general_cancel,
        clickListener: DialogInterface.OnClickListener? = null
    )

    /**
     * Display several back pressed messages
     * */
    fun displayBackPressedMessage(msgResId: Int, beforeBack: Runnable? = null)
    /**
     * Same as the resource-id overload but with an already-resolved message string.
     */
    fun displayBackPressedMessage(message: String, beforeBack: Runnable? = null)

    /**
     * Naviagte to the login screen
     */
    fun goToLogin()

    /**
     * Open the app on the Play Store so the user can update it.
     *
     * @param appPackage the package to update/install
     */
    fun goToPlayMarket(appPackage: String)

    /**
     * Check if a 3rd Party app is installed.
     *
     * @param appPackage Specific package name.
     * @return true if installed, false if not.
     */
    fun checkThirdPartyAppInstalled(appPackage: String): Boolean

    /**
     * Display a message if the third party app is not installed.
     */
    fun openStoreIfAppNotInstalled(appPackage: String,
                                   notInstalledMessage: CharSequence? = null): Boolean

    /**
     * navigate to the given fragment.
     * @param canonicalName fragment's  canonical name
     * @param args args to pass
     * @param replace should replace current fragment
     */
    fun goToFragment(canonicalName: String?, args: Bundle? = null, replace: Boolean? = false) {}

    /**
     * navigate to the given fragment.
     * @param canonicalName fragment's  canonical name
     * @param args args to pass
     * @param replace should replace current fragment
     */
    fun goToFragment(fragMan: FragmentManager, canonicalName: String?, args: Bundle? = null, replace: Boolean? = false)
    {
    }

    /**
     * navigate to the given fragment.
     * @param canonicalName fragment's  canonical name
     */
    fun goToFragment(canonicalName: String?) {}


}
