/*
 * Runtime-retained marker making DynamicConverterFactory use a Gson that handles only @Expose
 * fields, for both requests and responses.
 */
package group.flowbird.mpp.converters

import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.FUNCTION
import kotlin.annotation.AnnotationTarget.PROPERTY_GETTER
import kotlin.annotation.AnnotationTarget.PROPERTY_SETTER

@Target(FUNCTION, PROPERTY_GETTER, PROPERTY_SETTER)
@Retention(RUNTIME)
annotation class GsonExcludeExpose
