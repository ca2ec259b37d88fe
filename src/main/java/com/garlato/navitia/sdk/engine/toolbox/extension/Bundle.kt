/*
 * Builds a flat, comma-separated text of a bundle's entries, expanding nested bundles in place.
 */
package com.garlato.navitia.sdk.engine.toolbox.extension

import android.os.Bundle

fun Bundle?.toLogString(): String
{
    return this?.let { bundle ->
        bundle.keySet().joinToString(", ") { key ->
            val value = bundle[key]
            if (value is Bundle) value.toLogString() else "$key[$value]"
        }
    } ?: "null"
}
