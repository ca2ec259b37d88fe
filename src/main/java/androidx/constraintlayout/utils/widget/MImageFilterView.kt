/*
 * Extends ImageFilterView to tint the two layers of its layered drawable, mLayer, and to keep
 * their drawable state in step with the view's enabled flag. applyColors tints layer 0 and then
 * layer 1 through applyLayerTints, and setEnabled pushes the matching state array to the same two
 * layers. Each step then calls invalidate so the change is redrawn, and each does nothing to the
 * layers while mLayer is null.
 */
package androidx.constraintlayout.utils.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet

import androidx.core.graphics.drawable.DrawableCompat

import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter

class MImageFilterView : ImageFilterView {
    private val enabledState = intArrayOf(android.R.attr.state_enabled)
    /**
     * A negated attribute id in a state set means that state is absent, so this set matches the
     * "not enabled" case.
     */
    private val disabledState = intArrayOf(-android.R.attr.state_enabled)

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Tints the layer at index with colour lists built by UiParamsSetter. It returns without
     * change for a negative index, a null mLayer or a null child at that index.
     */
    private fun applyLayerTints(index: Int, primaryColor: Int, secondaryColor: Int) {
        if (index < 0 || mLayer == null || index > mLayer.numberOfLayers) {
            return
        }
        mLayer?.let { layerDrawable ->
            val child = layerDrawable.getDrawable(index)
            if (child == null) {
                return@let
            }

            // A nested layer gets one color per sub-layer; a plain drawable only the primary one
            if (child is LayerDrawable) {
                val nested = child
                DrawableCompat.setTintList(
                    nested.getDrawable(0),
                    UiParamsSetter.getEnabledColorStateList(primaryColor)
                )
                DrawableCompat.setTintList(
                    nested.getDrawable(1),
                    UiParamsSetter.getEnabledColorStateList(secondaryColor)
                )
            } else {
                DrawableCompat.setTintList(
                    child,
                    UiParamsSetter.getEnabledColorStateList(primaryColor)
                )
            }
        }
    }

    /**
     * The colours are swapped for the second layer. For applyColors(red, blue), layer 0 gets red
     * on its first sub-layer and blue on its second, and layer 1 gets blue on its first and red on
     * its second; a plain layer gets only red or blue.
     */
    fun applyColors(startColor: Int, endColor: Int) {
        applyLayerTints(0, startColor, endColor)
        applyLayerTints(1, endColor, startColor)
        invalidate()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val state = if (enabled) enabledState else disabledState
        // super.setEnabled has already run, so the view's own enabled flag changes even when there
        // is no layer to update.
        val layerDrawable = mLayer ?: return
        layerDrawable.getDrawable(0).state = state
        layerDrawable.getDrawable(1).state = state
        invalidate()
    }
}
