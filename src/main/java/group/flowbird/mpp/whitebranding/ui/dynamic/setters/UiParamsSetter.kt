package group.flowbird.mpp.whitebranding.ui.dynamic.setters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.StateSet
import android.view.View
import android.widget.RelativeLayout

import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.ColorUtils

import group.flowbird.mpp.R
import group.flowbird.mpp.utils.UiUtils

import kotlin.jvm.JvmStatic

object UiParamsSetter {

    // just the numerical value to store the color percentage calculation for disabled color
    const val DISABLE_COLOR_FACTOR = 0.4f
    const val SECONDARY_COLOR_FACTOR = 0.84f

    private fun parseHexComponent(hex: String): Int {
        return Integer.parseInt(hex, 16)
    }

    /***
     * Applies alpha to a color by calculating argb value from provided transparency value
     *
     * @param alpha
     *      value between 0.0f - 1.0f, representing how transparent the view should be,
     *      0 is completely transparent, 1.0 is opaque
     *
     * @return the argb value of the color with alpha applied
     */
    @JvmStatic
    fun applyAlphaToColor(@ColorInt color: Int, alpha: Float): Int {
        // Alpha is clamped before scaling, so 0.5f gives 127 and values outside 0..1 give 0 or
        // 255.
        val colorAlphaValue = (alpha.coerceIn(0.0f, 1.0f) * 255).toInt()
        // Convert the color to a hex format
        val hexColor = "#%06X".format(color)
        // Extract the Red, Green, and Blue components
        val red = parseHexComponent(hexColor.substring(3, 5))
        // Offsets assume an eight-digit ARGB hex string; "#%06X" of a negative Int prints all
        // eight digits, so 0xFF112233 gives "#FF112233" and red is "11".
        val green = parseHexComponent(hexColor.substring(5, 7))
        // Any alpha already in the color is dropped here and replaced by the computed alpha.
        val blue = parseHexComponent(hexColor.substring(7))
        return Color.argb(colorAlphaValue, red, green, blue)
    }

    @JvmStatic
    fun applyStrokeColorForView(view: View?, @ColorInt color: Int) {
        // The background must already be a GradientDrawable; any other background type makes this
        // cast throw.
        view?.let { (it.background as GradientDrawable).setStroke(3, color) }
    }

    @JvmStatic
    fun applySolidColorForView(view: View?, @ColorInt color: Int) {
        view?.let { (it.background as GradientDrawable).setColor(color) }
    }

    /**
     * Creates a [Bitmap] from a [View] object
     * @param v the view to make a bitmap from
     */
    @JvmStatic
    fun createBitmapFromView(v: View): Bitmap {
        val layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

        // Forces wrap_content sizing so an unspecified measure reports the natural size of the
        // view.
        v.layoutParams = layoutParams
        v.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout must run before the bitmap is created, since its size comes from the measured
        // width and height, which must both be above zero.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)

        // create the bitmap object
        val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // draw the view into the bitmap
        v.layout(v.left, v.top, v.right, v.bottom)
        v.draw(canvas)

        return bitmap
    }

    /**
     * Creates a drawable border for a view element where only the border color and the backgroundColor are
     *      dynamically set
     *
     * @param context context needed to retrieve the resources
     * Copy drawable object from xml into a mutable object and set its values
     */
    @JvmStatic
    fun getBorderBackgroundDrawable(context: Context, @ColorInt borderColor: Int, @ColorInt backgroundColor: Int): Drawable? {
        // Mutating keeps the stroke and color changes off the shared resource state used by other
        // views of the same drawable.
        return (
            AppCompatResources.getDrawable(context, R.drawable.transparent_rounded_rect)?.mutate() as GradientDrawable
            ).apply {
                setStroke(context.resources.getDimension(R.dimen.divider_height).toInt(), borderColor)
                setColor(backgroundColor)
            }
    }

