/*
 * An immutable value object of four strings, built only inside its package, with getters for three
 * of them.
 */
package group.flowbird.lordeno.sdk;

/**
 * The client context sent as the "context" member of every request body.
 */
public class ApplicationContext {
    private final String operatorId;
    private final String language;
    private final String appVersion;
    /**
     * Every instance carries the same channel value, and no getter exposes it.
     */
    private final String channel = "android";

    /**
     * Package-private, so only code in this package can create one.
     */
    ApplicationContext(String operatorId, String language, String appVersion) {
        this.operatorId = operatorId;
        this.language = language;
        this.appVersion = appVersion;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getLanguage() {
        return language;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
