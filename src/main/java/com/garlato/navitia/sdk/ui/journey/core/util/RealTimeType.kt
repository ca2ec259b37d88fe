/*
 * Four plain constants with no attached data or behaviour.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class RealTimeType {
    BSS_PUT_BACK,
    BSS_RENT,
    CAR_PARK,
    CAR_PARK_PRM
}
