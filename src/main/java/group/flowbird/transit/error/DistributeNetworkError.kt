/*
 * Throwable with a required message, a distinct class from DistributeError so a catch can single
 * it out.
 */
package group.flowbird.transit.error

class DistributeNetworkError(message : String) : Throwable(message)
