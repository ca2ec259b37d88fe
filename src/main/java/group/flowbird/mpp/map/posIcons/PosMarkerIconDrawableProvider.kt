/*
 * Turns point-of-sale and area records into map pin images, as Android drawables or bitmaps.
 * getPosBitmap picks one of three paths: a tinted on-street pin with optional text for panel
 * colors, a tinted dynamic icon with an amenity badge when the dynamic icon feature is on, or a
 * fixed pin drawable looked up by color key. The pin path resolves a color key through
 * posIconResIds and may stack an overlay for Varioflex or MiniPark places. Tinting turns the same
 * color names into color ints through getColorForName, after getPinColor strips operator and panel
 * prefixes.
 */
package group.flowbird.mpp.map.posIcons

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.OnstreetMapIconBinding
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Stateless singleton: the only stored data is the read-only resource table below, and each call
 * inflates or loads fresh views and drawables.
 */
object PosMarkerIconDrawableProvider {
    /**
     * Keys are either a plain color name or an operator name plus "." plus a color, e.g.
     * SIS.operatorName + ".red" maps to ic_pin_sis_red. Not every operator has every color:
     * WAYTOPARK has only its bare name and ".yellow", and CONTIPARK has only ".darkblue" and
     * ".blue". Any other key falls back to the default pin in getPosIconResId.
     */
    private val posIconResIds: HashMap<String, Int> = hashMapOf(
        "teal" to R.drawable.pin_teal,
        "darkgreen" to R.drawable.pin_darkgreen,
        "green" to R.drawable.pin_green,
        "yellow" to R.drawable.pin_yellow,
        "orange" to R.drawable.pin_orange,
        "red" to R.drawable.pin_red,
        "darkred" to R.drawable.pin_darkred,
        "pink" to R.drawable.pin_purple,
        "purple" to R.drawable.pin_violet,
        "blue" to R.drawable.pin_blue,
        "darkblue" to R.drawable.pin_darkblue,
        "black" to R.drawable.pin_black,
        "brown" to R.drawable.pin_brown,
        "gray" to R.drawable.pin_grey,
        "whoosh" to R.drawable.pin_whoosh_default,
        InterParkingOperator.SIS.operatorName to R.drawable.ic_pin_sis,
        InterParkingOperator.SIS.operatorName + ".black" to R.drawable.ic_pin_sis_black,
        InterParkingOperator.SIS.operatorName + ".blue" to R.drawable.ic_pin_sis_blue,
        InterParkingOperator.SIS.operatorName + ".brown" to R.drawable.ic_pin_sis_brown,
        InterParkingOperator.SIS.operatorName + ".darkblue" to R.drawable.ic_pin_sis_darkblue,
        InterParkingOperator.SIS.operatorName + ".darkgreen" to R.drawable.ic_pin_sis_darkgreen,
        InterParkingOperator.SIS.operatorName + ".darkred" to R.drawable.ic_pin_sis_darkred,
        InterParkingOperator.SIS.operatorName + ".gray" to R.drawable.ic_pin_sis_gray,
        InterParkingOperator.SIS.operatorName + ".green" to R.drawable.ic_pin_sis_green,
        InterParkingOperator.SIS.operatorName + ".orange" to R.drawable.ic_pin_sis_orange,
        InterParkingOperator.SIS.operatorName + ".pink" to R.drawable.ic_pin_sis_pink,
        InterParkingOperator.SIS.operatorName + ".purple" to R.drawable.ic_pin_sis_purple,
        InterParkingOperator.SIS.operatorName + ".red" to R.drawable.ic_pin_sis_red,
        InterParkingOperator.SIS.operatorName + ".teal" to R.drawable.ic_pin_sis_teal,
        InterParkingOperator.SIS.operatorName + ".whoosh" to R.drawable.ic_pin_sis_whoosh,
        InterParkingOperator.SIS.operatorName + ".yellow" to R.drawable.ic_pin_sis_yellow,
        InterParkingOperator.CITYPARK.operatorName to R.drawable.ic_pin_citycarpark,
        InterParkingOperator.CITYPARK.operatorName + ".black" to R.drawable.ic_pin_citycarpark_black,
        InterParkingOperator.CITYPARK.operatorName + ".blue" to R.drawable.ic_pin_citycarpark_blue,
        InterParkingOperator.CITYPARK.operatorName + ".brown" to R.drawable.ic_pin_citycarpark_brown,
        InterParkingOperator.CITYPARK.operatorName + ".darkblue" to R.drawable.ic_pin_citycarpark_darkblue,
        InterParkingOperator.CITYPARK.operatorName + ".darkgreen" to R.drawable.ic_pin_citycarpark_darkgreen,
        InterParkingOperator.CITYPARK.operatorName + ".darkred" to R.drawable.ic_pin_citycarpark_darkred,
        InterParkingOperator.CITYPARK.operatorName + ".gray" to R.drawable.ic_pin_citycarpark_gray,
        InterParkingOperator.CITYPARK.operatorName + ".green" to R.drawable.ic_pin_citycarpark_green,
        InterParkingOperator.CITYPARK.operatorName + ".orange" to R.drawable.ic_pin_citycarpark_orange,
        InterParkingOperator.CITYPARK.operatorName + ".pink" to R.drawable.ic_pin_citycarpark_pink,
        InterParkingOperator.CITYPARK.operatorName + ".purple" to R.drawable.ic_pin_citycarpark_purple,
        InterParkingOperator.CITYPARK.operatorName + ".red" to R.drawable.ic_pin_citycarpark_red,
        InterParkingOperator.CITYPARK.operatorName + ".teal" to R.drawable.ic_pin_citycarpark_teal,
        InterParkingOperator.CITYPARK.operatorName + ".whoosh" to R.drawable.ic_pin_citycarpark_whoosh,
        InterParkingOperator.CITYPARK.operatorName + ".yellow" to R.drawable.ic_pin_citycarpark_yellow,
        InterParkingOperator.WAYTOPARK.operatorName to R.drawable.ic_pin_waytopark,
        InterParkingOperator.WAYTOPARK.operatorName + ".yellow" to R.drawable.ic_pin_waytopark,
        InterParkingOperator.CONTIPARK.operatorName + ".darkblue" to R.drawable.ic_pin_contipark_low,
        InterParkingOperator.CONTIPARK.operatorName + ".blue" to R.drawable.ic_pin_contipark_low,
    )

