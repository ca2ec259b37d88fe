/*
 * Pairs each delivery method's string value with a string resource for its label.
 * getDeliveryMethod turns a string back into a constant.
 */
package group.flowbird.mpp.fragments.account.billing

import androidx.annotation.StringRes

import group.flowbird.mpp.R

/**
 * Delivery methods made available, mapped to their resources and texts.
 */
enum class DeliveryMethod(val method:String, @StringRes val textId:Int) {
    DELIVERY_METHOD_PAPER("Paper", R.string.my_account_payment_section_invoice_settings_postal_label),
    DELIVERY_METHOD_EMAIL("Email", R.string.my_account_payment_section_invoice_settings_email_label),
    DELIVERY_METHOD_SMS("Sms", R.string.my_account_payment_section_invoice_settings_sms_label);

    companion object {
        /**
         * The match ignores case, so "email" or "EMAIL" returns DELIVERY_METHOD_EMAIL. An
         * unmatched string returns null.
         */
        fun getDeliveryMethod(method:String) =
            values().firstOrNull { it.method.equals(method, true) }
    }
}
