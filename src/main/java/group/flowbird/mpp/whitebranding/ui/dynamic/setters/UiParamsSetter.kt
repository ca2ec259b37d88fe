/*
 * Applies white-branding colors from UiParams to Android views and drawables. The UiParamsSetter
 * object holds the color math (disabled variants at 40% saturation, pressed variants at 84%
 * brightness, alpha replacement) and builds StateListDrawables and ColorStateLists from one base
 * color. The top-level extension functions use those builders to tint buttons, text, tabs,
 * switches, inputs, progress bars and drawables, and View.applyColor picks one of them by the
 * view's runtime type, recursing through ViewGroups. The plain functions with @JvmName wrap
 * extensions for callers that pass the view as the first argument, and no state is kept between
 * calls.
 */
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
import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.UiUtils
import kotlin.jvm.JvmStatic
import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EdgeEffect
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.dpToPx
import group.flowbird.mpp.views.viewFields.BaseCountryCodeView
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter.getColorStateList
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter.getDisabledColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter.getLollypopSelectorForButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter.getSelectorForButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter.getSwitcherInactiveThumbColor

/**
 * Holds no mutable state: its members compute colors, build new drawables or color state lists, or
 * restyle the view passed in.
 */
object UiParamsSetter {

    // just the numerical value to store the color percentage calculation for disabled color
    const val DISABLE_COLOR_FACTOR = 0.4f
    /**
     * Multiplier on the HSV value (brightness) in getSelectorSecondaryColor, while
     * DISABLE_COLOR_FACTOR multiplies HSV saturation in getDisabledColor.
     */
    const val SECONDARY_COLOR_FACTOR = 0.84f

