/*
 * Wraps an operator id, language and app version in a new ApplicationContext.
 */
package group.flowbird.lordeno.sdk;

class ContextGenerator {

    static ApplicationContext getContext(String operatorId, String language, String appVersion) {
        return new ApplicationContext(operatorId, language, appVersion);
    }
}
