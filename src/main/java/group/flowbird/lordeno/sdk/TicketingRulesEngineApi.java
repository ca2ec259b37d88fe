/*
 * Declares the ticketing rules engine's HTTP endpoints as a Retrofit service interface, and
 * Retrofit builds the implementation at runtime. Each method returns a Call that sends nothing
 * until it is executed or enqueued. Most calls take a per-request header map, so dynamic headers
 * come from the caller rather than being fixed here. The manifest, artifact and product-inspection
 * calls carry only static JSON Accept and Content-Type headers. Request bodies are passed as
 * already-serialized Strings and responses come back as raw Strings, so callers do all conversion.
 * Relative paths resolve against the base URL set on the Retrofit instance that creates this
 * service.
 */
package group.flowbird.lordeno.sdk;

import androidx.annotation.Nullable;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Package-private, so only code in this package can obtain or call this service.
 */
interface TicketingRulesEngineApi {

    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("v1/manifest")
    Call<String> getManifest();

    /**
     * Adds a deviceType query parameter; Retrofit drops a null query value, so passing null sends
     * the same request as the no-argument form.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("v1/manifest")
    Call<String> getManifest(@Query("deviceType") String deviceType);

    /**
     * mediaId is escaped into a single path segment, so reserved characters such as a slash cannot
     * split it into extra segments.
     */
    @GET("v1/media/{mediaId}")
    Call<String> getMedia(@HeaderMap Map<String, String> headers,
                          @Path("mediaId") String mediaId);

    /**
     * Each element of categories is sent as its own repeated categories query parameter, and
     * transfer is always sent as true or false.
     */
    @GET("v1/media/{operatorId}/{mediaId}/datablocks")
    @Deprecated //this method is deprecated, use the one with the ref as parameter
    Call<String> getOnlineDataBlocks(@HeaderMap Map<String, String> headers,
                                     @Path("operatorId") String operatorId,
                                     @Path("mediaId") String mediaId,
                                     @Query("transfer") boolean transfer,
                                     @Query("categories") String[] categories);

    /**
     * The v2 form uses POST with a body and has no operatorId in the path; ref is optional and is
     * left out of the query string when null.
     */
    @POST("v2/media/{mediaId}/datablocks")
    Call<String> getOnlineDataBlocks(@HeaderMap Map<String, String> headers,
                                     @Path("mediaId") String mediaId,
                                     @Query("transfer") boolean transfer,
                                     @Query("categories") String[] categories,
                                     @Query("ref") @Nullable String ref,
                                     @Body String body);

    /**
     * HEAD request to the same URL as getMedia that returns only the status and headers, hence
     * Call<Void>, so existence has to be read from the response code.
     */
    @HEAD("v1/media/{mediaId}")
    Call<Void> checkIfMediaExists(@HeaderMap Map<String, String> headers,
                          @Path("mediaId") String mediaId);

    /**
     * All three ids are escaped as one path segment each.
     */
    @GET("v1/media/{operatorId}/{mediaId}/datablocks/{datablockId}")
    Call<String> getAbtDataBlock(@HeaderMap Map<String, String> headers,
                                 @Path("operatorId") String operatorId,
                                 @Path("mediaId") String mediaId,
                                 @Path("datablockId") String datablockId);

    /**
     * Takes no header map, so the request carries only the static JSON headers declared above it.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("v1/artifact/{id}")
    Call<String> getArtifact(@Path("id") String artifactId);

    /**
     * Like getArtifact, this takes no caller headers; the body is posted as given.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("v1/product/inspect")
    Call<String> inspectProduct(@Body String body);

    /**
     * This proposal call and the basket, product and third-party calls below share one pattern:
     * caller headers plus a String body sent to a fixed path, with the response returned unparsed.
     */
    @POST("v1/proposals/info")
    Call<String> getProposalInfo(@HeaderMap Map<String, String> headers,
                                 @Body String body);

    @POST("v1/proposals/price")
    Call<String> getPrice(@HeaderMap Map<String, String> headers,
                          @Body String body);

    @POST("v1/proposals/categories")
    Call<String> getCategories(@HeaderMap Map<String, String> headers,
                               @Body String body);

    @POST("v1/proposals/update")
    Call<String> updateProposal(@HeaderMap Map<String, String> headers,
                                @Body String body);

    @POST("v1/paymentMeans")
    Call<String> getPaymentMeans(@HeaderMap Map<String, String> headers,
                                 @Body String body);

    /**
     * Posts to an arbitrary URL; a full URL replaces the configured base URL while a relative one
     * resolves against it, so callers can reach endpoints not declared here.
     */
    @POST
    Call<String> postRequestByUrl(@Url String url,
                                  @HeaderMap Map<String, String> headers,
                                  @Body String body);

    /**
     * With encoded = true the endpoint is inserted without escaping, so a value such as
     * basket/create expands to two path segments; callers must pass an already URL-safe path.
     */
    @POST("v1/{endpoint}")
    Call<String> postRequest(@HeaderMap Map<String, String> headers,
                             @Path(value = "endpoint", encoded = true) String endpoint,
                             @Body String body);

    @POST("v1/auth/login")
    Call<String> login(@HeaderMap Map<String, String> headers,
                       @Body String body);

    @POST("v1/auth/logout")
    Call<String> logout(@HeaderMap Map<String, String> headers,
                        @Body String body);

    /**
     * Both identifiers are escaped as single path segments of a GET, so this call sends no body.
     */
    @GET("v1/auth/signin/{mediaId}/{userIdentifier}")
    Call<String> signIn(@HeaderMap Map<String, String> headers,
                        @Path("mediaId") String mediaId,
                        @Path("userIdentifier") String userIdentifier);

