/*
 * Sets up process-wide services when the app starts: Firebase, a WebView data directory for each
 * process, the translation preferences manager, the Dagger root component, the REST client, UI
 * params, Crashlytics and the analytics opt-out. Order in onCreate matters: the preferences
 * manager is initialized before initComponent passes its instance to the builder, and uiParams is
 * assigned before restoreLanguage, the analytics gate and any send helper read it. setLanguage
 * stores a localized context in the companion, and getApplicationContext, language and country
 * then use it in place of the application. The ticket extend and stop timers each hold a start
 * timestamp, or -1 when not armed, and arming one disarms the other.
 */
package group.flowbird.mpp

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.DisplayMetrics
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.multidex.MultiDexApplication
import com.batch.android.Batch
import com.batch.android.BatchActivityLifecycleHelper
import com.batch.android.Config
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.FirebaseApp
import group.flowbird.mpp.analytics.CrashlyticsManager
import group.flowbird.mpp.analytics.GATrackManager
import group.flowbird.mpp.db.DBModule
import group.flowbird.mpp.di.DaggerFlowbirdComponent
import group.flowbird.mpp.di.FlowbirdComponent
import group.flowbird.mpp.di.WhooshModule
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.Version
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class ApplicationParkeon : MultiDexApplication() {

    /**
     * Runs at construction, before onCreate, so compat vector loading is on before any view
     * inflates.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Filled by rootComponent?.inject(this) in onCreate; if it stays null, every send helper
     * silently does nothing through the safe call.
     */
    @Inject
    @JvmField
    // TODO make it private and initialize
    var trackManager: GATrackManager? = null
    /**
     * -1 marks a timer as not armed; the send methods check for exactly this value.
     */
    private var ticketStopStartTime: Long = -1
    private var ticketExtendStartTime: Long = -1

    /**
     * Assigned in onCreate; any send helper or initBatch called before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uiParams: UiParams

    fun resetTicketTrackerTime() {
        ticketExtendStartTime = -1
        ticketStopStartTime = -1
    }

    /**
     * Arming the extend timer disarms the stop timer, so at most one ticket timing is pending at a
     * time.
     */
    fun setRememberExtendTicketStartTime(startTime: Long) {
        ticketExtendStartTime = startTime
        ticketStopStartTime = -1
    }

    fun setRememberStopTicketStartTime(startTime: Long) {
        ticketExtendStartTime = -1
        ticketStopStartTime = startTime
    }

    /**
     * endTime is an end timestamp, not a duration: with a start of 1000 and 4500 passed in,
     * 3500 is reported. The timer is disarmed after sending so a second call reports nothing.
     */
    fun sendTicketExtentionTiming(endTime: Long) {
        if (ticketExtendStartTime != -1L) {
            sendTimeConsumption(endTime - ticketExtendStartTime, getString(R.string.stats_label_timing_ticket_extend))
            ticketExtendStartTime = -1
        }
    }

    /**
     * Works like the extension timing: reports end minus start once, then disarms; does nothing if
     * the timer was never armed or was reset.
     */
    fun sendTicketStopTiming(endTime: Long) {
        if (ticketStopStartTime != -1L) {
            sendTimeConsumption(endTime - ticketStopStartTime, getString(R.string.stats_label_timing_ticket_stop))
            ticketStopStartTime = -1
        }
    }

    /**
     * Every analytics helper passes the same two gates: nothing is sent when uiParams disables
     * analytics or when trackManager was not injected.
     */
    fun sendGAEvent(category: String, action: String, label: String?) {
        if (uiParams.isAppAnalyticsEnabled) {
            trackManager?.trackEvent(category, action, label, null)
        }
    }

    private fun sendTimeConsumption(timingInterval: Long, timingLabel: String) {
        if (uiParams.isAppAnalyticsEnabled) {
            trackManager?.trackTimeConsumption(timingInterval, timingLabel)
        }
    }

    fun sendGAException(description: String?, isFatal: Boolean) {
        if (uiParams.isAppAnalyticsEnabled) {
            trackManager?.trackException(description, isFatal)
        }
    }

    fun sendParams(params: Map<String, String>) {
        if (uiParams.isAppAnalyticsEnabled) {
            trackManager?.trackParams(params)
        }
    }

    /**
     * JvmOverloads gives Java callers overloads for the trailing defaults; sendUserTimings("Map",
     * 250) reports ("Map", 250, the screen-loaded string, "Map").
     */
    @JvmOverloads
    fun sendUserTimings(screenName: String,
                        timingIntervalMilliseconds: Long,
                        timingName: String = getString(R.string.stats_timing_screen_loaded),
                        timingLabel: String = screenName) {
        if (uiParams.isAppAnalyticsEnabled) {
            trackManager?.trackUserTimings(screenName, timingIntervalMilliseconds, timingName, timingLabel)
        }
    }

    private var currentVersion: Version? = null

    fun getVersion(): Version? = currentVersion

    /**
     * The version is always stored, but only a non-null push system starts push setup and has its
     * cfgKey saved in the preferences manager.
     */
    fun setVersion(version: Version) {
        currentVersion = version
        val pushSystem = version.pushSystem
        if (pushSystem != null) {
            initPushSystem(pushSystem)
            SharedPreferencesManager.getInstance().pushSystem = pushSystem.cfgKey
        }
    }

    /**
     * After setLanguage has run, every caller that asks for applicationContext gets the localized
     * context, so resources resolve in the chosen language.
     */
    override fun getApplicationContext(): Context = localizedAppContext ?: super.getApplicationContext()

    /**
     * This method is called when the application initializes.
     */
    override fun onCreate() {
        super.onCreate()
        // Initialize Firebase
        FirebaseApp.initializeApp(this)
        // From Android P, processes may not share a WebView data directory, so each process gets
        // its own suffix; the main process uses the app name string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var processName: String? = Application.getProcessName()
            if (processName != null && packageName != processName) {
                WebView.setDataDirectorySuffix(processName)
            } else {
                // Main process or unknown process name: use the app name as suffix
                processName = getString(R.string.general_app_name)
                WebView.setDataDirectorySuffix(processName)
            }
        }
        // Forced: a manager kept from an earlier Application of this process would read that
        // application's language, and so another language's translations.
        SharedPreferencesManager.initializeInstance(this, true)
        // Must follow the preferences manager initialization, because the builder takes
        // SharedPreferencesManager.getInstance().
        initComponent(this)
        Rest.init(applicationContext)
        rootComponent?.inject(this)
        // Needed before restoreLanguage and the analytics opt-out check below, both of which read
        // uiParams.
        uiParams = UiParamsPresenter().getUiParams()
        if (uiParams.isLanguageSelectionFeatureEnabled) {
            restoreLanguage()
        }
        // Initialize Crashlytics
        CrashlyticsManager.init(resources.getBoolean(R.bool.crashlytics_active))
        DateHolder.DurationShortLongWrapper.init()
        TrademarkSingleton.initializePreferences(this)

        // Beyond the per-call gate, this opts the GA SDK out for the whole app when analytics are
        // disabled.
        if (!uiParams.isAppAnalyticsEnabled) {
            val googleAnalyticsInstance: GoogleAnalytics = GoogleAnalytics.getInstance(this)
            googleAnalyticsInstance.appOptOut = true
        }
    }

    /**
     * Only BATCH triggers any setup; null and every other push system are ignored.
     */
    fun initPushSystem(pushSystem: Version.PushSystem?) {
        if (pushSystem == Version.PushSystem.BATCH) {
            initBatch()
        }
    }

    private fun initBatch() {
        val config = Config(Version.PushSystem.BATCH.getApiKey(applicationContext))
        Batch.setConfig(config)
        Batch.Push.setSmallIconResourceId(R.drawable.ic_push_small)
        Batch.Messaging.setDoNotDisturbEnabled(true)
        // Setting alpha to 0xFF makes the theme color fully opaque, so 0x80336699 becomes
        // 0xFF336699.
        Batch.Push.setNotificationsColor(ColorUtils.setAlphaComponent(uiParams.themeColor, 0xFF))
        // Lets Batch follow each activity's lifecycle; calling initBatch twice would register a
        // second helper.
        registerActivityLifecycleCallbacks(BatchActivityLifecycleHelper())
    }

    private fun initComponent(application: Application) {
        val tz = TimeZone.getDefault()
        val sLocale = Locale.getDefault()
        val language = sLocale.language
        val height = ParkeonUtils.getScreenHeight(this)
        val width = ParkeonUtils.getScreenWidth(this)
        // rawOffset leaves out daylight saving, so this is the standard offset: 3600000 ms becomes
        // 60 minutes.
        val offsetMin: Int = TimeUnit.MINUTES.convert(tz.rawOffset.toLong(), TimeUnit.MILLISECONDS).toInt()
        // A WebView is built only to read its default user agent; this runs after
        // setDataDirectorySuffix in onCreate, which on P and above must come before the first
        // WebView in the process.
        val userAgent = WebView(this).settings.userAgentString
        val secureV2Params = SecureV2Params(
                browserJavaEnabled = false,
                browserJavascriptEnabled = false,
                browserLanguage = language,
                browserScreenHeight = height,
                browserScreenWidth = width,
                browserTimeZoneOffset = offsetMin,
                browserUserAgent = userAgent)
        rootComponent = DaggerFlowbirdComponent.builder()
                .application(application)
                .sharedPreferencesManager(SharedPreferencesManager.getInstance())
                .apiUrl(getString(R.string.apiUrl))
                .secureV2Params(secureV2Params)
                .whooshModule(WhooshModule(application))
                .dbModule(DBModule())
                .dynamicUiModule(DynamicUiModule(application))
                .build()
    }

    private fun restoreLanguage() {
        // Uses super.getApplicationContext() to skip the localized override, since
        // localizedAppContext is not set yet; the key must match the one setLanguage writes.
        val savedLanguage = getParkeonSharedPreference(super.getApplicationContext()).getString("group.flowbird.mpp.hong_kong.app_language", null)
        if (savedLanguage != null) setLanguage(super.getApplicationContext(), savedLanguage)
    }

    /**
     * With language "zh" and country "HK", specific gives "zhrHK." and non-specific gives "zh.".
     */
    fun getCurrentLocalePrefix(specific: Boolean): String {
        val currentLanguage = language
        val prefix = if (specific) currentLanguage + "r" + country else currentLanguage
        return "$prefix."
    }

    /**
     * Translations come from the preferences manager, which setLanguage reinitializes for the
     * selected language.
     */
    fun getTranslatedText(resId: Int, defaultValue: String? = null): CharSequence? = SharedPreferencesManager.getInstance().getTranslateString(resId, defaultValue)

    /**
     * Reads from the localized context when one exists; below N it uses the single deprecated
     * locale, from N the first entry of the locale list.
     */
    val language: String
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            (localizedAppContext ?: this).resources.configuration.locale.language
        else
            (localizedAppContext ?: this).resources.configuration.locales[0].language

    val country: String
        get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            (localizedAppContext ?: this).resources.configuration.locale.country
        else
            (localizedAppContext ?: this).resources.configuration.locales[0].country

    companion object {

        @JvmStatic
        var rootComponent: FlowbirdComponent? = null
            private set
        private var localizedAppContext: Context? = null

        /**
         * Saves the language so that restoreLanguage applies it again on the next start, and makes
         * the localized context the one that getApplicationContext hands out.
         */
        @JvmStatic
        fun setLanguage(context: Context?, language: String?): Context? {
            var context: Context? = context
            // A null context or language changes nothing, and the given context is returned as it
            // is.
            if (context != null && language != null) {
                val res = context.resources
                val newConfiguration: Configuration = res.configuration
                val metrics: DisplayMetrics = res.displayMetrics

                // Attempt to change the language
                val newLocale = Locale(language)
                // The language is then saved under the key restoreLanguage reads. On N and above a
                // new configuration context is built from the application, or from the given
                // context when it already is the application; below N the resources are updated in
                // place. The result's application context is stored as localizedAppContext, and
                // the preferences manager is forcibly reinitialized to load the translations for
                // that language.
                newConfiguration.setLocale(newLocale)
                // Save selected language in prefs (restored when the application starts)

                getParkeonSharedPreference(context).edit()?.putString("group.flowbird.mpp.hong_kong.app_language", language)?.apply()

                // Attempt to "recreate" the base context with the selected language
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // API >= 24: Android Nougat (7.0)
                    context = (context as? ApplicationParkeon ?: context.getApplicationContext())
                            .createConfigurationContext(newConfiguration)
                } else {
                    // API < 24
                    res.updateConfiguration(newConfiguration, metrics)
                }

                // Apply the new configuration to the application context's resources
                context.getApplicationContext().resources.configuration.updateFrom(newConfiguration)

                // Store new localized context to be used in application context getter
                localizedAppContext = context.getApplicationContext()

                // Reset Shared Preferences for the selected language
                SharedPreferencesManager.initializeInstance(localizedAppContext, true)
            }
            // On N and above this is the new configuration context; below N it is the context
            // passed in, whose resources were updated in place.
            return context
        }
    }


}
