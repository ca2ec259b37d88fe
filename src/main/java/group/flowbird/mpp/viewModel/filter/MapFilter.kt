/*
 * Lists the map filters, each tied to the preference key under which its on/off state is stored;
 * get maps a key back to its constant or returns null.
 */
package group.flowbird.mpp.viewModel.filter

enum class MapFilter(private val preferencesKey: String) {
    PARKING_PRESSURE("parking_pressure"),
    ON_STREET("on_street"),
    OFF_STREET("off_street"),
    SURFACE_LOTS("surface_lots"),
    GARAGE("garage"),
    MOTORCYCLE("motorcycle"),
    BUSES("buses"),
    SERVICE_DAYS("service_days"),
    SECURE("secure"),
    EV_CHARGING("ev_charging"),
    ACCESSIBLE("accessible"),
    ATTENDED("attended"),
    RE_ENTRY_ALLOWED("re_entry_allowed"),
    INDOOR("indoor"),
    OUTDOOR("outdoor");

    /**
     * The view model uses this string as the SharedPreferences key, so changing a key orphans
     * saved values.
     */
    override fun toString(): String {
        return preferencesKey
    }

    companion object {
        fun get(preferencesKey: String): MapFilter? = values().find {
            it.preferencesKey == preferencesKey
        }
    }
}