    /**
     * Parses a two-digit hex channel; a non-hex string would throw NumberFormatException, but
     * applyAlphaToColor only passes substrings of its own "%08X" output.
     */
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
        // Alpha is clamped, then scaled and truncated: 0.5 gives 127 (127.5 cut down), 1.5 clamps
        // to 1.0 and gives 255, and negative values give 0. The alpha already in color is
        // discarded.
        val colorAlphaValue = (alpha.coerceIn(0.0f, 1.0f) * 255).toInt()
        // Convert the color to a hex format
        val hexColor = "#%08X".format(color)
        // Extract the Red, Green, and Blue components
        val red = parseHexComponent(hexColor.substring(3, 5))
        // Offsets assume an eight-digit ARGB hex string; "#%08X" of any Int prints all
        // eight digits, so 0xFF112233 gives "#FF112233" and red is "11".
        val green = parseHexComponent(hexColor.substring(5, 7))
        val blue = parseHexComponent(hexColor.substring(7))
        // Keeps RGB and replaces only the alpha, so 0xFF112233 with alpha 0.5 returns 0x7F112233.
        return Color.argb(colorAlphaValue, red, green, blue)
    }

    @JvmStatic
    fun applyStrokeColorForView(view: View?, @ColorInt color: Int) {
        // Stroke width is a fixed 3 pixels, not dp. A null view is ignored; a non-null view whose
        // background is not a GradientDrawable throws ClassCastException. The background is
        // changed in place, without mutate().
        view?.let { (it.background as GradientDrawable).setStroke(3, color) }
    }

    @JvmStatic
    fun applySolidColorForView(view: View?, @ColorInt color: Int) {
        // Same contract as applyStrokeColorForView: a null view is ignored, the background must be
        // a GradientDrawable, and its fill is replaced in place.
        view?.let { (it.background as GradientDrawable).setColor(color) }
    }

    /**
     * Creates a [Bitmap] from a [View] object
     * @param v the view to make a bitmap from
     */
    @JvmStatic
    fun createBitmapFromView(v: View): Bitmap {
        // These WRAP_CONTENT params overwrite the view's existing layout params, so call this only
        // on views whose params can be replaced.
        val layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )

        v.layoutParams = layoutParams
        // UNSPECIFIED specs with size 0 let the view take its full desired size, and the bitmap
        // below is sized from that measurement.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Layout must follow measure so draw() has bounds. A view that measures 0 wide or high
        // makes Bitmap.createBitmap throw IllegalArgumentException.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)

        // create the bitmap object
        val bitmap = Bitmap.createBitmap(v.measuredWidth, v.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // draw the view into the bitmap
        v.layout(v.left, v.top, v.right, v.bottom)
        // The view draws at the bitmap's origin because layout placed its left and top at 0,0.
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
        // mutate() gives this call its own drawable state, so setting stroke and color does not
        // alter other users of transparent_rounded_rect. The cast is non-null, so a missing
        // resource throws instead of returning null, and the resource must inflate to a
        // GradientDrawable.
        return (
            AppCompatResources.getDrawable(context, R.drawable.transparent_rounded_rect)?.mutate() as GradientDrawable
            ).apply {
                // Stroke width is R.dimen.divider_height in pixels, truncated by toInt(); for
                // example, 1.5 px becomes 1.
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
        // A null or transparent color on either end falls back to white; for example,
        // (TRANSPARENT, BLUE) gives white to blue, left to right. Because firstColor defaults to
        // TRANSPARENT, omitting it also starts the gradient at white.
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
        // StateListDrawable matches rows in the order they are added and uses the first row whose
        // states all hold, so the order of addState below decides the result.
        val stateListDrawable = StateListDrawable()

        val defTint: Drawable?
        val disabledTint: Drawable?
        val selectedTint: Drawable?
        when (cornerRadius) {
            // Without a radius, plain ColorDrawables are used; any radius, even 0f, goes to the
            // else branch and builds GradientDrawables with that corner radius.
            null -> {
                defTint = ColorDrawable(defaultStateColor)
                // A null selectColor falls back to the 84%-brightness variant; for example,
                // default #FF0000 gives about #D60000 for the pressed, selected and checked
                // states.
                selectedTint = ColorDrawable(selectColor ?: getSelectorSecondaryColor(defaultStateColor))
                // Disabled uses the 40%-saturation variant, so #FF0000 becomes #FF9999.
                disabledTint = ColorDrawable(getDisabledColor(defaultStateColor))
            }
            else -> {
                // Three separate GradientDrawable instances, one per state, each with the same
                // radius and its own color.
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

        // Pressed, selected and checked come before both enabled rows, so a disabled view that is
        // checked or selected still shows selectedTint. Only a disabled view in none of those
        // states reaches disabledTint.
        stateListDrawable.run {
            addState(intArrayOf(android.R.attr.state_pressed), selectedTint)
            addState(intArrayOf(android.R.attr.state_selected), selectedTint)
            addState(intArrayOf(android.R.attr.state_checked), selectedTint)
            addState(intArrayOf(android.R.attr.state_enabled), defTint)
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
        // Loads resId three times so that each state gets its own drawable instance to tint. With
        // a null context, an empty StateListDrawable is returned, and it draws nothing.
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

        // Each non-null drawable is wrapped, mutated and tinted with SRC_ATOP; a null drawable
        // leaves that state's entry null.
        val defTint = defaultDrawable?.applyTintColorOnDrawable(defaultStateColor)
        val selectedTint = selectedDrawable?.applyTintColorOnDrawable(
            selectColor ?: getSelectorSecondaryColor(defaultStateColor)
        )
        // The disabled state uses a fixed Color.GRAY rather than getDisabledColor, unlike the
        // other builders in this object.
        val disabledTint = disabledDrawable?.applyTintColorOnDrawable(Color.GRAY)

        // The disabled row comes after pressed, selected and checked but before the WILD_CARD row,
        // so an enabled view in none of those states falls through to defTint.
        stateListDrawable.run {
            addState(intArrayOf(android.R.attr.state_pressed), selectedTint)
            addState(intArrayOf(android.R.attr.state_selected), selectedTint)
            addState(intArrayOf(android.R.attr.state_checked), selectedTint)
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
        // A null selectColor gives the 84%-brightness variant, a non-transparent color is used as
        // it is, and Color.TRANSPARENT means no separate selected color, so defaultStateColor is
        // reused.
        val selectedTint =
            if (selectColor == null || selectColor != Color.TRANSPARENT) {
                selectColor ?: getSelectorSecondaryColor(defaultStateColor)
            } else {
                defaultStateColor
            }
        val disabledTint = getDisabledColor(defaultStateColor)

        // ColorStateList also checks rows in order, so pressed, selected and checked win over
        // enabled and disabled; a disabled checked view gets selectedTint. The states and colors
        // arrays are paired by index.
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
        // Two rows: enabled views get color and all others get its 40%-saturation variant, so
        // #FF0000 is shown enabled and #FF9999 disabled.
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
        // The disabled row comes first, so no other row hides it. The unselected row needs both
        // negatives, otherwise it would also match selected or checked views and hide the rows
        // below.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled), // Disabled
            intArrayOf(-android.R.attr.state_selected, -android.R.attr.state_checked), // Unselected
            intArrayOf(android.R.attr.state_selected), // Selected
            intArrayOf(android.R.attr.state_checked) // Checked
        )
        // These entries pair with the states above by index. A null disabledColor falls back to
        // the 40%-saturation variant of defaultColor.
        val colors = intArrayOf(
            disabledColor ?: getDisabledColor(defaultColor), // Disabled color
            defaultColor, // Default color for unselected
            selectedColor, // Selected color
            selectedColor // Checked color (assuming same as selected state)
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
        // Because selectColor is typed Int?, this resolves to the (Int, Int?) overload of
        // getColorStateList, the five-row pressed/selected/checked/enabled/disabled list, and not
        // to the three-color overload.
        return getColorStateList(defaultStateColor, selectColor)
    }

    /*
     * calculates and returns a 40% saturated disabled color variant for the color provided
     */
    @JvmStatic
    fun getDisabledColor(@ColorInt color: Int): Int {
        // Converts to HSV, scales saturation by 0.4 and converts back; #FF0000 at (0°, 1.0, 1.0)
        // becomes (0°, 0.4, 1.0), which is #FF9999. HSVToColor without an alpha argument returns
        // an opaque color, so any alpha in color is dropped, and greys have zero saturation and
        // come back unchanged.
        val hsvColorComponents = FloatArray(3)
        Color.colorToHSV(color, hsvColorComponents)
        hsvColorComponents[1] *= DISABLE_COLOR_FACTOR
        return Color.HSVToColor(hsvColorComponents)
    }

    /*
     * calculates and returns a darker (84% brightness) variant for the color provided
     */
    @JvmStatic
    @ColorInt
    fun getSelectorSecondaryColor(@ColorInt color: Int): Int {
        // Scales the HSV value by 0.84, so #FF0000 becomes about #D60000 and white becomes a light
        // grey near #D6D6D6. As in getDisabledColor, alpha is dropped; black stays black.
        val hsvColorComponents = FloatArray(3)
        Color.colorToHSV(color, hsvColorComponents)
        hsvColorComponents[2] *= SECONDARY_COLOR_FACTOR
        return Color.HSVToColor(hsvColorComponents)
    }

    /*
     * Function to set view element background to it's small corner radius rounded, solid-colored background.
     */
    fun View.applySmallRadiusBackgroundColor(@ColorInt color: Int) {
        // The radius is R.dimen.default_margin_small in pixels, and color is passed as the fill
        // with the border and last argument set to TRANSPARENT. Assigning background replaces any
        // existing drawable.
        resources.getDimensionPixelSize(R.dimen.default_margin_small)
            .toFloat()
            .let { radius -> background = UiUtils.drawRectangle(borderColor = Color.TRANSPARENT, backgroundColor = color, radius, Color.TRANSPARENT) }
    }

    @JvmName("applySmallRadiusBackgroundColorTo")
    fun applySmallRadiusBackgroundColor(view: View, @ColorInt color: Int) = view.applySmallRadiusBackgroundColor(color)

    /**
     * Method to return outlined button default colorStateList from custom selectorColor
     * The tint should be such that 100% default and 84% checked/selected color
     */
    @JvmStatic
    fun getOutlinedColorStateList(
        @ColorInt defaultStateColor: Int,
        @ColorInt selectColor: Int? = null
    ): ColorStateList {
        // Same selected-color rule as getColorStateList: null gives the 84%-brightness variant,
        // and TRANSPARENT reuses the default color.
        val selectedTint =
            if (selectColor == null || selectColor != Color.TRANSPARENT) {
                selectColor ?: getSelectorSecondaryColor(defaultStateColor)
            } else {
                defaultStateColor
            }
        // Only the checked state matters here. There are no enabled or disabled rows, so a
        // disabled view shows the same colors as an enabled one.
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
        // White with alpha 180 out of 255.
        val whiteColor80 = ColorUtils.setAlphaComponent(Color.WHITE, 180)
        // Composites the translucent white over the track color; over opaque black, each channel
        // becomes 180, which gives #B4B4B4.
        val combined = ColorUtils.compositeColors(whiteColor80, inactiveTrackColor)
        // The composited alpha is then replaced with Constants.ALPHA_100.
        return ColorUtils.setAlphaComponent(combined, Constants.ALPHA_100)
    }
}

/**
 * Dispatches on runtime type, most specific first. DetailField is checked before ViewGroup because
 * a DetailField is also recolored through applyColorOnChildren, and Button before TextView because
 * Button is a TextView. EditText takes the TextView branch, and views matching none of these are
 * left unchanged.
 */
fun View.applyColor(color: Int) {
    if (this is DetailField) {
        applyColorOnDetailField(color)
    } else if (this is ViewGroup) {
        applyColorOnChildren(color)
    } else if (this is ImageView) {
        applyTintColorOnImageView(color)
    } else if (this is Button) {
        applyColorOnButton(color)
    } else if (this is TextView) {
        applyTextColor(color)
        // TextViews get both a text color, which is skipped when color is 0, and a tint on their
        // compound drawables.
        applyColorTintOnTextViewDrawables(color)
    }
}

/**
 * Handles three cases. A background that still shares action_button_selector's constant state gets
 * an SRC_IN color filter. Any other background is rendered and compared pixel by pixel with that
 * selector; it gets the filter if identical and a tint list otherwise. A missing background is
 * replaced by a rounded state selector.
 */
infix fun View.applyColorOnButton(color: Int) {
    if (background != null) {
        // Drawables loaded from the same resource share constantState until one is mutated, so
        // equality here means the background is the unmodified default selector.
        if (background.constantState == AppCompatResources.getDrawable(
                context,
                R.drawable.action_button_selector
            )?.constantState
        ) {
            background.apply {
                // SRC_IN paints color over every non-transparent pixel of the background. This
                // keeps its shape but gives all states the same color.
                colorFilter = PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            background?.let { currentBackground ->
                val drawable = AppCompatResources.getDrawable(
                    context,
                    R.drawable.action_button_selector
                )
                drawable?.apply {
                    // Both sizes are kept at 1 or more, so a background without an intrinsic size
                    // (reporting -1, as color drawables do) is still rendered with positive
                    // dimensions.
                    val width = currentBackground.intrinsicWidth.coerceAtLeast(1)
                    val height = currentBackground.intrinsicHeight.coerceAtLeast(1)

                    // Compares the rendered backgrounds to detect the default selector
                    val bitmapDrawable = ParkeonUtils.drawableToBitmapForButton(drawable, width, height)

                    val colorDrawable = ParkeonUtils.drawableToBitmapForButton(currentBackground, width, height)

                    // Bitmap.sameAs compares the dimensions, the config and every pixel.
                    if (colorDrawable.sameAs(bitmapDrawable)) {
                        background.apply {
                            colorFilter = PorterDuffColorFilter(
                                color,
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        // This is a non-local return from applyColorOnButton out of the inline
                        // let/apply lambdas, so the tint list below is not applied as well.
                        return
                    }
                }
            }
            // Fallback for any other background: the tint list uses the base color, the
            // 84%-brightness variant for pressed, selected and checked, and the 40%-saturation
            // variant for disabled.
            backgroundTintList = getLollypopSelectorForButton(color)
        }
    } else {
        // No background: this builds rounded GradientDrawable states using
        // R.dimen.rounded_corner_radius, so the view always ends up with a background.
        background = getSelectorForButton(
            color,
            null,
            context.resources.getDimension(R.dimen.rounded_corner_radius)
        )
    }
}

fun CheckBox.applyColorOnCheckBox(
    checkedColor: Int,
    uncheckedColor: Int,
    textColor: Int
) {
    // The checked/unchecked tint goes to the box, and the text gets one color for all states.
    applyCheckedAndUncheckedTintOnCompoundButton(checkedColor, uncheckedColor)
    setTextColor(textColor)
}

/**
 * Walks direct children by index. ViewGroup children, DetailFields included, recurse here directly
 * instead of going through applyColor, and every leaf goes through applyColor. A childCount of 0
 * does nothing.
 */
fun ViewGroup.applyColorOnChildren(color: Int) {
    val childCount = childCount
    if (childCount > 0) {
        for (i in 0 until childCount) {
            getChildAt(i)?.let { child ->
                if (child is ViewGroup) {
                    child.applyColorOnChildren(color)
                } else {
                    child.applyColor(color)
                }
            }
        }
    }
}

fun DetailField.applyColorOnDetailField(color: Int) {
    // The value text view is colored first through applyTextColor, so a color of 0 leaves it
    // unchanged.
    findViewById<TextView>(R.id.valueTextView)?.applyTextColor(color)
    // Children are recolored directly, since View.applyColor would re-enter this function for a
    // DetailField.
    applyColorOnChildren(color)
}

/**
 * Uses primaryIcon100 as the single tint for both the left and right image views, through the Int
 * overload further down.
 */
fun DetailField.applyDynamicUiParamsOnDetailField(uiParams: UiParams) {
    applyDynamicUiParamsOnDetailField(uiParams.getIconColorFromUiParams())
}

fun DetailField.applyColorOnDetailFiledIcons(
    leftImageColor: Int,
    rightImageColor: Int? = null
) {
    // The left icon is always tinted; the right icon is tinted only when rightImageColor is
    // non-null.
    leftImageView.applyTintColorOnImageView(leftImageColor)
    rightImageColor?.let { rightImageView.applyTintColorOnImageView(it) }
}

// Tints the cursor and the selection handles through TextView's hidden editor fields
fun EditText.applyColorOnEditText(color: Int) {
    // Reads private framework fields by reflection. A missing field or an access error is caught
    // and printed, which can leave the EditText unchanged or only partly recolored.
    try {
        val e = TextView::class.java.getDeclaredField("mEditor")
        e.isAccessible = true
        // The editor object holds the cursor and handle drawables, while the resource ids are read
        // from TextView itself.
        val editor = e[this]
        var f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        f.isAccessible = true
        val mCursorDrawableRes = f.getInt(this)
        val drawable = AppCompatResources.getDrawable(
            context,
            mCursorDrawableRes
        )?.apply { applyTintColorOnDrawable(color) }
        // Writes a two-element array that holds the same tinted drawable in both slots.
        val drawables: Array<Drawable?> = arrayOf(drawable, drawable)
        val cursorDrawableFile = editor.javaClass.getDeclaredField("mCursorDrawable")
        cursorDrawableFile.isAccessible = true
        cursorDrawableFile[editor] = drawables
        // handleFieldNames and handleCursorNames are paired by index (left, right, then center
        // handle), and the loop runs exactly three times.
        val handleFieldNames = arrayOf(
            "mTextSelectHandleLeftRes",
            "mTextSelectHandleRightRes",
            "mTextSelectHandleRes"
        )
        val handleCursorNames = arrayOf("mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter")
        var i = 0
        while (i < 3) {
            f = TextView::class.java.getDeclaredField(handleFieldNames[i])
            f.isAccessible = true
            val resId = f.getInt(this)
            // The tinted drawable, or null if the resource cannot be loaded, is written into the
            // matching editor field.
            AppCompatResources.getDrawable(context, resId)?.apply { applyTintColorOnDrawable(color) }.let {
                val handleCursor = editor.javaClass.getDeclaredField(handleCursorNames[i])
                handleCursor.isAccessible = true
                handleCursor[editor] = it
            }
            i++
        }
    } catch (t: Exception) {
        // Errors are only printed, so callers get no signal that recoloring failed.
        t.printStackTrace()
    }
}

fun FloatingActionButton.applyColorOnFloatingActionButton(
    backgroundColor: Int,
    iconTintColor: Int? = null
) {
    // The background becomes one color in every state. The icon color filter uses SRC_ATOP and is
    // applied only when iconTintColor is given.
    backgroundTintList = ColorStateList.valueOf(backgroundColor)
    iconTintColor?.let {
        setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
    }
}

fun PhoneTextInputLayout.applyColorOnImageInPhoneTextField(uiParams: UiParams) {
    // Only the inner EditText's cursor and selection handles are recolored, using themeColor; a
    // missing editText is skipped.
    editText?.applyColorOnEditText(uiParams.themeColor)
}

fun ProgressBar.applyColorOnProgressBar(color: Int) {
    // Each non-null drawable is replaced by the wrapped, tinted drawable that
    // applyTintColorOnDrawable returns. It is assigned back because DrawableCompat.wrap may return
    // a different object.
    if (this.progressDrawable != null) {
        progressDrawable = progressDrawable.applyTintColorOnDrawable(color)
    }

    if (this.indeterminateDrawable != null) {
        indeterminateDrawable = indeterminateDrawable.applyTintColorOnDrawable(color)
    }
}

fun RadioButton.applyColorOnRadioButton(
    checkedColor: Int,
    uncheckedColor: Int,
    textColor: Int
) {
    applyCheckedAndUncheckedTintOnCompoundButton(checkedColor, uncheckedColor)
    setTextColor(textColor)
}

fun RecyclerView.applyColorOnRecycleViewFadeEdges(color: Int) {
    // Installs a new factory, so the edge effects it creates in every direction use color.
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return EdgeEffect(context).apply {
                setColor(color)
            }
        }
    }
}

fun TextView.applyColorOnStrokeInDrawableForHeaderTextList(color: Int) {
    // Expects a LayerDrawable background whose first layer is a GradientDrawable, otherwise the
    // casts throw; a null background does nothing. Stroke width is the display density truncated
    // to pixels, so 2.75 gives 2 and 0.75 gives 0.
    background
        ?.let {
            ((it as LayerDrawable).getDrawable(0) as GradientDrawable)
                .apply {
                    setStroke(resources.displayMetrics.density.toInt(), color)
                }
        }
}

fun SwipeRefreshLayout.applyColorOnSwipeToRefreshLayout(color: Int) {
    // Sets one color for the refresh indicator.
    setColorSchemeColors(color)
}

fun SwitchCompat.applyColorOnSwitch(uiParams: UiParams) {
    // Maps UiParams onto the full overload: black100 for text, primary100 for the checked thumb,
    // white100 for the unchecked thumb, primary40 for the checked track and black20 for the
    // unchecked track. Both optional colors are given, so no derived colors are used.
    applyColorOnSwitch(
        textColor = uiParams.black100,
        checkedThumbColor = uiParams.primary100,
        unCheckedThumbColor = uiParams.white100,
        checkedTrackColor = uiParams.primary40,
        unCheckedTrackColor = uiParams.black20
    )
}

fun TabLayout.applyColorOnTabLayout(
    textColor: Int,
    selectedTextColor: Int,
    indicatorColor: Int
) {
    // Sets the indicator color, then the normal and selected text colors, in that argument order.
    setSelectedTabIndicatorColor(indicatorColor)
    setTabTextColors(textColor, selectedTextColor)
}

fun TextInputLayout.applyColorOnTextInputLayout(uiParams: UiParams) {
    // BaseCountryCodeView keeps its own icons. Every layout still gets the hint, error and text
    // colors and the cursor tint.
    if (this !is BaseCountryCodeView) {
        // This single-argument call resolves to getColorStateList(Int, Int?), so the start icon
        // darkens to 84% brightness when pressed, selected or checked, and drops to 40% saturation
        // when disabled.
        setStartIconTintList(getColorStateList(uiParams.primaryIcon100))
        endIconDrawable?.applyTintColorOnDrawable(uiParams.secondaryIcon100)
    }
    applyErrorAndHintColorsOnTextInputLayout(
        uiParams.secondary100,
        uiParams.black50,
        uiParams.black100,
        uiParams.error100
    )
    editText?.applyColorOnEditText(uiParams.themeColor)
}

fun TextView.applyColorTintOnTextViewDrawables(color: Int) {
    // Runs two passes, one over the absolute drawables (left, top, right, bottom) and one over the
    // relative drawables (start, top, end, bottom). Each pass writes back only if it tinted
    // something, so a TextView without compound drawables is left untouched.
    var isChange = false
    val drawables = compoundDrawables
    for ((index, drawable) in drawables.withIndex()) {
        // mutate() comes first so that the tint does not spread to other views sharing this
        // drawable's state.
        drawable?.mutate()?.let {
            drawables[index] = it.applyTintColorOnDrawable(color)
            isChange = true
        }
    }
    if (isChange) {
        setCompoundDrawablesWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
    }

    isChange = false
    val drawablesRelative = compoundDrawablesRelative
    for ((index, drawable) in drawablesRelative.withIndex()) {
        drawable?.mutate()?.let {
            drawablesRelative[index] = it.applyTintColorOnDrawable(color)
            isChange = true
        }
    }
    if (isChange) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawablesRelative[0],
            drawablesRelative[1],
            drawablesRelative[2],
            drawablesRelative[3]
        )
    }
}

fun TextView.applyLinkTextColor(color: Int) {
    // Only the link color changes; the regular text color stays as it is.
    ColorStateList.valueOf(color).let {
        setLinkTextColor(it)
    }
}

infix fun Button.applyMainThemeButtonBackground(uiParams: UiParams) {
    // Delegates to applyColorOnButton with buttonsThemeColor, so the same three background cases
    // apply.
    applyColorOnButton(uiParams.buttonsThemeColor)
}

/**
 * A null title returns early. Otherwise the whole title gets a ForegroundColorSpan with flags 0,
 * and the spanned string is set back as the title.
 */
fun MenuItem.applyMenuItemTextColor(color: Int) {
    (title?.toString() ?: return).let {
        SpannableString(it)
    }.apply {
        setSpan(ForegroundColorSpan(color), 0, length, 0)
    }.also {
        title = it
    }
}

fun TabLayout.applyOutlinedTheme(context: Context, color: Int) {
    // The indicator height equals R.dimen.tab_bar_height, so the indicator drawable spans the tab
    // bar's height.
    setSelectedTabIndicator(R.drawable.tab_indicator_rounded)
    setSelectedTabIndicatorColor(color)
    setSelectedTabIndicatorHeight(context.resources.getDimensionPixelSize(R.dimen.tab_bar_height))
    // In custom-view tabs the selected text is color and the others are white; setTabTextColors at
    // the end gives default tab views the same pair.
    applyStateTextColorOnTabCustomViews(color, Color.WHITE)

    // The tinted tab_background drawable becomes the background; a missing resource leaves the
    // background null.
    background = AppCompatResources.getDrawable(context, R.drawable.tab_background)?.applyTintColorOnDrawable(
        color,
    )

    (layoutParams as? LinearLayout.LayoutParams)?.apply {
        // Applied only when the TabLayout's params are LinearLayout params; any other params are
        // left alone.
        bottomMargin = context.resources.getDimensionPixelSize(R.dimen.default_margin_small)
    }

    setTabTextColors(Color.WHITE, color)
}

fun TabLayout.applyStateTextColorOnTabCustomViews(
    activeColor: Int,
    inactiveColor: Int
) {
    if (tabCount < 1) return
    // Only tabs with a custom view are changed, and every TextView among its leaf views gets the
    // selected/unselected list. A custom view that is itself a TextView is returned as the single
    // leaf.
    for (index in 0 until tabCount) {
        getTabAt(index)
            ?.customView
            ?.getAllViewChildrenRecursively()
            ?.forEach {
                (it as? TextView)?.setTextColor(getStateListForTabText(activeColor, inactiveColor))
            }
    }
}

fun View.applyStrokeHighlight(context: Context, color: Int) {
    // Any background that is not a GradientDrawable, null included, is replaced by
    // rounded_white_rectangle_radius_5 first. The cast below then holds as long as that resource
    // inflates to a GradientDrawable.
    if (background !is GradientDrawable) {
        background = AppCompatResources.getDrawable(context, R.drawable.rounded_white_rectangle_radius_5)
    }

    // mutate() keeps the stroke change on this view only. The width is 2 dp converted to pixels
    // and truncated.
    background.mutate().apply {
        val drawable = this as GradientDrawable
        drawable.setStroke(dpToPx(resources, 2).toInt(), color)
    }
}

fun TabLayout.applySwitcherTheme(
    context: Context,
    selectorColor: Int,
    backgroundColor: Int,
    activeTextColor: Int,
    inactiveTextColor: Int
) {
    setSelectedTabIndicator(R.drawable.switch_tab_selected_item_background)
    setSelectedTabIndicatorColor(selectorColor)
    // The indicator height is R.dimen.default_field_height. Selected tabs get activeTextColor and
    // the others inactiveTextColor, in both custom views and default tab views.
    setSelectedTabIndicatorHeight(
        context.resources.getDimensionPixelSize(R.dimen.default_field_height)
    )
    applyStateTextColorOnTabCustomViews(activeTextColor, inactiveTextColor)

    // The switch_tab_background drawable is tinted with backgroundColor; a missing resource leaves
    // the background null.
    background = (AppCompatResources.getDrawable(context, R.drawable.switch_tab_background)
        ?.applyTintColorOnDrawable(backgroundColor))

    setTabTextColors(
        inactiveTextColor,
        activeTextColor
    )
}

fun TextView.applyTextActionColor(uiParams: UiParams) {
    // textActionColor is used for both the normal text and the link text, in every state.
    ColorStateList.valueOf(uiParams.textActionColor).let {
        setTextColor(it)
        setLinkTextColor(it)
    }
}

infix fun TextView.applyTextColor(textColor: Int?) {
    // Null and 0 both mean that the color is left as it is. Because 0 equals Color.TRANSPARENT, a
    // fully transparent color cannot be set through this overload.
    if (textColor == null || textColor == 0) return
    textColor.let {
        ColorStateList.valueOf(it)
    }.apply {
        // Here this is the ColorStateList, so the call resolves to the ColorStateList overload,
        // which sets both the link color and the text color.
        applyTextColor(this)
    }
}

fun TextView.applyTextColorOnButton(color: Int, selectColor: Int? = null) {
    // Resolves to getColorStateList(Int, Int?): pressed, selected and checked use selectColor or
    // the 84%-brightness variant, and disabled uses the 40%-saturation variant.
    setTextColor(getColorStateList(color, selectColor))
}

fun Drawable.applyTintColorOnDrawable(
    color: Int,
    mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
) : Drawable {
    // Wraps, mutates and tints the drawable, then returns the wrapped drawable. Callers should use
    // the returned drawable in place of the receiver. The default SRC_ATOP mode keeps the
    // drawable's alpha shape.
    return DrawableCompat.wrap(this).mutate().apply {
        DrawableCompat.setTint(this, color)
        DrawableCompat.setTintMode(this, mode)
    }
}

infix fun ImageView.applyTintColorOnImageView(tintColor: Int) {
    // The tint is a single color for every state.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(tintColor))
}

private fun TextInputLayout.applyErrorAndHintColorsOnTextInputLayout(
    hintColorFocused: Int,
    hintColorDefault: Int,
    textColor: Int,
    errorColor: Int
) {
    // The error text and the error icon share one color.
    ColorStateList.valueOf(errorColor).let {
        setErrorTextColor(it)
        setErrorIconTintList(it)
    }
    // The box stroke takes the focused hint color.
    setBoxStrokeColor(hintColorFocused)
    editText?.apply {
        setHintTextColor(hintColorDefault)
        setTextColor(textColor)
    }
    // The floating hint uses hintColorFocused when focused and hintColorDefault otherwise, and the
    // EditText's own hint was set to hintColorDefault above.
    setHintTextColor(
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(-android.R.attr.state_focused)
            ),
            intArrayOf(hintColorFocused, hintColorDefault)
        )
    )
}

fun Drawable.drawableToBitmapDrawable(
    resources: Resources
): BitmapDrawable {
    // The bitmap takes the drawable's intrinsic size, so drawables that report -1 or 0, such as
    // color drawables, make createBitmap throw. setBounds changes this drawable's bounds as a side
    // effect.
    Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
        val canvas = Canvas(this)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
    }.let {
        return BitmapDrawable(resources, it)
    }
}

