/*
 * Holds a verification's platform, identifier and key code. Any of these may be null.
 */
package group.flowbird.mpp.fragments

class VerificationObject(val platform:String?, val identifier:String?, val keyCode:String?)
