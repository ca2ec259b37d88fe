/*
 * Builds the parts of the Jira REST requests that the report task sends: endpoint paths relative
 * to the configured base URL, header maps that use the configured token for Basic auth, and the
 * JSON bodies for creating and assigning an issue. It also builds the list of file parts taken
 * from the report payload. Endpoint paths are appended directly to the base URL, so that URL needs
 * a trailing slash. buildCreateIssue changes the payload it is given, so getAttachments must read
 * it first.
 */
package group.flowbird.mobile.feedback.sdk.reporting.task.jira.data;

import group.flowbird.mobile.feedback.sdk.client.config.api.ConfigurationJira;
import group.flowbird.mobile.feedback.sdk.client.data.FileAttachment;
import group.flowbird.mobile.feedback.sdk.util.FileUtil;
import group.flowbird.mobile.feedback.sdk.util.JsonUtil;
import group.flowbird.mobile.feedback.sdk.util.volley.MultipartRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {
    public static Map<String, String> getCreateIssueHeaders(ConfigurationJira configJira) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + configJira.getToken());
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    /**
     * For issue key ABC-12 this gives rest/api/2/issue/ABC-12/attachments.
     */
    public static String buildAttachmentEndpoint(String issueKey) {
        return "rest/api/2/issue/" + issueKey + "/attachments";
    }

    public static Map<String, String> getAttachmentHeaders(ConfigurationJira configJira) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + configJira.getToken());
        // Jira's attachment endpoint requires this header to accept the upload.
        headers.put("X-Atlassian-Token", "no-check");
        return headers;
    }

    public static JSONObject buildCreateIssue(ConfigurationJira config, List<MultipartRequest.FilePart> files, JSONObject report) throws JSONException {
        // Remove the attachments from the report
        if (report.getJSONObject("report").has("attachments")) {
            report.getJSONObject("report").remove("attachments");
        }

        // Build create issue request body
        JSONObject projectObject = JsonUtil.getJSONObjectWithSingleParameter("key", config.getProject());
        String issueType = config.getIssueType();
        // A null or empty config value falls back to issue type Bug and, below, to summary Bug
        // report.
        JSONObject issueTypeObject = JsonUtil.getJSONObjectWithSingleParameter("name", (issueType == null || issueType.isEmpty()) ? "Bug" : issueType);
        JSONArray componentsArray = JsonUtil.getJSONArrayWithSingleParameter("id", config.getComponents());
        JSONObject fields = new JSONObject();
        fields.put("project", projectObject);
        String issueName = config.getIssueName();
        fields.put("summary", (issueName == null || issueName.isEmpty()) ? "Bug report" : issueName);
        // Components and labels are added only when present and non-empty, so the fields object
        // never holds an empty array for them.
        if (componentsArray != null && componentsArray.length() != 0) {
            fields.put("components", componentsArray);
        }
        if (config.getLabels() != null && config.getLabels().size() != 0) {
            fields.put("labels", JsonUtil.listToJSONArray(config.getLabels()));
        }

        StringBuilder screenshots = new StringBuilder();
        // Only parts whose MIME type FileUtil.isImage accepts are embedded inline at 400 pixels
        // wide, while every part gets a download link. For shot.png and log.txt, the screenshot
        // panel shows only shot.png and both files appear as links.
        for (MultipartRequest.FilePart filePart : files) {
            if (FileUtil.isImage(filePart.getMimeType())) {
                screenshots.append("!" + filePart.getFilename() + "|width=400!\n");
            }
        }

        StringBuilder downloads = new StringBuilder();
        for (MultipartRequest.FilePart filePart : files) {
            downloads.append("* [^" + filePart.getFilename() + "]\n");
        }

        // The description is three Jira wiki-markup panels. They hold the what_happened text
        // (empty if absent), the screenshots, and the report JSON pretty-printed with a 4-space
        // indent followed by the download links.
        String description = String.format("{panel:title=User feedback|borderStyle=solid|borderColor=#FFFFFF|titleBGColor=#FF4081|bgColor=#FF4081}\n" +
                "{quote}{color:white}%s{color}{quote}\n" +
                "{panel}",
                report.getJSONObject("report").has("what_happened") ? report.getJSONObject("report").getString("what_happened") : "") +
                "\n\n" +
                String.format("{panel:title=Screenshot|borderStyle=solid|borderColor=#FFFFFF|titleBGColor=#3F51B5|bgColor=#3F51B5}\n" +
                "%s{panel}",
                screenshots.toString()) +
                "\n\n" +
                String.format("{panel:title=Debug information|borderStyle=solid|borderColor=#FFFFFF|titleBGColor=#9B9B9B|bgColor=#9B9B9B}\n" +
                "{code:json}%s{code}\n" +
                "(i) Download : \n" +
                "%s" +
                "{panel}",
                report.toString(4),
                downloads.toString());

        fields.put("description", description);
        fields.put("issuetype", issueTypeObject);

        JSONObject createIssueObject = new JSONObject();
        createIssueObject.put("fields", fields);

        return createIssueObject;
    }

    public static String getIssueKey(JSONObject response) throws JSONException {
        // Throws JSONException when the create reply has no key field; both execute paths turn
        // that into a failure.
        return response.getString("key");
    }

    public static String buildAssignEndpoint(String issueKey) {
        return "rest/api/2/issue/" + issueKey + "/assignee";
    }

    public static Map<String, String> getAssignIssueHeaders(ConfigurationJira configJira) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + configJira.getToken());
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        return headers;
    }

    public static JSONObject buildAssignIssue(ConfigurationJira configJira) throws JSONException {
        String assignUserId = configJira.getAssignUser();
        // An empty id is treated like null. The value -1 turns assignment off by returning null,
        // and any other non-empty id becomes the accountId. With no id, org.json's put drops the
        // null value, so the body is an empty object.
        assignUserId = (assignUserId == null || assignUserId.isEmpty()) ? null : assignUserId;

        if (assignUserId != null && assignUserId.equals("-1")) {
            return null;
        }

        JSONObject assignIssueJsonObject = new JSONObject();
        assignIssueJsonObject.put("accountId", assignUserId);

        return assignIssueJsonObject;
    }

    public static List<MultipartRequest.FilePart> getAttachments(JSONObject report) throws JSONException {
        List<MultipartRequest.FilePart> files = new ArrayList<>();

        // A payload without a report object throws JSONException; one without attachments yields
        // an empty list.
        if (report.getJSONObject("report").has("attachments")) {
            JSONArray attachmentsAsJson = report.getJSONObject("report").getJSONArray("attachments");

            for (int i = 0; i < attachmentsAsJson.length(); i++) {
                JSONObject attachmentJson = attachmentsAsJson.getJSONObject(i);
                FileAttachment.FileData fileData = null;
                // An entry that fails to parse is printed and skipped rather than failing the
                // whole list. An entry that is not a JSON object still throws from getJSONObject
                // above.
                try {
                    fileData = FileAttachment.parseFromJson(attachmentJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MultipartRequest.FilePart filePart = null;
                if (fileData != null) {
                    // Every part goes under the multipart field name file.
                    filePart = new MultipartRequest.FilePart("file", fileData.getType(), fileData.getName(), fileData.getData());
                }
                if (filePart != null) {
                    files.add(filePart);
                }
            }
        }

        return files;
    }
}
