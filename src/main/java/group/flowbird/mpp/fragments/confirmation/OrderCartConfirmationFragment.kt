/*
 * Shows the confirmation screen after an order cart is placed. onViewCreated loads the cart from
 * ConfirmActionObject, fills the title, order id, total and product count rows, tints the views
 * and wires the note controls. A note control opens EditNoteToTransactionFragment, and saved notes
 * return through the account repository's currentTransactionNote stream, which refreshes the note
 * views. OK stores a finish action in ConfirmActionObject and closes the activity with RESULT_OK.
 * cartConfirmation is the state all these steps share, so it must be loaded before anything is
 * bound.
 */
package group.flowbird.mpp.fragments.confirmation

import android.app.Activity
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.ConfirmationActivity
import group.flowbird.mpp.activities.confirm_initializers.ConfirmActionObject
import group.flowbird.mpp.model.productOrder.ProductOrderCartConfirmation
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderCartConfirmationFragment : ConfirmationFragment() {

    /**
     * Null leaves every cart-dependent row hidden or unbound.
     */
    private var cartConfirmation: ProductOrderCartConfirmation? = null

    /**
     * Does nothing while cartConfirmation is null, because apply is reached only through a safe
     * call.
     */
    private fun openNoteEditor(activity: AbstractActivity) {
        cartConfirmation?.apply {
            activity.goToFragment(
                EditNoteToTransactionFragment::class.java.canonicalName,
                EditNoteToTransactionFragment.createArguments(shortId, noteText),
                false
            )
        }
    }

    /**
     * Both note handlers ignore the clicked view and open the same editor.
     */
    private fun onNoteButtonClick(activity: AbstractActivity, view: View) = openNoteEditor(activity)

    private fun onNoteLayoutClick(activity: AbstractActivity, view: View) = openNoteEditor(activity)

    private fun onOkClick(view: View) = finishWithResult()

    /**
     * Runs on the main thread for each emitted note. It stores the note in the cart before
     * re-running setupNoteInput, so the visible field and button follow the new text.
     */
    private fun onNoteSaved(activity: AbstractActivity, note: String) {
        cartConfirmation?.noteText = note
        setupNoteInput(activity)
    }

    /**
     * Icon, header and value are shown together only when value has non-whitespace text. Null,
     * empty or blank hides all three, though the text is still set.
     */
    private fun bindValueRow(icon: AppCompatImageView, header: View, textView: TextView, value: String?) {
        val show = !value.isNullOrBlank()
        icon.setVisibility(if (show) View.VISIBLE else View.GONE)
        header.setVisibility(if (show) View.VISIBLE else View.GONE)
        textView.setVisibility(if (show) View.VISIBLE else View.GONE)
        textView.setText(value)
    }

    /**
     * Warning tint goes on the type and renewal icons and primary icon tint on the detail icons.
     * Labels get half-strength black and values full black.
     */
    private fun initUIColors() {
        val uiParams = uiParams
        val iconColor = uiParams.primaryIcon100
        val textColor = uiParams.black100
        val textColor50 = uiParams.black50

        listOf(confirmationBinding.iconLttType, confirmationBinding.iconRenewal).forEach { icon ->
            applyTintColorOnImageView(icon, uiParams.warning100)
        }

        listOf(
            confirmationBinding.confIcon,
            confirmationBinding.zoneIcon,
            confirmationBinding.spaceIcon,
            confirmationBinding.fpsNumberIcon,
            confirmationBinding.vehicleIcon,
            confirmationBinding.startIcon,
            confirmationBinding.endIcon,
            confirmationBinding.durationIcon,
            confirmationBinding.rateIcon,
            confirmationBinding.redeemCodeIcon,
            confirmationBinding.paidAmountIcon
        ).forEach {
            applyTintColorOnImageView(it, iconColor)
        }

        getLabels(confirmationBinding).forEach {
            it.applyTextColor(textColor50)
        }
        getValues(confirmationBinding).forEach {
            it.applyTextColor(textColor)
        }

        confirmationBinding.paidAmountLabel.applyTextColor(textColor)

        confirmationBinding.noteButton.applyColorTintOnTextViewDrawables(textColor50)

        confirmationBinding.fpsWarningTextView.root.applyColorTintOnTextViewDrawables(uiParams.getIconColorFromUiParams())
        confirmationBinding.fpsWarningTextView.root.setTextColor(uiParams.error100)

        confirmationBinding.addToBookmarkLabel.applyColorTintOnTextViewDrawables(this.uiParams.primaryButton100)
        confirmationBinding.addToBookmarkLabel.applyTextColor(this.uiParams.primaryButton100)
        confirmationBinding.addToBookmarkButton.applyColorOnButton(uiParams.primary100)

        confirmationBinding.title.setTextColor(uiParams.black100)
        confirmationBinding.secondaryTitle.setTextColor(uiParams.black100)
    }

    private fun finishWithResult() {
        // Returns when no activity is attached. The cast throws if the host is not a
        // ConfirmationActivity.
        val activity = activity as ConfirmationActivity? ?: return
        // This is set before finish() so the action is in place when the host closes. With no
        // cart, or a cart without its own finishAction, it falls back to CartFinishAction.
        ConfirmActionObject.finishAction = cartConfirmation?.finishAction ?: CartFinishAction
        activity.apply {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The end, paid amount and rate rows are reused here and relabelled as order id, total price
     * and product count.
     */
    private fun bindConfirmationDetails(context: AbstractActivity) {
        val uiParams = uiParams
        confirmationBinding.checkmark.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_check_circle_mark))
        confirmationBinding.checkmark.setColorFilter(uiParams.paymentConfirmationColor, PorterDuff.Mode.SRC_ATOP)
        confirmationBinding.okButton.applyColorOnButton(uiParams.paymentConfirmationColor)

        confirmationBinding.title.text = getTranslatedString(R.string.my_account_product_order_section_order_confirmation_screen_text)

        (confirmationBinding.secondaryTitle).apply {
            text = getTranslatedString(R.string.my_account_product_order_section_order_confirmation_screen_main_text)
            visibility = View.VISIBLE
        }

        cartConfirmation?.shortId?.also {
            confirmationBinding.labelEnd.text =
                context.getTranslatedString(R.string.my_account_product_order_section_order_confirmation_screen_order_id_text)
            bindValueRow(confirmationBinding.endIcon, confirmationBinding.labelEnd, confirmationBinding.endVal, it)
        }

        // Only the first order supplies the total, so a non-null orders list must hold at least
        // one order. A null list or response hides the row.
        val shoppingResponse = cartConfirmation?.orders?.get(0)?.shoppingResponse
        confirmationBinding.paidAmountLabel.text =
            context.getTranslatedString(R.string.my_account_product_order_section_cart_screen_total_price_title_text)
        bindValueRow(
            confirmationBinding.paidAmountIcon,
            confirmationBinding.paidAmountLabel,
            confirmationBinding.paidAmountValue,
            shoppingResponse?.formattedTotalAmount()
        )

        cartConfirmation?.shopping?.also { shopping ->
            confirmationBinding.labelRate.text =
                context.getTranslatedString(R.string.my_account_product_order_section_order_confirmation_screen_number_of_products_text)
            // Each article's quantity is summed, and a null quantity counts as zero. For example,
            // 2, null and 3 give 5. A null articles list gives "0", which is not blank, so the row
            // still shows.
            var quantityCount = 0
            shopping.articles?.also {
                for (article in it) {
                    quantityCount += article.quantity?.toInt() ?: 0
                }
            }
            bindValueRow(confirmationBinding.rateIcon, confirmationBinding.labelRate, confirmationBinding.rateVal, quantityCount.toString())
        }

        // The bookmark button is hidden on this screen, even though initUIColors colors it
        // afterwards.
        confirmationBinding.addToBookmarkButton.setVisibility(View.GONE)
    }

    /**
     * Runs again after every saved note, replacing both click listeners each time. With a note
     * present, the filled field shows and the add-note button hides; without one it is the
     * reverse.
     */
    private fun setupNoteInput(activity: AbstractActivity) {
        confirmationBinding.noteButton.setOnClickListener { onNoteButtonClick(activity, it) }
        confirmationBinding.noteLayoutClick.setOnClickListener { onNoteLayoutClick(activity, it) }

        val hasNoteText = !cartConfirmation?.noteText.isNullOrBlank()
        confirmationBinding.noteInputLayout.setVisibility(if (hasNoteText) View.VISIBLE else View.GONE)
        confirmationBinding.noteButton.setVisibility(if (hasNoteText) View.GONE else View.VISIBLE)
        confirmationBinding.noteInputLayout.editText?.setText(cartConfirmation?.noteText)

        confirmationBinding.noteInputLayout.clearFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns before binding anything when no activity is attached. The cast throws for a host
        // that is not an AbstractActivity.
        val activity = activity as AbstractActivity? ?: return

        cartConfirmation = ConfirmActionObject.oderCartConfirmationData

        bindConfirmationDetails(activity)
        initUIColors()
        setupNoteInput(activity)

        confirmationBinding.okButton.setOnClickListener { onOkClick(it) }

        // The subscription is held in noteDisposable. Work is subscribed on a computation thread
        // and delivered on the main thread, because onNoteSaved changes views.
        noteDisposable =
            repository.accountRepository.currentTransactionNote
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe { onNoteSaved(activity, it) }
    }
}
