package group.flowbird.mpp.model.card

import group.flowbird.mpp.model.models.ReqModel

/*
 * Base Card Form parameters
 */
abstract class BaseCardFormParams : ReqModel()
