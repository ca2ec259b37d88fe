/*
 * Routes calls between feature modules and the host app through one shared Router, which callers
 * get from getInstance. Each module registers its Data and UI implementations with its own key,
 * and the host app registers once without a key; the router keeps only weak references to all of
 * them. Callers go through router.data or router.ui, whose nested classes check three things in a
 * fixed order before forwarding the arguments: that the target was registered, that the caller's
 * sdkKey belongs to a module allowed to make that call, and that the weak reference still holds an
 * object. onBackPressed works differently: it maps the visible fragment's full class name to a
 * module and hands the back press to that module's UI or to a fallback.
 */
package com.garlato.navitia.sdk.engine.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.router.core.AlreadyInitializedException
import com.garlato.navitia.sdk.engine.router.core.IllegalRouteCallException
import com.garlato.navitia.sdk.engine.router.core.MissingModuleException
import com.garlato.navitia.sdk.engine.router.core.NotInitializedException
import com.garlato.navitia.sdk.engine.router.core.SharedData
import com.garlato.navitia.sdk.engine.router.module.AccountRouter
import com.garlato.navitia.sdk.engine.router.module.AppRouter
import com.garlato.navitia.sdk.engine.router.module.AroundMeRouter
import com.garlato.navitia.sdk.engine.router.module.BookmarkRouter
import com.garlato.navitia.sdk.engine.router.module.CrowdsourcingRouter
import com.garlato.navitia.sdk.engine.router.module.JourneyRouter
import com.garlato.navitia.sdk.engine.router.module.ScheduleRouter
import com.garlato.navitia.sdk.engine.router.module.TrafficRouter
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

/**
 * Class used to send inter modules actions
 * Each module has 2 inner class: ui and data
 * - Data holds all non-ui related actions
 * - Ui holds all ui related actions
 *
 * Each module has a unic sdk key used to:
 * - avoid calling another module when not enabled
 * - avoid calling other modules
 *
 * Any call may throw IllegalRouteCallException if the sdkKey is invalid
 * & may throw NotInitializedException if one of the needed module are not initialized
 * & may throw MissingModuleException if the module is not found
 */

class Router {

    // Data holder
    val data = Data()

    // Ui holder
    val ui = UI()

    // Weak reference to Data property of each registered application module
    private var accountDataRef: WeakReference<AccountRouter.Data>? = null
    /**
     * Like the account ref above, each ref stays null until its register call. Because the router
     * holds no strong reference, an object nobody else keeps alive can be garbage collected. After
     * that, the ref is non-null but get() returns null, and routed calls throw
     * MissingModuleException rather than NotInitializedException.
     */
    private var aroundMeDataRef: WeakReference<AroundMeRouter.Data>? = null
    private var bookmarkDataRef: WeakReference<BookmarkRouter.Data>? = null
    private var crowdsourcingDataRef: WeakReference<CrowdsourcingRouter.Data>? = null
    private var journeyDataRef: WeakReference<JourneyRouter.Data>? = null
    private var scheduleDataRef: WeakReference<ScheduleRouter.Data>? = null
    private var trafficDataRef: WeakReference<TrafficRouter.Data>? = null
    /**
     * Filled once by register(AppRouter.Data). A second register throws
     * AlreadyInitializedException, whereas the module refs are simply replaced.
     */
    private var appDataRef: WeakReference<AppRouter.Data>? = null

    // Weak reference to Ui property of each registered application module
    private var accountUiRef: WeakReference<AccountRouter.UI>? = null
    private var aroundMeUiRef: WeakReference<AroundMeRouter.UI>? = null
    private var bookmarkUiRef: WeakReference<BookmarkRouter.UI>? = null
    private var crowdsourcingUiRef: WeakReference<CrowdsourcingRouter.UI>? = null
    private var journeyUiRef: WeakReference<JourneyRouter.UI>? = null
    private var scheduleUiRef: WeakReference<ScheduleRouter.UI>? = null
    private var trafficUiRef: WeakReference<TrafficRouter.UI>? = null
    /**
     * Filled once by register(AppRouter.UI), with the same one-shot rule as appDataRef. Every
     * UI.App method except onBackPressed forwards through it.
     */
    private var appUiRef: WeakReference<AppRouter.UI>? = null

    // Package used to check current fragment module
    private val accountUiPackage = "com.garlato.navitia.sdk.ui.account"
    /**
     * Each prefix is joined to presentationUiPackage and a subpackage in resolveModule. For
     * example, the aroundme prefix plus ".presentation.ui.map.MapFragment" gives AROUND_ME, while
     * the schedule prefix with the same suffix gives SCHEDULE.
     */
    private val aroundMeUiPackage = "com.garlato.navitia.sdk.ui.aroundme"
    private val bookmarkUiPackage = "com.garlato.navitia.sdk.ui.bookmark"
    private val crowdsourcingUiPackage = "com.garlato.navitia.sdk.ui.crowdsourcing"
    private val journeyUiPackage = "com.garlato.navitia.sdk.ui.journey"
    private val scheduleUiPackage = "com.garlato.navitia.sdk.ui.schedule"
    private val trafficUiPackage = "com.garlato.navitia.sdk.ui.traffic"
    private val dataRepositoryPackage = "data.repository"
    /**
     * Sits between the module prefix and the subpackage. A fragment whose name lacks this segment
     * matches no branch and resolves to NONE.
     */
    private val presentationUiPackage = "presentation.ui"