/**
 * Returns leaf views only. A non-ViewGroup returns a list holding just itself, an empty ViewGroup
 * returns an empty list, and the ViewGroups in between are not included.
 */
fun View.getAllViewChildrenRecursively(): ArrayList<View> {
    val views = ArrayList<View>()
    if (this !is ViewGroup) {
        views.add(this)
        return views
    }

    val childrenCount = childCount
    if (childrenCount < 1) return views

    for (ViewIndex in 0 until childrenCount) {
        val childView: View = getChildAt(ViewIndex)
        views.addAll(childView.getAllViewChildrenRecursively())
    }
    return views
}

fun View.getBitmapFromView(): Bitmap? {
    // Measures without constraints, lays the view out at 0,0 and draws it; unlike
    // createBitmapFromView, it keeps the view's layout params. A measured width or height of zero
    // makes createBitmap throw, so the nullable return is never null.
    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    layout(0, 0, measuredWidth, measuredHeight)
    draw(canvas)
    return bitmap
}

/**
 * The icon color is primaryIcon100.
 */
fun UiParams.getIconColorFromUiParams(): Int {
    return primaryIcon100
}

/**
 * The selected state must come first; the empty state set matches everything, so selected
 * tabs get enabledColor and all others disabledColor.
 */
fun getStateListForTabText(enabledColor: Int, disabledColor: Int): ColorStateList {
    // For example, applyOutlinedTheme passes (color, WHITE), so selected tab text shows color and
    // every other tab shows white.
    return ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        ), intArrayOf(enabledColor, disabledColor)
    )
}

