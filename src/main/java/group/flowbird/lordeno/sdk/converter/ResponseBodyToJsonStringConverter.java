/*
 * Reads a whole OkHttp response body into a String for Retrofit, and the private constructor
 * leaves the stateless INSTANCE as the only instance.
 */
package group.flowbird.lordeno.sdk.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ResponseBodyToJsonStringConverter implements Converter<ResponseBody, String> {
    static final ResponseBodyToJsonStringConverter INSTANCE = new ResponseBodyToJsonStringConverter();

    private ResponseBodyToJsonStringConverter() {
    }

    public String convert(ResponseBody value) throws IOException {
        // OkHttp's string() reads the entire body and closes it, so the body can be consumed only
        // once.
        return value.string();
    }
}
