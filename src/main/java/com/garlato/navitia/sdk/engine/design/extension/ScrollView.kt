package com.garlato.navitia.sdk.engine.design.extension

import android.os.Build
import android.widget.EdgeEffect
import android.widget.ScrollView
import androidx.annotation.ColorInt

/**
 * Apply [color] into the edge effects of the scrollview
 */
fun ScrollView.colorizeEdgeEffect(@ColorInt color: Int) {

    // API level 29 offers a simpler solution
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        setEdgeEffectColor(color)
    } else {
        // Older API levels: set the color of each edge effect through reflection

        // Get the field
        for (field in arrayOf("mEdgeGlowTop", "mEdgeGlowBottom", "mEdgeGlowLeft", "mEdgeGlowRight")) {
            // The field may be declared on a parent class, so the search moves up the hierarchy
            // until it finds it.
            var clazz: Class<*>? = this::class.java
            while (clazz != null) {
                try {
                    val edgeEffectField = clazz.getDeclaredField(field).apply { isAccessible = true }

                    (edgeEffectField.get(this) as EdgeEffect).color = color
                    // Once the field is found and colored, the remaining superclasses are skipped.
                    break
                } catch (exception: Exception) {
                    // Field not usable in this class, look in the superclass
                }
                // If no class has the field, the loop ends at null and that edge keeps its color.
                clazz = clazz.superclass
            }
        }
    }
}