fun View.removeStroke() {
    // Requires a GradientDrawable background, otherwise the cast throws; mutate() keeps the change
    // on this view. A 0 dp stroke in TRANSPARENT removes the visible border.
    background.mutate().apply {
        val drawable = this as GradientDrawable
        drawable.setStroke(dpToPx(resources, 0).toInt(), Color.TRANSPARENT)
    }
}

fun View.setBackgroundColorForView(color: Int) {
    // 0 (Color.TRANSPARENT) is treated as no color and leaves the background unchanged.
    if (color != 0) {
        setBackgroundColor(color)
    }
}

@SuppressLint("InflateParams")
fun TabLayout.Tab.setText(context: Context, uiParams: UiParams, textString: String): TabLayout.Tab {
    // Any fontFamily other than the literal systemDefault gets a custom view inflated from
    // tab_custom_view, whose root must be a TextView. These custom views are the ones that
    // applyStateTextColorOnTabCustomViews recolors.
    if (uiParams.fontFamily != "systemDefault") {
        // The layout is inflated with no parent and is not attached here; it becomes part of the
        // tab when it is set as customView.
        LayoutInflater.from(context).inflate(R.layout.tab_custom_view, null, false).apply {
            (this as TextView).text = textString
        }.let {
            customView = it
        }
    } else {
        text = textString
    }
    return this
}

