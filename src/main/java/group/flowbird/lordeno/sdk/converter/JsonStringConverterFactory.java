/*
 * Retrofit converter factory that claims only String-typed bodies and responses and hands them to
 * the shared JSON string converters.
 */
package group.flowbird.lordeno.sdk.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands Retrofit the raw JSON string converters for String bodies and responses.
 */
public final class JsonStringConverterFactory extends Converter.Factory {

    public static JsonStringConverterFactory create() {
        return new JsonStringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact String type is claimed. Returning null lets Retrofit try its other
        // factories for any other type.
        return type == String.class ? ResponseBodyToJsonStringConverter.INSTANCE : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return type == String.class ? JsonStringToRequestBodyConverter.INSTANCE : null;
    }
}
