/*
 * Extension helpers over the lordeno product and bought-ticket model. They check mandatory and
 * check-box parameters, pick images, dates and QR or barcode data out of the nested dataBlock,
 * dataBlockContent, dataBlockData chain, sort tickets into active or expired against DateUtil's
 * current UTC time, and format list, grid and price values for display. Most helpers walk that
 * chain with safe calls, so a missing link yields null, false or 0 rather than an exception.
 * setDataBlockInfo packs the display fields of a bought product into a JSON string for a
 * DataBlockInfo.
 */
package group.flowbird.transit.utils

import android.content.Context
import lordeno.response.model.Category
import lordeno.response.model.Parameters
import lordeno.response.model.Product
import lordeno.response.model.TypeIconParameter
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockInfo
import lordeno.response.model.datablock.options.SoccerSingleMatchSpecificParams
import lordeno.response.model.datablock.options.SoccerSubscriptionSpecificParams
import lordeno.response.model.options.ListOption
import lordeno.response.model.options.list.GridItemPickerOption
import lordeno.response.model.valueToString
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.transit.component.LordenoUrlInformation
import group.flowbird.transit.viewmodel.InfoTicketOptions
import java.util.Currency
import java.util.Date
import org.json.JSONObject

class TicketUtils {
    companion object {
        // Ticket
        const val DEFAULT_PRICE_VALUE = ""
    }
}


/**
 * True only when no mandatory CHECK parameter has a value other than "true"; a mandatory CHECK at
 * "false" or null fails, a non-mandatory one is ignored, and a null product or null
 * parametersListPair gives false.
 */
internal fun Product?.checkAllConditionsApplied(): Boolean = this?.parametersListPair?.let { parametersListPair ->
    parametersListPair.none {
        with(it.first) {
            isMandatory && type == TypeProductParameter.CHECK &&
                (it.second.isNullOrEmpty() || it.second != "true")
        }
    }
} ?: false

/**
 * Uses the same rule as checkAllMandatoryFieldsError: a mandatory parameter whose value converts
 * to null or an empty string makes this false.
 */
internal fun Product.checkAllMandatoryFieldsAreSet(): Boolean = checkAllMandatoryFieldsError() == null

/**
 * Returns the label of the first mandatory parameter in parametersWithValueOrDefault that has no
 * value, or null when every mandatory parameter has a value.
 */
internal fun Product.checkAllMandatoryFieldsError(): String? =
    this.parametersWithValueOrDefault.firstOrNull { it.first.isMandatory && it.second?.valueToString().isNullOrEmpty() }?.first?.label

/**
 * Compares by name only, so two categories with the same name match even if their other fields
 * differ.
 */
internal fun List<Category>.containsCategory(category: Category): Boolean =
    any { it.name == category.name }

// Keeps the order of the response, limited to the categories of this list
internal fun List<Category>.sortCategoryByResponse(categoryFromResponse: List<Category>?): List<Category> =
    categoryFromResponse?.let { response -> response.filter { it in this } } ?: this

internal val LordenoUrlInformation.baseUrlForImage
    get() = "${getScheme()}://${getHost()}/"

/**
 * UNDEFINED maps to the reservation ticket drawable; every other value uses the resource from its
 * own getIcon.
 */
val TypeIconParameter.image: Int
    get() = when (this) {
        TypeIconParameter.UNDEFINED -> {
            R.drawable.ic_reservation_ticket
        }

        else -> {
            this.getIcon()
        }
    }

/**
 * Yields sessionDate only when options is a SoccerSingleMatchSpecificParams; any other options
 * type or a null link gives null.
 */
internal fun BoughtProduct.getSoccerMatchStartDateForTicket(): String? {
    val soccerTicketSpecificParams = this.dataBlock?.dataBlockContent
        ?.dataBlockData?.options as? SoccerSingleMatchSpecificParams
    return soccerTicketSpecificParams?.sessionDate
}

/**
 * Same lookup as for a single match, but only options of type SoccerSubscriptionSpecificParams
 * qualify.
 */
internal fun BoughtProduct.getSoccerMatchStartDateForSubscription(): String? {
    val soccerTicketSpecificParams = this.dataBlock?.dataBlockContent
        ?.dataBlockData?.options as? SoccerSubscriptionSpecificParams
    return soccerTicketSpecificParams?.sessionDate
}

