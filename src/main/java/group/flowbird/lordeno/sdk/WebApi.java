/*
 * Turns SDK calls into asynchronous requests on TicketingRulesEngineApi and keeps local data-block
 * storage in step with the server. Each request gets a header map rebuilt from the current
 * customer, media and authorization token. Most bodies pass through withContext, so the client
 * context is merged in. Responses that change ticket state are wrapped by then(), which runs a
 * storage update on success before the caller's callback sees the response. setUserInfo and a
 * successful getAuthorizationToken change the headers of every later request.
 */
package group.flowbird.lordeno.sdk;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import group.flowbird.lordeno.sdk.auth.jwt.JwtToken;
import group.flowbird.lordeno.sdk.bean.Result;
import group.flowbird.lordeno.sdk.bean.datablock.DataBlock;
import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.headers.ChannelHeader;
import group.flowbird.lordeno.sdk.headers.HeadersProvider;
import group.flowbird.lordeno.sdk.headers.RequestHeaders;
import group.flowbird.lordeno.sdk.headers.api.ApiKeyHeaders;
import group.flowbird.lordeno.sdk.headers.auth.BearerTokenRequestHeaders;
import group.flowbird.lordeno.sdk.headers.optional.OptHeaders;
import group.flowbird.lordeno.sdk.headers.target.TargetHeaders;
import group.flowbird.lordeno.sdk.headers.type.JsonTypeHeaders;
import group.flowbird.lordeno.sdk.headers.user.UserInfoHeaders;
import group.flowbird.lordeno.sdk.util.DataBlockUtils;
import group.flowbird.lordeno.sdk.util.lambda.ReturnArgLambda;
import group.flowbird.lordeno.sdk.wrapper.web.DataBlockWithActionResponse;
import group.flowbird.lordeno.sdk.wrapper.web.WebApiWrapper;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Client of the ticketing rules engine web API: builds headers and JSON bodies (with the client
 * "context"), sends them through {@link TicketingRulesEngineApi} and keeps the data block storage
 * in step with the answers.
 */
class WebApi {
    /**
     * Sent as the media type when building basket and media bodies.
     */
    private static final String MEDIA_TYPE = "HCE";

    private final TicketingRulesEngineApi api;
    private final StorageApi storageApi;
    /**
     * Default target operator for headers, and the operator given to blocks stored without one.
     */
    private final String operatorId;
    private final String networkCode;
    /**
     * May be null; passed as it is to ApiKeyHeaders on every request.
     */
    private final Pair<String, String> apiKey;
    private final Gson gson = new Gson();
    /**
     * Built on the same Gson instance, so JSON made here and in the wrapper serializes alike.
     */
    private final WebApiWrapper wrapper = new WebApiWrapper(gson);

    /**
     * Mutable session state, read each time headers are built. It is set through setUserInfo and
     * the sign-in callback.
     */
    private String customerId;
    private String mediaId;
    private String authorizationToken;
    /**
     * Holds the most recently started proposals call. Each getProposals variant replaces it, and
     * cancelLastGetProposalsCall clears it.
     */
    private Call<String> lastGetProposalsCall;

    WebApi(TicketingRulesEngineApi api, StorageApi storageApi, String operatorId, String networkCode, @Nullable Pair<String, String> apiKey) {
        this.api = api;
        this.storageApi = storageApi;
        this.operatorId = operatorId;
        this.networkCode = networkCode;
        this.apiKey = apiKey;
    }

    /**
     * Takes effect from the next request, because headers are rebuilt per call; customerId may be
     * null.
     */
    void setUserInfo(@Nullable String customerId, String mediaId) {
        this.customerId = customerId;
        this.mediaId = mediaId;
    }

