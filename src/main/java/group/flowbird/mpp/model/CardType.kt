/*
 * Maps card brand strings to their full, small and grayed-out drawables, and finds a brand by its
 * string, ignoring case.
 */
package group.flowbird.mpp.model

import group.flowbird.mpp.R

enum class CardType(val type: String, val iconResId: Int = 0, val smallIconResId: Int = 0, val disabledIconResId: Int = 0) {

    VISA("visa", R.drawable.ic_visa, R.drawable.ic_psp_visa_24_cover, R.drawable.ic_visa_gray),
    MASTER_CARD("mastercard", R.drawable.ic_mastercard, R.drawable.ic_psp_mastercard_24_cover, R.drawable.ic_mastercard_gray),
    MAESTRO("maestro", R.drawable.ic_maestro, R.drawable.ic_psp_maestro_24_cover, R.drawable.ic_maestro_gray),
    AMEX("amex", R.drawable.ic_amex, R.drawable.ic_psp_amex_24_cover, R.drawable.ic_amex_gray),
    /**
     * Shares every icon with AMEX, so both spellings of the brand show the same artwork.
     */
    AMEX_FULL("american express", R.drawable.ic_amex, R.drawable.ic_psp_amex_24_cover, R.drawable.ic_amex_gray),
    DISCOVER("discover", R.drawable.ic_discover, R.drawable.ic_discover_24, R.drawable.ic_discover_gray),
    PCARD("pCard", R.drawable.ic_pcard, R.drawable.ic_psp_pcard_24_cover, R.drawable.ic_pcard);

    companion object {
        fun findByCardType(cardType: String?): CardType? {
            // A null or unknown string returns null; matching ignores case, so "VISA" finds VISA.
            return values().find { type -> type.type.equals(cardType, true) }
        }
    }
}
