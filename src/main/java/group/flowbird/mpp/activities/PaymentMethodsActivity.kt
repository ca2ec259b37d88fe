/*
 * Opens the payment-methods list after authentication with the extras built by getIntent. In pick
 * mode the list reports the picked method through NotificationCenter. This activity then returns
 * it to the caller as chosen_payment_method and finishes.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.content.Intent
import android.os.Parcelable

import group.flowbird.mpp.enumeration.PaymentMethodInteractionMode
import group.flowbird.mpp.fragments.account.PaymentMethodsRecyclerFragment
import group.flowbird.mpp.model.order.json.PaymentMethodInterface
import group.flowbird.mpp.utils.NotificationCenter

/**
 * The customer's payment methods, to edit them or to pick one (returned to the caller).
 */
class PaymentMethodsActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        // The fragment receives the mode, the optional method list and the label flag set by
        // getIntent.
        goToFragment(PaymentMethodsRecyclerFragment::class.java.canonicalName, intent.extras, true)
    }

    /**
     * A method picked from the list (notification 40) goes back to the caller.
     */
    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        if (id == NotificationCenter.PAYMENT_ACCOUNT_CLICKED_TO_PICK) {
            // The object must be Parcelable; anything else, null included, makes the cast throw.
            setResult(RESULT_OK, Intent().putExtra("chosen_payment_method", `object` as Parcelable))
            finish()
        }
    }

    companion object {
        /**
         * The defaults give an intent with no method list, mode ADD_N_PICK and the label hidden.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(
            context: Context,
            paymentMethods: List<PaymentMethodInterface>? = null,
            interactionMode: PaymentMethodInteractionMode = PaymentMethodInteractionMode.ADD_N_PICK,
            showUnsupportedPaymentsLabel: Boolean = false,
        ): Intent = Intent(context, PaymentMethodsActivity::class.java).apply {
            // The mode is stored as a Parcelable, so PaymentMethodInteractionMode must implement
            // it for this cast.
            putExtra("com.parkeon-mpp.androidapp.mode_edit", interactionMode as Parcelable)
            // Without a list the extra is left unset rather than empty, and every method must be
            // Parcelable.
            paymentMethods?.let { putParcelableArrayListExtra("payment methods", ArrayList(it.map { method -> method as Parcelable })) }
            putExtra("show_unsupported_payments_label", showUnsupportedPaymentsLabel)
        }

        /**
         * For Java callers that give only a mode: no method list and the label hidden.
         */
        @JvmStatic
        fun getIntent(context: Context, mode: PaymentMethodInteractionMode): Intent =
            getIntent(context, null, mode)
    }
}
