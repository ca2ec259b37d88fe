/*
 * Turns a map cluster into a marker bitmap. getClusterBitmap picks a pin color and a style from
 * the cluster's color string. One of two builders then inflates a layout, tints a background
 * drawable, sets the text and snapshots the view through UiParamsSetter.createBitmapFromView. The
 * color string is read as a color resource name, after any operator or "flowbirdPanel." prefix is
 * stripped. The object keeps no state, so its calls need no particular order.
 */
package group.flowbird.mpp.map

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CircleClusterBinding
import group.flowbird.mpp.databinding.PannelClusterBinding
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

object ClusterBitmapProvider {

    /**
     * Off-street clusters get a fixed icon with no text and ignore pinColor, textColor and
     * clusterText. Every other cluster, including one with a null posClassType, gets the tinted
     * circle showing the count.
     */
    private fun createClusterIconBitmap(context: Context, pinColor: Int, textColor: Int, clusterText: String, posClassType: PosClassType?): Bitmap {
        val inflater = LayoutInflater.from(context)
        val binding = CircleClusterBinding.inflate(inflater)

        val textViewWithBg = binding.textWithBg

        if (posClassType != null && posClassType.isOffStreetType) {
            /* for offstreetPos we only need one icon */
            val iconDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_offstreet_cluster)?.mutate()
            textViewWithBg.background = iconDrawable
            textViewWithBg.text = null
        } else {
            // mutate() gives this drawable its own state, so the tint does not leak into other
            // users of the same resource. If the drawable cannot be loaded, the background becomes
            // null.
            val drawable = AppCompatResources.getDrawable(context, R.drawable.circle_cluster)?.mutate()?.let {
                applyTintColorOnDrawable(it, pinColor)
            }
            textViewWithBg.background = drawable
            textViewWithBg.setTextColor(textColor)
            textViewWithBg.text = clusterText
        }

        return UiParamsSetter.createBitmapFromView(binding.root)
    }

    private fun resolveColorByName(context: Context, colorName: String): Int {
        // getIdentifier yields 0 for an unknown name, and getColor then throws NotFoundException,
        // which lands in the whoosh fallback below.
        val resId = context.resources.getIdentifier(colorName, "color", context.packageName)
        try {
            return ContextCompat.getColor(context, resId)

        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            return ContextCompat.getColor(context, R.color.whoosh) // default
        }
    }

    @JvmStatic
    fun getClusterBitmap(context: Context, cluster: LatLonGroup, uiParams: UiParams): Bitmap {

        // The check is a substring match, so "flowbirdPanel" anywhere in the string selects panel
        // style.
        val isPanelStyle = cluster.color.contains("flowbirdPanel")

        // A hardcoded color in uiParams overrides every cluster, "whoosh" maps to the theme color,
        // and anything else is resolved as a color resource name. For example, "flowbirdPanel.red"
        // without the operator name loses its prefix and resolves the resource named red.
        val pinColor = uiParams.hardcodedOnStreetPosColor ?: if (cluster.color == "whoosh") {
           uiParams.themeColor
        } else {
            val prefix = InterParkingOperator.CONTIPARK.operatorName
            val color = when {
                // The operator check runs first, so a string carrying both markers loses only the
                // operator prefix.
                cluster.color.contains(prefix) -> cluster.color.removePrefix("$prefix.")
                isPanelStyle -> cluster.color.removePrefix("flowbirdPanel.")
                else -> cluster.color
            }
            resolveColorByName(context, color)
        }

        val textColor = uiParams.white100

        return if (isPanelStyle) {
            getClusterBitmapPanelStyle(context, uiParams, pinColor, textColor, cluster.number.toString())
        } else {
            createClusterIconBitmap(context, pinColor, textColor, cluster.number.toString(), cluster.cls)
        }
    }

    @JvmStatic
    fun getClusterBitmapPanelStyle(context: Context, uiParams: UiParams, pinColor: Int, textColor: Int, clusterText: String): Bitmap {
        val inflater = LayoutInflater.from(context)
        val binding = PannelClusterBinding.inflate(inflater)
        val binding2 = PannelClusterBinding.inflate(inflater)
        val root = binding2.root
        val textViewWithBg = binding2.textWithBg

        val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_cluster_bg)?.mutate()?.let {
            applyTintColorOnDrawable(it, pinColor)
        }
        textViewWithBg.background = drawable
        if (uiParams.onstreetClusterPFeature) {
            textViewWithBg.text = "P"
        } else {
            textViewWithBg.text = clusterText
        }
        textViewWithBg.setTextColor(textColor)

        return UiParamsSetter.createBitmapFromView(root)
    }
}