    /**
     * Each module has one key. Its register calls must present it, and each routed call below
     * accepts only the keys of the modules allowed to call it. The comparisons use structural
     * string equality, so any other string, including an empty one, is rejected.
     */
    private val accountKey = "rRxgc0ABw5C8Ka9qLSVhs5UWygax8Jad"
    private val aroundMeKey = "NyJAROUlkg2vLzen0y6Ksqs6Sj9kKZro"
    private val bookmarkKey = "OhojOoerBVUCE6XSu5YzsCEEzOH95Q2x"
    private val crowdsourcingKey = "jb6fCIY0pp5w7Sx3LkzZpkINWpb0tcCk"
    private val journeyKey = "f4FZD56dYETRvJ7UlQS7ZNZa89GtoRz1"
    private val scheduleKey = "3m2Kvc6fW7NJjFJB6HbO9bCrczmbfBdA"
    private val trafficKey = "cHpk1ZRa2Xi6R0N7sHq9lIfPDZaGKHPj"


    /**
     * Convert fragment class name to module type
     */
    private fun resolveModule(fragment: Fragment): ModuleType {
        // canonicalName is null for local and anonymous classes, and takeIf drops a blank name, so
        // both reach the outer elvis and give NONE. Matching is exact equality, so a subclass of a
        // listed fragment has a different name and also resolves to NONE.
        return fragment::class.java.canonicalName?.takeIf { it.isNotBlank() }?.let {
            // Each full name is the module package, then "presentation.ui", then the subpackage
            // and class. For example
            // "com.garlato.navitia.sdk.ui.traffic.presentation.ui.networks.NetworksFragment"
            // resolves to TRAFFIC. The same simple class name can appear under several modules, so
            // only the full name decides the module.
            when {
                "$accountUiPackage.$presentationUiPackage.authenticated.AuthenticatedFragment" == it -> ModuleType.ACCOUNT
                "$accountUiPackage.$presentationUiPackage.edit.EditFragment" == it -> ModuleType.ACCOUNT
                "$accountUiPackage.$presentationUiPackage.signin.SignInFragment" == it -> ModuleType.ACCOUNT
                "$aroundMeUiPackage.$presentationUiPackage.map.MapFragment" == it -> ModuleType.AROUND_ME
                "$aroundMeUiPackage.$presentationUiPackage.autocompletion.AutoCompletionFragment" == it -> ModuleType.AROUND_ME
                "$aroundMeUiPackage.$presentationUiPackage.filter.FilterFragment" == it -> ModuleType.AROUND_ME
                "$bookmarkUiPackage.$presentationUiPackage.autocompletion.AutoCompletionFragment" == it -> ModuleType.BOOKMARK
                "$bookmarkUiPackage.$presentationUiPackage.bookmark.FavoriteFragment" == it -> ModuleType.BOOKMARK
                "$bookmarkUiPackage.$presentationUiPackage.bookmark.FavoriteModalBottomSheetDialogFragment" == it -> ModuleType.BOOKMARK
                "$crowdsourcingUiPackage.$presentationUiPackage.crowd.CrowdFragment" == it -> ModuleType.CROWDSOURCING
                "$crowdsourcingUiPackage.$presentationUiPackage.destinations.DestinationsFragment" == it -> ModuleType.CROWDSOURCING
                "$crowdsourcingUiPackage.$presentationUiPackage.lines.LinesFragment" == it -> ModuleType.CROWDSOURCING
                "$crowdsourcingUiPackage.$presentationUiPackage.stations.StationsFragment" == it -> ModuleType.CROWDSOURCING
                "$crowdsourcingUiPackage.$presentationUiPackage.thanks.ThanksFragment" == it -> ModuleType.CROWDSOURCING
                "$journeyUiPackage.$presentationUiPackage.guidance.GuidanceFragment" == it -> ModuleType.JOURNEY
                "$journeyUiPackage.$presentationUiPackage.journeys.DateTimeDialogFragment" == it -> ModuleType.JOURNEY
                "$journeyUiPackage.$presentationUiPackage.journeys.FavoriteModalBottomSheetDialogFragment" == it -> ModuleType.JOURNEY
                "$journeyUiPackage.$presentationUiPackage.journeys.JourneysFragment" == it -> ModuleType.JOURNEY
                "$journeyUiPackage.$presentationUiPackage.ridesharing.RidesharingFragment" == it -> ModuleType.JOURNEY
                "$journeyUiPackage.$presentationUiPackage.roadmap.RoadmapFragment" == it -> ModuleType.JOURNEY
                "$scheduleUiPackage.$presentationUiPackage.destinations.DestinationsFragment" == it -> ModuleType.SCHEDULE
                "$scheduleUiPackage.$presentationUiPackage.home.HomeFragment" == it -> ModuleType.SCHEDULE
                "$scheduleUiPackage.$presentationUiPackage.map.MapFragment" == it -> ModuleType.SCHEDULE
                "$scheduleUiPackage.$presentationUiPackage.schedule.ScheduleFragment" == it -> ModuleType.SCHEDULE
                "$scheduleUiPackage.$presentationUiPackage.stations.StationsFragment" == it -> ModuleType.SCHEDULE
                "$trafficUiPackage.$presentationUiPackage.alerts.AutoCompletionFragment" == it -> ModuleType.TRAFFIC
                "$trafficUiPackage.$presentationUiPackage.alerts.EditAlertFragment" == it -> ModuleType.TRAFFIC
                "$trafficUiPackage.$presentationUiPackage.alerts.MyAlertsFragment" == it -> ModuleType.TRAFFIC
                "$trafficUiPackage.$presentationUiPackage.alldisruptions.AllDisruptionsFragment" == it -> ModuleType.TRAFFIC
                "$trafficUiPackage.$presentationUiPackage.alldisruptions.FilterBottomSheetDialogFragment" == it -> ModuleType.TRAFFIC
                "$trafficUiPackage.$presentationUiPackage.disruptions.DisruptionsFragment" == it -> ModuleType.TRAFFIC
                "$trafficUiPackage.$presentationUiPackage.networks.NetworksFragment" == it -> ModuleType.TRAFFIC
                else -> ModuleType.NONE
            }
        } ?: ModuleType.NONE
    }

