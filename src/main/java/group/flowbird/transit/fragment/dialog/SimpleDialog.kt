/*
 * Builds an AlertDialog entirely from resource ids stored in its arguments, so onCreateDialog can
 * rebuild it from them. The caller attaches the confirm action separately through
 * setOnConfirmClickListener. The second button appears only when getInstance was given one.
 */
package group.flowbird.transit.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * Message dialog with an icon, a title, a confirm button and, when given, a second button that
 * only closes it.
 */
class SimpleDialog : DialogFragment() {

    /**
     * Runs after the confirm button dismisses the dialog; while it is null, the button only closes
     * the dialog.
     */
    private var onConfirm: (() -> Unit)? = null

    fun setOnConfirmClickListener(listener: () -> Unit) {
        onConfirm = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Taken from the arguments each time the dialog is built, so the cancelable setting lasts
        // as long as the arguments do.
        isCancelable = args.getBoolean(CANCELABLE)
        return AlertDialog.Builder(requireContext()).apply {
            setIcon(args.getInt(ICON))
            setTitle(args.getInt(TITLE))
            setMessage(args.getInt(MESSAGE))
            setPositiveButton(args.getInt(CONFIRM)) { dialog, _ ->
                dialog.dismiss()
                onConfirm?.invoke()
            }
            // 0 means no second button, because getInstance stores a null second button as 0.
            args.getInt(SECOND_BUTTON).takeIf { it != 0 }?.let {
                setNegativeButton(it) { dialog, _ -> dialog.dismiss() }
            }
        }.create()
    }

    companion object {
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val CONFIRM = "confirm"
        private const val ICON = "icon"
        private const val SECOND_BUTTON = "second_button"
        private const val CANCELABLE = "cancelable"

        /**
         * Every setting goes into the arguments as an int or a boolean, and the second button is
         * stored as 0 when it is null.
         */
        fun getInstance(
            @StringRes title: Int,
            @StringRes message: Int,
            @StringRes confirmButton: Int,
            @DrawableRes icon: Int,
            @StringRes secondButton: Int?,
            cancelable: Boolean
        ) = SimpleDialog().apply {
            arguments = bundleOf(
                TITLE to title,
                MESSAGE to message,
                CONFIRM to confirmButton,
                ICON to icon,
                SECOND_BUTTON to (secondButton ?: 0),
                CANCELABLE to cancelable
            )
        }
    }
}
