package group.flowbird.mpp.model.models

/**
 * <p>
 * Contains the information of a price.
 * </p>
 *
 */
data class PayExPrice(

    val type: PayExPaymentReqModel.PayExOperationCardType,

    //Price is in unit of lowest monetary value (often cents, euro cents or equivalent). This is the amount incl. vat setup in a menu
    val amount: Int = 0,

    // VAT part of the amount
    val vatAmount: Int = 0

)