    /**
     * Each value except NONE picks the module UI ref that onBackPressed calls. NONE stands for any
     * fragment not listed in resolveModule and sends the back press to the fallback.
     */
    private enum class ModuleType {
        ACCOUNT,
        AROUND_ME,
        BOOKMARK,
        CROWDSOURCING,
        JOURNEY,
        SCHEDULE,
        TRAFFIC,
        NONE,
    }


    /**
     * App module register
     */
    fun register(appData: AppRouter.Data): Router {
        // The let block runs only when a ref is already stored, and then it throws. Otherwise the
        // elvis stores a new WeakReference. The check looks at the reference, not at its object,
        // so a second register still throws after the app object is collected, until resetInstance
        // provides a new Router.
        appDataRef = appDataRef?.let { throw AlreadyInitializedException("appDataRouter") } ?: WeakReference(appData)
        // Returning this lets registrations be chained, as in
        // getInstance().register(appData).register(appUi).
        return this
    }

    fun register(appUi: AppRouter.UI): Router {
        // Uses its own ref, separate from appDataRef, so the data and UI sides can be registered
        // in either order.
        appUiRef = appUiRef?.let { throw AlreadyInitializedException("appUiRouter") } ?: WeakReference(appUi)
        return this
    }


    /**
     * Account module register
     */
    fun register(accountData: AccountRouter.Data, authKey: String): Router {
        // The key is checked before anything is stored, so a wrong key leaves an earlier
        // registration untouched. A correct key always replaces the stored reference, so
        // registering again swaps in the new object without any error.
        if (accountKey != authKey) throw IllegalRouteCallException("register(Account)")
        accountDataRef = WeakReference(accountData)
        return this
    }

    fun register(accountUi: AccountRouter.UI, authKey: String): Router {
        // The data and UI registrations share the account key but fill separate refs. This one is
        // read only by onBackPressed, for fragments that resolve to ACCOUNT.
        if (accountKey != authKey) throw IllegalRouteCallException("register(Account)")
        accountUiRef = WeakReference(accountUi)
        return this
    }


    /**
     * AroundMe module register
     */
    fun register(aroundMeData: AroundMeRouter.Data, authKey: String): Router {
        // The same rules as the account registration apply: a wrong key throws, and a correct key
        // replaces the previous reference.
        if (aroundMeKey != authKey) throw IllegalRouteCallException("register(AroundMe)")
        aroundMeDataRef = WeakReference(aroundMeData)
        return this
    }

    fun register(aroundMeUi: AroundMeRouter.UI, authKey: String): Router {
        // Read by onBackPressed for fragments that resolve to AROUND_ME.
        if (aroundMeKey != authKey) throw IllegalRouteCallException("register(AroundMe)")
        aroundMeUiRef = WeakReference(aroundMeUi)
        return this
    }


    /**
     * Bookmark module register
     */
    fun register(bookmarkData: BookmarkRouter.Data, authKey: String): Router {
        // Every Data.Bookmark method forwards through this ref, so it must be registered before
        // any save, fetch or delete.
        if (bookmarkKey != authKey) throw IllegalRouteCallException("register(Bookmark)")
        bookmarkDataRef = WeakReference(bookmarkData)
        return this
    }

    fun register(bookmarkUi: BookmarkRouter.UI, authKey: String): Router {
        // Read by UI.Bookmark.openFavorites, and by onBackPressed for fragments that resolve to
        // BOOKMARK.
        if (bookmarkKey != authKey) throw IllegalRouteCallException("register(Bookmark)")
        bookmarkUiRef = WeakReference(bookmarkUi)
        return this
    }


    /**
     * Crowdsourcing module register
     */
    fun register(crowdsourcingData: CrowdsourcingRouter.Data, authKey: String): Router {
        if (crowdsourcingKey != authKey) throw IllegalRouteCallException("register(Crowdsourcing)")
        crowdsourcingDataRef = WeakReference(crowdsourcingData)
        return this
    }