fun DetailField.applyDynamicUiParamsOnDetailField(color: Int) {
    // Both image views are looked up by id and get the same tint.
    val leftImageIcon = findViewById<ImageView>(R.id.left_image_view)
    leftImageIcon.applyTintColorOnImageView(color)
    val rightImageIcon = findViewById<ImageView>(R.id.right_image_view)
    rightImageIcon.applyTintColorOnImageView(color)
}

fun TextView.applyTextColor(colorStateList: ColorStateList?) {
    // A null list does nothing; otherwise the link color and the text color both take it.
    colorStateList?.let {
        setLinkTextColor(it)
        setTextColor(it)
    }
}

fun TextView.applyTextColor(uiParams: UiParams) {
    // Uses themeColor for both the text and the links.
    ColorStateList.valueOf(uiParams.themeColor).let {
        setTextColor(it)
        setLinkTextColor(it)
    }
}

private fun CompoundButton.applyCheckedAndUncheckedTintOnCompoundButton(
    checkedColor: Int,
    uncheckedColor: Int
) {
    // The checked row pairs with checkedColor and the unchecked row with uncheckedColor.
    ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(checkedColor, uncheckedColor)
    ).apply {
        // From API 23 (M), when a button drawable exists, the list tints that drawable directly;
        // otherwise CompoundButtonCompat sets the button tint list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && buttonDrawable != null) {
            DrawableCompat.setTintList(buttonDrawable!!, this)
        } else {
            CompoundButtonCompat.setButtonTintList(this@applyCheckedAndUncheckedTintOnCompoundButton, this)
        }
    }
}

