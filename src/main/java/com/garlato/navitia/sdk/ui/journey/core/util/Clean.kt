/*
 * Builds address and city labels; removeCity drops a final, non-nested parenthesized group.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

fun computeAddress(houseNumber: Int, roadName: String) = when {
    // With 12 and "Rue X" this gives "12 Rue X"; zero or a number already in roadName returns
    // roadName.
    houseNumber > 0 && !roadName.contains(houseNumber.toString()) -> "$houseNumber $roadName"
    else -> roadName
}

fun computeCity(postalCode: String, city: String) = when {
    postalCode.isNotBlank() -> "$postalCode $city"
    else -> city
}

fun removeCity(label: String) = label.replace("\\(([^()]*)\\)$".toRegex(), "")
