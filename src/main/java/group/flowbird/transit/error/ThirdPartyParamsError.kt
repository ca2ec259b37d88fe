/*
 * ErrorType subclass told apart only by its class; the message defaults to null.
 */
package group.flowbird.transit.error

class ThirdPartyParamsError(message: String? = null) : ErrorType(message)
