/*
 * Formats an amount given in hundredths of a currency unit as text with two decimals and the
 * currency's symbol, placed after the number by default.
 */
package group.flowbird.mpp.utils.amountFormat

import java.util.Currency

class CurrencyAmountFormatter(
    currencyCode: String,
    private val currencySymbolLast: Boolean = true
) {

    private val currency: Currency = Currency.getInstance(currencyCode)

    fun getFormattedAmount(amount: String): String = getFormattedAmount(amount.toFloatOrNull() ?: 0.0f)

    fun getFormattedAmount(floatAmount: Float): String {
        // Dividing by 100 turns 1250 into 12.50; decimal separator follows the default locale, and
        // unparsable strings arrive here as 0.
        val formattedFloatPrice = "%.2f".format(floatAmount / 100.0f)

        return if (currencySymbolLast) "$formattedFloatPrice${currency.symbol}" else "${currency.symbol}$formattedFloatPrice"
    }

}
