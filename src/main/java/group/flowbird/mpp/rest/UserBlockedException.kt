/*
 * Plain Exception subclass that carries only the message it is given.
 */
package group.flowbird.mpp.rest

class UserBlockedException(message:String) : Exception(message) {
}
