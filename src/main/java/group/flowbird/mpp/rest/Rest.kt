/*
 * Exposes one shared BaseRest instance as the Rest singleton object.
 */
package group.flowbird.mpp.rest

object Rest: BaseRest()