    /**
     * Builds a two-layer drawable for Varioflex and MiniPark pins, with the color pin first and
     * the shared overlay icon on top of it.
     */
    @JvmStatic
    private fun createLayerDrawable(context: Context, drawableResId: Int): LayerDrawable {
        // A LayerDrawable draws its layers in array order, so the pin must come before the overlay
        // or the pin would hide it.
        val drawables = arrayOf(
            AppCompatResources.getDrawable(context, drawableResId),
            AppCompatResources.getDrawable(context, R.drawable.minipark_and_varioflex_icon)
        )
        return LayerDrawable(drawables)
    }

    /**
     * Returns the color int for a plain color name, or null for any other key, including keys that
     * still carry an operator or panel prefix.
     */
    private fun getColorForName(context: Context, key: String): Int? {
        // The map is rebuilt on every call, so each lookup resolves all fifteen colors against the
        // given context's resources.
        return hashMapOf(
            "teal" to ContextCompat.getColor(context, R.color.teal),
            "darkgreen" to ContextCompat.getColor(context, R.color.darkgreen),
            "green" to ContextCompat.getColor(context, R.color.green),
            "yellow" to ContextCompat.getColor(context, R.color.yellow),
            "orange" to ContextCompat.getColor(context, R.color.orange),
            "red" to ContextCompat.getColor(context, R.color.red),
            "darkred" to ContextCompat.getColor(context, R.color.darkred),
            "pink" to ContextCompat.getColor(context, R.color.pink),
            "purple" to ContextCompat.getColor(context, R.color.purple),
            "blue" to ContextCompat.getColor(context, R.color.blue),
            "darkblue" to ContextCompat.getColor(context, R.color.darkblue),
            "black" to ContextCompat.getColor(context, R.color.black),
            "brown" to ContextCompat.getColor(context, R.color.brown),
            "gray" to ContextCompat.getColor(context, R.color.gray),
            "whoosh" to ContextCompat.getColor(context, R.color.whoosh)
        )[key]
    }

