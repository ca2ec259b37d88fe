/*
 * Returns true only for non-null mime types starting with "image/", compared case-sensitively.
 */
package group.flowbird.mobile.feedback.sdk.util;

public class FileUtil {

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image/");
    }
}