    /**
     * Creates a Linear Gradient Drawable from two provided colors
     * @param firstColor the start color of the gradient drawable, null or transparent falls back to white
     * @param secondColor the end color of the gradient drawable, null or transparent falls back to white
     * @return a linear gradient with provided colors as start and end colors
     */
    @JvmStatic
    fun getLinearGradientDrawable(@ColorInt firstColor: Int? = Color.TRANSPARENT, @ColorInt secondColor: Int?): GradientDrawable {
        return GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(
                if (firstColor != null && firstColor != Color.TRANSPARENT) firstColor else Color.WHITE,
                if (secondColor != null && secondColor != Color.TRANSPARENT) secondColor else Color.WHITE
            )
        )
    }

    /**
     * Method to return drawableStateList from custom selectorColor
     * The tint should be such that 40% disabled, 100% default and 84% pressed selection
     */
    @JvmStatic
    fun getSelectorForButton(
        @ColorInt defaultStateColor: Int,
        @ColorInt selectColor: Int? = null,
        cornerRadius: Float? = null
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        val defTint: Drawable?
        val disabledTint: Drawable?
        val selectedTint: Drawable?
        when (cornerRadius) {
            null -> {
                defTint = ColorDrawable(defaultStateColor)
                // Without a select color the pressed look is the default color at 84% brightness.
                selectedTint = ColorDrawable(selectColor ?: getSelectorSecondaryColor(defaultStateColor))
                disabledTint = ColorDrawable(getDisabledColor(defaultStateColor))
            }
            else -> {
                defTint = GradientDrawable().apply {
                    this.cornerRadius = cornerRadius
                    this.setColor(defaultStateColor)
                }
                selectedTint = GradientDrawable().apply {
                    this.cornerRadius = cornerRadius
                    this.setColor(selectColor ?: getSelectorSecondaryColor(defaultStateColor))
                }
                disabledTint = GradientDrawable().apply {
                    this.cornerRadius = cornerRadius
                    this.setColor(getDisabledColor(defaultStateColor))
                }
            }
        }

        // The first matching entry wins, so pressed, selected and checked must come before the
        // enabled entry, or an enabled pressed button would show the default tint.
        stateListDrawable.run {
            addState(intArrayOf(android.R.attr.state_pressed), selectedTint)
            addState(intArrayOf(android.R.attr.state_selected), selectedTint)
            addState(intArrayOf(android.R.attr.state_checked), selectedTint)
            addState(intArrayOf(android.R.attr.state_enabled), defTint)
            // Reached only for disabled views because the enabled entry above catches all enabled
            // ones.
            addState(intArrayOf(-android.R.attr.state_enabled), disabledTint)
        }
        return stateListDrawable
    }

    /**
     * Method to return generated drawable state list, or empty state list
     */
    @JvmStatic
    fun getStateDrawable(
        context: Context?,
        resId: Int,
        @ColorInt defaultStateColor: Int,
        @ColorInt selectColor: Int? = null
    ): StateListDrawable {
        // A null context gives an empty state list instead of failing.
        return context?.let {
            getStateDrawable(
                AppCompatResources.getDrawable(context, resId),
                AppCompatResources.getDrawable(context, resId),
                AppCompatResources.getDrawable(context, resId),
                defaultStateColor,
                selectColor
            )
        } ?: return StateListDrawable()
    }

    /**
     * Method to return drawable state list
     * Applicable for button states
     * Colors for normal, disabled and pressed states are provided.
     */
    @JvmStatic
    fun getStateDrawable(
        defaultDrawable: Drawable?,
        selectedDrawable: Drawable?,
        disabledDrawable: Drawable?,
        @ColorInt defaultStateColor: Int,
        @ColorInt selectColor: Int? = null
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        val defTint = defaultDrawable?.applyTintColorOnDrawable(defaultStateColor)
        val selectedTint = selectedDrawable?.applyTintColorOnDrawable(
            selectColor ?: getSelectorSecondaryColor(defaultStateColor)
        )
        // Disabled state uses plain gray rather than a value derived from the default color.
        val disabledTint = disabledDrawable?.applyTintColorOnDrawable(Color.GRAY)

        stateListDrawable.run {
            addState(intArrayOf(android.R.attr.state_pressed), selectedTint)
            addState(intArrayOf(android.R.attr.state_selected), selectedTint)
            addState(intArrayOf(android.R.attr.state_checked), selectedTint)
            // Disabled must precede the wildcard, which matches every state and would hide later
            // entries.
            addState(intArrayOf(-android.R.attr.state_enabled), disabledTint)
            addState(StateSet.WILD_CARD, defTint)
        }

        return stateListDrawable
    }

    /**
     * Method to return colorStateList from custom selectorColor
     * The tint should be such that 84% selected and
     * 40% the default color for disabled.
     * A transparent select color uses the default color for the selected states.
     */
    @JvmStatic
    fun getColorStateList(
        @ColorInt defaultStateColor: Int,
        @ColorInt selectColor: Int? = null
    ): ColorStateList {
        //  dependencies are decoupled as closely as possible
        //  this module should not worry about where the source parameter came from
        //  just that it can handle if provided or null, and to fall back to calculation
        //  in case of null
        val defTint = defaultStateColor
        // Only an explicitly transparent select color falls back to the default color; null uses
        // the 84% brightness variant.
        val selectedTint =
            if (selectColor == null || selectColor != Color.TRANSPARENT) {
                selectColor ?: getSelectorSecondaryColor(defaultStateColor)
            } else {
                defaultStateColor
            }
        val disabledTint = getDisabledColor(defaultStateColor)

        // States are matched in order, so the selected variants must stay ahead of the plain
        // enabled state.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            selectedTint,
            selectedTint,
            selectedTint,
            defTint,
            disabledTint
        )

        return ColorStateList(states, colors)
    }

    /**
     * Method to return colorStateList
     * note: Intention is to have disabled state of colorStateList as 40% the default color
     */
    @JvmStatic
    fun getEnabledColorStateList(@ColorInt color: Int): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(color, getDisabledColor(color))
        )
    }

    /**
     * Method to return colorStateList
     * note: Intention is to have disabled state of colorStateList as 40% the default color
     */
    @JvmStatic
    fun getColorStateList(
        @ColorInt defaultColor: Int,
        @ColorInt selectedColor: Int,
        @ColorInt disabledColor: Int? = null,
    ): ColorStateList {
        // The first row needs both negatives, otherwise it would also match selected or checked
        // views and hide the rows below.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_checked), // Unselected
            intArrayOf(android.R.attr.state_selected), // Selected
            intArrayOf(android.R.attr.state_checked), // Checked
            intArrayOf(-android.R.attr.state_enabled) // Disabled
        )
        val colors = intArrayOf(
            defaultColor, // Default color for unselected
            selectedColor, // Selected color
            selectedColor, // Checked color (assuming same as selected state)
            disabledColor ?: getDisabledColor(defaultColor) // Disabled color
        )
        return ColorStateList(states, colors)
    }

    /**
     * Method to return colorStateList from custom selectorColor
     * The tint should be such that 40% disabled, 100% default and 84% pressed selection
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    @JvmStatic
    fun getLollypopSelectorForButton(
        @ColorInt defaultStateColor: Int,
        @ColorInt selectColor: Int? = null
    ): ColorStateList {
        return getColorStateList(defaultStateColor, selectColor)
    }

    /*
     * calculates and returns a 40% saturated disabled color variant for the color provided
     */
    @JvmStatic
    fun getDisabledColor(@ColorInt color: Int): Int {
        val hsvColorComponents = FloatArray(3)
        Color.colorToHSV(color, hsvColorComponents)
        // Scaling saturation by 0.4 keeps hue and brightness, so a saturation of 1.0 becomes 0.4.
        hsvColorComponents[1] *= DISABLE_COLOR_FACTOR
        return Color.HSVToColor(hsvColorComponents)
    }

    /*
     * calculates and returns a darker (84% brightness) variant for the color provided
     */
    @JvmStatic
    @ColorInt
    fun getSelectorSecondaryColor(@ColorInt color: Int): Int {
        val hsvColorComponents = FloatArray(3)
        Color.colorToHSV(color, hsvColorComponents)
        // Scaling value by 0.84 darkens the color, so a value of 1.0 becomes 0.84.
        hsvColorComponents[2] *= SECONDARY_COLOR_FACTOR
        return Color.HSVToColor(hsvColorComponents)
    }

    /*
     * Function to set view element background to it's small corner radius rounded, solid-colored background.
     */
    fun View.applySmallRadiusBackgroundColor(@ColorInt color: Int) {
        resources.getDimensionPixelSize(R.dimen.default_margin_small)
            .toFloat()
            .let { radius -> background = UiUtils.drawRectangle(strokeColor = Color.TRANSPARENT, backgroundColor = color, radius, Color.TRANSPARENT) }
    }

    /**
     * Method to return outlined button default colorStateList from custom selectorColor
     * The tint should be such that 100% default and 84% checked/selected color
     */
    @JvmStatic
    fun getOutlinedColorStateList(
        @ColorInt defaultStateColor: Int,
        @ColorInt selectColor: Int? = null
    ): ColorStateList {
        val selectedTint =
            if (selectColor == null || selectColor != Color.TRANSPARENT) {
                selectColor ?: getSelectorSecondaryColor(defaultStateColor)
            } else {
                defaultStateColor
            }
        return ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(-android.R.attr.state_checked)
            ),
            intArrayOf(selectedTint, defaultStateColor)
        )
    }

    /**
     * Method to return the opaque inactive thumb ColorInt for switch widget,
     * blending translucent white over the inactive track color
     */
    @JvmStatic
    @ColorInt
    fun getSwitcherInactiveThumbColor(@ColorInt inactiveTrackColor: Int): Int {
        // Alpha 180 of 255 is about 70% opaque white.
        val whiteColor80 = ColorUtils.setAlphaComponent(Color.WHITE, 180)
        val combined = ColorUtils.compositeColors(whiteColor80, inactiveTrackColor)
        // Forces full opacity so the thumb color stays opaque after blending.
        return ColorUtils.setAlphaComponent(combined, 255)
    }
}