/**
 * Matches on the parameter code only; the value paired with it is not looked at.
 */
internal fun Product.parameterIsPresent(codeOfParameter: String): Boolean =
    this.parametersWithValueOrDefault.any { it.first.code == codeOfParameter }

/**
 * Compares with true, so a null flag or any null link in the chain counts as no QR code.
 */
internal fun BoughtProduct.isQrCodeAvailable(): Boolean =
    this.dataBlock?.dataBlockContent?.dataBlockData?.isQrAvailable == true

internal fun BoughtProduct.getPassNo() = this.dataBlock?.dataBlockContent?.id

/**
 * activationDate is used only when startDate is null; a missing dataBlockData gives null.
 */
internal fun BoughtProduct.getStartDateUtcFormatted(): String? =
    this.dataBlock?.dataBlockContent?.dataBlockData?.let { dataBlockData ->
        dataBlockData.startDate ?: dataBlockData.activationDate
    }

/**
 * Gives 0 when there is no start date string; otherwise it gives the value from
 * DateUtil.parseFullDate.
 */
internal fun BoughtProduct.getStartDateInLong(): Long =
    getStartDateUtcFormatted()?.let { DateUtil.parseFullDate(it) } ?: 0

// Prefers the image of the data block info, falls back to the data block data
internal fun BoughtProduct.getImage(): String? =
    this.dataBlockInfo?.imageBig?.takeIf { it.isNotEmpty() }
        ?: this.dataBlock?.dataBlockContent?.dataBlockData?.imageBig

/**
 * An empty small image in dataBlockInfo counts as missing, but a string from dataBlockData is
 * returned even when empty.
 */
internal fun BoughtProduct.getImageSmall(): String? =
    this.dataBlockInfo?.imageSmall?.takeIf { it.isNotEmpty() }
        ?: this.dataBlock?.dataBlockContent?.dataBlockData?.imageSmall

/**
 * Unlike getStartDateUtcFormatted, this has no fallback to activationDate.
 */
internal fun BoughtProduct.getStartDate() = this.dataBlock?.dataBlockContent?.dataBlockData?.startDate

internal fun BoughtProduct.getInfoTicketOptions(): InfoTicketOptions {
    val jsonDataAsString =
        this.dataBlock?.dataBlockContent?.dataBlockData?.options?.jsonDataAsString
    var subText: String? = null
    var learnMoreLink: String? = null
    // Null JSON skips parsing and yields InfoTicketOptions with both fields null.
    if (jsonDataAsString != null) {
        try {
            val jsonObject = JSONObject(jsonDataAsString)
            // getString throws when the key is absent, and subText is read first, so a missing
            // subText leaves learnMoreLink null even when that key is present.
            subText = jsonObject.getString("subText")
            learnMoreLink = jsonObject.getString("learnMoreLink")
        } catch (e: Throwable) {
            // Missing or malformed fields leave the remaining values null
        }
    }
    return InfoTicketOptions(
        subText = subText,
        learnMoreLink = learnMoreLink
    )
}

/**
 * True only when the isAbt flag is exactly true; null counts as false.
 */
internal val BoughtProduct.isAbt get() = this.dataBlock?.dataBlockContent?.dataBlockData?.isAbt == true

/**
 * Runs exactly one callback: ongoingAbt for ABT tickets whose layoutType is "ONGOING", simpleAbt
 * for other ABT tickets, and notAbt otherwise.
 */
internal fun BoughtProduct.typeOfTicket(
    ongoingAbt: () -> Unit,
    simpleAbt: () -> Unit,
    notAbt: () -> Unit
) = if (this.isAbt) {
    if (this.layoutType == "ONGOING") ongoingAbt.invoke() else simpleAbt.invoke()
} else notAbt.invoke()

/**
 * Returns the whole seconds left until the end; once the end has passed, it returns the seconds
 * elapsed since the start instead. Example: end 30 s ahead gives 30; end 10 s ago with start 100 s
 * ago gives 100. Integer division truncates toward zero, so an end 500 ms past still gives 0
 * rather than the elapsed time.
 */
internal fun getRestProgressTime(endDateUtcFormatted: String?, startDateUtcFormatted: String?): Int {
    val endRestSecond = ((DateUtil.parseFullDate(endDateUtcFormatted) - DateUtil.currentTimeUTCLong) / 1000).toInt()
    return if (endRestSecond < 0

    )
        ((DateUtil.currentTimeUTCLong - DateUtil.parseFullDate(startDateUtcFormatted)) / 1000).toInt()
    else endRestSecond
}

