/*
 * Converts between wallet products and data blocks, and builds every JSON payload as a string with
 * kotlinx.serialization. createMWalletProposal and toMWalletProposal build a proposal Product
 * whose "parameters" array holds a label, a hidden category, an optional origin file path and an
 * optional group list. createMWalletDataBlock and updateDataBlockFromMWalletProposal then read
 * those values back through getParameterValue with the same parameter codes. Image URLs are made
 * by cutting a base path at "assets/" and appending "assets/<operatorId>/mwallet/<name>.png" or
 * "assets/<operatorId>/group/<name>.png". mWalletProductToDataBlockInfo pulls the display fields
 * out of a bought product.
 */
package lordeno.mwallet.proposal

import lordeno.data.time.KotlinCurrentTimeProvider
import lordeno.domain.time.CurrentTimeProvider
import lordeno.mwallet.proposal.utils.ImportTicketProposalInfo
import lordeno.response.model.Product
import lordeno.response.model.TypeIconParameter
import lordeno.response.model.getParameterValue
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlock
import lordeno.response.model.datablock.DataBlockContent
import lordeno.response.model.datablock.DataBlockInfo
import lordeno.response.model.datablock.DataBlockSectionType
import lordeno.response.model.datablock.group.DataBlockGroup

import kotlin.text.substringBefore

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

import utils.getFileNameFromFilePath

const val IMPORT_USER_TICKET_LAYOUT_TYPE = "EXTERNAL_FILE_IMPORTED"

/**
 * toMWalletProposal uses this as the fallback for both type and layoutType when the bought product
 * has none.
 */
const val IMPORT_USER_TICKET_TYPE = "EXTERNAL_FILE_IMPORTED"

/**
 * These codes are both written into the proposal parameters and used as lookup keys by
 * getParameterValue, so a change must keep the two sides in step.
 */
const val TICKET_LABEL_PARAMETER_CODE = "ticketLabel"

const val TICKET_CATEGORY_PARAMETER_CODE = "ticketCategory"

const val ORIGIN_FILE_PATH_PARAMETER_CODE = "originFilePath"

const val TICKET_GROUP_PARAMETER_CODE = "ticketGroup"


/**
 * A null group name or one that resolves to none of the four listed groups falls back to
 * "proposal". For example, a name that resolves to M_WALLET_SPORT gives "sport", and the URL
 * builders turn that into sport.png.
 */
fun String?.getImageNameFromGroupName(): String {
    val dataBlockGroup = DataBlockGroup.Factory.create(this)
    return when (dataBlockGroup) {
        DataBlockGroup.M_WALLET_SPORT -> "sport"
        DataBlockGroup.M_WALLET_CULTURE -> "culture"
        DataBlockGroup.M_WALLET_DOCUMENT -> "document"
        DataBlockGroup.M_WALLET_TRANSPORT -> "transport"
        else -> "proposal"
    }
}

fun Product.buildDataBlockImageSmall(operatorId: String?, groupName: String?): String? {
    // substringBefore returns the whole string when "assets/" is absent. So "base/assets/x/y.png"
    // becomes "base/", and with operator "op" and a sport group the result is
    // "base/assets/op/mwallet/sport.png". A null imageSmall gives null.
    return imageSmall?.substringBefore("assets/")
        ?.let { imagePath -> imagePath.buildMWalletTicketImageUrl(operatorId, groupName.getImageNameFromGroupName()) }
}

fun Product.buildDataBlockImageBig(operatorId: String?, groupName: String?): String? {
    // The big image URL is the small image URL, so both come from the product's imageSmall.
    return buildDataBlockImageSmall(operatorId, groupName)
}

fun BoughtProduct.buildGroupImageUrl(groupName: String?): String? {
    // Starts from the data block's stored imageBig and points into the group folder. Any missing
    // link in the chain gives null.
    return dataBlock?.dataBlockContent?.dataBlockData?.imageBig?.substringBefore("assets/")
        ?.let { imagePath -> imagePath.buildMWalletGroupImageUrl(dataBlock?.dataBlockContent?.operatorId, groupName) }
}

fun String.buildMWalletProposalImageUrl(operatorId: String?): String {
    return buildMWalletTicketImageUrl(operatorId, "proposal")
}

fun String.buildMWalletTicketImageUrl(operatorId: String?, fileName: String?): String {
    // An image path that starts with "assets/" is cut to "", and this check then returns ""
    // instead of a bare assets path.
    if (isEmpty()) return ""

    val assetPath = buildAssetsPath(this, operatorId)
    val mWalletImgParam = "${assetPath}mwallet/"

    // A null or empty file name falls back to "proposal.png".
    return "$mWalletImgParam${fileName?.takeIf { it.isNotEmpty() } ?: "proposal"}.png"
}

