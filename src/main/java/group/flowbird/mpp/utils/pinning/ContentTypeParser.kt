/*
 * Splits an HTTP Content-Type value into its MIME type and charset, which the WebView client uses
 * to wrap fetched responses. Both functions split on semicolons and read only the first segments.
 */
package group.flowbird.mpp.utils.pinning

import java.util.Locale

object ContentTypeParser {

    fun getCharset(contentType: String): String {
        var charset = "UTF-8"
        if (contentType.contains(";")) {
            val parts = contentType.split(";".toRegex()).toTypedArray()
            val second = parts[1]
            val split = second.split("=".toRegex())
            // Only the first parameter is checked, so "text/html; charset=utf-8" gives "UTF-8",
            // while a charset listed second leaves the UTF-8 default.
            if (split[0].trim().startsWith("charset")) {
                charset = split[1].trim().uppercase(Locale.getDefault())
            }
        }
        return charset
    }

    fun getMimeType(contentType: String): String {
        var mimeType = contentType
        if (contentType.contains(";")) {
            val parts = contentType.split(";".toRegex()).toTypedArray()
            mimeType = parts[0].trim()
        }
        return mimeType
    }
}
