/*
 * Wraps a JSON string, unchanged, in an OkHttp request body typed application/json so that
 * Retrofit can send it, and INSTANCE is shared because the converter keeps no state.
 */
package group.flowbird.lordeno.sdk.converter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class JsonStringToRequestBodyConverter implements Converter<String, RequestBody> {
    static final JsonStringToRequestBodyConverter INSTANCE = new JsonStringToRequestBodyConverter();
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json");

    public RequestBody convert(String value) throws IOException {
        return RequestBody.create(MEDIA_TYPE, value.getBytes());
    }
}
