/*
 * Converts API models into the app's expired-product model and an Android location into a request
 * location. It also copies a passenger count from an expired product back onto a product. A
 * missing nested field becomes null in the result rather than an error.
 */
package group.flowbird.transit.utils

import android.location.Location
import lordeno.request.model.UserLocation
import lordeno.response.model.History
import lordeno.response.model.Product
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.transit.model.ExpiredProduct

/**
 * Mutates and returns the receiver. The count is written only when the product already has a
 * passengerNumber parameter, after a round trip through toInt.
 */
fun Product.applyParametersFromExpiredProduct(expiredProduct: ExpiredProduct): Product {
    expiredProduct.passengerNumber?.let {
        val passengerNumber = it.toInt()
        if (this.parameterIsPresent("passengerNumber")) {
            this.setValue("passengerNumber", passengerNumber.toString())
        }
    }

    return this
}

fun BoughtProduct.mapToExpiredTicket(): ExpiredProduct {
    val dataBlockData = this.dataBlock?.dataBlockContent?.dataBlockData
    val dataBlockInfo = this.dataBlockInfo

    // The issuing date goes into the issuingData field, and options are carried as their JSON
    // string.
    return ExpiredProduct(
        dataBlockId = this.dataBlock?.dataBlockId,
        dataBlockOperatorId = this.dataBlock?.dataBlockOperatorId,
        passengerNumber = dataBlockData?.passengerNumber,
        code = dataBlockData?.code,
        label = dataBlockInfo?.label,
        image = dataBlockInfo?.imageBig,
        startDate = dataBlockData?.startDate,
        endDate = dataBlockData?.endDate,
        activationDate = dataBlockData?.activationDate,
        issuingData = dataBlockData?.issuingDate,
        descriptionSmall = dataBlockInfo?.descriptionSmall,
        descriptionBig = dataBlockInfo?.descriptionBig,
        formattedPrice = dataBlockData?.formattedPrice,
        priceNotFormatted = dataBlockData?.price,
        currency = dataBlockData?.currency,
        layoutType = this.layout,
        options = dataBlockData?.options?.jsonDataAsString,
    )
}

fun Location?.mapToUserLocation(): UserLocation? {
    // A null location gives null. Otherwise the inner return leaves the function at once with a
    // location typed GPS.
    return this?.let {
        return UserLocation(
            locationType = "GPS",
            latitude = it.latitude,
            longitude = it.longitude,
        )
    }
}

fun History.mapToExpiredTicket(): ExpiredProduct {
    val dataBlockData = this.dataBlockData

    // Unlike the bought-product mapper, no data-block id is passed, and the label and operator id
    // come from the History itself. The image and descriptions come from the data block, not from
    // a separate info object.
    return ExpiredProduct(
        code = dataBlockData?.code,
        label = this.label,
        image = dataBlockData?.imageBig,
        startDate = dataBlockData?.startDate,
        endDate = dataBlockData?.endDate,
        activationDate = dataBlockData?.activationDate,
        issuingData = dataBlockData?.issuingDate,
        descriptionSmall = dataBlockData?.descriptionSmall,
        descriptionBig = dataBlockData?.descriptionBig,
        formattedPrice = dataBlockData?.formattedPrice,
        priceNotFormatted = dataBlockData?.price,
        currency = dataBlockData?.currency,
        dataBlockOperatorId = this.operatorId,
        passengerNumber = dataBlockData?.passengerNumber,
        layoutType = this.layout,
        options = dataBlockData?.options?.jsonDataAsString,
    )
}
