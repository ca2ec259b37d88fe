/*
 * Builds a Volley POST whose body is a multipart/form-data message made of the added file parts,
 * and hands the raw response to the listener as a UTF-8 string. Parts are collected with addPart
 * and read only when Volley asks for the body, so all parts should be added before the request is
 * queued. The header map is sent as given, and the content type with its boundary comes from
 * getBodyContentType.
 */
package group.flowbird.mobile.feedback.sdk.util.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Volley POST of multipart/form-data file parts; the response body is handed on as a string.
 */
public class MultipartRequest extends Request<String> {
    /**
     * A random boundary per request makes it unlikely to occur inside file data. The same value
     * must appear in the content type and in every delimiter of the body.
     */
    private final String boundary = "----" + UUID.randomUUID();
    private final Map<String, String> headers;
    private final Response.Listener<String> listener;
    private final List<FilePart> parts = new ArrayList<>();

    public MultipartRequest(String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.headers = headers;
        this.listener = listener;
    }

    public void addPart(FilePart part) {
        parts.add(part);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        // Each part is written as "--boundary", its Content-Disposition and Content-Type lines, a
        // blank line, the raw bytes and a CRLF, and the body ends with "--boundary--". With no
        // parts, the body is only that closing line. The body is rebuilt from the same list on
        // each call.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (FilePart part : parts) {
                out.write(("--" + boundary + "\r\n"
                        + "Content-Disposition: form-data; name=\"" + part.getName() + "\"; filename=\"" + part.getFilename() + "\"\r\n"
                        + "Content-Type: " + part.getMimeType() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(part.getData());
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }

    /**
     * One file of the request: form field name, mime type, file name and content.
     */
    public static class FilePart {
        private final String name;
        private final String mimeType;
        private final String filename;
        private final byte[] data;

        public FilePart(String name, String mimeType, String filename, byte[] data) {
            this.name = name;
            this.mimeType = mimeType;
            this.filename = filename;
            this.data = data;
        }

        public String getName() {
            return name;
        }

        public String getMimeType() {
            return mimeType;
        }

        public String getFilename() {
            return filename;
        }

        public byte[] getData() {
            return data;
        }
    }
}
