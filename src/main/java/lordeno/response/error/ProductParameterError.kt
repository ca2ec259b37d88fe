/*
 * Add-to-basket error exposing the message and the faulty field name from a nested error object.
 */
package lordeno.response.error

internal class ProductParameterError(jsonData: String? = null) : AddProductToBasketError(jsonData) {

    override val message: String?
        get() = errorContent.message

    val wrongParameter: String?
        get() = errorContent.errorField

    /**
     * Rebuilt through getDataObject from the error key on every read of message or wrongParameter.
     */
    private val errorContent: AddProductFailureErrorContent
        get() = getDataObject(
            "error", { AddProductFailureErrorContent(it) }
        )
}