    fun register(crowdsourcingUi: CrowdsourcingRouter.UI, authKey: String): Router {
        // Read by onBackPressed for fragments that resolve to CROWDSOURCING.
        if (crowdsourcingKey != authKey) throw IllegalRouteCallException("register(Crowdsourcing)")
        crowdsourcingUiRef = WeakReference(crowdsourcingUi)
        return this
    }


    /**
     * Journey module register
     */
    fun register(journeyData: JourneyRouter.Data, authKey: String): Router {
        // Data.Journey.searchJourneys forwards through this ref.
        if (journeyKey != authKey) throw IllegalRouteCallException("register(Journey)")
        journeyDataRef = WeakReference(journeyData)
        return this
    }

    fun register(journeyUi: JourneyRouter.UI, authKey: String): Router {
        // Read by UI.Journey.openJourneys and openRoadmap, and by onBackPressed for fragments that
        // resolve to JOURNEY.
        if (journeyKey != authKey) throw IllegalRouteCallException("register(Journey)")
        journeyUiRef = WeakReference(journeyUi)
        return this
    }


    /**
     * Schedule module register
     */
    fun register(scheduleData: ScheduleRouter.Data, authKey: String): Router {
        if (scheduleKey != authKey) throw IllegalRouteCallException("register(Schedule)")
        scheduleDataRef = WeakReference(scheduleData)
        return this
    }

    fun register(scheduleUi: ScheduleRouter.UI, authKey: String): Router {
        // Read by onBackPressed for fragments that resolve to SCHEDULE.
        if (scheduleKey != authKey) throw IllegalRouteCallException("register(Schedule)")
        scheduleUiRef = WeakReference(scheduleUi)
        return this
    }


    /**
     * Traffic module register
     */
    fun register(trafficData: TrafficRouter.Data, authKey: String): Router {
        // Every Data.Traffic method forwards through this ref, and all of them accept only the
        // Journey key.
        if (trafficKey != authKey) throw IllegalRouteCallException("register(Traffic)")
        trafficDataRef = WeakReference(trafficData)
        return this
    }

    fun register(trafficUi: TrafficRouter.UI, authKey: String): Router {
        // Read by UI.Traffic.openTraffic, and by onBackPressed for fragments that resolve to
        // TRAFFIC.
        if (trafficKey != authKey) throw IllegalRouteCallException("register(Traffic)")
        trafficUiRef = WeakReference(trafficUi)
        return this
    }