fun SwitchCompat.applyColorOnSwitch(
    textColor: Int,
    checkedThumbColor: Int,
    unCheckedThumbColor: Int? = null,
    checkedTrackColor: Int? = null,
    unCheckedTrackColor: Int
) {
    // A missing unchecked thumb color is derived from the unchecked track through
    // getSwitcherInactiveThumbColor; over opaque black, that gives #B4B4B4 before the alpha is
    // set.
    val disableShiftingSwitchThumbColor =
        unCheckedThumbColor ?: getSwitcherInactiveThumbColor(unCheckedTrackColor)

    // A missing checked track color is the 40%-saturation variant of the checked thumb, so #FF0000
    // gives #FF9999.
    val disableShiftingSwitchTrackColor =
        checkedTrackColor ?: getDisabledColor(checkedThumbColor)

    val switchThumbColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(checkedThumbColor, disableShiftingSwitchThumbColor)
    )

    val switchTrackColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(disableShiftingSwitchTrackColor, unCheckedTrackColor)
    )

    // Thumb and track get checked/unchecked lists only, so the enabled state is not distinguished.
    thumbTintList = switchThumbColorStateList
    trackTintList = switchTrackColorStateList
    setTextColor(textColor)
}

// The same setters in plain form: many callers pass the view as the first argument.
@JvmName("applyTextColorTo")
fun applyTextColor(textView: TextView, textColor: Int?) = textView.applyTextColor(textColor)

