/*
 * Keeps the SDK's shared state in one instance. init stores the configuration, resolves its
 * colors, gives the API client its token and URL, and opens preferences keyed by a digest of the
 * package name. It then builds the Dagger component and registers the data delegate with the
 * router. Screens and repositories read these from the instance.
 */
package com.garlato.navitia.sdk.ui.journey.core

import android.content.Context
import androidx.room.Room
import com.garlato.navitia.sdk.data.expert.ApiClient
import com.garlato.navitia.sdk.data.expert.JsonConfig
import com.garlato.navitia.sdk.engine.router.Router
import com.garlato.navitia.sdk.engine.toolbox.preference.Preferences
import com.garlato.navitia.sdk.ui.journey.core.di.DaggerJourneyComponent
import com.garlato.navitia.sdk.ui.journey.core.di.JourneyComponent
import com.garlato.navitia.sdk.ui.journey.core.di.JourneyModule
import com.garlato.navitia.sdk.ui.journey.data.JourneyDatabase
import kotlinx.serialization.json.Json
import java.security.MessageDigest

/**
 * Entry point of the journey SDK. The host calls init once, with its server token and its
 * configuration, before opening any journey screen (through JourneyUiDelegate or by showing
 * JourneysFragment); every screen and repository reads this single instance.
 */
class JourneyUI private constructor() {

    lateinit var config: JourneyConfiguration
        private set

    /**
     * The timezone of the coverage; the configuration gives the first value and each response's
     * context replaces it.
     */
    var timezone: String = ""

    /**
     * Created with the instance, so it exists before init, but its token and URL are set only by
     * init.
     */
    val expertSdk = ApiClient()

    val json = Json { JsonConfig.config(this) }

    lateinit var prefs: Preferences.Wrap
        private set

    internal lateinit var journeyComponent: JourneyComponent
        private set

    private lateinit var appContext: Context

    /**
     * Touching this before init throws, because appContext is still unset; a schema version change
     * drops the stored data rather than migrating it.
     */
    internal val database: JourneyDatabase by lazy {
        Room.databaseBuilder(appContext, JourneyDatabase::class.java, DATABASE_NAME)
            .fallbackToDestructiveMigration()
            .build()
    }

    var navigationListener: JourneyNavigationListener? = null

    var tracker: JourneyTracker? = null

    // The router keeps a weak reference: the module holds its data side for as long as it lives.
    private lateinit var dataDelegate: JourneyDataDelegate

    /**
     * Sets the server environment and token, resolves the configured colors and builds the
     * dependency graph of the screens.
     */
    fun init(context: Context, apiToken: String, journeyConfiguration: JourneyConfiguration): JourneyUI {
        // The application context is kept because the instance lives as long as the process and
        // must not hold an activity; the given context is used only when applicationContext is
        // null.
        appContext = context.applicationContext ?: context
        config = journeyConfiguration
        timezone = journeyConfiguration.timezone
        // Colors are resolved only after appContext is set. Setters called on the color objects
        // after init need another init to take effect.
        journeyConfiguration.colors.init(appContext)
        journeyConfiguration.disruptionColors.init(appContext)
        expertSdk.token = apiToken
        expertSdk.url = journeyConfiguration.baseUrl
        prefs = Preferences.init(appContext, PREFERENCES_NAME, cipherKey(appContext))
        journeyComponent = DaggerJourneyComponent.builder()
            .journeyModule(JourneyModule(appContext))
            .build()
        // inject needs the component built just above, so it must follow it.
        journeyComponent.inject(this)
        dataDelegate = JourneyDataDelegate(appContext)
        Router.getInstance().register(dataDelegate, ROUTER_KEY)
        return this
    }

    /**
     * True once init has assigned config, its second step.
     */
    val isInitialized: Boolean get() = this::config.isInitialized

    companion object {
        private const val DATABASE_NAME = "navitia_journey.db"
        private const val PREFERENCES_NAME = "navitia_journey"

        // The journey module's key for the router of the SDK's modules
        internal const val ROUTER_KEY = "f4FZD56dYETRvJ7UlQS7ZNZa89GtoRz1"

        /**
         * Created eagerly with the class. instance and getInstance return this same object, the
         * latter as a static method for Java.
         */
        private val singleton = JourneyUI()

        @get:JvmName("instance")
        val instance: JourneyUI get() = singleton

        @JvmStatic
        fun getInstance(): JourneyUI = singleton

        // The preferences of the SDK are keyed to the installed package: 32 hex characters.
        private fun cipherKey(context: Context): String =
            MessageDigest.getInstance("MD5").digest(context.packageName.toByteArray())
                .joinToString("") { "%02x".format(it) }
    }
}
