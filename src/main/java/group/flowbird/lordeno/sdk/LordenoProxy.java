package group.flowbird.lordeno.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import group.flowbird.lordeno.presentationmanager.qrcode.QrCodeGenerator;
import group.flowbird.lordeno.presentationmanager.qrcode.type.CustomType;
import group.flowbird.lordeno.sdk.barcode.BarCodeFactory;
import group.flowbird.lordeno.sdk.bean.Result;
import group.flowbird.lordeno.sdk.bean.datablock.DataBlock;
import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;
import group.flowbird.lordeno.sdk.bean.manifest.ArtifactTypeAction;
import group.flowbird.lordeno.sdk.bean.manifest.Artifacts;
import group.flowbird.lordeno.sdk.bean.manifest.ConfigurationParam;
import group.flowbird.lordeno.sdk.bean.manifest.Manifest;
import group.flowbird.lordeno.sdk.bean.manifest.ManifestData;
import group.flowbird.lordeno.sdk.config.LordenoConfiguration;
import group.flowbird.lordeno.sdk.headers.RequestHeaders;
import group.flowbird.lordeno.sdk.headers.optional.OptHeaders;
import group.flowbird.lordeno.sdk.util.DataBlockUtils;
import group.flowbird.lordeno.sdk.util.lambda.ReturnArgLambda;
import group.flowbird.lordeno.sdk.util.map.DataBlockMapper;
import group.flowbird.lordeno.sdk.util.map.token.MWalletDataBlockTokenEncoder;
import group.flowbird.lordeno.storagemanager.StorageManagerFactory;
import group.flowbird.lordeno.storagemanager.util.DatabaseUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Proxy between the client and the implementations of the {@link StorageApi} & {@link WebApi} classes
 */
public class LordenoProxy {
    public static final String M_WALLET_TICKET_TYPE = "EXTERNAL_FILE_IMPORTED";

    private String operatorId;
    private String language;
    private String appVersion;
    private String customerId;
    private String mediaId;
    private boolean isMaasActive;

    private LordenoConfiguration configuration;

    private StorageApi storageApi;
    private WebApi webApi;

    /**
     * storageApi must be built before init(), because init() passes it into the new WebApi.
     * Reversing the two steps would give WebApi a null storage.
     */
    public LordenoProxy(Context context, LordenoConfiguration configuration) {
        this.storageApi = new StorageApi(context, StorageManagerFactory.getStorageManager(context, configuration.getStorageType()));

        // init() assigns configuration and webApi. The identity fields below are read from the
        // same configuration object afterwards.
        init(configuration);

        this.operatorId = configuration.getOperatorId();
        this.language = configuration.getLanguage();
        this.appVersion = configuration.getAppVersion();
        this.isMaasActive = configuration.isMaasActive();
    }

    /**
     * Package-private constructor that takes a ready TicketingRulesEngineApi instead of creating
     * one through ServiceGenerator. It does not call init(), so it builds the WebApi directly from
     * the configuration values.
     */
    LordenoProxy(Context context, LordenoConfiguration configuration, TicketingRulesEngineApi ticketingRulesEngineApi) {
        this.storageApi = new StorageApi(context, StorageManagerFactory.getStorageManager(context, configuration.getStorageType()));
        this.webApi = new WebApi(ticketingRulesEngineApi, this.storageApi, configuration.getOperatorId(), configuration.getNetworkCode(), configuration.getApiKey());
        this.configuration = configuration;
        this.operatorId = configuration.getOperatorId();
        this.language = configuration.getLanguage();
        this.appVersion = configuration.getAppVersion();
        this.isMaasActive = configuration.isMaasActive();
    }

    /**
     * Cancels the last requested getProposals call
     */
    public void cancelLastGetProposalsCall() {
        webApi.cancelLastGetProposalsCall();
    }

    /**
     * Create a basket with a specified proposal, using the default operator id
     *
     * @param proposal proposal uuid
     * @param callback
     */
    public void createBasket(String proposal, Callback<String> callback) {
        createBasket(proposal, operatorId, callback);
    }

    /**
     * Create a basket with a specified proposal and operator id
     *
     * @param proposal         proposal uuid
     * @param proposalOperator operator uuid from where the proposal was fetched
     * @param callback
     */
    public void createBasket(String proposal, String proposalOperator, Callback<String> callback) {
        createBasket(proposal, null, proposalOperator, callback);
    }

