/*
 * Subclass of BaseOrder that adds nothing and inherits everything unchanged.
 */
package group.flowbird.mpp.model.order

class OrderExtend : BaseOrder()
