package group.flowbird.transit.fragment.dialog

import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.transit.fragment.dialog.adapter.ConfirmationDialogParamData

/**
 * Summary of a finished purchase (the lines of the transaction); onOk runs when it is closed.
 */
class TransactionConfirmationDialog(
    abstractFragment: AbstractFragment,
    transactionInfoList: List<ConfirmationDialogParamData>,
    onOk: () -> Unit
) : ConfirmationDialog(abstractFragment, transactionInfoList, { onOk() })
