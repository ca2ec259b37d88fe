/*
 * Sorts bought products into status buckets and builds labelled groups for display. detectProduct
 * is the single classifier: it reads a product's data-block status, ticket state, layout and
 * flags, and calls at most one of its callbacks. parseBoughtProducts and
 * parseSectionsBoughtProducts run it over a list and collect the results into
 * ParsedSingleBoughtProducts. parseGroupBoughtProducts and mapToBoughtProductGroupWithInfo build
 * BoughtProductGroupWithInfo values, which hold each product as its JSON string.
 */
package group.flowbird.transit.utils

import lordeno.response.model.LayoutType
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.BoughtProductGroup
import lordeno.response.model.datablock.DataBlockSectionType
import lordeno.response.model.datablock.DataBlockContent.DataBlockStatus

/**
 * Pairs the single-product result with the grouped result.
 */
internal data class ParsedBoughtProducts(
    val singleBoughtProducts: ParsedSingleBoughtProducts,
    val groupBoughtProducts: ParsedGroupBoughtProducts
)


/**
 * Calls exactly one callback for most products, but none when there is no data-block content, or
 * for a VALIDATED product whose state is neither ACTIVE nor EXPIRED.
 */
fun BoughtProduct.detectProduct(
    inactive: (BoughtProduct)-> Unit,
    active: (BoughtProduct)-> Unit,
    expired: (BoughtProduct)-> Unit,
    future: (BoughtProduct)-> Unit,
    blocked: (BoughtProduct)-> Unit,
    transferred: (BoughtProduct)-> Unit,
    suspended: (BoughtProduct)-> Unit,
    mwallet: (BoughtProduct)->Unit,
    profile: (BoughtProduct)-> Unit
){
    /**
     * Products without data-block content are skipped without any callback.
     */
    val dataBlock = dataBlock?.dataBlockContent ?: return
    when(dataBlock.dataBlockStatus){
        DataBlockStatus.DISTRIBUTED ->{
            // On the three physical-card layouts a distributed product is always inactive, even
            // when its type is "profile".
            if(
                layout != LayoutType.SOCCER_PHYSICAL_CARD_ONGOING
                && layout != LayoutType.SOCCER_PHYSICAL_CARD_VALIDATED
                && layout != LayoutType.SOCCER_PHYSICAL_CARD
            ){
                if(dataBlock.type.equals("profile", true)){
                    profile(this)
                } else inactive(this)
            } else inactive(this)
        }
        DataBlockStatus.VALIDATED -> {
            // A validated profile is reported only while its ticket state is ACTIVE. Otherwise no
            // callback fires.
            if(dataBlock.type.equals("profile", true)){
                if(this.getTicketState() == TicketState.ACTIVE) profile(this)
            } else {
                when(this.getTicketState()){
                    TicketState.ACTIVE ->{
                        val startDate = this.getStartDate()
                        if(!startDate.isNullOrEmpty()){
                            // The order matters. A soccer subscription is active even with a
                            // future start date, and the imported-file layout reaches mwallet only
                            // when the start date is not in the future.
                            if(layout == LayoutType.SOCCER_SUBSCRIPTION){
                                active(this)
                            }else if(this.isStartDateInFuture){
                                future(this)
                            }
                            else if(layout == LayoutType.EXTERNAL_FILE_IMPORTED){
                                mwallet(this)
                            }
                            else active(this)
                        } else active(this)
                    }
                    TicketState.EXPIRED ->{
                        // A null counter counts as 0. A counter of 3 on a counter product makes it
                        // inactive rather than expired.
                        val countable = (dataBlock.dataBlockData?.counter?.toInt() ?: 0) != 0
                        if((isCounterProduct &&  countable) || layout == LayoutType.CINEMA_SUBSCRIPTION){
                            inactive(this)
                        } else if(this.isAbt){
                            active(this)
                        } else expired(this)
                    }
                    else -> {}
                }
            }
        }
        DataBlockStatus.BLOCKED -> blocked(this)
        DataBlockStatus.TRANSFERRED -> {
            transferred(this)
        }
        DataBlockStatus.SUSPENDED -> {
            suspended(this)
        }
        else -> {
            // Any other status is active for isAbt products and expired otherwise.
            if(this.isAbt)
                active(this)
            else expired(this)
        }
    }
}

fun List<BoughtProduct>.mapToBoughtProductGroupWithInfo(): BoughtProductGroupWithInfo {
    // first() throws NoSuchElementException on an empty list. Label, image, group type and layout
    // all come from the first product.
    val outputLabel = when{
        first().groupLabel != null -> first().groupLabel
        else -> first().dataBlockInfo?.label
    }?: ""
        return BoughtProductGroupWithInfo(
            this.map { boughtProduct ->
                boughtProduct.jsonDataAsString
            },
            outputLabel,
            outputImage = when{
                // The group image is preferred, then the first product's small image, then "".
                this.first().groupImage != null -> this.first().groupImage
                else -> this.first().getImageSmall()
            } ?: "",
            groupType = this.first().groupType,
            layout = this.first().layout,
            sectionType = DataBlockSectionType.UNDEFINED
        )
    }

