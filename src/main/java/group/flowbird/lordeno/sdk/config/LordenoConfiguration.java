/*
 * Collects the SDK settings: server address parts, API keys, app and customer identity, language,
 * feature flags and the kind of storage. The settings start with fixed defaults and are changed
 * through the nested Builder or the few setters. The Builder edits one configuration object in
 * place and create hands back that same object, so there is no copy step. getApi joins scheme,
 * host and optional port into the base URL.
 */
package group.flowbird.lordeno.sdk.config;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import group.flowbird.lordeno.storagemanager.StorageManagerFactory;

public final class LordenoConfiguration {

    /**
     * Stays null until the Builder's apiKey is called; either half of the pair may also be null.
     */
    private Pair<String, String> apiKey;
    private String appVersion;
    private String customerId;
    private String host = "localhost";
    private String mediaId;
    /**
     * The operator and network codes both default to "1" and the language to "en".
     */
    private String operatorId = "1";
    private String networkCode = "1";
    private String language = "en";
    private String port;
    private String scheme = "http";
    /**
     * Used when no delta time is given to the Builder.
     */
    private int deltaTime = 150000;
    private boolean isDisableCertVerification = false;
    private boolean isMaasActive = false;
    private boolean isHttpLogEnabled = false;
    private StorageManagerFactory.StorageType storageType = StorageManagerFactory.StorageType.SHARED_PREFERENCES;

    /**
     * The Builder wraps this very instance, so any change made through it changes this
     * configuration as well.
     */
    public Builder NewBuilder() {
        return new Builder(this);
    }

    public String getApi() {
        StringBuilder api = new StringBuilder(this.scheme)
                .append("://")
                .append(host);

        // A null or empty port leaves it out of the URL.
        if(this.port != null && !this.port.isEmpty()) {
            api.append(":")
                    .append(this.port);
        }

        api.append("/");

        return api.toString();
    }

    /**
     * Callers must handle null here, because no apiKey may have been set.
     */
    @Nullable
    public Pair<String, String> getApiKey() {
        return apiKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCustomerId() {
        return customerId;
    }

    public int getDeltaTime() {
        return deltaTime;
    }

    public String getHost() {
        return host;
    }

    public String getLanguage() {
        return language;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getNetworkCode() {
        return networkCode;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public String getPort() {
        return port;
    }

    public String getScheme() {
        return scheme;
    }

    public StorageManagerFactory.StorageType getStorageType() {
        return storageType;
    }

    public boolean isDisableCertVerification() {
        return isDisableCertVerification;
    }

    public boolean isHttpLogEnabled() {
        return isHttpLogEnabled;
    }

    public boolean isMaasActive() {
        return isMaasActive;
    }

    /**
     * These setters change the shared instance after create, so every holder of it sees the new
     * value.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMaasActive(boolean maasActive) {
        isMaasActive = maasActive;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    /**
     * Each method writes straight into the wrapped configuration and returns the builder, so calls
     * can be chained; a later call for the same field overwrites the earlier one.
     */
    public static class Builder {
        private LordenoConfiguration lordenoConfiguration;

        public Builder() {
            this.lordenoConfiguration = new LordenoConfiguration();
        }

        /**
         * Both keys are stored together as one pair, even when both are null.
         */
        public Builder apiKey(@Nullable String clientApiKey, @Nullable String clientSecretKey) {
            this.lordenoConfiguration.apiKey = new Pair<>(clientApiKey, clientSecretKey);
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.lordenoConfiguration.appVersion = appVersion;
            return this;
        }

        public Builder deltaTime(int deltaTime) {
            this.lordenoConfiguration.deltaTime = deltaTime;
            return this;
        }

        public Builder host(String host) {
            this.lordenoConfiguration.host = host;
            return this;
        }

        public Builder isMaasActive(boolean isMaasActive) {
            this.lordenoConfiguration.isMaasActive = isMaasActive;
            return this;
        }

        public Builder language(String language) {
            this.lordenoConfiguration.language = language;
            return this;
        }

        public Builder operatorId(String operatorId) {
            this.lordenoConfiguration.operatorId = operatorId;
            return this;
        }

        public Builder port(String port) {
            this.lordenoConfiguration.port = port;
            return this;
        }

        public Builder scheme(String scheme) {
            this.lordenoConfiguration.scheme = scheme;
            return this;
        }
        /**
         * Unlike most methods here, a few are named with a set prefix; all of them chain the same
         * way.
         */
        public Builder setCustomerId(String customerId) {
            this.lordenoConfiguration.customerId = customerId;
            return this;
        }

        public Builder setDisableCertVerification(boolean isDisabledCertVerification) {
            this.lordenoConfiguration.isDisableCertVerification = isDisabledCertVerification;
            return this;
        }

        public Builder setHttpLogEnabled(boolean isHttpLogEnabled) {
            this.lordenoConfiguration.isHttpLogEnabled = isHttpLogEnabled;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.lordenoConfiguration.mediaId = mediaId;
            return this;
        }

        public Builder setNetworkCode(String networkCode) {
            this.lordenoConfiguration.networkCode = networkCode;
            return this;
        }

        /**
         * Replaces the SHARED_PREFERENCES default.
         */
        public Builder storageType(StorageManagerFactory.StorageType storageType) {
            this.lordenoConfiguration.storageType = storageType;
            return this;
        }

        /**
         * Wraps the given instance rather than copying it, so the caller's configuration changes
         * directly.
         */
        public Builder(LordenoConfiguration lordenoConfiguration) {
            this.lordenoConfiguration = lordenoConfiguration;
        }

        /**
         * Returns the same object the builder kept editing, so further builder calls after create
         * still change it.
         */
        public LordenoConfiguration create() {
            return this.lordenoConfiguration;
        }
    }
}
