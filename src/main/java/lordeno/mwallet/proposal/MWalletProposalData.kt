package lordeno.mwallet.proposal

/**
 * The fields of an m-wallet proposal before they are written as proposal JSON. A new imported
 * ticket keeps the defaults: the imported-file type and layout, no code and no QR, NFC or ABT.
 */
internal data class MWalletProposalData(
    val code: String = "",
    val thirdPartyAdapterId: String = "",
    val type: String = IMPORT_USER_TICKET_TYPE,
    val category: String = "",
    val operatorId: String?,
    val label: String?,
    val descriptionBig: String?,
    val descriptionSmall: String?,
    val imageBig: String?,
    val imageSmall: String?,
    val nfc: String = false.toString(),
    val abt: String = false.toString(),
    val qr: String = false.toString(),
    val layoutType: String = IMPORT_USER_TICKET_LAYOUT_TYPE,
    val ticketNameParamLabel: String?,
    val ticketCategoryParamLabel: String?,
    val ticketNameDefault: String?,
    val ticketCategoryDefault: String? = null,
    val ticketGroupParamLabel: String?,
    val ticketGroup: String? = null,
    val groupNamesAsMap: Map<String, String>
)
