/*
 * Joins two strings with "&" into a storage key, turning a null second part into an empty string.
 */
package group.flowbird.lordeno.storagemanager.util;

public class DatabaseUtil {
    public static final String DIVIDER = "&";

    public static String prepareKey(String object, String id) {
        return object.concat(DIVIDER).concat(id == null ? "" : id);
    }
}