    /**
     * Creates a basket with the specified proposal and operator id
     *
     * @param proposal         proposal uuid
     * @param customerId       customer id used to select the stored datablocks sent along
     * @param proposalOperator operator uuid from where the proposal was fetched
     * @param callback         basket object in json
     */
    public void createBasket(String proposal, @Nullable String customerId, String proposalOperator, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.createBasket(context, proposal, proposalOperator, DataBlockMapper.mapDataBlockToken(fetchAllDataBlocksByCustomerIdExcludeAbtMWallet(storageApi, customerId)), callback);
    }

    /**
     * Resets (i.e empty) a basket
     *
     * @param basketId Id of the basket
     * @param callback Basket object in json
     */
    public void resetBasket(String basketId, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.resetBasket(context, basketId, callback);
    }

    /**
     * Adds specified proposal to a basket
     *
     * @param body     proposal object in json
     * @param callback updated basket object in json
     */
    public void addProductToBasket(String body, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();

        webApi.addProductToBasket(context, body, callback);
    }


    /**
     * Removes specified proposal from the specified basket
     *
     * @param proposalId proposal uuid to remove from basket
     * @param basketId   basket uuid
     * @param callback   updated basket object in json
     */
    public void removeProductFromBasket(String proposalId, String basketId, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.removeProposalFromBasket(context, proposalId, basketId, callback);
    }

    /**
     * Initiate the payment / transaction of a basket
     *
     * @param basket   Id of the basket to distribute
     * @param callback Callback that will be invoked once a transaction has been initiated, response body will contain the transaction object
     */
    @Deprecated
    public void distributeBasket(String basket, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();

        webApi.distributeBasket(context, basket, callback);
    }

    /**
     * Initiate the payment / transaction of a basket
     *
     * @param basket   Id of the basket to distribute
     * @param qs       optional query parameters
     * @param callback Callback that will be invoked once a transaction has been initiated, response body will contain the transaction object
     */
    public void distributeBasket(String basket, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.distributeBasket(context, basket, qs, callback);
    }

    /**
     * Stores or updates an m-wallet datablock
     *
     * @param dataBlockId DataBlock id
     * @param operatorId  operator id
     * @param contentUUID content identifier
     * @param type        DataBlock type
     * @param content     content to encode and store
     * @return {@link Boolean} {@code true} if the datablock is present in storage afterwards
     */
    public Boolean updateMWalletDataBlock(String dataBlockId, String operatorId, String contentUUID, String type, String content) {
        // The encoder result decides everything. If it is null, nothing is written and false is
        // returned.
        String encodeContent = new MWalletDataBlockTokenEncoder().encodeContent(content);

        if (encodeContent == null)
            return false;
        String key = getMWalletDataBaseItemKey(dataBlockId, operatorId);
        StorageDataBlock dataBlock = new StorageDataBlock(key, dataBlockId, encodeContent, contentUUID, type, operatorId);
        // Insert or update is chosen by whether the key already exists. On update only the encoded
        // content is replaced; contentUUID, type and operator keep their stored values.
        if (storageApi.fetchDataBlock(key) == null) {
            storageApi.storeDataBlock(dataBlock);
        } else {
            storageApi.updateDataBlock(key, encodeContent);
        }

        // return, from the DB, if the content was successfully updated
        return storageApi.fetchDataBlock(key) != null;
    }

    private String getMWalletDataBaseItemKey(String dataBlockId, String operatorId) {
        return DatabaseUtil.prepareKey(dataBlockId, operatorId);
    }

    @Nullable
    public Boolean deleteMWalletDataBlock(String datablockId, String operatorId) {
        // The key is removed and then looked up again. The result is true whenever the key is
        // absent afterwards, including when it never existed.
        String key = getMWalletDataBaseItemKey(datablockId, operatorId);
        storageApi.removeDataBlock(key);
        return storageApi.fetchDataBlock(key) == null;
    }

    public void fetchDataBlocksBy(String mediaId, String customerId, String[] types, String[] statuses, Callback<String> callback) {
        // The provider list is fixed to this proxy's default operator. The offline fallback is
        // filtered on the same operator.
        fetchAndMergeDataBlocks(mediaId, customerId, types, new String[]{operatorId}, statuses, () -> fetchOperatorFilteredDataBlocks(types, statuses), callback);
    }

