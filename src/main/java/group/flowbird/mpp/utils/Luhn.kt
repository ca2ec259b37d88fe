package group.flowbird.mpp.utils

import android.util.Log

class Luhn(creditCardNumber: String) {
    init {
        Log.d("Luhn", "creditCardNumber length " + creditCardNumber.length)
    }

    // remove all non-digit characters to support any format (4444 4444 4444 4444)
    private val cardNumber: String = creditCardNumber.replace("[^0-9]".toRegex(), "")

    init {
        Log.d("Luhn", "after cleaning   length " + cardNumber.length)
    }

    // check if creditCardNumber matches the luhn formula
    fun isValid(): Boolean {

        // less than 12 digits won't be valid
        val length = cardNumber.length
        // Fewer than 12 digits after stripping are rejected before the checksum runs, so short
        // inputs never reach the sum.
        if (length < 12) {
            // cannot be a valid card number
            return false
        }

        // Walks from the rightmost digit; the check digit itself is never doubled, then every
        // second digit leftward is.
        var i = cardNumber.length - 1
        var even = false
        val doubledDigits: MutableList<Int> = ArrayList()
        while (i >= 0) {
            try {
                var digit = Integer.parseInt(cardNumber[i].toString())
                if (even) {
                    digit = doubleDigit(digit)
                }
                doubledDigits.add(digit)
            } catch (nfe: NumberFormatException) {
                // Only digits remain after cleaning, so this path is not expected to run.
                return false
            }
            even = !even
            i--
        }
        var sum = 0
        for (d in doubledDigits) {
            sum += d
        }
        Log.d("Luhn", "summing ${doubledDigits.size} digits = $sum")
        // check if sum fits the mod10 check
        if (sum % 10 == 0) {
            Log.d("Luhn", "creditCardNumber is valid")
            return true
        }
        Log.d("Luhn", "creditCardNumber is NOT valid")
        return false
    }


    //   sum the digits of the doubled number
    private fun doubleDigit(digit: Int): Int {
        val doubledNumber = digit * 2
        // Subtracting 9 equals adding the two digits of the product: 7 doubles to 14, and 1 + 4 =
        // 5 = 14 - 9.
        return if (doubledNumber > 9) {
            //subtract 9 from the doubled number
            doubledNumber - 9
        } else {
            doubledNumber
        }
    }

}
