/*
 * Wraps one private argument of any type, possibly null, as a ReqModel.
 */
package group.flowbird.mpp.model.offstreet.models

import group.flowbird.mpp.model.models.ReqModel

data class BookingsReqModel(
    private val anyArg: Any?
) : ReqModel()