fun String.buildMWalletGroupImageUrl(operatorId: String?, groupName: String?): String {
    // Without a group name there is no file to name, so the result is "".
    if (isEmpty() || groupName.isNullOrEmpty()) return ""

    val assetPath = buildAssetsPath(this, operatorId)
    val mWalletImgParam = "${assetPath}group/"

    return "$mWalletImgParam$groupName.png"
}

/**
 * A missing label, category or group parameter becomes "". The root object repeats id, type,
 * operator and category. Its nested "json" object holds the status, forced to VALIDATED, and a
 * datablockData field. That field is a JSON string, not an object, so readers must parse it a
 * second time.
 */
fun Product.createMWalletDataBlock(
    savedFilePath: String,
    timeProvider: CurrentTimeProvider = KotlinCurrentTimeProvider()
): DataBlock {
    val productLabel = getParameterValue(TICKET_LABEL_PARAMETER_CODE) ?: ""
    val productCategory = getParameterValue(TICKET_CATEGORY_PARAMETER_CODE) ?: ""
    val group = getParameterValue(TICKET_GROUP_PARAMETER_CODE) ?: ""

    @Suppress("BlockingMethodInNonBlockingContext")
    val rootJson = buildJsonObject {
        put("id", savedFilePath)
        put("type", type)
        put("operatorId", operatorId)
        put("category", productCategory)

        putJsonObject("json") {
            put("id", savedFilePath)
            put("operatorId", operatorId)
            put("label", productLabel)
            put("type", type)
            put("category", productCategory)
            put("datablockStatus", DataBlockContent.DataBlockStatus.VALIDATED.name)
            put("thirdPartyAdapterId", thirdPartyAdapterId)
            put("layoutType", layoutType)

            // Start, issuing and activation dates are all "now", and the end date is five years
            // later. Passing a fixed CurrentTimeProvider makes these values repeatable.
            val currentTime = timeProvider.currentTimeInUTCString
            val newYearsDate = timeProvider.getCurrentTimePlusYearsInUTCString(5)
            val bigImageUrl = buildDataBlockImageBig(operatorId, group)
            val smallImageUrl = buildDataBlockImageSmall(operatorId, group)

            // The data block data is stored as a serialized JSON string
            put("datablockData", buildJsonObject {
                put("code", savedFilePath)
                put("category", productCategory)
                put("startDate", currentTime)
                put("issuingDate", currentTime)
                put("activationDate", currentTime)
                put("endDate", newYearsDate)
                put("descriptionBig", descriptionBig)
                put("descriptionSmall", descriptionSmall)
                put("imageSmall", smallImageUrl)
                put("imageBig", bigImageUrl)
                put("section", DataBlockSectionType.M_WALLET.name)
                // The flags are stored as the strings "true" or "false", not as JSON booleans.
                put("qr", isQrCodeAvailable.toString())
                put("abt", isAbt.toString())
                put("nfc", isNfcCodeAvailable.toString())
                // group is never null here, so only an empty group is left out of the payload.
                if (!group.isNullOrEmpty()) put("group", group)
            }.toString())
        }
    }
    return DataBlock(rootJson.toString())
}

/**
 * Returns null when there is no data block. Otherwise it changes the existing block in place and
 * returns that same instance. Each value prefers the proposal's parameter and falls back to what
 * the block already holds.
 */
fun BoughtProduct.updateDataBlockFromMWalletProposal(proposal: Product): DataBlock? {
    return dataBlock?.apply {
        val label = proposal.getParameterValue(TICKET_LABEL_PARAMETER_CODE)
            ?: dataBlockContent?.label
        val category = proposal.getParameterValue(TICKET_CATEGORY_PARAMETER_CODE)
            ?: dataBlockCategory
        val group = proposal.getParameterValue(TICKET_GROUP_PARAMETER_CODE)
            ?: this@updateDataBlockFromMWalletProposal.group

        // When the content is null, only the block-level category at the end is updated.
        dataBlockContent?.let { content ->
            content.dataBlockData?.apply {
                setCategory(category)
                setGroup(group)
                // The images are rebuilt from the proposal's imageSmall and the chosen group, so a
                // new group changes the icon file.
                setImageBig(proposal.buildDataBlockImageBig(proposal.operatorId, group))
                setImageSmall(proposal.buildDataBlockImageSmall(proposal.operatorId, group))
            }?.let { content.setDataBlockData(it) }

            // The content fields are set before the content is handed back to the block, so the
            // stored content holds the new values.
            content.setCategory(category)
            content.setLabel(label)
            setDataBlockContentAsJSonObject(content)
        }

        setDataBlockCategory(category)
    }
}