    /**
     * Returns the static pin for a color key, layered with the overlay when isVarioflexOrMiniPark
     * is true.
     */
    @JvmStatic
    private fun getPosDrawable(
        context: Context,
        color: String?,
        isVarioflexOrMiniPark: Boolean
    ): Drawable {
        // A null or unknown color still yields the default pin id here, so this lookup never
        // fails.
        val posIconResId = getPosIconResId(color)
        return if (isVarioflexOrMiniPark) {
            createLayerDrawable(context, posIconResId)
        } else {
            // The plain path throws IllegalArgumentException if the resource cannot be loaded,
            // instead of returning null to callers that expect a non-null Drawable.
            AppCompatResources.getDrawable(context, posIconResId)
                ?: throw IllegalArgumentException("Can not find drawable for color $color with resId $posIconResId")
        }
    }

    /**
     * Renders the on-street pin layout into a bitmap, with the tint and the optional text set
     * before rendering.
     */
    @JvmStatic
    fun createBitmapForOnstreetParking(context: Context, pos: Pos, uiParams: UiParams): Bitmap {
        val binding = OnstreetMapIconBinding.inflate(LayoutInflater.from(context))
        // mutate() gives this drawable its own state, so tinting it does not recolor other
        // drawables loaded from the same resource. A hardcoded on-street color in uiParams takes
        // precedence over the pos color, and if both resolve to null the pin keeps its original
        // colors.
        val drawable =
            AppCompatResources.getDrawable(context, R.drawable.onstreet_pin_icon)?.mutate()

        (uiParams.hardcodedOnStreetPosColor ?: getPinColor(context, pos))?.let { pinColor ->
            drawable?.applyTintColorOnDrawable(pinColor)
        }
        binding.background.setImageDrawable(drawable)
        // Text is shown only for panel colors with non-blank pinText; in every other case the text
        // view keeps its layout default.
        if (pos.color.startsWith(FLOWBIRD_PANEL_KEY) && pos.pinText.isNotNullOrBlank()) {
            binding.costOnstreetPin.text = pos.pinText
            // Yellow pins get the primaryButton100 text color and all other panel colors get
            // white100. For example, "flowbirdPanel.yellow" takes the first branch and
            // "flowbirdPanel.red" the second.
            if (pos.color.endsWith("yellow")) {
                applyTextColor(binding.costOnstreetPin, uiParams.primaryButton100)
            } else {
                applyTextColor(binding.costOnstreetPin, uiParams.white100)
            }
        }
        // The bitmap is made from the whole inflated root, so the background and the text are
        // rendered together.
        return UiParamsSetter.createBitmapFromView(binding.root)
    }

    /**
     * Builds the dynamic icon as a tinted base image plus an amenity badge chosen by the pos
     * class, then renders it to a bitmap.
     */
    @JvmStatic
    @SuppressLint("InflateParams")
    fun createDynamicBitmapForParking(context: Context, pos: Pos): Bitmap {
        // pos.color is looked up as it stands, without prefix stripping, so a prefixed value such
        // as SIS.operatorName + ".red" matches no key and leaves the icon untinted.
        val colorResId = getColorForName(context, pos.color)
        // A null parent is passed because the view is only measured and drawn into a bitmap, never
        // attached to a window.
        val mapIconView = LayoutInflater.from(context).inflate(R.layout.dynamic_map_icon, null, false)
        val parkingIcon = mapIconView.findViewById<AppCompatImageView>(R.id.parking_icon)
        val parkingAmenityIcon = mapIconView.findViewById<AppCompatImageView>(R.id.parking_amenity_icon)
        // Classes with no mapped badge leave the amenity view showing whatever the layout sets.
        getAmenityIconResId(pos.cls)?.let { amenityIcon ->
            parkingAmenityIcon?.setImageDrawable(AppCompatResources.getDrawable(context, amenityIcon)) }

        colorResId?.let { color -> parkingIcon?.applyTintColorOnImageView(color) }

        return UiParamsSetter.createBitmapFromView(mapIconView)
    }

