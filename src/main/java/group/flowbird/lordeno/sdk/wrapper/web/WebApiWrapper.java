/*
 * Translates between JSON text exchanged with a web API and SDK objects through the injected Gson,
 * its only state. Request bodies are built by wrapping media or product values in holder classes;
 * responses are read into the generic result-and-data envelope, with an anonymous TypeToken
 * keeping the payload type that erasure would lose, and returned as a result/data pair. String
 * helpers pull data and artifact members out, attach a context member, and rewrite a response's
 * data with local data blocks and merged error arrays.
 */
package group.flowbird.lordeno.sdk.wrapper.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import group.flowbird.lordeno.sdk.bean.Result;
import group.flowbird.lordeno.sdk.bean.datablock.DataBlock;
import group.flowbird.lordeno.sdk.bean.datablock.StorageDataBlock;

import java.lang.reflect.Type;
import java.util.Map;

public class WebApiWrapper {
    private Gson gson;

    public WebApiWrapper(Gson gson) {
        this.gson = gson;
    }

    private final static String TAG_DATA = "data";
    private final static String TAG_ARTIFACT = "artifact";
    private final static String TAG_CONTEXT = "context";

    /**
     * Yields null when either argument is null, when the text parses to something other than a
     * JSON object, such as [1], or when the member is missing; a member set to JSON null comes
     * back as JsonNull, not null.
     */
    @Nullable
    private JsonElement getJsonElement(String json, String memberName) {
        if (json == null || memberName == null) {
            return null;
        }

        JsonElement jsonElement = gson.fromJson(json, JsonElement.class);

        if (jsonElement == null || !jsonElement.isJsonObject()) {
            return null;
        }

        if (!jsonElement.getAsJsonObject().has(memberName)) {
            return null;
        }

        return jsonElement.getAsJsonObject().get(memberName);
    }

    /**
     * Returns an empty string, not null, when the input is null or not a JSON object. A non-null
     * extra is parsed and stored under context, replacing any existing context member.
     */
    public String addContext(String jsonString, String extra) {
        if (jsonString == null) {
            return "";
        }

        JsonElement jsonElement = gson.fromJson(jsonString, JsonElement.class);

        if (jsonElement == null || !jsonElement.isJsonObject()) {
            return "";
        }

        if (extra != null) {
            JsonElement extraElement = gson.fromJson(extra, JsonElement.class);
            jsonElement.getAsJsonObject().add(TAG_CONTEXT, extraElement);
        }

        return jsonElement.toString();
    }

    /**
     * Only result and data survive the round trip through the envelope, so other top-level
     * response members are dropped, and data is replaced by the given blocks.
     */
    public String addLocalDataBlocks(String responseWithDataBlocks, DataBlock[] datablocks) {
        Type dataBlockResponseType = new TypeToken<ResponseWrapper<DataBlock[]>>() {
        }.getType();

        ResponseWrapper<DataBlock[]> wrapper = gson.fromJson(responseWithDataBlocks, dataBlockResponseType);

        wrapper.data = datablocks;

        return gson.toJson(wrapper);
    }

    /**
     * Here data becomes an object holding the datablocks array, plus an errors array when error
     * arrays are given; errors itself must not be null, since its length is read.
     */
    public String addLocalDataBlocksAndErrors(String responseWithDataBlocks, DataBlock[] datablocks, JsonArray[] errors) {
        Type dataBlockResponseType = new TypeToken<ResponseWrapper<DataBlockWithError>>() {
        }.getType();

        ResponseWrapper<DataBlockWithError> wrapper = gson.fromJson(responseWithDataBlocks, dataBlockResponseType);

        DataBlockWithError data = new DataBlockWithError();
        data.datablocks = datablocks;
        wrapper.data = data;

        if (errors.length == 0) {
            return gson.toJson(wrapper);
        }

        // The holder class has no errors field, so the envelope is serialized first and errors is
        // added to the resulting data tree; errors [[e1],[e2]] gives data
        // {"datablocks":[...],"errors":[e1,e2]}.
        JsonObject jsonObject = new JsonParser().parse(gson.toJson(wrapper)).getAsJsonObject();

        JsonObject jsonData = jsonObject.get(TAG_DATA).getAsJsonObject();

        jsonData.add("errors", combineJsonArray(errors));

        return jsonObject.toString();
    }

    /**
     * Concatenates the arrays in order, skipping null entries: [[1],null,[2,3]] gives [1,2,3], and
     * an empty input gives an empty array.
     */
    public JsonArray combineJsonArray(JsonArray[] jsonArrays) {
        // A single array is returned as the same instance, even if it is null.
        if (jsonArrays.length == 1) {
            return jsonArrays[0];
        }

        JsonArray resultArray = new JsonArray();

        for (JsonArray jsonArray : jsonArrays) {
            if (jsonArray == null) {
                continue;
            }

            resultArray.addAll(jsonArray);
        }

        return resultArray;
    }

    /**
     * Produces {"media":{...}} with mediaId, mediaType, datablocks and operatorId; createMedia
     * yields the same shape through another holder class.
     */
    public String createBasket(String mediaId, String mediaType, String[] dataBlocks, String operatorId) {
        BasketCreationWrapper basketCreationWrapper = new BasketCreationWrapper(new Media(mediaId, mediaType, dataBlocks, operatorId));

        return gson.toJson(basketCreationWrapper);
    }

    public String createMedia(String mediaId, String mediaType, String[] dataBlocks, String operatorId) {
        GetDataBlockRequestBodyWrapper wrapper = new GetDataBlockRequestBodyWrapper(new Media(mediaId, mediaType, dataBlocks, operatorId));

        return gson.toJson(wrapper);
    }

