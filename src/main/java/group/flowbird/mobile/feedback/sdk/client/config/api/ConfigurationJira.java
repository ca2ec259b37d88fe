/*
 * Immutable bundle of the settings a report task reads to reach the issue tracker. Every value is
 * fixed at construction and returned exactly as given, with no checks or defaults. The two lists
 * are stored by reference, so a caller that later changes them changes what the getters return,
 * and a null list stays null.
 */
package group.flowbird.mobile.feedback.sdk.client.config.api;

import java.util.List;

/**
 * Where and how reports are filed in Jira: server url (ending with "/"), Basic auth token,
 * project key, issue type and name, component ids, labels and assignee account id ("-1": none).
 */
public class ConfigurationJira {
    private final String url;
    private final String token;
    private final String project;
    private final String issueType;
    private final String issueName;
    private final List<String> components;
    private final List<String> labels;
    private final String assignUser;

    public ConfigurationJira(String url, String token, String project, String issueType, String issueName,
                             List<String> components, List<String> labels, String assignUser) {
        this.url = url;
        this.token = token;
        this.project = project;
        this.issueType = issueType;
        this.issueName = issueName;
        this.components = components;
        this.labels = labels;
        this.assignUser = assignUser;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }

    public String getProject() {
        return project;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getIssueName() {
        return issueName;
    }

    public List<String> getComponents() {
        return components;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getAssignUser() {
        return assignUser;
    }
}