    public void fetchDataBlocksBy(@Nullable String mediaId, String customerId, String[] types, String[] providers, String[] statuses, Callback<String> callback) {
        fetchDataBlocksBy(mediaId, customerId, types, providers, statuses, false, null, callback);
    }

    public void fetchDataBlocksByType(String mediaId, String customerId, String type, Callback<String> callback) {
        String[] types = new String[]{type};
        // Statuses are passed as an empty array rather than null, so the online request gets no
        // status filter.
        this.fetchAndMergeDataBlocks(mediaId, customerId, types, new String[]{operatorId}, new String[0], () -> fetchOperatorDataBlocksByType(type), callback);
    }

    public void fetchAllDataBlocks(String mediaId, String customerId, Callback<String> callback) {
        // fetchAndMergeDataBlocks sends its first argument as the media of the request and selects
        // the stored blocks by its second as the customer, so mediaId goes first here.
        this.fetchAndMergeDataBlocks(mediaId, customerId, null, new String[]{operatorId}, new String[0], this::fetchOperatorDataBlocks, callback);
    }

    public void fetchDataBlocksBy(@Nullable String mediaId, String customerId, String[] types, String[] providers, String[] statuses, boolean appendGroup, @Nullable String groupId, Callback<String> callback) {
        // providers must not be null because its length is read. An empty array is replaced by a
        // single-element array holding the default operator id; otherwise a copy is made so later
        // changes by the caller do not affect the request.
        String[] array = (providers.length == 0) ? new String[]{operatorId} : Arrays.copyOf(providers, providers.length);
        fetchAndMergeDataBlocks(
                mediaId,
                customerId,
                types,
                array,
                statuses,
                appendGroup,
                groupId,
                () -> fetchFilteredDataBlocks(types, statuses, providers),
                callback);
    }

    /**
     * The operatorId parameter shadows the field. Both the provider list and the offline lambda
     * use the parameter, not the default operator.
     */
    public void fetchAllDataBlocks(String mediaId, String customerId, String operatorId, Callback<String> callback) {
        this.fetchAndMergeDataBlocks(mediaId, customerId, null, new String[]{operatorId}, new String[0], () -> fetchOperatorDataBlocks(operatorId), callback);
    }

    public void fetchDataBlocksByType(String mediaId, String customerId, String type, String operator, Callback<String> callback) {
        String[] types = new String[]{type};
        this.fetchAndMergeDataBlocks(mediaId, customerId, types, new String[]{operator}, new String[0], () -> fetchDataBlocksOfType(type, operator), callback);
    }

    public void fetchAbtDataBlockBy(String mediaId, String operator, String dataBlockId, Callback<String> callback) {
        webApi.fetchOnlineAbtDataBlock(mediaId, operator, dataBlockId, callback);
    }

    /**
     * Persists a datablock given a {@link DataBlock}
     *
     * @param dataBlock DataBlock to persist
     * @return datablock token {@link String}
     */
    private String storeDataBlock(DataBlock dataBlock) {
        // set operatorId to default
        if (dataBlock.getOperatorId() == null) {
            dataBlock.setOperatorId(this.operatorId);
        }
        // The stored record is looked up by the block's id and operator, defaulted just above. The
        // lookup needs a non-null operator to build the key.
        StorageDataBlock storageDataBlock = fetchStorageDataBlock(storageApi, dataBlock.getId(), dataBlock.getOperatorId());
        return storageApi.storeDataBlock(storageDataBlock);
    }

    /**
     * Returns the stored {@link DataBlock} for the given id and operator
     *
     * @param contentUUID DataBlock content (identifier)
     * @param providerCode DataBlock provider (identifier)
     * @return the mapped {@link DataBlock}
     */
    @Nullable
    public DataBlock fetchDataBlock(String contentUUID, String providerCode) {
        StorageDataBlock storageDataBlock = fetchStorageDataBlock(storageApi, contentUUID, providerCode);
        return storageDataBlock == null ? null : DataBlockMapper.mapStorageDataBlock(storageDataBlock);
    }

