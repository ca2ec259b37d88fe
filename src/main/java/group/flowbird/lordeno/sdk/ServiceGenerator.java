/*
 * Creates a Retrofit implementation of a service interface. Its calls go through a fresh OkHttp
 * client, use the configured API as base URL and use the String converter factory for request and
 * response bodies.
 */
package group.flowbird.lordeno.sdk;

import group.flowbird.lordeno.sdk.config.LordenoConfiguration;
import group.flowbird.lordeno.sdk.converter.JsonStringConverterFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit services; the base URL comes from the configuration (scheme, host, port).
 */
class ServiceGenerator {

    static <S> S createService(Class<S> serviceClass, LordenoConfiguration configuration) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Body-level logging prints full request and response bodies, headers included, and is
        // added only when the configuration enables it.
        if (configuration.isHttpLogEnabled()) {
            client.addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY));
        }
        return new Retrofit.Builder()
                .baseUrl(configuration.getApi())
                .addConverterFactory(JsonStringConverterFactory.create())
                .client(client.build())
                .build()
                .create(serviceClass);
    }
}
