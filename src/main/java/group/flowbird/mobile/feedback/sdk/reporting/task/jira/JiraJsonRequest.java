/*
 * Base class for the issue tracker requests. Subclasses choose the method, url, body and header
 * map. This class sends those headers and parses the answer into a JSONObject for the listener.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request to the Jira REST API with the task's headers; an empty answer (204) reads as {}.
 */
abstract class JiraJsonRequest extends JsonObjectRequest {
    private final Map<String, String> headers;

    JiraJsonRequest(int method, String url, JSONObject body, Map<String, String> headers,
                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // A null body and a blank body both become {} rather than a parse error. The bytes are
            // always read as UTF-8, whatever charset the response declares. Invalid JSON reaches
            // the error listener as a ParseError.
            String json = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
            return Response.success(json.trim().isEmpty() ? new JSONObject() : new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
