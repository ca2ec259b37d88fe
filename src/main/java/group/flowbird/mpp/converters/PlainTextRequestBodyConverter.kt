/*
 * Sends a String as a text/plain request body, with no quoting or escaping, for methods marked
 * PlainTextRequest.
 */
package group.flowbird.mpp.converters

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class PlainTextRequestBodyConverter : Converter<String, RequestBody> {
    override fun convert(value: String): RequestBody = value.toRequestBody("text/plain".toMediaType())

    companion object
}
