/*
 * Exposes cart and product-order operations by wrapping each Rest call in safeApiCall, inherited
 * from BaseRepository, so every method returns an HttpResult. Callers pass customer, cart and
 * order identifiers straight through to Rest. Article deletion is not a separate endpoint: it goes
 * through updateCartArticles, using the cart's own delete action. Bulk deletion sends one such
 * update per article reference, one after another.
 */
package group.flowbird.mpp.repository.product_order

import group.flowbird.mpp.model.customer.AddressModel
import group.flowbird.mpp.model.productOrder.ArticlesProductOrder
import group.flowbird.mpp.model.productOrder.Cart
import group.flowbird.mpp.model.productOrder.EligibilityLimitResp
import group.flowbird.mpp.model.productOrder.ProductOrderCartConfirmation
import group.flowbird.mpp.model.productOrder.ProductOrderModel
import group.flowbird.mpp.repository.BaseRepository
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.errorManagement.ParkeonApiError

class CartRepository : BaseRepository() {
    suspend fun loadCartList(customerId: String): HttpResult<List<Cart?>?> {
        return safeApiCall { Rest.getCartList(customerId) }
    }

    suspend fun getProductOrderListList(languageCode: String): HttpResult<ArticlesProductOrder?> {
        return safeApiCall { Rest.getProductOrderList(languageCode) }
    }

    suspend fun createEmptyCart(customerId: String): HttpResult<Cart?> {
        return safeApiCall { Rest.createEmptyCart(customerId) }
    }

    /**
     * The quantity is forwarded unchanged, with no range or sign check here.
     */
    suspend fun decreaseParkingEligibility(customerId: String, quantity: Int): HttpResult<EligibilityLimitResp?> {
        return safeApiCall { Rest.decreaseParkingEligibility(customerId, quantity) }
    }

    suspend fun createOrderCart(
        cart: String,
        deliveryAddress: AddressModel?,
        storeDeliveryAddress: Boolean?
    ): HttpResult<ProductOrderCartConfirmation?> {
        return safeApiCall { Rest.createOrderCart(cart, deliveryAddress, storeDeliveryAddress) }
    }

    suspend fun updateCartArticles(
        customerId: String,
        cardId: String,
        order: ProductOrderModel,
        action: String
    ): HttpResult<Cart?> {
        return safeApiCall {
            // The action string is passed through as given, and this same Rest call also carries
            // deletions built by deleteACartArticle.
            Rest.updateCartArticles(
                customerId = customerId,
                cardId = cardId,
                order = order,
                action = action
            )
        }
    }

    suspend fun deleteACartArticle(
        customerId: String,
        cart: Cart,
        reference: String
    ): HttpResult<Cart?> {
        // Only the reference identifies the article to remove; the second field is left null.
        val model = ProductOrderModel(
            reference,
            null
        )
        return safeApiCall {
            Rest.updateCartArticles(
                customerId = customerId,
                cardId = cart.id,
                order = model,
                action = cart.getDeleteAction()
            )
        }
    }

    // Deletes only when every item is a ProductOrderModel; returns the result of the last deletion,
    // or an error when none was sent.
    suspend fun deleteCartArticles(
        customerId: String,
        cart: Cart,
        itemList: Set<Any>
    ): HttpResult<Cart?> {
        // Starting from an Error means the method still returns a failure when no request is sent.
        var result: HttpResult<Cart?> = HttpResult.Error(ParkeonApiError())
        val deletableList = itemList.filterIsInstance<ProductOrderModel>()
        // The Set holds Any, so filterIsInstance drops any other type and the sizes then differ.
        // For example, three items with one String give 2 against 3, and nothing is deleted.
        if (deletableList.size == itemList.size) {
            // Requests run sequentially and a failure does not stop the loop, so an Error for the
            // first reference is replaced by a later Success.
            deletableList.forEach { articleProductOrder ->
                articleProductOrder.reference?.let { articleReference ->
                    result = deleteACartArticle(customerId, cart, articleReference)
                }
            }
        }
        // If no deletion ran (a non-ProductOrderModel item, an empty set, or every reference
        // null), the error with the generic wording is returned.
        return result
    }

    suspend fun confirmOrderCart(
        orderId: String,
        billingAccountId: String
    ): HttpResult<ProductOrderCartConfirmation?> {
        return safeApiCall {
            Rest.confirmOrderCart(
                orderId,
                billingAccountId
            )
        }
    }
}