/**
 * The JSON is built by string interpolation. Because let is called without a safe call, the block
 * runs even when dataBlockData is null, and each missing field is then written as the text "null"
 * inside quotes. The product itself is returned for chaining.
 */
internal fun BoughtProduct.setDataBlockInfo(): BoughtProduct {
    val dataBlockInfoArray =
        this.dataBlock?.dataBlockContent?.dataBlockData.let { dataBlockData ->
            val label = this.dataBlock?.dataBlockContent?.label
            val descriptionSmall = dataBlockData?.descriptionSmall
            val descriptionBig = dataBlockData?.descriptionBig
            val imageSmall = dataBlockData?.imageSmall
            val imageBig = dataBlockData?.imageBig
            val layoutType = this.layoutType
            val barCodeType = dataBlockData?.barCodeType
            """{"label":"$label","descriptionSmall":"$descriptionSmall","descriptionBig":"$descriptionBig","imageSmall":"$imageSmall","imageBig":"$imageBig","layoutType":"${layoutType}","barCodeType":"$barCodeType"}"""
        }

    this.setDataBlockInfo(DataBlockInfo(dataBlockInfoArray))
    return this
}

/**
 * Example: an end date 5 s ahead gives a diff of 5000 and ACTIVE; 1.5 s ahead gives 1500 and
 * EXPIRED.
 */
internal fun BoughtProduct.getTicketState(): TicketState {
    val endDate = this.dataBlock?.dataBlockContent?.dataBlockData?.endDate
    val diffEndWithCurrentDate = DateUtil.parseFullDate(endDate) - DateUtil.currentTimeUTCLong
    // A ticket counts as expired from two seconds before its end date
    return if (diffEndWithCurrentDate <= 2000L) TicketState.EXPIRED
    else TicketState.ACTIVE
}

/**
 * False when there is no start date or getDateFromString gives null. Otherwise the start is
 * compared with Date().time, the device clock in epoch milliseconds.
 */
internal val BoughtProduct.isStartDateInFuture: Boolean
    get() {
        val startDate = getStartDate()?.let {
            DateUtil.getDateFromString(it)
        }
        return startDate?.let { startDate.time > Date().time } ?: false
    }

/**
 * True when at least one parameter, mandatory or not, is editable.
 */
internal fun Product.hasEditableField(): Boolean = this.parametersWithValueOrDefault.any {
    it.first.isEditable
}

/**
 * LIST looks the value up as a key in dataItems and strips double quotes, giving null when the
 * options or key are missing. GRID_ITEM_PICKER gives the mainText of the matching item, and the
 * raw value when the key is unknown, the items are null or mainText is null. Every other type
 * returns the raw value.
 */
internal fun Pair<Parameters, String?>.getValue(): String? = when (this.first.type) {
    TypeProductParameter.LIST -> {
        this.first.getOptions { ListOption(it) }
            ?.dataItems
            ?.get(this.second)
            ?.replace("\"", "")
    }
    TypeProductParameter.GRID_ITEM_PICKER -> {
        val matchingGridPickerItem = this.second
        val optionsGrid =
            this.first.getOptions { GridItemPickerOption(it) }
        optionsGrid?.items?.let { items ->
            (if (items.containsKey(matchingGridPickerItem))
                items[matchingGridPickerItem]?.mainText
            else matchingGridPickerItem)
                ?.also {
                    // Returns from getValue itself, not just from the lambda, so the trailing raw
                    // value is skipped.
                    return it
                }
        }
        this.second
    }
    else -> {
        this.second
    }
}

/**
 * A non-null receiver is returned unchanged. Otherwise the result is the string from
 * ParkeonUtils.getFormattedOrFreeAmount, and it is empty when the context, price or currency is
 * null. A non-numeric price makes toFloat throw NumberFormatException, and an unknown currency
 * code makes Currency.getInstance throw IllegalArgumentException.
 */
internal fun String?.validatePrice(
    context: Context?,
    price: String?,
    currency: String?
): String = this ?: context?.let {
    if (price != null && currency != null) {
        ParkeonUtils.getFormattedOrFreeAmount(
            context,
            price.toFloat(),
            Currency.getInstance(currency)
        ) ?: ""
    } else ""
} ?: ""
