/*
 * Runtime-retained marker making DynamicConverterFactory decode the response as
 * FineOrderConfirmation, with a raw-text fallback.
 */
package group.flowbird.mpp.converters

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.PROPERTY_SETTER

@Target(FUNCTION, PROPERTY_GETTER, PROPERTY_SETTER)
@Retention(RUNTIME)
annotation class FpsThreeDSecure
