/*
 * Declares a runtime-retained marker annotation for functions and property accessors.
 */
package group.flowbird.mpp.converters

@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER
)
@Retention(AnnotationRetention.RUNTIME)
annotation class XmlParser
