/*
 * Wires the Lordeno SDK stack as singletons. A LordenoProxy is configured from string resources, a
 * UI connection wraps that proxy together with a database driver, and a MediaHandler uses the UI
 * along with preferences and a GenerateMediaId. Dagger creates them in dependency order: the proxy
 * first, then the UI, then the MediaHandler. The database and utility modules are included so
 * their bindings are available here.
 */
package group.flowbird.transit.di

import android.app.Application
import dagger.Module
import dagger.Provides
import database.DriverFactory
import lordeno.TicketingConnectionInvoke
import lordeno.UI
import group.flowbird.lordeno.sdk.LordenoProxy
import group.flowbird.lordeno.sdk.config.LordenoConfiguration
import group.flowbird.lordeno.storagemanager.StorageManagerFactory
import group.flowbird.mpp.R
import group.flowbird.transit.media.GenerateMediaId
import group.flowbird.transit.media.MediaHandler
import group.flowbird.transit.ticketingsdk.TicketingConnectionImpl
import group.flowbird.transit.utils.ISharedPreferencesTransit
import java.util.Locale
import javax.inject.Singleton

@Module(includes = [TransitDBModule::class, TransitUtilModule::class])
class TransitRepositoryModule {

    @Provides
    @Singleton
    fun provideLordenoProxyForGenerate(application: Application): LordenoProxy =

        run {
            // The API key is applied only when both the name and the value resources are
            // non-empty. If either one is empty, the configuration is created without a key.
            val apiKeyName =application.applicationContext.getString(R.string.transitApiKeyName)
            val apiKeyValue = application.applicationContext.getString(R.string.transitApiKeyValue)
            val builder =  LordenoConfiguration.Builder()
                .scheme(application.applicationContext.getString(R.string.transitUrlScheme))
                .host(application.applicationContext.getString(R.string.transitUrlHost))
                .port(application.applicationContext.getString(R.string.transitUrlPort))
                .operatorId(application.applicationContext.getString(R.string.transitOperatorId))
                .setNetworkCode(application.applicationContext.getString(R.string.transitNetworkCode))
                .language(Locale.getDefault().language)
                .storageType(StorageManagerFactory.StorageType.DATABASE)
                .setDisableCertVerification(false)
                .setHttpLogEnabled(true)

            if (apiKeyName.isNotEmpty() && apiKeyValue.isNotEmpty()) {
                builder.apiKey(apiKeyName, apiKeyValue)
            }

            val configuration = builder.create()
            LordenoProxy(application.applicationContext, configuration)
        }

    @Provides
    @Singleton
    fun provideGenerateMediaId(application: Application): GenerateMediaId {
        return GenerateMediaId(application.applicationContext)
    }

    @Provides
    @Singleton
    fun provideMediaHandler(
        application: Application,
        preferences: ISharedPreferencesTransit,
        generateMediaId: GenerateMediaId,
        proxy: UI
    ): MediaHandler {
        return MediaHandler(application, preferences, generateMediaId, proxy)
    }

    @Provides
    @Singleton
    fun provideTicketingSdkConnection(
        application: Application,
        lordenoProxy: LordenoProxy
    ): UI {
        // The UI binding is a TicketingConnectionInvoke. It combines a TicketingConnectionImpl
        // around the singleton proxy with a driver created once by DriverFactory.
        return TicketingConnectionInvoke(
            TicketingConnectionImpl(lordenoProxy),
            DriverFactory(application).createDriver()
        )
    }
}
