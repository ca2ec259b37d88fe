/*
 * Enumerates the three POI detail options, each with a fixed lowercase value.
 */
package com.garlato.navitia.sdk.ui.journey.core

/**
 * Extra POI details a journey request asks for; string is the value of the add_poi_infos[]
 * parameter and of the configuration file.
 */
enum class AddPoiInfos(val string: String) {
    BSS_STANDS("bss_stands"),
    CAR_PARK("car_park"),
    NONE("none")
}
