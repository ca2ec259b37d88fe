package group.flowbird.transit.fragment.dialog

import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData

/**
 * Summary of a finished purchase (the lines of the transaction); onOk runs when it is closed,
 * unless the framework rebuilt the dialog (see ConfirmationDialog).
 */
class TransactionConfirmationDialog : ConfirmationDialog {

    constructor() : super()

    constructor(
        transactionInfoList: List<ConfirmationDialogParamData>,
        onOk: () -> Unit
    ) : super(transactionInfoList, { onOk() })
}