fun List<BoughtProduct>.parseBoughtProducts(): ParsedSingleBoughtProducts {
    // Products with a defined section type go only into this map, keyed by section in input order,
    // and skip the status buckets.
    val sectionedBoughtProduct = HashMap<DataBlockSectionType, MutableList<BoughtProduct>>()
    val inactiveProducts = mutableListOf<BoughtProduct>()
    val activeProducts = mutableListOf<BoughtProduct>()
    val expiredProducts = mutableListOf<BoughtProduct>()
    val futureProducts = mutableListOf<BoughtProduct>()
    val blockedProducts = mutableListOf<BoughtProduct>()
    val transferredProducts = mutableListOf<BoughtProduct>()
    val externalProducts = mutableListOf<BoughtProduct>()
    var profile: BoughtProduct? = null
    this.forEach { boughtProduct ->
        val dataBlock = boughtProduct.dataBlock?.dataBlockContent ?: return@forEach
        val sectionType = dataBlock.dataBlockData?.sectionType ?: DataBlockSectionType.UNDEFINED
        if(sectionType!= DataBlockSectionType.UNDEFINED){
            sectionedBoughtProduct[sectionType] = (sectionedBoughtProduct[sectionType]?.toMutableList() ?: mutableListOf()).apply { add(boughtProduct) }
        } else boughtProduct.detectProduct(
            inactive = { inactiveProducts.add(it) },
            active = { activeProducts.add(it) },
            expired = { expiredProducts.add(it) },
            future = { futureProducts.add(it) },
            blocked = {blockedProducts.add(it) },
            transferred = {},
            suspended = {},
            mwallet = {externalProducts.add(it) }
        ){
            // When several products are profiles, the last one processed wins.
            profile = it
        }
    }
    return ParsedSingleBoughtProducts(
        inactiveProducts = inactiveProducts,
        activeProducts = activeProducts,
        expiredProducts = expiredProducts,
        futureProducts = futureProducts,
        blockedProducts = blockedProducts,
        mWalletProducts = externalProducts,
        profile = profile,
        sectionedBoughtProducts = sectionedBoughtProduct
    )
}

/**
 * getInfo runs one product at a time, in order, and suspends until each call returns. Each updated
 * product is stored as its JSON string.
 */
suspend fun List<BoughtProductGroup>.parseGroupBoughtProducts(getInfo: suspend (BoughtProduct) -> BoughtProduct): ParsedGroupBoughtProducts {
    val outputList = mutableListOf<BoughtProductGroupWithInfo>()
    this.forEach { group ->
        val output = mutableListOf<String>()
        group.boughtProducts.forEach { product ->
            val updatedProduct = getInfo(product)
            output.add(updatedProduct.jsonDataAsString)
        }
        // The label falls back to the label of a product rebuilt from the first stored JSON, then
        // to "".
        val label = group.groupLabel ?: BoughtProduct(output.firstOrNull()).dataBlockInfo?.label ?: ""
        // The image uses the group image first, then the group's imageUrl, then "".
        val image = group.groupImage ?: group.imageUrl ?: ""
        outputList.add(BoughtProductGroupWithInfo(
            boughtProducts = output,
            groupLabel = label,
            groupType = group.groupType,
            outputImage = image,
            layout = group.layout,
            sectionType = group.sectionType
        ))
    }
    return ParsedGroupBoughtProducts(outputList)
}


/**
 * Unlike parseBoughtProducts, this classifies every product regardless of section type. It also
 * keeps transferred and suspended products in their own lists.
 */
fun List<BoughtProduct>.parseSectionsBoughtProducts(): ParsedSingleBoughtProducts {
    val inactiveProducts = mutableListOf<BoughtProduct>()
    val activeProducts = mutableListOf<BoughtProduct>()
    val expiredProducts = mutableListOf<BoughtProduct>()
    val futureProducts = mutableListOf<BoughtProduct>()
    val blockedProducts = mutableListOf<BoughtProduct>()
    val transferredProducts = mutableListOf<BoughtProduct>()
    val suspendedProducts = mutableListOf<BoughtProduct>()
    val mwalletProducts = mutableListOf<BoughtProduct>()
    var profile: BoughtProduct? = null
    this.forEach { boughtProduct ->
        boughtProduct.detectProduct(
            inactive = { inactiveProducts.add(it) },
            active = { activeProducts.add(it) },
            expired = { expiredProducts.add(it) },
            future = { futureProducts.add(it) },
            blocked = {blockedProducts.add(it) },
            transferred = { transferredProducts.add(it) },
            suspended = { suspendedProducts.add(it) },
            mwallet = {mwalletProducts.add(it) }
        ){
            // As in parseBoughtProducts, the last profile seen is kept.
            profile = it
        }
    }
    return ParsedSingleBoughtProducts(
        inactiveProducts = inactiveProducts,
        activeProducts = activeProducts,
        expiredProducts = expiredProducts,
        futureProducts = futureProducts,
        blockedProducts = blockedProducts,
        transferredProducts = transferredProducts,
        suspendedProducts = suspendedProducts,
        mWalletProducts = mwalletProducts,
        profile = profile
    )
}
