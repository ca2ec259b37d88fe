/*
 * Sets up the redeem-code input inside a given view and keeps the current order's redeem code in
 * step with it. The code section is shown only when the product list passed in the arguments has
 * the codes service active. While the section is shown, the order's existing code is written back
 * to the order. One confirm button moves through three states. Typing two or more characters
 * enables it. Confirming stores the text on the order and turns the button into a delete cross. A
 * confirmed delete clears the text and the order's code and returns the button to its disabled
 * state. The QR button checks camera permission, then either runs the caller's callback or asks
 * for the permission.
 */
package group.flowbird.mpp.viewInitializers

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.translation.model.MEditText
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Both callbacks are optional, so with null a click only does this class's own work.
 */
class ValidationCodeViewInitializer(private val activity: AbstractActivity,
                                    view: View,
                                    arguments: Bundle?,
                                    private val onConfirmButtonClicked: (() -> Unit)? = null,
                                    private val onQrButtonClicked: (() -> Unit)? = null) {
    /**
     * These are filled from view lookups in init, so the layout must contain these ids because the
     * properties are non-null.
     */
    private val confirmButton: ImageView
    private val codeEditText: MEditText
    private val qrButton: ImageView

    init {
        // The safe cast yields null when the current order is not an Order, and every later
        // order?. call is then skipped.
        val order = activity.repository.accountRepository.currentOrder as? Order
        // A missing bundle or key gives null here, which hides the code section below.
        val productList = arguments?.getSerializable("com.parkeon-mpp.androidapp.product_list_key") as ProductList?

        val valdiationCodeLayout = view.findViewById<ViewGroup>(R.id.validation_code_layout)
        confirmButton = view.findViewById(R.id.buttonConfirm)
        codeEditText = view.findViewById(R.id.editTextCode)
        qrButton = view.findViewById(R.id.buttonQr)

        // Only this branch styles the buttons and saves the code, but the edit text set-up after
        // the if runs in both branches.
        if (productList != null && productList.isCodesServiceActive) {
            valdiationCodeLayout.visibility = View.VISIBLE
            confirmButton.visibility = View.VISIBLE
            confirmButton.background.applyTintColorOnDrawable(activity.uiParams.primary50)
            confirmButton.setImageResource(R.drawable.ic_confirm)

            qrButton.background.applyTintColorOnDrawable(activity.uiParams.primary100)
            qrButton.applyTintColorOnImageView(activity.uiParams.white100)
            qrButton.setOnClickListener { onQrClicked(qrButton, it) }
            qrButton.visibility = View.VISIBLE

            // This writes the order's own code back to the order, so a blank code becomes null.
            saveRedeemCode(order?.redeemCode)
        } else {
            valdiationCodeLayout.visibility = View.GONE
        }

        codeEditText.apply {
            visibility = View.VISIBLE
            setTextColor(activity.uiParams.black100)
        }
        codeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                // This runs after the edit is applied, so it measures the current text. The
                // button is enabled only when that text has at least two characters.
                val isRedeemCodeInputActive = codeEditText.text.toString().length > 1
                updateConfirmButton(isRedeemCodeInputActive)
            }
        })
    }

    /**
     * Gets its result from two flags: isConfirm false always gives the enabled cross that deletes,
     * and isRedeemCodeInputActive is then ignored. With isConfirm true, the flag chooses between
     * the enabled confirm state (primary100) and the disabled one (primary50).
     */
    private fun updateConfirmButton(isRedeemCodeInputActive: Boolean, isConfirm: Boolean = true) {
        val order = activity.repository.accountRepository.currentOrder as? Order
        if (isConfirm) {
            if (isRedeemCodeInputActive) {
                confirmButton.background.applyTintColorOnDrawable(activity.uiParams.primary100)
                confirmButton.setImageResource(R.drawable.ic_confirm)
                confirmButton.applyTintColorOnImageView(activity.uiParams.white100)
                confirmButton.isEnabled = true
                // The listener keeps the order read at this call, not the one current when it is
                // clicked.
                confirmButton.setOnClickListener { onConfirmClicked(order, it) }
            } else {
                confirmButton.background.applyTintColorOnDrawable(activity.uiParams.primary50)
                confirmButton.setImageResource(R.drawable.ic_confirm)
                confirmButton.applyTintColorOnImageView(activity.uiParams.white100)
                confirmButton.isEnabled = false
            }
        } else {
            confirmButton.background.applyTintColorOnDrawable(activity.uiParams.white100)
            confirmButton.setImageResource(R.drawable.ic_cross)
            confirmButton.applyTintColorOnImageView(activity.uiParams.secondaryIcon100)
            confirmButton.isEnabled = true
            confirmButton.setOnClickListener { onDeleteClicked(it) }
        }
    }

    /**
     * The length check is not repeated here, because the button can only be clicked while enabled.
     */
    private fun onConfirmClicked(order: Order?, button: View) {
        val code = codeEditText.text.toString()
        order?.updateRedeemCode(code)
        activity.hideSoftKeyboard()
        // The first argument has no effect here, since isConfirm false selects the delete state.
        updateConfirmButton(true, false)
        onConfirmButtonClicked?.invoke()
    }

    private fun onDeleteClicked(button: View) {
        showDeleteCodePopup(R.string.parkings_code_applied_delete_popup_message)
    }

    private fun onQrClicked(button: View, view: View) {
        // Below API 23 with no permission nothing happens. Otherwise the request's result is
        // delivered to the activity's permission callback, not to this class.
        if (ContextCompat.checkSelfPermission(button.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onQrButtonClicked?.invoke()
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), Constants.RequestCode.CAMERA_REQUEST_CODE)
            }
        }
    }

    private fun saveRedeemCode(redeemCode: String?) {
        val order = activity.repository.accountRepository.currentOrder as? Order
        // Whitespace-only codes are stored as null, the same as missing ones.
        if (redeemCode.isNullOrBlank()) {
            order?.updateRedeemCode(null)
        } else {
            order?.updateRedeemCode(redeemCode)
        }
    }

    private fun showDeleteCodePopup(message: Int) {
        val order = activity.repository.accountRepository.currentOrder as? Order
        val popup = Popup(activity, activity.uiParams)
        popup.apply {
            setMessage(message)
            setNegativeButton(R.string.general_cancel)
            // Cancel only closes the popup, so the text, the order code and the cross state stay
            // as they are.
            setPositiveButton(R.string.general_ok) { dialog, _ ->
                onDeleteConfirmed(order, dialog)
            }
            show()
        }
    }

    private fun onDeleteConfirmed(order: Order?, dialog: DialogInterface) {
        // setText triggers the text watcher, which already moves to the disabled confirm state,
        // and the call below repeats that.
        codeEditText.setText("")
        // Unlike saveRedeemCode, a delete stores an empty string rather than null.
        order?.updateRedeemCode("")
        updateConfirmButton(false)
        dialog.dismiss()
    }

    /**
     * Forces the enabled confirm state whatever the length. For example, "A" first disables the
     * button through the watcher, then the call below enables it.
     */
    fun setText(code: String) {
        codeEditText.setText(code)
        updateConfirmButton(true)
    }
}
