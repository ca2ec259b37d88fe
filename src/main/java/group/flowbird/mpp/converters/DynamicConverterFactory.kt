/*
 * Retrofit converter factory that chooses converters from a call's method annotations and its
 * declared type, and falls back to the given Gson factory. For requests, GsonExcludeExpose selects
 * a Gson that writes only @Expose fields, and PlainTextRequest sends a String as text/plain. For
 * responses, annotations are checked first. After them comes a lookup of XML initializers by raw
 * return class, wrapped in ResponseConverter, and all other types go to Gson.
 */
package group.flowbird.mpp.converters

import com.google.gson.GsonBuilder
import group.flowbird.mpp.initializers.CustomerModelInitializer
import group.flowbird.mpp.initializers.DetailsTicketInitialiazer
import group.flowbird.mpp.initializers.ProductInitializer
import group.flowbird.mpp.initializers.TariffListInitializer
import group.flowbird.mpp.initializers.TrademarkInitializer
import group.flowbird.mpp.initializers.UserTypesInitializer
import group.flowbird.mpp.initializers.VersionInitializer
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.TarifList
import group.flowbird.mpp.model.UserTypes
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.order.OrderDetails
import group.flowbird.mpp.model.order.json.FineOrderConfirmation
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.model.pojo.trademark.Trademark
import group.flowbird.mpp.parcers.AParser
import group.flowbird.mpp.reimpl.webservices.initializer.Initializer
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.w3c.dom.Document
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class DynamicConverterFactory(private val gsonFactory: GsonConverterFactory) : Converter.Factory() {

    /**
     * Matches the exact class, so a subclass of a listed type gets no initializer. Each call
     * builds a new initializer, and null sends the type on to Gson.
     */
    private fun createInitializer(type: Class<*>): Initializer<*, Document>? =
        when (type) {
            CustomerModel::class.java -> CustomerModelInitializer()
            Version::class.java -> VersionInitializer()
            Trademark::class.java -> TrademarkInitializer()
            OrderDetails::class.java -> DetailsTicketInitialiazer()
            UserTypes::class.java -> UserTypesInitializer()
            TarifList::class.java -> TariffListInitializer()
            ProductList::class.java -> ProductInitializer()
            else -> null
        }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The first recognised annotation in the array decides, and later ones are ignored.
        for (methodAnnotation in methodAnnotations) {
            when (methodAnnotation) {
                is GsonExcludeExpose -> return GsonConverterFactory
                    .create(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create())
                    .requestBodyConverter(
                        type,
                        parameterAnnotations,
                        methodAnnotations,
                        retrofit
                    )

                is PlainTextRequest -> return PlainTextRequestBodyConverter()
            }
        }
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // The raw type drops generic arguments, so List<Foo> is matched as List.
        Converter.Factory.getRawType(type).let { initClass ->
            for (annotation in annotations) {
                when (annotation) {
                    is GsonExcludeExpose -> return GsonConverterFactory
                        .create(GsonBuilder().excludeFieldsWithoutExposeAnnotation().create())
                        .responseBodyConverter(
                            type,
                            annotations,
                            retrofit
                        )

                    is XmlParser -> return ParseResponseConverter<Any, AParser<Any>>(initClass)

                    is ThreeDSecure -> return DynamicResponseConverter(OrderConfirmationJson::class.java)

                    is FpsThreeDSecure -> return DynamicResponseConverter(FineOrderConfirmation::class.java)
                }
            }
            // Reached only when no annotation matched.
            val initializer = createInitializer(initClass)
            if (initializer != null) {
                return ResponseConverter(initializer)
            }
        }
        // Used for every type with neither a recognised annotation nor an initializer.
        return gsonFactory.responseBodyConverter(type, annotations, retrofit)
    }
}
