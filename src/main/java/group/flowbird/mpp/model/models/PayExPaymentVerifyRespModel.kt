package group.flowbird.mpp.model.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The callback response for completed payments or payment errors depending on if the payment is aborted or completed.
 *
 */
data class PayExPaymentVerifyRespModel(

    @SerializedName("payment")
    val payment: PayExPaymentRespModel,
    @SerializedName("operations")
    val operations: List<PayExOperation>?

) : CardFormRespModel(), Serializable
