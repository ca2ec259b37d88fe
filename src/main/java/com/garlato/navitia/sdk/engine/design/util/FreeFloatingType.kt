/*
 * Free-floating kinds, each holding the lowercase form of its own name as its string value.
 */
package com.garlato.navitia.sdk.engine.design.util

enum class FreeFloatingType(val value: String) {
    BIKE("bike"),
    SCOOTER("scooter"),
    MOTORSCOOTER("motorscooter"),
    STATION("station"),
    CAR("car"),
    OTHER("other")
}