    @POST("v1/basket/reset")
    Call<String> resetBasket(@HeaderMap Map<String, String> headers,
                             @Body String body);

    @POST("v1/basket/create")
    Call<String> createBasket(@HeaderMap Map<String, String> headers,
                              @Body String body);

    @POST("v1/basket/product/add")
    Call<String> addProductToBasket(@HeaderMap Map<String, String> headers,
                                    @Body String body);

    /**
     * The product id is placed in the path as one escaped segment, and the body is still sent with
     * the request.
     */
    @POST("v1/basket/product/{productID}/remove")
    Call<String> removeProductFromBasket(@HeaderMap Map<String, String> headers,
                                         @Path("productID") String productID,
                                         @Body String body);

    @POST("v1/basket/services")
    Call<String> getServices(@HeaderMap Map<String, String> headers,
                             @Body String body);

    /**
     * Three overloads share this path and differ only in their query parameters; because null
     * query values are omitted, the other overloads called with all nulls send the same request as
     * this one.
     */
    @POST("v1/basket/proposal")
    Call<String> fetchProposals(@HeaderMap Map<String, String> headers,
                                @Body String body);

    @POST("v1/basket/proposal")
    Call<String> fetchProposals(@HeaderMap Map<String, String> headers,
                                @Query("type") String type,
                                @Query("thirdParty") String thirdParty,
                                @Query("operatorId") String operatorId,
                                @Body String body);

    @POST("v1/basket/proposal")
    Call<String> fetchProposalsByCategory(@HeaderMap Map<String, String> headers,
                                          @Query("mainCategory") String mainCategory,
                                          @Query("category") String category,
                                          @Body String body);

    @POST("v1/product/requesttimecredit")
    Call<String> requestExtensionTime(@HeaderMap Map<String, String> headers,
                                      @Body String body);

    /**
     * Unlike the rest of the basket group under v1, distribution is addressed under the v2 prefix.
     */
    @POST("v2/basket/distribute")
    Call<String> distributeBasket(@HeaderMap Map<String, String> headers,
                                  @Body String body);

    @POST("v1/media/issue")
    Call<String> issueMedia(@HeaderMap Map<String, String> headers,
                            @Body String body);

    @POST("v1/product/validate")
    Call<String> validateProduct(@HeaderMap Map<String, String> headers,
                                 @Body String body);

    @POST("v1/product/unlock")
    Call<String> unlock(@HeaderMap Map<String, String> headers,
                        @Body String body);

    @POST("v1/product/codes")
    Call<String> codes(@HeaderMap Map<String, String> headers,
                       @Body String body);

    /**
     * action fills one escaped path segment, so an action of validate reaches the same URL as
     * validateProduct.
     */
    @POST("v1/product/{action}")
    Call<String> actionOnProduct(@HeaderMap Map<String, String> headers,
                                 @Path("action") String action,
                                 @Body String body);

    @POST("v1/parkFacility/{parkFacilityId}/psp")
    Call<String> getPSPInformation(@HeaderMap Map<String, String> headers,
                                   @Path("parkFacilityId") String parkFacilityId,
                                   @Body String body);

    /**
     * Multipart upload in which the single part carries its own name and content headers; each of
     * the four path values is escaped as one segment.
     */
    @Multipart
    @POST("v1/thirdParty/uploadFile/{customerId}/{thirdPartyAdapterId}/{operatorId}/{codeAttachment}")
    Call<String> uploadCustomerFile(@HeaderMap Map<String, String> headers,
                                    @Path(value = "customerId") String customerId,
                                    @Path(value = "thirdPartyAdapterId") String thirdPartyAdapterId,
                                    @Path(value = "operatorId") String operatorId,
                                    @Path(value = "codeAttachment") String codeAttachment,
                                    @Part MultipartBody.Part file);

    @POST("v1/stations")
    Call<String> getStations(@HeaderMap Map<String, String> headers,
                             @Body String body);

    /**
     * The date strings are sent as query values without any formatting here, so their format is
     * set by the caller.
     */
    @GET("v1/payment/summary")
    Call<String> getPaymentSummary(@HeaderMap Map<String, String> headers,
                                   @Query("startDate") String startDate,
                                   @Query("endDate") String endDate);

    /**
     * Boxed Integers let a caller pass null for page size or page number, in which case that query
     * parameter is omitted.
     */
    @GET("v1/payment/history")
    Call<String> getPaymentHistory(@HeaderMap Map<String, String> headers,
                                   @Query("pagesize") Integer pagesize,
                                   @Query("pagenumber") Integer pagenumber,
                                   @Query("category") String category);

    @POST("v1/thirdParty/getPoiList")
    Call<String> getPoiList(@HeaderMap Map<String, String> headers,
                            @Body String body);

    @POST("v1/thirdParty/getPoiConfig")
    Call<String> getPoiConfig(@HeaderMap Map<String, String> headers,
                              @Body String body);

    @POST("v1/thirdParty/profile")
    Call<String> getThirdPartyProfile(@HeaderMap Map<String, String> headers,
                                      @Body String body);

    /**
     * PATCH on the same path that getThirdPartyProfile calls with POST.
     */
    @PATCH("v1/thirdParty/profile")
    Call<String> updateThirdPartyProfile(@HeaderMap Map<String, String> headers,
                                         @Body String body);

    @POST("v1/thirdParty/actionsHistory")
    Call<String> getActionsHistory(@HeaderMap Map<String, String> headers,
                                   @Body String body);
}
