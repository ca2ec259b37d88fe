/*
 * Shared mutable e-purse search state: operation type and optional payment account uid.
 */
package group.flowbird.mpp.fragments.epurse

import group.flowbird.mpp.model.epurse.EPurseOperationType

object EPurseSearchObject {

    var operationType = EPurseOperationType.UNDEFINED
    var paymentAccountUid: String? = null
}