    /**
     * Headers are applied in the order of the chain. The bearer header is added only once a
     * sign-in has stored a token.
     */
    private HeadersProvider headersProvider(String operator) {
        HeadersProvider provider = new HeadersProvider()
                .applyHeaders(new JsonTypeHeaders())
                .applyHeaders(new ChannelHeader())
                .applyHeaders(new ApiKeyHeaders(apiKey))
                .applyHeaders(new TargetHeaders(operator, networkCode))
                .applyHeaders(new UserInfoHeaders(customerId, mediaId));
        if (authorizationToken != null) {
            provider.applyHeaders(BearerTokenRequestHeaders.createFromToken(authorizationToken));
        }
        return provider;
    }

    /**
     * Headers for the default operator. Sign-in and fetchOnlineAbtDataBlock start from
     * headersProvider instead, to add headers or pick another operator.
     */
    private Map<String, String> headers() {
        return headersProvider(operatorId).getHeaders();
    }

    /**
     * A JSON object of the given key/value pairs and optional query extras, with the context added.
     */
    private String body(@Nullable ApplicationContext context, @Nullable Map<String, JsonElement> qs, Object... keyValues) {
        JsonObject object = new JsonObject();
        // Reads keyValues as key, value pairs: a trailing key without a value is ignored, and
        // pairs with a null value are left out. Example: "region", "R1", "station", null gives
        // {"region":"R1"} before qs and the context are merged. Keys must be Strings or the cast
        // fails.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                object.add((String) keyValues[i], gson.toJsonTree(keyValues[i + 1]));
            }
        }
        return withContext(context, wrapper.objectToJson(object, qs));
    }

    private String withContext(@Nullable ApplicationContext context, String json) {
        // Null or empty input becomes "{}", so there is always an object to add the context to. A
        // null context returns the JSON untouched.
        if (json == null || json.isEmpty()) {
            json = "{}";
        }
        return context == null ? json : wrapper.addContext(json, gson.toJson(context));
    }

    @Nullable
    private static String token(@Nullable StorageDataBlock dataBlock) {
        // A null block gives a null product, which body() then leaves out of the request.
        return dataBlock == null ? null : dataBlock.getToken();
    }

    /**
     * Calls {@code onSuccess} with a successful body before handing the response to the callback.
     */
    private static Callback<String> then(Callback<String> callback, ReturnBody onSuccess) {
        return new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // onSuccess runs before the caller's callback, so storage is already updated when
                // the caller reacts. Failed or empty responses skip it.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        onSuccess.execute(response.body());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network failures go straight to the caller without running onSuccess.
                callback.onFailure(call, t);
            }
        };
    }

    private interface ReturnBody {
        void execute(String body);
    }

    /**
     * Stores the block, or replaces the token of the block already stored under its key.
     */
    private void storeOrUpdate(@Nullable StorageDataBlock dataBlock) {
        // Blocks without a token are never stored.
        if (dataBlock == null || dataBlock.getToken() == null) {
            return;
        }
        // Changes the passed block itself, so it is stored under the default operator.
        if (dataBlock.getOperatorId() == null) {
            dataBlock.setOperatorId(operatorId);
        }
        // For a key already stored, only the token is replaced and the other stored fields are
        // kept.
        if (storageApi.fetchDataBlock(dataBlock.getKey()) == null) {
            storageApi.storeDataBlock(dataBlock);
        } else {
            storageApi.updateDataBlock(dataBlock.getKey(), dataBlock.getToken());
        }
    }

    private void updateStorage(@Nullable DataBlockWithActionResponse[] dataBlocks) {
        if (dataBlocks == null) {
            return;
        }
        for (DataBlockWithActionResponse item : dataBlocks) {
            StorageDataBlock dataBlock = item.getDatablock();
            if (dataBlock == null) {
                continue;
            }
            // Any action other than DELETE, compared ignoring case and including a null action,
            // stores or updates the block. Entries without a block are skipped.
            if ("DELETE".equalsIgnoreCase(item.getAction())) {
                storageApi.removeDataBlock(dataBlock.getKey());
            } else {
                storeOrUpdate(dataBlock);
            }
        }
    }

    private void updateProductToken(@Nullable StorageDataBlock dataBlock, String response) {
        // The stored token is replaced only when the wrapper extracts a product from the response
        // and a block was given.
        String product = wrapper.validateProduct(response);
        if (dataBlock != null && product != null) {
            storageApi.updateDataBlock(dataBlock.getKey(), product);
        }
    }

    // ---- manifest, media, artifacts

    void getManifest(Callback<String> callback) {
        // Manifest and artifact requests are sent without the header map.
        api.getManifest().enqueue(callback);
    }

    void getArtifactById(String artifactId, Callback<String> callback) {
        api.getArtifact(artifactId).enqueue(callback);
    }

    void getMedia(String mediaId, Callback<String> callback) {
        api.getMedia(headers(), mediaId).enqueue(callback);
    }

    void checkIfMediaExists(String mediaId, Callback<Void> callback) {
        api.checkIfMediaExists(headers(), mediaId).enqueue(callback);
    }

    void registerMedia(ApplicationContext context, String body, Callback<String> callback) {
        api.issueMedia(headers(), withContext(context, body)).enqueue(callback);
    }

    // ---- authorization

    void getAuthorizationToken(String mediaId, String userIdentifier, RequestHeaders requestHeaders, @Nullable OptHeaders optHeaders, Callback<String> callback) {
        // Starts from the default headers, including any earlier bearer token, then adds the
        // supplied auth headers and the optional ones.
        HeadersProvider provider = headersProvider(operatorId).applyHeaders(requestHeaders);
        if (optHeaders != null) {
            provider.applyHeaders(optHeaders);
        }
        api.signIn(provider.getHeaders(), mediaId, userIdentifier).enqueue(then(callback, body -> {
            // The token found in the response data is kept for later headers. A response without
            // one leaves the previous token in place.
            String token = wrapper.getValueAsString(wrapper.parseData(body), "token");
            if (token != null) {
                authorizationToken = token;
            }
        }));
    }

    boolean isServiceExistInAuthorizationToken(String serviceOperatorId, String thirdPartyAdapterId) {
        // False until a sign-in has stored a token; after that, the JWT is asked whether it holds
        // the service.
        return authorizationToken != null && JwtToken.create(authorizationToken).isServiceExistInToken(serviceOperatorId, thirdPartyAdapterId);
    }

    void login(ApplicationContext context, String identifier, Callback<String> callback) {
        api.login(headers(), withContext(context, identifier)).enqueue(callback);
    }

    void logout(ApplicationContext context, String token, Callback<String> callback) {
        api.logout(headers(), withContext(context, token)).enqueue(callback);
    }

    // ---- basket

    void createBasket(ApplicationContext context, String mediaId, String operator, String[] dataBlockTokens, Callback<String> callback) {
        // A null operator falls back to the default operator in the body; the headers still target
        // the default operator.
        String body = wrapper.createBasket(mediaId, MEDIA_TYPE, dataBlockTokens, operator != null ? operator : operatorId);
        api.createBasket(headers(), withContext(context, body)).enqueue(callback);
    }

    void resetBasket(ApplicationContext context, String basketId, Callback<String> callback) {
        api.resetBasket(headers(), body(context, null, "basket", basketId)).enqueue(callback);
    }

    void addProductToBasket(ApplicationContext context, String body, Callback<String> callback) {
        api.addProductToBasket(headers(), withContext(context, body)).enqueue(callback);
    }

    void removeProposalFromBasket(ApplicationContext context, String proposalId, String basketId, Callback<String> callback) {
        api.removeProductFromBasket(headers(), proposalId, body(context, null, "basket", basketId)).enqueue(callback);
    }

    void distributeBasket(ApplicationContext context, String basket, Callback<String> callback) {
        // Same request as the four-argument form, with no extra query members.
        distributeBasket(context, basket, null, callback);
    }

    /**
     * The products of the distributed basket are the bought data blocks: they are stored.
     */
    void distributeBasket(ApplicationContext context, String basket, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        api.distributeBasket(headers(), body(context, qs, "basket", basket)).enqueue(then(callback, response -> {
            // Every returned product goes through storeOrUpdate, so new blocks are added and known
            // keys get the new token.
            StorageDataBlock[] products = wrapper.distributeBasket(response);
            if (products != null) {
                for (StorageDataBlock product : products) {
                    storeOrUpdate(product);
                }
            }
        }));
    }

    void getServices(ApplicationContext context, @Nullable Map<String, JsonElement> qs, String basket, Callback<String> callback) {
        api.getServices(headers(), body(context, qs, "basket", basket)).enqueue(callback);
    }

    // ---- proposals

    void cancelLastGetProposalsCall() {
        // Does nothing when no call is tracked. After cancelling, the field is cleared, so a
        // second call is a no-op.
        if (lastGetProposalsCall != null) {
            lastGetProposalsCall.cancel();
            lastGetProposalsCall = null;
        }
    }

    void getProposals(ApplicationContext context, String body, Callback<String> callback) {
        // The tracked call is replaced before enqueueing, so cancelLastGetProposalsCall can reach
        // it.
        lastGetProposalsCall = api.fetchProposals(headers(), withContext(context, body));
        lastGetProposalsCall.enqueue(callback);
    }

    void getProposals(ApplicationContext context, String regionId, String stationId, String basket, String categoryId, Callback<String> callback) {
        // categoryId goes in the third argument here, while getProposalsByCategory puts it in the
        // fourth and leaves the third null.
        lastGetProposalsCall = api.fetchProposalsByCategory(headers(), categoryId, null,
                body(context, null, "region", regionId, "station", stationId, "basket", basket));
        lastGetProposalsCall.enqueue(callback);
    }

    void getProposalsByCategory(ApplicationContext context, String regionId, String stationId, String categoryId, Callback<String> callback) {
        lastGetProposalsCall = api.fetchProposalsByCategory(headers(), null, categoryId,
                body(context, null, "region", regionId, "station", stationId));
        lastGetProposalsCall.enqueue(callback);
    }

    void getProposalInfo(ApplicationContext context, StorageDataBlock dataBlock, Callback<String> callback) {
        api.getProposalInfo(headers(), body(context, null, "product", token(dataBlock))).enqueue(callback);
    }

    void getCategories(ApplicationContext context, Callback<String> callback) {
        api.getCategories(headers(), body(context, null)).enqueue(callback);
    }

    void getPrice(ApplicationContext context, String proposalId, Callback<String> callback) {
        api.getPrice(headers(), withContext(context, proposalId)).enqueue(callback);
    }

    void updateProposal(ApplicationContext context, String proposalId, Callback<String> callback) {
        api.updateProposal(headers(), withContext(context, proposalId)).enqueue(callback);
    }

    // ---- data blocks

    void fetchOnlineAbtDataBlock(String mediaId, String operator, String dataBlockId, Callback<String> callback) {
        // A null operator falls back to the default. The chosen operator drives both the headers
        // and the path argument.
        String target = operator != null ? operator : operatorId;
        api.getAbtDataBlock(headersProvider(target).getHeaders(), target, mediaId, dataBlockId).enqueue(then(callback, response -> {
            Pair<Result, StorageDataBlock> result = wrapper.wrapOnlineAbtDataBlock(response);
            // result.second may be null, in which case storeOrUpdate does nothing.
            storeOrUpdate(result.second);
        }));
    }

    /**
     * Fetches the online data blocks of a media, updates the storage with them (store, update or
     * delete as the answer says), and answers with the blocks then read from storage. When the
     * server can't be reached the stored blocks are given instead, with an ok result.
     */
    void fetchOnlineDataBlocksBy(ApplicationContext context, String mediaId, String[] providers, String[] statuses, String[] dataBlockTokens,
                                 boolean appendGroup, @Nullable String groupId, ReturnArgLambda<DataBlock[]> offlineDataBlocksProvider, Callback<String> callback) {
        // Builds the media JSON, then adds providers, statuses and appendGroup as extra members
        // before the context is merged.
        String media = wrapper.createMedia(mediaId, MEDIA_TYPE, dataBlockTokens, operatorId);
        JsonObject extras = new JsonObject();
        extras.add("providers", gson.toJsonTree(providers));
        extras.add("statuses", gson.toJsonTree(statuses));
        extras.addProperty("appendGroup", appendGroup);
        String body = wrapper.objectToJson(gson.fromJson(media, JsonObject.class), extras.asMap());
        api.getOnlineDataBlocks(headers(), mediaId, false, null, groupId, withContext(context, body)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Unsuccessful or empty responses reach the caller unchanged, with no storage
                // update and no local merge.
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onResponse(call, response);
                    return;
                }
                // Storage is updated before the local blocks are read, so
                // offlineDataBlocksProvider already sees the server's changes.
                updateStorage(wrapper.wrapOnlineDataBlocksWithActionAndError(response.body()).second);
                JsonArray errors = wrapper.getErrorsFromDataBlockResponse(response.body());
                // Errors from the response are carried into the merged body; when there are none,
                // an empty error list is passed.
                String merged = wrapper.addLocalDataBlocksAndErrors(response.body(), offlineDataBlocksProvider.execute(),
                        errors == null ? new JsonArray[0] : new JsonArray[]{errors});
                // Re-wraps the merged JSON as a success that keeps the original raw response, so
                // status and headers stay those of the server.
                callback.onResponse(call, Response.success(merged, response.raw()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A cancelled call is reported as a failure, so the caller can tell it apart from
                // the offline fallback.
                if (call.isCanceled()) {
                    callback.onFailure(call, t);
                    return;
                }
                // Any other failure is answered through onResponse, not onFailure, with an ok
                // envelope filled from local blocks only.
                String offline = wrapper.addLocalDataBlocksAndErrors(wrapper.wrapResponse(Result.ok(), null), offlineDataBlocksProvider.execute(), new JsonArray[0]);
                callback.onResponse(call, Response.success(offline));
            }
        });
    }

    /**
     * The given blocks in the same envelope as an online answer.
     */
    String fetchOfflineDataBlocksBy(DataBlock[] dataBlocks) {
        // Uses the same ok envelope as the offline fallback, without any network call.
        return wrapper.addLocalDataBlocks(wrapper.wrapResponse(Result.ok(), null), dataBlocks);
    }

    // ---- products

    void validateProduct(ApplicationContext context, StorageDataBlock dataBlock, Callback<String> callback) {
        // On success, the product returned by validation replaces the stored token of this block.
        api.validateProduct(headers(), withContext(context, wrapper.wrapProduct(token(dataBlock))))
                .enqueue(then(callback, response -> updateProductToken(dataBlock, response)));
    }

    void inspectProduct(ApplicationContext context, String assetUUID, Callback<String> callback) {
        // This request is sent without the header map.
        api.inspectProduct(withContext(context, wrapper.wrapProduct(assetUUID))).enqueue(callback);
    }

    void unlock(ApplicationContext context, @Nullable Map<String, JsonElement> qs, StorageDataBlock dataBlock, Callback<String> callback) {
        api.unlock(headers(), body(context, qs, "product", token(dataBlock))).enqueue(callback);
    }

    void requestExtensionTime(ApplicationContext context, @Nullable Map<String, JsonElement> qs, StorageDataBlock dataBlock, Callback<String> callback) {
        api.requestExtensionTime(headers(), body(context, qs, "product", token(dataBlock))).enqueue(callback);
    }

    void getCodes(ApplicationContext context, @Nullable Map<String, JsonElement> qs, StorageDataBlock dataBlock, Callback<String> callback) {
        api.codes(headers(), body(context, qs, "product", token(dataBlock))).enqueue(callback);
    }

    void actionOnProduct(ApplicationContext context, String action, @Nullable Map<String, JsonElement> qs, StorageDataBlock dataBlock, Callback<String> callback) {
        api.actionOnProduct(headers(), action, body(context, qs, "product", token(dataBlock))).enqueue(callback);
    }

    /**
     * As actionOnProduct; the product token of the answer replaces the stored one.
     */
    void actionOnProductAndUpdateStorage(ApplicationContext context, String action, @Nullable Map<String, JsonElement> qs, StorageDataBlock dataBlock, Callback<String> callback) {
        // Same request as actionOnProduct, wrapped so the product in a successful answer replaces
        // the stored token.
        api.actionOnProduct(headers(), action, body(context, qs, "product", token(dataBlock)))
                .enqueue(then(callback, response -> updateProductToken(dataBlock, response)));
    }

    void getActionsHistory(ApplicationContext context, String body, Callback<String> callback) {
        api.getActionsHistory(headers(), withContext(context, body)).enqueue(callback);
    }

    // ---- third parties, points of interest, stations

    void getThirdPartyProfile(ApplicationContext context, String body, Callback<String> callback) {
        api.getThirdPartyProfile(headers(), withContext(context, body)).enqueue(callback);
    }

    void updateThirdPartyProfile(ApplicationContext context, String body, Callback<String> callback) {
        api.updateThirdPartyProfile(headers(), withContext(context, body)).enqueue(callback);
    }

    void uploadCustomerFile(String customerUuid, String thirdPartyAdapterId, String operator, String codeAttachment, File file, Callback<String> callback) {
        Map<String, String> headers = headers();
        // Drops the Content-Type entry from the header map, so the multipart body's own type, with
        // its boundary, describes the upload.
        headers.remove("Content-Type");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("application/octet-stream")));
        api.uploadCustomerFile(headers, customerUuid, thirdPartyAdapterId, operator, codeAttachment, part).enqueue(callback);
    }

    void getPoiList(ApplicationContext context, @Nullable String localCode, Callback<String> callback) {
        api.getPoiList(headers(), body(context, null, "localCode", localCode)).enqueue(callback);
    }

    void getPoiConfig(ApplicationContext context, Callback<String> callback) {
        api.getPoiConfig(headers(), body(context, null)).enqueue(callback);
    }

    void getStations(ApplicationContext context, Callback<String> callback) {
        api.getStations(headers(), body(context, null)).enqueue(callback);
    }

    void postRequestByUrl(ApplicationContext context, String url, String body, Callback<String> callback) {
        api.postRequestByUrl(url, headers(), withContext(context, body)).enqueue(callback);
    }

    // ---- payment

    void getPSPInformation(ApplicationContext context, String parkFacilityId, Callback<String> callback) {
        api.getPSPInformation(headers(), parkFacilityId, body(context, null)).enqueue(callback);
    }

    void finalizeThirdPartyCreditCardAdding(ApplicationContext context, String endpoint, String validationData, Callback<String> callback) {
        // Posts the validation data to the given endpoint with the default headers and the context
        // merged in.
        api.postRequest(headers(), endpoint, withContext(context, validationData)).enqueue(callback);
    }

    void getPaymentMeans(ApplicationContext context, Callback<String> callback) {
        api.getPaymentMeans(headers(), body(context, null)).enqueue(callback);
    }

    void getPaymentSummary(@Nullable String startDate, @Nullable String endDate, Callback<String> callback) {
        // Null dates, and null paging values below, are handed to the service as given.
        api.getPaymentSummary(headers(), startDate, endDate).enqueue(callback);
    }

    void getPaymentHistory(@Nullable Integer pageSize, @Nullable Integer pageNumber, @Nullable String category, Callback<String> callback) {
        api.getPaymentHistory(headers(), pageSize, pageNumber, category).enqueue(callback);
    }
}
