/*
 * Holds one op, path and value triple. The companion builds the ready-made patch bodies for
 * account, payment method and person fields, all as replace operations. Boolean values are turned
 * into strings first, so the JSON carries "true" or "false" rather than JSON booleans. The
 * JsonObject constructor instead keeps the value as the Gson element it read.
 */
package group.flowbird.mpp.model.epurse

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.rest.PatchOperation

/**
 * One JSON Patch operation (RFC 6902) of a PATCH request body.
 */
data class PatchReqModel(
    @Expose @SerializedName("op") val op: String,
    @Expose @SerializedName("path") val path: String,
    @Expose @SerializedName("value") val value: Any? = null
) {
    /** One operation of a JSON Patch array, as built by ParkeonApiPatcher. */
    constructor(operation: JsonObject) : this(
        operation.get("op").asString,
        operation.get("path").asString,
        operation.get("value")
    )

    /**
     * Some builders return a list and one returns a single operation. For example,
     * initSetFineActiveFlag(true) gives one operation with path "/mpp/isFineActive" and the string
     * value "true".
     */
    companion object {
        /** Sets how a payment account's invoices are delivered. */
        @JvmStatic
        fun initDeliveryMethodUpdate(deliveryMethod: String): ArrayList<PatchReqModel> =
            arrayListOf(PatchReqModel(PatchOperation.REPLACE.toString(), "/data/deliveryMethod", deliveryMethod))

        // Returns a bare operation, so the caller must wrap it in a list to form a patch body.
        @JvmStatic
        fun initSetPaymentMethodDefault(isDefault: Boolean): PatchReqModel =
            PatchReqModel(PatchOperation.REPLACE.toString(), "/isDefault", isDefault.toString())

        // Sends the flag as a string, like the other builders, not as a JSON boolean.
        @JvmStatic
        fun initSetFineActiveFlag(isActive: Boolean): List<PatchReqModel> =
            listOf(PatchReqModel(PatchOperation.REPLACE.toString(), "/mpp/isFineActive", isActive.toString()))

        /** Once a smooth-payment account has paid, its "not used" and "free invoice" notes go. */
        @JvmStatic
        fun initSmoothPaymentUpdateFlags(): ArrayList<PatchReqModel> = arrayListOf(
            PatchReqModel(PatchOperation.REPLACE.toString(), "/data/notUsed", false.toString()),
            PatchReqModel(PatchOperation.REPLACE.toString(), "/data/freeInvoiceMessage", false.toString())
        )

        /** Records how a customer migrated to single sign-on logs in from now on. */
        @JvmStatic
        fun initPatchForMigratedSSOUser(logInType: LoginActivity.LogInType): List<PatchReqModel> =
            listOf(PatchReqModel(PatchOperation.REPLACE.toString(), "/person/loginType", logInType.type))
    }
}
