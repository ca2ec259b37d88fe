/*
 * Answers ResourceProvider from the Application. The first locale of the current configuration
 * gives the language code, and assets are opened through the AssetManager.
 */
package group.flowbird.mpp.providers

import android.app.Application
import java.io.InputStream
import javax.inject.Inject

class ResourceProviderImpl @Inject constructor(private val application: Application) : ResourceProvider {

    override fun getLanguage(): String = application.resources.configuration.locales[0].language

    override fun getAsset(fileName: String): InputStream = application.assets.open(fileName)
}
