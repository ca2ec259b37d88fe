/*
 * Abstracts where an authentication token string is saved and read back.
 */
package group.flowbird.lordeno.sdk.auth;

public interface AuthStorage {
    void saveToken(String token);
    String getToken();
}
