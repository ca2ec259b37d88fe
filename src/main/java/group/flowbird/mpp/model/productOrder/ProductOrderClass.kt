/*
 * Maps a product's class string to an enum, with USER as the catch-all.
 */
package group.flowbird.mpp.model.productOrder

enum class ProductOrderClass(val className: String) {
    PARKING_ELIGIBILITY("parkingEligibility"),
    PASS("pass"), STICKER("sticker"), USER("user");

    companion object {
        /**
         * Compares exactly against each className in turn, so null, unknown or differently cased
         * input such as "Pass" all return USER.
         */
        fun getProductOrderClass(paymentStatus: String?): ProductOrderClass {
            return if (paymentStatus == PARKING_ELIGIBILITY.className) {
                PARKING_ELIGIBILITY
            } else if (paymentStatus == PASS.className) {
                PASS
            } else if (paymentStatus == STICKER.className) {
                STICKER
            } else {
                USER
            }
        }

    }


}
