/*
 * Maps each supported payment method to its wire string and to its display-name and icon
 * resources. A lookup resolves a PaymentMethodModel by taking its cls value when present, else
 * data.psp, and matching that text case-insensitively against type. Anything unmatched, including
 * null, falls back to BANK_CARD. Because toString returns the type string, the enum prints as its
 * wire value.
 */
package group.flowbird.mpp.model.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import group.flowbird.mpp.R

/**
 * Only type takes part in lookup; findByPSP never matches clsValue, which defaults to "wallet"
 * when an entry omits it.
 */
enum class PaymentMethodType(val type: String,
                             @StringRes val displayNameId: Int,
                             @DrawableRes val iconResId: Int,
                             @DrawableRes val smallIconResId: Int,
                             var isColorize: Boolean = false,
                             @DrawableRes val alternativeIconId: Int? = null,
                             val clsValue: String = "wallet") {

    SMOOTH_PAYMENT("afterPay", R.string.payment_afterpay_default_title_label, R.drawable.ic_smooth_payment, R.drawable.ic_smooth_payment_small, true, clsValue = "afterPay"),
    GOOGLE_PAY("googlePay", R.string.payment_google_pay_title, R.drawable.ic_google_pay_short, R.drawable.ic_google_pay_short, alternativeIconId = R.drawable.ic_googlepay_button, clsValue = "nativeWallet"),
    SAMSUNG_PAY("samsungPay", R.string.payment_samsung_pay_title, R.drawable.ic_samsung_pay_short, R.drawable.ic_samsung_pay_short, alternativeIconId = R.drawable.ic_samsung_pay_button, clsValue = "nativeWallet"),
    BANK_CARD("bankCard", R.string.account_payment_credit_card, R.drawable.ic_psp_default, R.drawable.ic_psp_default_24_cover, true, clsValue = "bankCard"),
    OCTOPUS("octopus", R.string.account_payment_octopus_card, R.drawable.ic_octopus_logo, R.drawable.ic_psp_octopus_24, alternativeIconId = R.drawable.payment_method_octopus_logo_icon),
    UPOP("unionpay", R.string.account_payment_union_pay, R.drawable.ic_upop_logo, R.drawable.ic_psp_unionpay_24),
    FPS("fps", R.string.account_payment_fps, R.drawable.ic_fps_payment, R.drawable.ic_psp_fpspay_24_cover),
    WECHATPAY("swiftpasswechatpay", R.string.account_payment_wechat, R.drawable.ic_psp_wechatpay_24_cover, R.drawable.ic_psp_wechatpay_24_cover, alternativeIconId = R.drawable.payment_method_wechatpay_icon),
    ALIPAY("swiftpassalipay", R.string.account_payment_alipay, R.drawable.ic_psp_alipay_cover, R.drawable.ic_psp_alipay_24_cover, alternativeIconId = R.drawable.payment_method_alipay_icon),
    SWISH("swish", R.string.payment_swish_title, R.drawable.ic_psp_swish, R.drawable.ic_psp_swish_24dp),
    /**
     * Shares its title and icons with SWISH and differs only in its type string.
     */
    PAYEX_SWISH("payexSwish", R.string.payment_swish_title, R.drawable.ic_psp_swish, R.drawable.ic_psp_swish_24dp),
    EPURSE("ePurse", R.string.ewallet_label, R.drawable.ic_epurse_account, R.drawable.ic_epurse_account, true, clsValue = "ePurse"),
    PCARD("servipark", R.string.tutorial_third_step_payment_selection_p_card_label, R.drawable.ic_pcard, R.drawable.ic_psp_pcard_24_cover, true, clsValue = "pCard"),
    DIRECT_DEBIT("directDebit", R.string.payment_bank_account_label, R.drawable.ic_ideal_logo, R.drawable.ic_ideal_logo, true, clsValue = "directDebit"),
    ;

    override fun toString(): String = type

    companion object {
        /**
         * A non-null cls wins even when it matches no type, and then the result is BANK_CARD
         * without trying data.psp; for example, cls "afterPay" gives SMOOTH_PAYMENT.
         */
        fun findForPaymentMethod(paymentMethod: PaymentMethodModel?): PaymentMethodType {
            return findByPSP(paymentMethod?.cls ?: paymentMethod?.data?.psp)
        }

        fun findByPSP(psp: String?): PaymentMethodType {
            // Scans entries in declaration order and ignores case, so "GOOGLEPAY" yields
            // GOOGLE_PAY; with a null psp no entry matches, giving BANK_CARD.
            return values().firstOrNull { it.type.equals(psp, true) } ?: BANK_CARD
        }
    }
}