    /**
     * Ui inner class
     * Used to call every module ui inter communication method
     */
    inner class UI {

        /**
         * The holders are inner classes, so their methods read the Router's refs and keys
         * directly. They read those fields only when a method is called, so building them while
         * the Router is constructed, before the fields declared below are set, is fine.
         */
        val app = App()
        val bookmark = Bookmark()
        val journey = Journey()
        val traffic = Traffic()

        /**
         * - CallBack:
         * Book
         */
        inner class Bookmark {

            // Accepts the AroundMe or Journey key. An unregistered bookmark UI throws
            // NotInitializedException before the key is even looked at, so a bad key gets that
            // error rather than IllegalRouteCallException. tab defaults to 0 and callback to a
            // no-op, and both are passed on unchanged.
            fun openFavorites(
                sdkKey: String,
                fm: FragmentManager,
                containerId: Int,
                tab: Int = 0,
                callback: () -> Unit = {},
            ) {
                bookmarkUiRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe", "Journey"))
                if (aroundMeKey != sdkKey && journeyKey != sdkKey) {
                    throw IllegalRouteCallException("openFavorites")
                }
                // The elvis throws once get() yields null, that is, once the garbage collector has
                // cleared the bookmark UI because nothing else held it.
                bookmarkUiRef?.get()?.openFavorites(fm, containerId, tab, callback) ?: throw MissingModuleException(
                        "Bookmark",
                        "openFavorites"
                )
            }
        }

        /**
         * - CallBack:
         * Journey
         */
        inner class Journey {

            /**
             * Accepts the AroundMe or Bookmark key. origin and destination default to null and are
             * forwarded exactly as given.
             */
            fun openJourneys(
                sdkKey: String,
                fm: FragmentManager,
                containerId: Int,
                origin: SharedData.JourneyPoint? = null,
                destination: SharedData.JourneyPoint? = null,
                callback: () -> Unit = {},
            ) {
                journeyUiRef ?: throw NotInitializedException("journey", listOf("AroundMe", "Bookmark"))
                if (aroundMeKey != sdkKey && bookmarkKey != sdkKey) {
                    throw IllegalRouteCallException("openJourneys")
                }
                journeyUiRef?.get()?.openJourneys(fm, containerId, origin, destination, callback) ?: throw MissingModuleException(
                        "Journey",
                        "openJourneys"
                )
            }

            /**
             * Only the AroundMe key passes the key check here. A Bookmark key gets
             * IllegalRouteCallException, unlike in openJourneys.
             */
            fun openRoadmap(
                sdkKey: String,
                fm: FragmentManager,
                containerId: Int,
                roadmapId: String,
                callback: () -> Unit = {},
            ) {
                journeyUiRef ?: throw NotInitializedException("journey", listOf("AroundMe", "Bookmark"))
                if (aroundMeKey != sdkKey) {
                    throw IllegalRouteCallException("openRoadmap")
                }
                journeyUiRef?.get()?.openRoadmap(fm, containerId, roadmapId, callback) ?: throw MissingModuleException(
                        "Journey",
                        "openRoadmap"
                )
            }
        }

        /**
         * - CallBack:
         * Traffic
         */
        inner class Traffic {

            /**
             * Only the AroundMe key is accepted. containerId and callback go to the traffic UI
             * unchanged.
             */
            fun openTraffic(
                sdkKey: String,
                fm: FragmentManager,
                containerId: Int,
                callback: () -> Unit = {},
            ) {
                trafficUiRef ?: throw NotInitializedException("Traffic", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) {
                    throw IllegalRouteCallException("openTraffic")
                }
                trafficUiRef?.get()?.openTraffic(fm, containerId, callback) ?: throw MissingModuleException(
                        "Traffic",
                        "openTraffic"
                )
            }
        }

        /**
         * - CallBack:
         * App
         */
        inner class App {

            /**
             * Forwards to the host app's UI rather than to a module, so only appUiRef must be
             * registered. The journey module itself does not need to be registered for this call
             * to succeed.
             */
            fun openJourneysViaHost(
                sdkKey: String,
                origin: SharedData.JourneyPoint? = null,
                destination: SharedData.JourneyPoint? = null,
            ) {
                appUiRef ?: throw NotInitializedException("app router", listOf("AroundMe", "Bookmark"))
                if (aroundMeKey != sdkKey && bookmarkKey != sdkKey) {
                    throw IllegalRouteCallException("openJourneysViaHost")
                }
                appUiRef?.get()?.openJourneysViaHost(origin, destination) ?: throw MissingModuleException(
                        "App",
                        "openJourneysViaHost"
                )
            }

            /**
             * Accepts the AroundMe or Bookmark key and passes only roadmapId to the host app.
             */
            fun openRoadmapViaHost(sdkKey: String, roadmapId: String) {
                appUiRef ?: throw NotInitializedException("app router", listOf("AroundMe", "Bookmark"))
                if (aroundMeKey != sdkKey && bookmarkKey != sdkKey) {
                    throw IllegalRouteCallException("openRoadmapViaHost")
                }
                appUiRef?.get()?.openRoadmapViaHost(roadmapId) ?: throw MissingModuleException(
                        "App",
                        "openRoadmapViaHost"
                )
            }

            /**
             * Needs no sdkKey, so any caller can route a back press. The last entry of
             * fm.fragments is resolved. If that list is empty, last() throws
             * NoSuchElementException, and the same happens for a NavHostFragment whose child
             * manager holds no fragments.
             */
            fun onBackPressed(fm: FragmentManager, fallback: (Fragment) -> Unit) {
                val fragment = fm.fragments.last().let {
                    // A NavHostFragment only hosts the visible screen, so its child manager's last
                    // fragment is resolved instead. Only one level of nesting is unwrapped.
                    if (it is NavHostFragment) {
                        it.childFragmentManager.fragments.last()
                    } else {
                        it
                    }
                }
                // If the matched module's UI ref is null or collected, ?. skips the call, and the
                // fallback does not run either. Only NONE reaches the fallback, and no exception
                // is thrown on any path here.
                when (resolveModule(fragment)) {
                    ModuleType.ACCOUNT -> accountUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.AROUND_ME -> aroundMeUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.BOOKMARK -> bookmarkUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.CROWDSOURCING -> crowdsourcingUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.JOURNEY -> journeyUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.SCHEDULE -> scheduleUiRef?.get()?.onBackPressed(fragment)
                    ModuleType.TRAFFIC -> trafficUiRef?.get()?.onBackPressed(fragment)
                    else -> fallback(fragment)
                }
            }

            /**
             * Accepts the AroundMe or Journey key, the same callers as UI.Bookmark.openFavorites,
             * but it goes through the host app. tab defaults to 0.
             */
            fun openFavoritesViaHost(sdkKey: String, tab: Int = 0) {
                appUiRef ?: throw NotInitializedException("app router", listOf("AroundMe", "Journey"))
                if (aroundMeKey != sdkKey && journeyKey != sdkKey) {
                    throw IllegalRouteCallException("openFavoritesViaHost")
                }
                appUiRef?.get()?.openFavoritesViaHost(tab) ?: throw MissingModuleException(
                        "App",
                        "openFavoritesViaHost"
                )
            }

            /**
             * Only the AroundMe key is accepted, and no arguments are passed to the host app.
             */
            fun openTrafficViaHost(sdkKey: String) {
                appUiRef ?: throw NotInitializedException("app router", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) {
                    throw IllegalRouteCallException("openTrafficViaHost")
                }
                appUiRef?.get()?.openTrafficViaHost() ?: throw MissingModuleException(
                        "App",
                        "openTrafficViaHost"
                )
            }

            /**
             * Only the AroundMe key is accepted. Account screens are opened through the host app
             * because UI has no account holder.
             */
            fun openAccountViaHost(sdkKey: String) {
                appUiRef ?: throw NotInitializedException("app router", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) {
                    throw IllegalRouteCallException("openAccountViaHost")
                }
                appUiRef?.get()?.openAccountViaHost() ?: throw MissingModuleException(
                        "App",
                        "openAccountViaHost"
                )
            }

            /**
             * Only the Journey key is accepted. Both positions, both names and the mode go to the
             * host app unchanged.
             */
            fun openExternalNavigation(
                sdkKey: String,
                origin: LatLng,
                originName: String,
                destination: LatLng,
                destinationName: String,
                mode:
                    AppRouter.UI.ExternalNavigationMode,
            ) {
                appUiRef ?: throw NotInitializedException("app router", listOf("Journey"))
                if (journeyKey != sdkKey) {
                    throw IllegalRouteCallException("openExternalNavigation")
                }
                appUiRef?.get()?.openExternalNavigation(
                        origin,
                        originName,
                        destination,
                        destinationName,
                        mode
                ) ?: throw MissingModuleException(
                        "App",
                        "openExternalNavigation"
                )
            }

        }
    }

