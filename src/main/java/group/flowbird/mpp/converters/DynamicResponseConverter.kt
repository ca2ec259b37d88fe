/*
 * Decodes a body into a fixed class with a fresh Gson. When Gson throws, it returns the raw text
 * instead, so callers may get either type.
 */
package group.flowbird.mpp.converters

import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Converter

class DynamicResponseConverter(private val targetClass: Class<*>) :
    Converter<ResponseBody, Any> {

    override fun convert(value: ResponseBody): Any? {
        // The body can be read only once, so the text is kept for the fallback.
        val originalString = value.string()
        return try {
            Gson().fromJson(originalString, targetClass)
        } catch (ex: Exception) {
            originalString
        }
    }
}