    /**
     * Returns a bitmap of the QR Code for the provided content
     *
     * @param content      Content to encode
     * @param size         Size in pixels of the bitmap
     * @param correction   Level of error correction to apply to the QrCode
     * @return {@link Bitmap}
     */
    @Nullable
    public Bitmap generateCustomQrCode(String content, int size, ErrorCorrectionLevel correction) {
        CustomType customType = new CustomType(content);
        return QrCodeGenerator.generateBitmap(customType, size, size, correction);
    }

    /**
     * Returns a bitmap of the QR Code for the provided id and operator id
     *
     * @param id           Internal id
     * @param providerCode operator id
     * @param size         Size in pixels of the bitmap
     * @param correction   Level of error correction to apply to the QrCode
     * @return {@link Bitmap}
     */
    @Nullable
    public Bitmap generateQrCode(String id, String providerCode, int size, ErrorCorrectionLevel correction) {
        StorageDataBlock storageDataBlock = fetchStorageDataBlock(storageApi, id, providerCode);
        // The barcode type is derived from the stored record. When no record matches the id and
        // provider, the lookup result is null and is passed on as is.
        return QrCodeGenerator.generateBitmap(BarCodeFactory.getBarCodeType(storageDataBlock), size, size, correction);
    }

    /**
     * Returns a bitmap of the QR Code for the provided id, operator and dimensions
     *
     * @param id           Internal id
     * @param providerCode operator id
     * @param width        Width in pixels of the bitmap
     * @param height       Height in pixels of the bitmap
     * @param correction   Level of error correction to apply to the QrCode
     * @return Bitmap
     */

    @Nullable
    public Bitmap generateQrCode(String id, String providerCode, int width, int height, ErrorCorrectionLevel correction) {
        StorageDataBlock storageDataBlock = fetchStorageDataBlock(storageApi, id, providerCode);
        return QrCodeGenerator.generateBitmap(BarCodeFactory.getBarCodeType(storageDataBlock), width, height, correction);
    }

    /**
     * Returns the data blocks of the given customer from storage
     *
     * @param offline          if {@code true}, ABT and expired data blocks are excluded
     * @return A valid {@link String} that contains the data blocks
     */
    public String getDataBlocksFromStorage(String customerId, Boolean offline) {
        // With offline true, the customer filter is followed by removal of ABT and expired blocks.
        // With offline false, only the customer filter applies, so ABT and expired blocks are
        // included.
        return webApi.fetchOfflineDataBlocksBy(DataBlockMapper.mapStorageDataBlocks(offline ? fetchAllDataBlocksByCustomerIdExcludeAbt(storageApi, customerId) : fetchAllOfflineDataBlocksByCustomerId(storageApi, customerId)));
    }

    /**
     * Updates a stored {@link DataBlock}
     *
     * @param tokenId   DataBlock's encoded token (identifier)
     * @param newToken  update DataBlock's encoded token
     */
    private void updateDataBlock(String tokenId, String newToken) {
        storageApi.updateDataBlock(tokenId, newToken);
    }

    /**
     * Identify the provided customer and media number
     *
     * @param customerId    Customer number (identifier)
     * @param mediaNumber Media number (identifier)
     */
    public void setUserInfo(@Nullable String customerId, String mediaNumber) {
        // User identity is kept in three places: these fields, the configuration and the WebApi.
        // The configuration copy matters because deviceManagerTypeExecute builds its replacement
        // configuration from it.
        this.customerId = customerId;
        this.mediaId = mediaNumber;
        this.configuration.setCustomerId(customerId);
        this.configuration.setMediaId(mediaNumber);
        this.webApi.setUserInfo(customerId, mediaNumber);
    }

    public void setLanguage(String language) {
        // The new language is read by generateApplicationContext(), so it applies to every request
        // started after this call.
        this.language = language;
        this.configuration.setLanguage(this.language);
    }

    public void setMaasActive(boolean isMaasActive) {
        this.isMaasActive = isMaasActive;
        this.configuration.setMaasActive(this.isMaasActive);
    }

    public void getProposals(String body, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getProposals(context, body, callback);
    }

    public void getProposals(String categoryId, String regionId, String stationId, String basket, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getProposals(context, regionId, stationId, basket, categoryId, callback);
    }

    public void getProposalsByCategory(String categoryId, String regionId, String stationId, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getProposalsByCategory(context, regionId, stationId, categoryId, callback);
    }