    /**
     * Data inner class
     * Used to call every module data inter communication method
     */
    inner class Data {

        /**
         * These holders follow the same inner-class rule as those in UI: no field is read until a
         * method runs.
         */
        val app = App()
        val bookmark = Bookmark()
        val journey = Journey()
        val traffic = Traffic()

        /**
         * - CallBack:
         * Book
         */
        inner class Bookmark {

            // Save -------------------------------------------------
            fun saveAddress(
                sdkKey: String, id: String, name: String, houseNumber: Int,
                roadName: String, postalCode: String, city: String, url: String
            ) {
                // Only AroundMe may save addresses. The checks follow the UI order: registration
                // first, then the key, then whether the object still exists.
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) throw IllegalRouteCallException("saveAddress")
                // Unlike the fetch methods, the save call and the existence check share one elvis.
                // The throw fires when get() yields null.
                bookmarkDataRef?.get()
                    ?.saveAddress(id, name, houseNumber, roadName, postalCode, city, url)
                    ?: throw MissingModuleException("Book", "saveAddress")
            }

            // Only the Journey key is accepted. sections and favorite are passed to the bookmark
            // module as given.
            fun saveJourney(
                sdkKey: String, id: String, name: String, origin: String, destination: String,
                time: String, sections: List<SharedData.SectionBookmark>, favorite: Boolean,
            ) {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("Journey"))
                if (journeyKey != sdkKey) throw IllegalRouteCallException("saveJourney")
                bookmarkDataRef?.get()
                    ?.saveJourney(id, name, origin, destination, time, sections, favorite)
                    ?: throw MissingModuleException("Book", "saveJourney")
            }