fun createMWalletProposal(
    importTicketProposalInfo: ImportTicketProposalInfo,
    originFilePath: String
): Product {
    // The file name becomes the default ticket label. Passing originFilePath on to
    // buildProposalJson adds the hidden file path parameter.
    val proposalFilePath = originFilePath.getFileNameFromFilePath()
    return Product(
        MWalletProposalData(
            operatorId = importTicketProposalInfo.operatorId,
            label = importTicketProposalInfo.proposalLabel,
            descriptionBig = importTicketProposalInfo.descriptionBig,
            descriptionSmall = importTicketProposalInfo.descriptionSmall,
            imageBig = importTicketProposalInfo.imageBaseUrl.buildMWalletProposalImageUrl(importTicketProposalInfo.operatorId),
            imageSmall = importTicketProposalInfo.imageBaseUrl.buildMWalletProposalImageUrl(importTicketProposalInfo.operatorId),
            ticketNameParamLabel = importTicketProposalInfo.ticketNameParamLabel,
            ticketCategoryParamLabel = importTicketProposalInfo.ticketCategoryParamLabel,
            ticketNameDefault = proposalFilePath,
            ticketGroupParamLabel = importTicketProposalInfo.ticketGroupParamLabel,
            groupNamesAsMap = importTicketProposalInfo.groupNames.getGroupNamesAsMap()
        ).buildProposalJson(originFilePath).toString()
    )
}

/**
 * Builds an editable proposal from an already stored ticket. Values missing from the content fall
 * back to importTicketProposalInfo, and no file path parameter is added.
 */
fun BoughtProduct.toMWalletProposal(importTicketProposalInfo: ImportTicketProposalInfo): Product {
    val content = this@toMWalletProposal.dataBlock?.dataBlockContent
    val common = content?.dataBlockData
    // The operator chosen here is also used for both image URLs, so an imported ticket keeps its
    // own operator's assets.
    val operatorId = content?.operatorId ?: importTicketProposalInfo.operatorId
    return Product(
        MWalletProposalData(
            code = common?.code ?: "",
            thirdPartyAdapterId = content?.thirdPartyAdapterId ?: "",
            type = content?.type ?: IMPORT_USER_TICKET_TYPE,
            category = content?.category ?: "",
            operatorId = operatorId,
            label = content?.label ?: importTicketProposalInfo.proposalLabel,
            descriptionBig = common?.descriptionBig ?: importTicketProposalInfo.descriptionBig,
            descriptionSmall = common?.descriptionSmall ?: importTicketProposalInfo.descriptionSmall,
            imageBig = importTicketProposalInfo.imageBaseUrl.buildMWalletProposalImageUrl(operatorId),
            imageSmall = importTicketProposalInfo.imageBaseUrl.buildMWalletProposalImageUrl(operatorId),
            nfc = (common?.isNfsAvailable ?: false).toString(),
            abt = (common?.isAbt ?: false).toString(),
            qr = (common?.isQrAvailable ?: false).toString(),
            layoutType = layoutType ?: IMPORT_USER_TICKET_TYPE,
            ticketNameParamLabel = importTicketProposalInfo.ticketNameParamLabel,
            ticketCategoryParamLabel = importTicketProposalInfo.ticketCategoryParamLabel,
            ticketNameDefault = content?.label ?: "",
            ticketCategoryDefault = content?.category,
            ticketGroupParamLabel = importTicketProposalInfo.ticketGroupParamLabel,
            ticketGroup = importTicketProposalInfo.groupNames.getGroupNamesAsMap().keys.firstOrNull { it == group },
            groupNamesAsMap = importTicketProposalInfo.groupNames.getGroupNamesAsMap()
        ).buildProposalJson().toString()
    )
}

/**
 * Parameters are added in a fixed order: label, category, then file path only when a path is
 * given, then the group list only when there are group names.
 */
private fun MWalletProposalData.buildProposalJson(originFilePath: String? = null): JsonObject {
    return buildJsonObject {
        put("code", code)
        put("category", category)
        put("thirdPartyAdapterId", thirdPartyAdapterId)
        put("type", type)
        put("operatorId", operatorId)
        put("label", label)
        put("descriptionBig", descriptionBig)
        put("descriptionSmall", descriptionSmall)
        put("imageBig", imageBig)
        put("imageSmall", imageSmall)
        put("nfc", nfc)
        put("abt", abt)
        put("qr", qr)
        put("layoutType", layoutType)
        putJsonArray("parameters") {
            add(labelParameter(ticketNameParamLabel, ticketNameDefault))
            add(categoryParameter(ticketCategoryParamLabel))
            if (originFilePath != null) {
                add(filePathParameter("File path", originFilePath))
            }
            if (groupNamesAsMap.isNotEmpty()) {
                add(groupParameter(ticketGroupParamLabel, groupNamesAsMap, ticketGroup))
            }
        }
    }
}

