/*
 * Maps saved payment methods between their Room storage form and the app model, in both
 * directions, as type converters on a single object. Reading takes a PaymentMethodRaw, which pairs
 * the stored PaymentMethodEntity with a separately held delivery list, and rebuilds a
 * PaymentMethodModel with nested PaymentMethodData. Writing flattens a model back into a
 * PaymentMethodEntity with a PaymentMethodDataEntity. The two directions are not mirror images:
 * minThreshold changes number type, and only the read side builds auto-recharge and delivery data.
 */
package group.flowbird.mpp.db.converters

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.TypeConverter

import group.flowbird.mpp.db.entities.PaymentMethodDataEntity
import group.flowbird.mpp.db.entities.PaymentMethodEntity
import group.flowbird.mpp.db.entities.PaymentMethodRaw
import group.flowbird.mpp.model.models.AutoRechargeData
import group.flowbird.mpp.model.models.DeliveryMethods
import group.flowbird.mpp.model.models.PaymentMethodData
import group.flowbird.mpp.model.models.PaymentMethodModel

@StabilityInferred(parameters = 1)
object PaymentMethodConverters {

    /**
     * Copies the top-level fields from the wrapped entity. Created, updated, isValid, status and
     * validationStatus are not passed to the model here, even though the write side stores them.
     */
    @TypeConverter
    fun entityToPaymentMethod(entity: PaymentMethodRaw): PaymentMethodModel {
        return PaymentMethodModel(
            uid = entity.paymentMethodEntity.uid,
            privateClass = entity.paymentMethodEntity.privateClass,
            label = entity.paymentMethodEntity.label,
            isDefault = entity.paymentMethodEntity.isDefault,
            suggestTokenization = entity.paymentMethodEntity.suggestTokenization,
            customerId = entity.paymentMethodEntity.customerId,
            data = with(entity.paymentMethodEntity.data) {
                // Built inside with() on the stored data entity, so bare names such as balance,
                // currency and cls read that entity's fields, not the model's.
                PaymentMethodData(
                    balance = balance,
                    currency = currency,
                    recipient = recipient,
                    autoRecharge = autoRecharge?.let {
                        AutoRechargeData(
                            amount = it.amount.toDouble(),
                            isActive = it.isActive,
                            paymentMethod = it.paymentMethod
                        )
                    },
                    minThreshold = minThreshold?.toDouble(),
                    recipientName = recipientName,
                    cls = cls,
                    psp = psp,
                    pspId = pspId,
                    maskedPANNumber = maskedPANNumber,
                    cardType = cardType,
                    type = type,
                    isAutoRechargeable = isAutoRechargeable,
                    isDeletable = isDeletable,
                    dddSecureTransaction = dddSecureTransaction,
                    token = token,
                    expiryDate = expiryDate,
                    bic = bic,
                    maskedIBANNumber = maskedIBANNumber,
                    holder = holder,
                    deliveryMethod = deliveryMethod,
                    notUsed = notUsed,
                    freeInvoiceMessage = freeInvoiceMessage,
                    ssn = ssn,
                    deliveryList = entity.deliveryList?.map {
                        // Delivery options come from the Raw wrapper's own list, not from the data
                        // entity. A null list stays null rather than becoming an empty list.
                        DeliveryMethods(
                            method = it.method,
                            fee = it.fee,
                            text = it.text,
                            currency = it.currency
                        )
                    },
                    bankName = bankName
                )
            }
        )
    }

    /**
     * The !! on uid throws NullPointerException when the model has no uid, so only models that
     * already carry a uid can be turned into an entity.
     */
    @TypeConverter
    fun paymentMethodToEntity(savedPaymentMethod: PaymentMethodModel): PaymentMethodEntity {
        return PaymentMethodEntity(
            uid = savedPaymentMethod.uid!!,
            privateClass = savedPaymentMethod.cls,
            label = savedPaymentMethod.label,
            isDefault = savedPaymentMethod.isDefault,
            suggestTokenization = savedPaymentMethod.isSuggestTokenization,
            customerId = savedPaymentMethod.customerId,
            created = savedPaymentMethod.created,
            updated = savedPaymentMethod.updated,
            isValid = savedPaymentMethod.isValid,
            status = savedPaymentMethod.status,
            validationStatus = savedPaymentMethod.validationStatus,
            data = with(savedPaymentMethod.data) {
                // minThreshold is cut to a whole number by toLong(), which drops the fraction, so
                // 2.75 is stored as 2 and reads back as 2.0. No auto-recharge or delivery list is
                // written.
                PaymentMethodDataEntity(
                    balance = balance,
                    currency = currency,
                    recipient = recipient,
                    recipientName = recipientName,
                    minThreshold = minThreshold?.toLong(),
                    cls = cls,
                    psp = psp,
                    pspId = pspId,
                    maskedPANNumber = maskedPANNumber,
                    cardType = cardType,
                    type = type,
                    isAutoRechargeable = isAutoRechargeable,
                    isDeletable = isDeletable,
                    dddSecureTransaction = dddSecureTransaction,
                    token = token,
                    expiryDate = expiryDate,
                    bic = bic,
                    maskedIBANNumber = maskedIBANNumber,
                    holder = holder,
                    deliveryMethod = deliveryMethod,
                    notUsed = notUsed,
                    freeInvoiceMessage = freeInvoiceMessage,
                    ssn = ssn,
                    bankName = bankName
                )
            }
        )
    }
}
