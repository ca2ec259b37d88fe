/*
 * Declares an empty marker type that carries no members or behaviour.
 */
package group.flowbird.mpp.reimpl.webservices

interface BusinessObject
