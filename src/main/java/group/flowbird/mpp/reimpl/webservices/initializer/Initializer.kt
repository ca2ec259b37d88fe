/*
 * Declares a contract turning a nullable source into a nullable result object.
 */
package group.flowbird.mpp.reimpl.webservices.initializer

interface Initializer<TBusinessObject, TSource> {
    fun initBusinessObject(source: TSource?): TBusinessObject?
}
