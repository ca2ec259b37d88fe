/*
 * Add-to-basket error whose message is read from its own top-level message field.
 */
package lordeno.response.error

internal class NotAllowToBuyProductError(resultAsJson: String? = null) : AddProductToBasketError(resultAsJson) {

    override val message : String?
        get() = getString("message")
}
