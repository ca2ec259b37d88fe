package group.flowbird.mpp.providers

import java.io.InputStream

/**
 * What the domain layer reads from the app's resources.
 */
interface ResourceProvider {
    /** The language the app runs in, e.g. "fr". */
    fun getLanguage(): String

    /** Opens a file of the app's assets; the caller closes it. */
    fun getAsset(fileName: String): InputStream
}
