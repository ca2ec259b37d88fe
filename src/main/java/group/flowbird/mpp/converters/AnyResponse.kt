/*
 * Declares a runtime-retained marker annotation with no values, usable on functions and property
 * getters and setters.
 */
package group.flowbird.mpp.converters

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
)
annotation class AnyResponse