    public void getProposalInfo(String id, String operator, Callback<String> callback) {
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, id, operator);
        // When no stored block matches id and operator, no request is made and the callback is
        // never invoked.
        if (dataBlock != null) {
            ApplicationContext context = generateApplicationContext();
            webApi.getProposalInfo(context, dataBlock, callback);
        }
    }

    public void getCategories(Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getCategories(context, callback);
    }

    public void getServices(String language, Callback<String> callback) {
        getServicesByLocation(language, null, callback);
    }

    public void getServicesByLocation(String language, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getServices(context, qs, language, callback);
    }

    public void getPrice(String proposalId, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getPrice(context, proposalId, callback);
    }

    public void updateProposal(String proposalId, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.updateProposal(context, proposalId, callback);

    }

    public void unlock(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        // The block key is built from assetUUID and operatorUUID in that order, the same way as
        // the other product actions.
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.unlock(context, qs, dataBlock, callback);
    }

    public void requestExtensionTime(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.requestExtensionTime(context, qs, dataBlock, callback);
    }

    public void codes(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.getCodes(context, qs, dataBlock, callback);
    }

    public void getPoiList(@Nullable String localCode, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getPoiList(context, localCode, callback);
    }

    public void getPoiConfig(Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getPoiConfig(context, callback);
    }

    public void getStations(Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getStations(context, callback);
    }

    public void login(String identifier, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.login(context, identifier, callback);
    }

    public void logout(String token, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.logout(context, token, callback);
    }

    public void issueMedia(String body, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.registerMedia(context, body, callback);
    }

    public void getPSPInformation(String displayResult, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getPSPInformation(context, displayResult, callback);
    }

    public void finalizeThirdPartyCreditCardAdding(String body, String validationData, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.finalizeThirdPartyCreditCardAdding(context, body, validationData, callback);
    }

    public void getActionsHistory(String assetUUID, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getActionsHistory(context, assetUUID, callback);
    }

    public void startActionOnProduct(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        // start, extend and updatepersonaldata use the variant that also updates storage. stop,
        // alert and cancel only call the web API.
        webApi.actionOnProductAndUpdateStorage(context, "start", qs, dataBlock, callback);
    }

    public void stopActionOnProduct(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.actionOnProduct(context, "stop", qs, dataBlock, callback);
    }

    public void extendActionOnProduct(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.actionOnProductAndUpdateStorage(context, "extend", qs, dataBlock, callback);
    }

    public void alertActionOnProduct(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.actionOnProduct(context, "alert", qs, dataBlock, callback);
    }

    public void cancelActionOnProduct(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.actionOnProduct(context, "cancel", qs, dataBlock, callback);
    }

    public void updateProfileDataActionOnProduct(String assetUUID, String operatorUUID, @Nullable Map<String, JsonElement> qs, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.actionOnProductAndUpdateStorage(context, "updatepersonaldata", qs, dataBlock, callback);
    }

    public void inspectProduct(String assetUUID, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.inspectProduct(context, assetUUID, callback);
    }

    public void validateProduct(String assetUUID, String operatorUUID, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        StorageDataBlock dataBlock = fetchStorageDataBlock(storageApi, assetUUID, operatorUUID);
        webApi.validateProduct(context, dataBlock, callback);
    }


    /**
     * Removes all expired datablocks from storage.
     *
     * @return <ul>
     * <li> {@code Result.ok()} if no issue to report</li>
     * <li> {@code Result.datablocksNotExpired(dataBlockIds)} if some datablocks are not expired</li>
     * </ul>
     */
    public Result removeAllExpiredDataBlocks() {
        // The storage returns the ids it did not delete. An empty array means every expired block
        // was removed.
        String[] undeletedDataBlockIds = storageApi.removeAllExpiredDataBlocks();
        if (undeletedDataBlockIds.length == 0) {
            return Result.ok();
        }
        return Result.datablocksNotExpired(undeletedDataBlockIds);
    }

    @Nullable
    private Artifacts[] getArtifacts(String manifest) {
        // Only the artefacts of the first manifest are used. The result is null when the manifest
        // data holds no manifests.
        Manifest[] manifests = new ManifestData(manifest).getManifests();
        if (manifests != null && manifests.length > 0)
            return manifests[0].getArtefacts();

        return null;
    }

    public void postRequestByUrl(String url, String body, Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.postRequestByUrl(context, url, body, callback);
    }

    /**
     * Removes an expired datablock from storage.
     *
     * @return <ul>
     * <li> {@code Result.ok()} if no issue to report</li>
     * <li> {@code Result.datablockNotExpired(dataBlockId)} if datablock is not expired</li>
     * </ul>
     */
    public Result removeExpiredDataBlock(String dataBlockId, String operatorId) {
        return storageApi.removeExpiredDataBlock(DatabaseUtil.prepareKey(dataBlockId, operatorId))
                ? Result.ok()
                : Result.datablockNotExpired(dataBlockId);
    }

    /**
     * Tries to remove old expired datablocks such that the total amount of datablocks remaining does not exceed {@code numberOfDataBlocksAllowedInStorage}
     *
     * @return {@code true} if the count returned by the storage does not exceed {@code numberOfDataBlocksAllowedInStorage}
     */
    public Boolean removeOldExpiredDataBlocks(String dataBlockTypeRemovedFirst, int numberOfDataBlocksAllowedInStorage) {
        // True when the remaining count is at most the limit. For example, with a limit of 10, a
        // remaining count of 10 gives true and 11 gives false.
        return storageApi.removeOldExpiredDataBlocks(dataBlockTypeRemovedFirst, numberOfDataBlocksAllowedInStorage) <= numberOfDataBlocksAllowedInStorage;
    }

    public void checkIfMediaExists(String mediaId, Callback<Void> callback) {
        this.webApi.checkIfMediaExists(mediaId, callback);
    }

    public void getMedia(String mediaId, Callback<String> callback) {
        webApi.getMedia(mediaId, callback);
    }

    public void getManifest(Callback<String> callback) {
        webApi.getManifest(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The client callback runs before the manifest is processed, so the client sees
                // the response before any reconfiguration. On failure the manifest is not
                // processed.
                callback.onResponse(call, response);
                if (response.isSuccessful()) {
                    handleManifestData(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.printStackTrace();
                callback.onFailure(call, t);

            }
        });
    }

    public boolean isServiceLinked(String serviceUuid, String refreshToken) {
        return webApi.isServiceExistInAuthorizationToken(serviceUuid, refreshToken);
    }

    public void performAuthorization(String serviceUuid, String refreshToken, RequestHeaders requestHeaders, @Nullable OptHeaders optHeaders, Callback<String> callback) {
        webApi.getAuthorizationToken(serviceUuid, refreshToken, requestHeaders, optHeaders, callback);
    }

    /**
     * Unknown artifacts are fetched while looping. The device manager artifact is fetched only
     * after the loop, so if several are listed only the last id is used.
     */
    void handleManifestData(String body) {
        Artifacts[] artifacts = getArtifacts(body);
        if (artifacts != null) {
            String deviceManagerArtifactId = null;
            for (Artifacts artifact : artifacts) {
                // Types other than DEVICE_MANAGER and UNKNOWN_TYPE fall through the switch without
                // any action.
                switch (artifact.getType()) {
                    case DEVICE_MANAGER:
                        deviceManagerArtifactId = artifact.getId();
                        break;

                    case UNKNOWN_TYPE:
                        getArtifactById(artifact.getId(), this::unknownTypeExecute);
                        break;
                }
            }

            if (deviceManagerArtifactId != null)
                getArtifactById(deviceManagerArtifactId, this::deviceManagerTypeExecute);
        }
    }

    private void deviceManagerTypeExecute(String body) {
        ConfigurationParam configurationParam = new ConfigurationParam(body);
        // The new configuration replaces the current one with back-office scheme, host, port and
        // contract delta time taken from the artifact body.
        configuration = configuration.NewBuilder()
                .scheme(configurationParam.getBoScheme())
                .host(configurationParam.getBoHost())
                .port(configurationParam.getBoPort())
                .deltaTime(configurationParam.getContractDeltaTime())
                .create();
        // init() creates a new service and WebApi from the new configuration. Every call made
        // after this goes through the new instance.
        this.init(configuration);
        // New web api created
    }

    private void unknownTypeExecute(String body) {
        // artifacts of unknown type are ignored
    }

    private void getArtifactById(String boToken, ArtifactTypeAction action) {
        webApi.getArtifactById(boToken, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only successful responses trigger the action. Unsuccessful responses and
                // failures are dropped without notice.
                if (response.isSuccessful()) {
                    action.execute(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }

    public void getThirdPartyProfile(String s, Callback<String> callback) {
        webApi.getThirdPartyProfile(generateApplicationContext(), s, callback);
    }

    public void updateThirdPartyProfile(String s, Callback<String> callback) {
        webApi.updateThirdPartyProfile(generateApplicationContext(), s, callback);
    }

    public void uploadCustomerFile(String customerUuid, String mediaUuid, String entityUuid, String type, File file, Callback<String> callback) {
        webApi.uploadCustomerFile(customerUuid, mediaUuid, entityUuid, type, file, callback);
    }

    public void getPaymentMeans(Callback<String> callback) {
        ApplicationContext context = generateApplicationContext();
        webApi.getPaymentMeans(context, callback);
    }

    public void getPaymentSummary(@Nullable String startDate, @Nullable String endDate, Callback<String> callback) {
        webApi.getPaymentSummary(startDate, endDate, callback);
    }

    public void getPaymentHistory(@Nullable Integer pageSize, @Nullable Integer pageNumber, @Nullable String category, Callback<String> callback) {
        webApi.getPaymentHistory(pageSize, pageNumber, category, callback);
    }

    private void init(LordenoConfiguration config) {
        this.configuration = config;
        // The Retrofit service is created from the configuration just assigned, so scheme, host
        // and port come from it.
        TicketingRulesEngineApi ticketingRulesEngineApi = ServiceGenerator.createService(TicketingRulesEngineApi.class, this.configuration);
        this.webApi = new WebApi(ticketingRulesEngineApi, storageApi, this.configuration.getOperatorId(), this.configuration.getNetworkCode(), this.configuration.getApiKey());
        this.webApi.setUserInfo(this.configuration.getCustomerId(), this.configuration.getMediaId());
    }

    private ApplicationContext generateApplicationContext() {
        // The context is rebuilt on every call from the current operatorId, language and
        // appVersion fields.
        return ContextGenerator.getContext(this.operatorId, this.language, this.appVersion);
    }

    private StorageDataBlock fetchStorageDataBlock(StorageApi storageApi, String id, String operatorId) {
        // Every stored block is addressed by a key derived from id and operator. The same pair
        // must be used to store and to fetch.
        return storageApi.fetchDataBlock(DatabaseUtil.prepareKey(id, operatorId));
    }

    private StorageDataBlock[] fetchAllDataBlocksByCustomerIdExcludeAbtMWallet(StorageApi storageApi, @Nullable String customerId) {
        // Arrays.asList returns a fixed-size view, so the filters below must build new lists
        // rather than remove items.
        List<StorageDataBlock> dataBlocks = Arrays.asList(storageApi.fetchAllDataBlocks());
        // M-wallet tickets are removed first, then the remaining blocks are filtered by customer
        // id.
        List<StorageDataBlock> filteredDataBlocksExcludeABT = DataBlockUtils.filterDataBlocksByCustomerId(customerId, DataBlockUtils.filterDataBlocksToExcludeMWalletTicket(dataBlocks));
        return excludeAbtAndExpiredDataBlocks(filteredDataBlocksExcludeABT);
    }

    private StorageDataBlock[] excludeAbtAndExpiredDataBlocks(List<StorageDataBlock> filteredDataBlocks) {
        List<StorageDataBlock> dataBlocks = new ArrayList<>();
        // A single timestamp is taken so every block in the list is checked against the same
        // cutoff.
        Date now = new Date();
        for (StorageDataBlock dataBlock : filteredDataBlocks) {
            if (!DataBlockUtils.isAbtDataBlock(dataBlock) && !DataBlockUtils.isExpiredDataBlock(dataBlock, now)) {
                dataBlocks.add(dataBlock);
            }
        }
        // The result may be an empty array, but it is never null.
        return dataBlocks.toArray(new StorageDataBlock[0]);
    }

    private StorageDataBlock[] fetchAllDataBlocksByCustomerIdExcludeAbt(StorageApi storageApi, @Nullable String customerId) {
        List<StorageDataBlock> dataBlocks = Arrays.asList(storageApi.fetchAllDataBlocks());
        // The filter here is the variant named for customer id and "not determined". Unlike the
        // method above, it does not exclude m-wallet tickets.
        List<StorageDataBlock> filteredDataBlocksExcludeABT = DataBlockUtils.filterDataBlocksByCustomerIdAndNotDetermined(customerId, dataBlocks);
        return excludeAbtAndExpiredDataBlocks(filteredDataBlocksExcludeABT);
    }

    private StorageDataBlock[] fetchAllOfflineDataBlocksByCustomerId(StorageApi storageApi, @Nullable String customerId) {
        List<StorageDataBlock> dataBlocks = Arrays.asList(storageApi.fetchAllDataBlocks());
        List<StorageDataBlock> filteredDataBlocksExcludeABT = DataBlockUtils.filterDataBlocksByCustomerIdAndNotDetermined(customerId, dataBlocks);
        // No ABT or expiry filtering is done here. The blocks are returned exactly as the customer
        // filter leaves them.
        return filteredDataBlocksExcludeABT.toArray(new StorageDataBlock[0]);
    }

    private void fetchAndMergeDataBlocks(String mediaId, @Nullable String customerId, @Nullable String[] types, String[] providers, String[] statuses, boolean appendGroup, @Nullable String groupId, ReturnArgLambda<DataBlock[]> offlineDataBlocksProvider, Callback<String> callback) {
        ApplicationContext applicationContext = generateApplicationContext();
        // The stored blocks sent as tokens are selected with the customerId argument. The types
        // argument is not used by this method.
        StorageDataBlock[] offlineDataBlocks = fetchAllDataBlocksByCustomerIdExcludeAbtMWallet(storageApi, customerId);
        // The offline provider is handed to the WebApi unevaluated, so stored blocks are only
        // mapped if the WebApi calls it.
        webApi.fetchOnlineDataBlocksBy(applicationContext, mediaId, providers, statuses, DataBlockMapper.mapDataBlockToken(offlineDataBlocks), appendGroup, groupId, offlineDataBlocksProvider, callback);
    }

    private void fetchAndMergeDataBlocks(String mediaId, @Nullable String customerId, @Nullable String[] types, String[] providers, String[] statuses, ReturnArgLambda<DataBlock[]> offlineDataBlocksProvider, Callback<String> callback) {
        // This shorter overload fixes appendGroup to false and groupId to null.
        fetchAndMergeDataBlocks(mediaId, customerId, types, providers, statuses, false, null, offlineDataBlocksProvider, callback);
    }

    private DataBlock[] fetchOperatorFilteredDataBlocks(String[] types, String[] statuses) {
        // The provider filter is fixed to the default operator.
        StorageDataBlock[] sdb = storageApi.fetchDataBlocksBy(types, statuses, new String[]{operatorId});
        return DataBlockMapper.mapStorageDataBlocks(sdb);
    }

    private DataBlock[] fetchFilteredDataBlocks(String[] types, String[] statuses, String[] providers) {
        StorageDataBlock[] storageDataBlocks = storageApi.fetchDataBlocksBy(types, statuses, providers);
        return DataBlockMapper.mapStorageDataBlocks(storageDataBlocks);
    }

    private DataBlock[] fetchOperatorDataBlocks(String operatorId) {
        StorageDataBlock[] sdbs = storageApi.fetchDataBlocksByOperator(operatorId);
        return DataBlockMapper.mapStorageDataBlocks(sdbs);
    }

    private DataBlock[] fetchOperatorDataBlocksByType(String type) {
        // Arguments are passed as type first, then operator id.
        StorageDataBlock[] sdbs = storageApi.fetchDataBlocksByOperatorIdAndByType(type, operatorId);
        return DataBlockMapper.mapStorageDataBlocks(sdbs);
    }

    private DataBlock[] fetchOperatorDataBlocks() {
        StorageDataBlock[] sdbs = storageApi.fetchDataBlocksByOperator(operatorId);
        return DataBlockMapper.mapStorageDataBlocks(sdbs);
    }

    private DataBlock[] fetchDataBlocksOfType(String type, String operator) {
        StorageDataBlock[] sdbs = storageApi.fetchDataBlocksByOperatorIdAndByType(type, operator);
        return DataBlockMapper.mapStorageDataBlocks(sdbs);
    }
}