    /**
     * Expects data.basket.products; data and basket must be present, while a missing products
     * member gives null.
     */
    public StorageDataBlock[] distributeBasket(String content) {
        ResponseDistributeBasket wrapper = gson.fromJson(content, ResponseDistributeBasket.class);
        return wrapper.data.basket.products;
    }

    /**
     * Returns the artifact element of the data object in a json response
     *
     * @param json Json response
     * @return Artifact element as a json string, or null if absent
     */
    public String getArtifactParse(String json) {
        // For {"data":{"artifact":{"k":1}}} this gives {"k":1}; a string artifact keeps its
        // quotes.
        String data = parseData(json);
        return getString(data, TAG_ARTIFACT);
    }

    /**
     * Returns data.errors, or null when data lacks errors or the text fails to parse; data must be
     * an object and errors an array, or a non-parse exception escapes.
     */
    public JsonArray getErrorsFromDataBlockResponse(String response) {
        try {
            JsonObject jsonObject = new JsonParser().parse(response).getAsJsonObject();

            if (jsonObject.get(TAG_DATA).getAsJsonObject().has("errors")) {
                return jsonObject.get(TAG_DATA).getAsJsonObject().get("errors").getAsJsonArray();
            } else {
                return null;
            }
        } catch (JsonParseException e) {
            // If it is not a json response, just return null
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the member as JSON text, so {"a":"x"} gives "x" with quotes and {"a":null} gives the
     * text null.
     */
    @Nullable
    public String getString(String json, String memberName) {
        JsonElement jsonElement = getJsonElement(json, memberName);

        if (jsonElement == null) {
            return null;
        }

        return jsonElement.toString();
    }

    /**
     * Returns raw primitive values: {"a":"x"} gives x, {"a":5} gives 5, while objects, arrays and
     * JSON null give null.
     */
    @Nullable
    public String getValueAsString(String json, String memberName) {
        JsonElement jsonElement = getJsonElement(json, memberName);
        if (jsonElement == null || !jsonElement.isJsonPrimitive()) {
            return null;
        }

        return jsonElement.getAsString();
    }

    /**
     * Each extra becomes a top-level member, overwriting a same-named field: field a=1 plus extra
     * b=true gives {"a":1,"b":true}.
     */
    public <T> String objectToJson(@NonNull T object, @Nullable Map<String, JsonElement> extras) {
        if (extras == null) {
            return gson.toJson(object);
        }

        JsonElement jsonElement = gson.toJsonTree(object);
        // Values that do not serialize to a JSON object, such as strings or lists, are returned
        // without the extras.
        if (jsonElement.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : extras.entrySet()) {
                jsonElement.getAsJsonObject().add(entry.getKey(), entry.getValue());
            }
        }

        return jsonElement.toString();
    }

    /**
     * Parsing a json string to get "data" element of json object
     *
     * @param response Json string
     * @return data element as a json string, or null if absent
     */
    public String parseData(String response) {
        return getString(response, TAG_DATA);
    }

    /**
     * Reads data.product; data must be present, and a missing product gives null.
     */
    public String validateProduct(String response) {
        ResponseValidateProduct wrapper = gson.fromJson(response, ResponseValidateProduct.class);
        return wrapper.data.product;
    }

    /**
     * The wrapOnline methods parse the same envelope with different payload types; here data is a
     * single stored data block.
     */
    public Pair<Result, StorageDataBlock> wrapOnlineAbtDataBlock(String response) {
        Type dataBlocksType = new TypeToken<ResponseWrapper<StorageDataBlock>>() {
        }.getType();
        ResponseWrapper<StorageDataBlock> wrapper = gson.fromJson(response, dataBlocksType);

        return new Pair<>(wrapper.result, wrapper.data);
    }

    @Deprecated
    public Pair<Result, StorageDataBlock[]> wrapOnlineDataBlocks(String response) {
        Type dataBlocksType = new TypeToken<ResponseWrapper<StorageDataBlock[]>>() {
        }.getType();
        ResponseWrapper<StorageDataBlock[]> wrapper = gson.fromJson(response, dataBlocksType);

        return new Pair<>(wrapper.result, wrapper.data);
    }

    public Pair<Result, DataBlockWithActionResponse[]> wrapOnlineDataBlocksWithAction(String response) {
        Type dataBlocksType = new TypeToken<ResponseWrapper<DataBlockWithActionResponse[]>>() {
        }.getType();
        ResponseWrapper<DataBlockWithActionResponse[]> wrapper = gson.fromJson(response, dataBlocksType);

        return new Pair<>(wrapper.result, wrapper.data);
    }

    public Pair<Result, DataBlockWithActionResponse[]> wrapOnlineDataBlocksWithActionAndError(String response) {
        Type dataBlocksType = new TypeToken<ResponseWrapper<DataBlockWithErrorResponse>>() {
        }.getType();
        ResponseWrapper<DataBlockWithErrorResponse> wrapper = gson.fromJson(response, dataBlocksType);

        // Only the datablocks array is returned; other data members such as errors are dropped,
        // and getErrorsFromDataBlockResponse reads those. data must be present.
        return new Pair<>(wrapper.result, wrapper.data.datablocks);
    }

    public String wrapProduct(String productId) {
        ProductWrapper productWrapper = new ProductWrapper(productId);
        return gson.toJson(productWrapper);
    }

    /**
     * Writes the result-and-data envelope that the wrapOnline methods read.
     */
    public <T> String wrapResponse(Result result, T data) {
        return gson.toJson(new ResponseWrapper<>(result, data));
    }
}