@JvmName("applyTintColorOnImageViewTo")
fun applyTintColorOnImageView(imageView: ImageView, tintColor: Int) = imageView.applyTintColorOnImageView(tintColor)

@JvmName("applyTintColorOnDrawableTo")
fun applyTintColorOnDrawable(drawable: Drawable, color: Int): Drawable = drawable.applyTintColorOnDrawable(color)

@JvmName("applyColorOnCheckBoxTo")
fun applyColorOnCheckBox(checkBox: CheckBox, checkedColor: Int, uncheckedColor: Int, textColor: Int) =
    checkBox.applyColorOnCheckBox(checkedColor, uncheckedColor, textColor)

@JvmName("applyColorOnButtonTo")
fun applyColorOnButton(view: View, color: Int) = view.applyColorOnButton(color)

@JvmName("applyMainThemeButtonBackgroundTo")
fun applyMainThemeButtonBackground(button: Button, uiParams: UiParams) = button.applyMainThemeButtonBackground(uiParams)

@JvmName("applyTextColorOnButtonTo")
fun applyTextColorOnButton(textView: TextView, color: Int, selectColor: Int? = null) =
    textView.applyTextColorOnButton(color, selectColor)

@JvmName("applyColorOnEditTextTo")
fun applyColorOnEditText(editText: EditText, color: Int) = editText.applyColorOnEditText(color)

