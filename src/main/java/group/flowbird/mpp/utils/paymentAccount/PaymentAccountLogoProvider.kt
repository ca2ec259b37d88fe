/*
 * Maps a stored payment account's card type to a drawable resource for its logo. Enabled accounts
 * get a coloured logo and disabled ones a grey logo. The instance method looks the account up by
 * uid in the list given to the constructor, reads the card type from its data and passes it to one
 * of the two companion mappers. Those mappers can also be called directly with a card name. A
 * missing list, an unknown uid or absent data returns the caller's default logo before any
 * mapping, whatever the enabled flag.
 */
package group.flowbird.mpp.utils.paymentAccount

import android.annotation.SuppressLint
import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.PaymentMethodModel
import group.flowbird.mpp.model.models.PaymentMethodType
import java.util.Locale

/**
 * The list may be null. It is only read here, and when uids repeat the first account with the
 * requested uid wins.
 */
class PaymentAccountLogoProvider(private val paymentAccountList: List<PaymentMethodModel>?) {

    /**
     * Method to get PSP card logo res(enable/disable same logo)
     */
    fun provideLogoResId(
        paymentAccountUid: String?,
        enabled: Boolean = true,
        defaultEnableLogoResId: Int? = R.drawable.ic_default_card
    ): Int? {
        // Get paymentAccountList
        val paymentAccountList = paymentAccountList

        // If the list is null, return the default logo resource
        paymentAccountList ?: return defaultEnableLogoResId

        //Get payment from paymentAccount
        val paymentAccount =
            paymentAccountList.firstOrNull { it.uid == paymentAccountUid } ?: return defaultEnableLogoResId

        // Get the card type from the payment account
        val data = paymentAccount.data ?: return defaultEnableLogoResId
        // cardType may be null, and both mappers then fall through to their default branch.
        val cardType = data.cardType

        // Return the enabled or disabled PSP logo resource based on the card type
        return when {
            // A null default sends even an enabled request to the grey set: provideLogoResId(uid,
            // true, null) for a "visa" account yields ic_visa_gray. A non-null default is passed
            // on as the fallback for enabled card names that match no branch.
            enabled && defaultEnableLogoResId != null -> getEnablePSPLogoRes(
                cardType, defaultEnableLogoResId
            )

            else -> getDisablePSPLogoRes(cardType)
        }
    }

    companion object {
        /**
         * Card names are matched exactly and case-sensitively, and any other name, including null,
         * gets the grey default card. Only the epurse entry compares against an enum constant's
         * toString() text.
         */
        fun getDisablePSPLogoRes(cardName: String?): Int {
            return when {
                cardName == "mastercard" -> R.drawable.ic_mastercard_gray
                cardName == "maestro" -> R.drawable.ic_maestro_gray
                cardName == "visa" -> R.drawable.ic_visa_gray
                cardName == "amex" || cardName == "american express" -> R.drawable.ic_amex_gray
                cardName == "discover" -> R.drawable.ic_discover_gray
                cardName == "pCard" -> R.drawable.ic_pcard
                cardName == PaymentMethodType.EPURSE.toString() -> R.drawable.ic_epurse_account
                else -> R.drawable.ic_default_card_gray
            }
        }

        /**
         * Method to get PSP card logo res
         */
        @SuppressLint("DefaultLocale")
        @JvmStatic
        fun getEnablePSPLogoRes(
            cardName: String?, defaultLogoResId: Int = R.drawable.ic_bank_card_34
        ): Int {
            return when {
                cardName == "mastercard" -> R.drawable.ic_mastercard
                cardName == "maestro" -> R.drawable.ic_maestro
                cardName == "visa" -> R.drawable.ic_visa
                cardName == "amex" || cardName == "american express" -> R.drawable.ic_amex
                cardName == "discover" -> R.drawable.ic_discover
                // The expected text is built by lowercasing "pCard" in the default locale, so this
                // branch matches the lowercased spelling rather than the mixed-case one the grey
                // mapper checks.
                cardName == "pCard".lowercase(Locale.getDefault()) -> R.drawable.ic_pcard
                // Wallet-style methods compare the name against each enum constant's toString()
                // text and return the icon stored on that constant instead of a fixed drawable.
                cardName == PaymentMethodType.EPURSE.toString() -> PaymentMethodType.EPURSE.iconResId
                cardName == PaymentMethodType.ALIPAY.toString() -> PaymentMethodType.ALIPAY.iconResId
                cardName == PaymentMethodType.OCTOPUS.toString() -> PaymentMethodType.OCTOPUS.iconResId
                cardName == PaymentMethodType.UPOP.toString() -> PaymentMethodType.UPOP.iconResId
                cardName == PaymentMethodType.FPS.toString() -> PaymentMethodType.FPS.iconResId
                else -> defaultLogoResId
            }
        }
    }
}