/**
 * The label is the only text field the user can edit, and it is pre-filled with the file name or
 * the stored label.
 */
private fun labelParameter(paramName: String?, defaultValue: String?) = textParameter(
    code = TICKET_LABEL_PARAMETER_CODE,
    paramName = paramName,
    defaultValue = defaultValue,
    editable = true,
    hidden = false,
    icon = TypeIconParameter.LABEL
)

// Hidden, non-editable category parameter; defaults to the M-Wallet category
private fun categoryParameter(paramName: String?, defaultValue: String? = "M-WALLET") = textParameter(
    code = TICKET_CATEGORY_PARAMETER_CODE,
    paramName = paramName,
    defaultValue = defaultValue,
    editable = false,
    hidden = true,
    icon = TypeIconParameter.CATEGORY
)

/**
 * The caller fixes the label as "File path". The parameter is hidden, cannot be edited and has no
 * icon.
 */
private fun filePathParameter(paramName: String?, defaultValue: String?) = textParameter(
    code = ORIGIN_FILE_PATH_PARAMETER_CODE,
    paramName = paramName,
    defaultValue = defaultValue,
    editable = false,
    hidden = true,
    icon = null
)

/**
 * Builds a "list" parameter whose dataItems object maps each group key to its display value. The
 * defaultValue key is left out when no group was matched.
 */
private fun groupParameter(
    paramName: String?,
    groups: Map<String, String>,
    defaultValue: String? = null
) = buildParameter(
    code = TICKET_GROUP_PARAMETER_CODE,
    paramName = paramName,
    type = "list",
    options = buildJsonObject {
        putJsonObject("dataItems") {
            groups.forEach { (key, value) -> put(key, value) }
        }
        if (defaultValue != null) put("defaultValue", defaultValue)
    },
    editable = true,
    hidden = false,
    icon = null
)

/**
 * defaultValue is written even when it is null, and kotlinx then stores a JSON null.
 */
private fun textParameter(
    code: String,
    paramName: String?,
    defaultValue: String?,
    editable: Boolean,
    hidden: Boolean,
    icon: TypeIconParameter?,
) = buildParameter(
    code = code,
    paramName = paramName,
    type = "text",
    options = buildJsonObject {
        put("type", "FIELD")
        put("defaultValue", defaultValue)
    },
    editable = editable,
    hidden = hidden,
    icon = icon
)

/**
 * Every flag is written as a string. mandatory is always "true", while updatePrice and isLinked
 * are always "false". The icon is stored in lower case (LABEL becomes "label") and is left out
 * when null.
 */
private fun buildParameter(
    code: String,
    paramName: String?,
    type: String,
    options: JsonObject,
    editable: Boolean,
    hidden: Boolean,
    icon: TypeIconParameter?,
): JsonObject {
    return buildJsonObject {
        put("code", code)
        put("label", paramName)
        put("type", type)
        put("editable", editable.toString())
        put("hidden", hidden.toString())
        put("mandatory", "true")
        put("updatePrice", "false")
        put("isLinked", "false")
        put("options", options)
        if (icon != null) put("icon", icon.name.lowercase())
    }
}

/**
 * With no content the result is an empty DataBlockInfo(). The description and image fields appear
 * only when dataBlockData exists.
 */
fun BoughtProduct.mWalletProductToDataBlockInfo(): DataBlockInfo {
    val dataBlockInfo = dataBlock?.dataBlockContent?.let { content ->
        buildJsonObject {
            put("label", content.label)
            put("layoutType", layoutType)
            content.dataBlockData?.let { data ->
                put("descriptionBig", data.descriptionBig)
                put("descriptionSmall", data.descriptionSmall)
                put("imageSmall", data.imageSmall)
                put("imageBig", data.imageBig)
            }
        }.toString().let { jsonString -> DataBlockInfo(jsonString) }
    }

    return dataBlockInfo ?: DataBlockInfo()
}

/**
 * For example, "base/" with operator "op1" gives "base/assets/op1/". A null operator is written
 * into the path as the text null.
 */
private fun buildAssetsPath(imagePath: String, operatorId: String?): String {
    return "${imagePath}assets/$operatorId/"
}