@JvmName("applyColorOnTextInputLayoutTo")
fun applyColorOnTextInputLayout(textInputLayout: TextInputLayout, uiParams: UiParams) =
    textInputLayout.applyColorOnTextInputLayout(uiParams)

@JvmName("applyColorTintOnTextViewDrawablesTo")
fun applyColorTintOnTextViewDrawables(textView: TextView, drawableTintColor: Int) =
    textView.applyColorTintOnTextViewDrawables(drawableTintColor)

@JvmName("applyColorOnSwipeToRefreshLayoutTo")
fun applyColorOnSwipeToRefreshLayout(layout: SwipeRefreshLayout, color: Int) = layout.applyColorOnSwipeToRefreshLayout(color)

@JvmName("applyColorOnTabLayoutTo")
fun applyColorOnTabLayout(tabLayout: TabLayout, textColor: Int, selectedTextColor: Int, indicatorColor: Int) =
    tabLayout.applyColorOnTabLayout(textColor, selectedTextColor, indicatorColor)

@JvmName("applyStateTextColorOnTabCustomViewsTo")
fun applyStateTextColorOnTabCustomViews(tabLayout: TabLayout, activeColor: Int, inactiveColor: Int) =
    tabLayout.applyStateTextColorOnTabCustomViews(activeColor, inactiveColor)

@JvmName("applyOutlinedThemeTo")
fun applyOutlinedTheme(tabLayout: TabLayout, context: Context, color: Int) = tabLayout.applyOutlinedTheme(context, color)

@JvmName("applySwitcherThemeTo")
fun applySwitcherTheme(
    tabLayout: TabLayout,
    context: Context,
    selectorColor: Int,
    backgroundColor: Int,
    activeTextColor: Int,
    inactiveTextColor: Int
) = tabLayout.applySwitcherTheme(context, selectorColor, backgroundColor, activeTextColor, inactiveTextColor)

@JvmName("applyColorOnFloatingActionButtonTo")
fun applyColorOnFloatingActionButton(button: FloatingActionButton, backgroundColor: Int, iconTintColor: Int? = null) =
    button.applyColorOnFloatingActionButton(backgroundColor, iconTintColor)

@JvmName("applyLinkTextColorTo")
fun applyLinkTextColor(textView: TextView, color: Int) = textView.applyLinkTextColor(color)

@JvmName("setBackgroundColorForViewTo")
fun setBackgroundColorForView(view: View, color: Int) = view.setBackgroundColorForView(color)

@JvmName("getBitmapOfView")
fun getBitmapFromView(view: View): Bitmap? = view.getBitmapFromView()

@JvmName("drawableToBitmapDrawableOf")
fun drawableToBitmapDrawable(drawable: Drawable, resources: Resources): BitmapDrawable = drawable.drawableToBitmapDrawable(resources)

@JvmName("getIconColorOf")
fun getIconColorFromUiParams(uiParams: UiParams): Int = uiParams.getIconColorFromUiParams()

/**
 * An infix name for the Int? overload of applyTextColor, so 0 is ignored here too.
 */
infix fun TextView.applyTextColorInt(color: Int) = applyTextColor(color)

fun TextView.applyTextBlackColor(uiParams: UiParams) = applyTextColor(uiParams.textBlackColor)
