/*
 * Link kinds with their string names; only PREVIOUS has a string, "prev", that differs from its
 * lowercased constant name.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class LinkType(val typeName: String) {
    COMMERCIAL_MODE("commercial_mode"),
    DISRUPTION("disruption"),
    NEXT("next"),
    NOTE("note"),
    LINE("line"),
    NETWORK("network"),
    PHYSICAL_MODE("physical_mode"),
    PREVIOUS("prev"),
    RIDESHARING_AD("ridesharing_ad"),
    ROUTE("route"),
    TICKET("ticket")
}
