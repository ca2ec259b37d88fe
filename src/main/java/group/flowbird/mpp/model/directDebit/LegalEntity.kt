package group.flowbird.mpp.model.directDebit

import com.google.gson.annotations.SerializedName

/**
 * The legal entity a customer contracts with; gives the merchant reference of its direct debits.
 */
data class LegalEntity(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("defaultPSPReferenceForDirectDebit") val defaultPSPReferenceForDirectDebit: String? = null,
    @SerializedName("currency") val currency: String? = null,
    @SerializedName("bankCardValidationAmount") val bankCardValidationAmount: String? = null,
    @SerializedName("productOrderManagementActive") val productOrderManagementActive: Boolean? = null
)