    /**
     * Maps each listed PosClassType to its badge drawable; a null class or any class not listed
     * returns null, so no badge is set.
     */
    @JvmStatic
    private fun getAmenityIconResId(cls: PosClassType?) : Int? =
        when (cls){
            // Several classes share an icon: OFF_STREET, GARAGE and OFF_STREET_TARIFF_AREA all use
            // the off-street amenity icon.
            PosClassType.ON_STREET -> R.drawable.onstreet_icon
            PosClassType.OFF_STREET -> R.drawable.ic_amenity_offstreet
            PosClassType.GARAGE -> R.drawable.ic_amenity_offstreet
            PosClassType.ON_STREET_TARIFF_AREA -> R.drawable.ic_amenity_onstreet
            PosClassType.OFF_STREET_TARIFF_AREA -> R.drawable.ic_amenity_offstreet
            PosClassType.MOTOR_CYCLE -> R.drawable.ic_amenity_motocycle
            PosClassType.BUS -> R.drawable.ic_amenity_bus
            PosClassType.EV_CHARGING -> R.drawable.ic_amenity_vehichle_charging
            PosClassType.ACCESSIBLE -> R.drawable.ic_amenity_accessible
            PosClassType.SERVICE_DAYS -> R.drawable.ic_prohibited_24
            else -> null
        }

    /**
     * Areas use the static pin path only, and are layered when the area is a MiniPark or a
     * Varioflex. The Drawable? return type never sees null, because getPosDrawable either returns
     * a drawable or throws.
     */
    @JvmStatic
    fun getAreaIconDrawable(context: Context, area: Area): Drawable? =
        getPosDrawable(context, area.color, area.isMinipark || area.isVarioflex)

    /**
     * Entry point that chooses how a pos is drawn on the map.
     */
    @JvmStatic
    fun getPosBitmap(context: Context, pos: Pos, uiParams: UiParams): Bitmap {
        return when {
            // The panel prefix is checked first, so panel pins use the on-street layout even when
            // the dynamic icon feature is on.
            pos.color.startsWith(FLOWBIRD_PANEL_KEY) -> createBitmapForOnstreetParking(
                context, pos, uiParams
            )

            // The dynamic icon is used only for non-panel colors when uiParams enables the
            // feature.
            uiParams.isDynamicPosIconFeature -> {
                createDynamicBitmapForParking(context, pos)
            }

            else -> {
                // Fallback case: only the VARIOFLEX and MINIPARK categories get the layered pin.
                val isVarioflexOrMiniPark =
                    pos.category == PosCategory.VARIOFLEX || pos.category == PosCategory.MINIPARK
                val posDrawable = getPosDrawable(
                    context = context,
                    color = pos.color,
                    isVarioflexOrMiniPark = isVarioflexOrMiniPark
                )
                // The drawable is rasterized at its intrinsic width and height, so the bitmap size
                // comes from the drawable resource.
                ParkeonUtils.drawableToBitmap(
                    posDrawable, posDrawable.intrinsicWidth, posDrawable.intrinsicHeight
                )
            }
        }
    }

    /**
     * Same static pin lookup as getPosBitmap's fallback, driven by precomputed PosIconData and
     * returned as a Drawable without rasterizing.
     */
    @JvmStatic
    fun getPosIconDrawable(context: Context, posIconData: PosIconData): Drawable {
        return getPosDrawable(
            context = context, color = posIconData.color,isVarioflexOrMiniPark =  posIconData.isVarioflexOrMiniPark
        )
    }

    /**
     * Resolves a full color key, including any operator prefix, to a pin resource id.
     */
    @JvmStatic
    fun getPosIconResId(color: String?): Int {
        // unknown or missing colors fall back to the default pin
        if (color == null) return R.drawable.pin_whoosh_default
        return posIconResIds[color] ?: R.drawable.pin_whoosh_default
    }

    // strips operator and panel prefixes to get the plain color name
    fun getPinColor(context: Context, pos: Pos): Int? {
        // Each operator prefix is removed at most once, in enum order. For example,
        // "flowbirdPanel.yellow" passes the operator loop unchanged, loses "flowbirdPanel." below,
        // and resolves to the yellow color int.
        var color = pos.color
        // The operator prefix here is built from operator.toString() plus ".".
        InterParkingOperator.values().forEach { operator ->
            color = color.removePrefix(operator.toString() + ".")
        }
        // A key with no prefix, such as "red", passes through unchanged, and a name not in the
        // color map returns null.
        return getColorForName(context, color.removePrefix("$FLOWBIRD_PANEL_KEY."))
    }

    /**
     * Panel colors are detected with startsWith on this key alone, while getPinColor strips it
     * together with a trailing ".".
     */
    const val FLOWBIRD_PANEL_KEY = "flowbirdPanel"
}