            // Only AroundMe may save points of interest. All eleven values after sdkKey are
            // forwarded in the same order.
            fun savePoi(
                sdkKey: String, id: String, position: LatLng, name: String,
                street: String, city: String, categoryId: Int, phone: String,
                website: String, email: String, description: String, imageUrl: String
            ) {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) throw IllegalRouteCallException("savePoi")
                bookmarkDataRef?.get()
                    ?.savePoi(
                            id, position, name, street, city, categoryId, phone, website, email,
                            description, imageUrl
                    )
                    ?: throw MissingModuleException("Book", "savePoi")
            }

            // Accepts the AroundMe or Schedule key. The same pair of modules may also fetch and
            // delete stations.
            fun saveStation(
                sdkKey: String, id: String, position: LatLng, name: String,
                networkName: String, lineId: String, lineName: String, directionId: String,
                directionName: String, stopId: String, stopName: String,
                city: String, timezone: String
            ) {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe", "Schedule"))
                if (aroundMeKey != sdkKey && scheduleKey != sdkKey) throw IllegalRouteCallException(
                        "saveStation"
                )
                bookmarkDataRef?.get()
                    ?.saveStation(
                            id, position, name, networkName, lineId, lineName, directionId,
                            directionName, stopId, stopName, city, timezone
                    )
                    ?: throw MissingModuleException("Book", "saveStation")
            }


            // Fetch -------------------------------------------------
            fun fetchAddress(sdkKey: String, id: String): SharedData.AddressBookmark? {
                // Only AroundMe may fetch a single address.
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) throw IllegalRouteCallException("fetchAddress")
                // get() is checked on its own line because fetchAddress may return null for an
                // unknown id. Chaining the elvis after that call would turn an ordinary null
                // result into MissingModuleException.
                bookmarkDataRef?.get() ?: throw MissingModuleException("Book", "fetchAddress")
                // Returns whatever the module's fetchAddress returns, null included.
                return bookmarkDataRef?.get()?.fetchAddress(id)
            }

            // Takes no sdkKey, so any code holding the router can list addresses, and
            // NotInitializedException receives an empty list of callers.
            fun fetchAddresses(): List<SharedData.AddressBookmark> {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf())
                bookmarkDataRef?.get() ?: throw MissingModuleException("Book", "fetchAddresses")
                // The trailing emptyList() covers a null chain, so callers always receive a list.
                return bookmarkDataRef?.get()?.fetchAddresses() ?: emptyList()
            }

            // Only the Journey key is accepted. It uses the same separate existence check as
            // fetchAddress, so a null return means the module gave no journey for id.
            fun fetchJourney(sdkKey: String, id: String): SharedData.JourneyBookmark? {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("journey"))
                if (journeyKey != sdkKey) throw IllegalRouteCallException("fetchJourney")
                bookmarkDataRef?.get() ?: throw MissingModuleException("Book", "fetchJourney")
                return bookmarkDataRef?.get()?.fetchJourney(id)
            }

            // Takes no key, like fetchAddresses, and falls back to an empty list.
            fun fetchJourneys(): List<SharedData.JourneyBookmark> {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf())
                bookmarkDataRef?.get() ?: throw MissingModuleException("Book", "fetchJourneys")
                return bookmarkDataRef?.get()?.fetchJourneys() ?: emptyList()
            }

            // Only AroundMe may fetch a single point of interest, and a null result is passed
            // through.
            fun fetchPoi(sdkKey: String, id: String): SharedData.PoiBookmark? {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) throw IllegalRouteCallException("fetchPoi")
                bookmarkDataRef?.get() ?: throw MissingModuleException("Book", "fetchPoi")
                return bookmarkDataRef?.get()?.fetchPoi(id)
            }

            // Takes no key, and a null chain becomes an empty list.
            fun fetchPois(): List<SharedData.PoiBookmark> {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf())
                bookmarkDataRef?.get() ?: throw MissingModuleException("Book", "fetchPois")
                return bookmarkDataRef?.get()?.fetchPois() ?: emptyList()
            }

            // A station is looked up by both id and networkId, and both are forwarded. Accepts the
            // AroundMe or Schedule key.
            fun fetchStation(sdkKey: String, id: String, networkId: String): SharedData.StationBookmark? {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe", "Schedule"))
                if (aroundMeKey != sdkKey && scheduleKey != sdkKey) throw IllegalRouteCallException("fetchStation")
                bookmarkDataRef?.get() ?: throw MissingModuleException("Book", "fetchStation")
                return bookmarkDataRef?.get()?.fetchStation(id, networkId)
            }

            // Takes no key, and a null chain becomes an empty list.
            fun fetchStations(): List<SharedData.StationBookmark> {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf())
                bookmarkDataRef?.get() ?: throw MissingModuleException("Book", "fetchStations")
                return bookmarkDataRef?.get()?.fetchStations() ?: emptyList()
            }


            // Delete -------------------------------------------------
            fun deleteAddress(sdkKey: String, id: String) {
                // AroundMe or Journey may delete addresses, whereas only AroundMe may save or
                // fetch them.
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe", "journey"))
                if (aroundMeKey != sdkKey && journeyKey != sdkKey) throw IllegalRouteCallException("deleteAddress")
                bookmarkDataRef?.get()
                    ?.deleteAddress(id) ?: throw MissingModuleException("Book", "deleteAddress")
            }

            // Only the Journey key is accepted, matching saveJourney and fetchJourney.
            fun deleteJourney(sdkKey: String, id: String) {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("journey"))
                if (journeyKey != sdkKey) throw IllegalRouteCallException("deleteJourney")
                bookmarkDataRef?.get()
                    ?.deleteJourney(id) ?: throw MissingModuleException("Book", "deleteJourney")
            }

            // AroundMe or Journey may delete points of interest, whereas only AroundMe may save or
            // fetch them.
            fun deletePoi(sdkKey: String, id: String) {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe", "journey"))
                if (aroundMeKey != sdkKey && journeyKey != sdkKey) throw IllegalRouteCallException("deletePoi")
                bookmarkDataRef?.get()
                    ?.deletePoi(id) ?: throw MissingModuleException("Book", "deletePoi")
            }

            // Needs the same id and networkId pair as fetchStation, and accepts the AroundMe or
            // Schedule key.
            fun deleteStation(sdkKey: String, id: String, networkId: String) {
                bookmarkDataRef ?: throw NotInitializedException("Bookmark", listOf("AroundMe", "Schedule"))
                if (aroundMeKey != sdkKey && scheduleKey != sdkKey) throw IllegalRouteCallException(
                        "deleteStation"
                )
                bookmarkDataRef?.get()
                    ?.deleteStation(id, networkId) ?: throw MissingModuleException("Book", "deleteStation")
            }
        }

        /**
         * - CallBack:
         * Journeys
         */
        inner class Journey {

            /**
             * The outcome comes back only through callback. When any check fails, the method
             * throws, and the router never invokes callback.
             */
            fun searchJourneys(
                sdkKey: String, id: String, origin: SharedData.JourneyPoint,
                destination: SharedData.JourneyPoint, excludedLines: List<String>, modes: Set<String>,
                equipments: Boolean, callback: (Boolean) -> Unit
            ) {
                journeyDataRef ?: throw NotInitializedException("Journey", listOf("AroundMe", "Bookmark"))
                if (aroundMeKey != sdkKey && bookmarkKey != sdkKey) throw IllegalRouteCallException(
                        "searchJourneys"
                )
                journeyDataRef?.get()
                    ?.searchJourneys(id, origin, destination, excludedLines, modes, equipments, callback)
                    ?: throw MissingModuleException("Journey", "searchJourneys")
            }
        }

        /**
         * - CallBack:
         * Traffic
         */
        inner class Traffic {

            /**
             * Only the Journey key is accepted. lines and callback are forwarded unchanged, and
             * the result arrives as a Boolean in callback.
             */
            fun addLineAlertSubscriptions(
                sdkKey: String, lines: List<SharedData.TrafficLine>, callback: (Boolean) -> Unit
            ) {
                trafficDataRef ?: throw NotInitializedException("Traffic", listOf("Journey"))
                if (journeyKey != sdkKey) throw IllegalRouteCallException(
                        "addLineAlertSubscription"
                )
                trafficDataRef?.get()
                    ?.addLineAlertSubscriptions(lines, callback) ?: throw MissingModuleException(
                        "Traffic",
                        "addLineAlertSubscription"
                )
            }

            /**
             * Only the Journey key is accepted. The callback receives a List<String> from the
             * traffic module.
             */
            fun removeLineAlertSubscriptions(
                sdkKey: String, ids: List<String>, callback: (List<String>) -> Unit
            ) {
                trafficDataRef ?: throw NotInitializedException("Traffic", listOf("Journey"))
                if (journeyKey != sdkKey) throw IllegalRouteCallException(
                        "removeLineAlertSubscriptions"
                )
                trafficDataRef?.get()
                    ?.removeLineAlertSubscriptions(ids, callback) ?: throw MissingModuleException(
                        "Traffic",
                        "removeLineAlertSubscriptions"
                )
            }

            /**
             * Only the Journey key is accepted. The ids and callback go to the traffic module as
             * given.
             */
            fun getSubscribedLines(
                sdkKey: String, ids: List<String>, callback: (List<String>) -> Unit
            ) {
                trafficDataRef ?: throw NotInitializedException("Traffic", listOf("Journey"))
                if (journeyKey != sdkKey) throw IllegalRouteCallException(
                        "getSubscribedLines"
                )
                trafficDataRef?.get()
                    ?.getSubscribedLines(ids, callback) ?: throw MissingModuleException(
                        "Traffic",
                        "getSubscribedLines"
                )
            }

            /**
             * Has the same shape and key rule as getSubscribedLines, but forwards to
             * getUnsubscribedLines.
             */
            fun getUnsubscribedLines(
                sdkKey: String, ids: List<String>, callback: (List<String>) -> Unit
            ) {
                trafficDataRef ?: throw NotInitializedException("Traffic", listOf("Journey"))
                if (journeyKey != sdkKey) throw IllegalRouteCallException(
                        "getUnsubscribedLines"
                )
                trafficDataRef?.get()
                    ?.getUnsubscribedLines(ids, callback) ?: throw MissingModuleException(
                        "Traffic",
                        "getUnsubscribedLines"
                )
            }
        }

        /**
         * - CallBack:
         * App
         */
        inner class App {

            /**
             * Only the AroundMe key is accepted. The router's bookPoi maps to the host app's
             * onBookPoi.
             */
            fun bookPoi(sdkKey: String, id: String) {
                appDataRef ?: throw NotInitializedException("app router", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) {
                    throw IllegalRouteCallException("bookPoi")
                }
                appDataRef?.get()?.onBookPoi(id) ?: throw MissingModuleException(
                        "App",
                        "bookPoi"
                )
            }

            /**
             * Only the AroundMe key is accepted, and the call maps to the host app's
             * onBookFreeFloating with the same id.
             */
            fun bookFreeFloating(sdkKey: String, id: String) {
                appDataRef ?: throw NotInitializedException("app router", listOf("AroundMe"))
                if (aroundMeKey != sdkKey) {
                    throw IllegalRouteCallException("bookFreeFloating")
                }
                appDataRef?.get()?.onBookFreeFloating(id) ?: throw MissingModuleException(
                        "App",
                        "bookFreeFloating"
                )
            }

            /**
             * Only the Bookmark key is accepted, and no data is passed to the host app.
             */
            fun onUpdateFavoriteStations(sdkKey: String) {
                appDataRef ?: throw NotInitializedException("app router", listOf("Bookmark"))
                if (bookmarkKey != sdkKey) {
                    throw IllegalRouteCallException("onUpdateFavoriteStations")
                }
                appDataRef?.get()?.onUpdateFavoriteStations() ?: throw MissingModuleException(
                        "App",
                        "onUpdateBookmark"
                )
            }

            /**
             * Only the Journey key is accepted, and the call maps to onBuyJourney with no
             * arguments.
             */
            fun buyJourney(sdkKey: String) {
                appDataRef ?: throw NotInitializedException("app router", listOf("journey"))
                if (journeyKey != sdkKey) {
                    throw IllegalRouteCallException("buyJourney")
                }
                appDataRef?.get()?.onBuyJourney() ?: throw MissingModuleException(
                        "App",
                        "buyJourney"
                )
            }

        }
    }

    /**
     * Holds the single Router that modules and the host app share.
     */
    companion object {

        /**
         * Null until the first getInstance call, and null again after resetInstance.
         */
        private var instance: Router? = null

        /**
         * Singleton router instance
         */
        @Synchronized
        @JvmStatic
        fun getInstance(): Router {
            // @Synchronized on the companion makes this check and creation run under one lock, so
            // concurrent first calls end up sharing one Router.
            if (null == this.instance) {
                this.instance =
                    Router()
            }

            // The !! cannot fail, because the assignment above and resetInstance both run under
            // the same companion lock.
            return this.instance!!
        }

        /**
         * After a reset, the next getInstance builds a Router with no registrations, so every
         * module and the app must register again. Code still holding the old Router, or its data
         * and ui holders, keeps using the old refs.
         */
        @Synchronized
        @JvmStatic
        fun resetInstance() {
            this.instance =
                    null
        }

    }
}
