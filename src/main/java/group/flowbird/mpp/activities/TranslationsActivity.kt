/*
 * Both text getters look up the string for a resource id in SharedPreferencesManager, which holds
 * the downloaded translations, instead of reading the app's resources. The remaining members are
 * abstract, and each subclass implements them, so callers can show progress, alerts and store
 * prompts through this type.
 */
package group.flowbird.mpp.activities

import android.content.DialogInterface

import androidx.annotation.StringRes

import group.flowbird.mpp.R
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity

/**
 * Base of the dialog activities (AlertDialogActivity): texts come from the downloaded translations,
 * and the dialog surface is declared here for the subclasses to show.
 */
abstract class TranslationsActivity : DynamicUIActivity() {

    abstract val flowbirdRepository: FlowbirdRepository

    /**
     * toString flattens any styled text into a plain String; a missing translation still gives an
     * empty string.
     */
    fun getTranslatedString(@StringRes stringId: Int): String = getTranslatedText(stringId).toString()

    /**
     * A string with no translation comes back empty rather than null.
     */
    fun getTranslatedText(@StringRes id: Int): CharSequence =
        SharedPreferencesManager.getInstance().getTranslateString(id) ?: ""

    abstract fun displayProgressDialog(isShadowed: Boolean = false, specificMessage: String? = null)

    abstract fun hideProgressDialog()

    abstract fun goToPlayMarket(appPackage: String)

    abstract fun showCriticalErrorDialog()

    /**
     * This overload takes the title as text together with a colour. titleColor has no default, so
     * every call must pass it, even if only as null.
     */
    abstract fun displayAlertDialog(
        message: CharSequence,
        title: CharSequence? = null,
        titleColor: Int?,
        @StringRes positiveBtnTitleId: Int? = R.string.general_confirm,
        @StringRes negativeBtnTitleId: Int? = R.string.general_cancel,
        clickListener: DialogInterface.OnClickListener? = null,
    )

    /**
     * Takes the message as text and the title as a resource id. The button ids default to the
     * general confirm and cancel strings.
     */
    abstract fun displayAlertDialog(
        message: CharSequence,
        @StringRes titleResId: Int? = null,
        @StringRes positiveBtnTitleId: Int? = R.string.general_confirm,
        @StringRes negativeBtnTitleId: Int? = R.string.general_cancel,
        clickListener: DialogInterface.OnClickListener? = null,
    )

    abstract fun displayAlertDialog(
        @StringRes messageResId: Int,
        @StringRes titleResId: Int? = null,
        @StringRes positiveBtnTitleId: Int? = R.string.general_confirm,
        @StringRes negativeBtnTitleId: Int? = R.string.general_cancel,
        clickListener: DialogInterface.OnClickListener? = null,
    )

    abstract fun displayBackPressedMessage(msgResId: Int, beforeBack: Runnable? = null)

    abstract fun displayBackPressedMessage(message: String, beforeBack: Runnable? = null)

    abstract fun displayBackPressedMessageWithContactUs(@StringRes message: Int, beforeBack: Runnable? = null)

    abstract fun openStoreIfAppNotInstalled(appPackage: String, notInstalledMessage: CharSequence? = null)
}
