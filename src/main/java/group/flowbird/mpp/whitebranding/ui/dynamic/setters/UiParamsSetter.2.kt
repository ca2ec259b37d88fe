package group.flowbird.mpp.whitebranding.ui.dynamic.setters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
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

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.dpToPx
import group.flowbird.mpp.views.viewFields.BaseCountryCodeView
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.views.viewFields.PhoneTextInputLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

fun View.applyColor(color: Int) {
    // DetailField is checked first because it is also a ViewGroup and would otherwise only have
    // its children recolored.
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
        applyColorTintOnTextViewDrawables(color)
    }
}

fun View.applyColorOnButton(color: Int) {
    if (background != null) {
        // Equal constant states mean the background was inflated from the default selector, so it
        // is tinted in place rather than replaced.
        if (background.constantState == AppCompatResources.getDrawable(
                context,
                R.drawable.action_button_selector
            )?.constantState
        ) {
            background.apply {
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
                    // Intrinsic sizes can be -1 for drawables without a fixed size; coercing to at
                    // least 1 keeps bitmap creation from failing.
                    val width = currentBackground.intrinsicWidth.coerceAtLeast(1)
                    val height = currentBackground.intrinsicHeight.coerceAtLeast(1)

                    // Compares the rendered backgrounds to detect the default selector
                    val bitmapDrawable = ParkeonUtils.drawableToBitmapForButton(drawable, width, height)

                    val colorDrawable = ParkeonUtils.drawableToBitmapForButton(currentBackground, width, height)

                    // Pixel-identical renders are treated as the default selector too, and the
                    // early return skips the tint-list fallback below.
                    if (colorDrawable.sameAs(bitmapDrawable)) {
                        background.apply {
                            colorFilter = PorterDuffColorFilter(
                                color,
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                        return
                    }
                }
            }
            // Any other custom background keeps its shape and only gets a tint list.
            backgroundTintList = getLollypopSelectorForButton(color)
        }
    } else {
        // With no background at all, a rounded selector is built from the given color.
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
    applyCheckedAndUncheckedTintOnCompoundButton(checkedColor, uncheckedColor)
    setTextColor(textColor)
}

fun ViewGroup.applyColorOnChildren(color: Int) {
    val childCount = childCount
    if (childCount > 0) {
        for (i in 0 until childCount) {
            // Nested groups are walked directly; leaves go through applyColor so each widget type
            // gets its own treatment.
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
    findViewById<TextView>(R.id.valueTextView)?.applyTextColor(color)
    // This call goes through View.applyColor again, which for a DetailField would re-enter this
    // function; the order of checks in applyColor decides whether it recurses.
    applyColor(color)
}

fun DetailField.applyDynamicUiParamsOnDetailField(uiParams: UiParams) {
    applyDynamicUiParamsOnDetailField(uiParams.getIconColorFromUiParams())
}

fun DetailField.applyColorOnDetailFiledIcons(
    leftImageColor: Int,
    rightImageColor: Int? = null
) {
    leftImageView.applyTintColorOnImageView(leftImageColor)
    rightImageColor?.let { rightImageView.applyTintColorOnImageView(it) }
}

// Tints the cursor and the selection handles through TextView's hidden editor fields
fun EditText.applyColorOnEditText(color: Int) {
    try {
        // Reflection on private TextView/Editor fields; if any field is missing on this platform
        // build, the exception is caught and logged, and any tint already applied stays in place.
        val e = TextView::class.java.getDeclaredField("mEditor")
        e.isAccessible = true
        val editor = e[this]
        var f = TextView::class.java.getDeclaredField("mCursorDrawableRes")
        f.isAccessible = true
        val mCursorDrawableRes = f.getInt(this)
        val drawable = AppCompatResources.getDrawable(
            context,
            mCursorDrawableRes
        )?.apply { applyTintColorOnDrawable(color) }
        // The editor expects a two-slot cursor array; the same tinted drawable fills both slots.
        val drawables: Array<Drawable?> = arrayOf(drawable, drawable)
        val cursorDrawableFile = editor.javaClass.getDeclaredField("mCursorDrawable")
        cursorDrawableFile.isAccessible = true
        cursorDrawableFile[editor] = drawables
        val handleFieldNames = arrayOf(
            "mTextSelectHandleLeftRes",
            "mTextSelectHandleRightRes",
            "mTextSelectHandleRes"
        )
        val handleCursorNames = arrayOf("mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter")
        var i = 0
        // The three arrays are paired by index: left, right and centre handle resource fields map
        // onto the matching editor drawable fields.
        while (i < 3) {
            f = TextView::class.java.getDeclaredField(handleFieldNames[i])
            f.isAccessible = true
            val resId = f.getInt(this)
            // If the resource cannot be loaded, null is still written into the editor field,
            // because let runs on the nullable result.
            AppCompatResources.getDrawable(context, resId)?.apply { applyTintColorOnDrawable(color) }.let {
                val handleCursor = editor.javaClass.getDeclaredField(handleCursorNames[i])
                handleCursor.isAccessible = true
                handleCursor[editor] = it
            }
            i++
        }
    } catch (t: Exception) {
        t.printStackTrace()
    }
}

fun FloatingActionButton.applyColorOnFloatingActionButton(
    backgroundColor: Int,
    iconTintColor: Int? = null
) {
    backgroundTintList = ColorStateList.valueOf(backgroundColor)
    iconTintColor?.let {
        setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
    }
}

fun PhoneTextInputLayout.applyColorOnImageInPhoneTextField(uiParams: UiParams) {
    editText?.applyColorOnEditText(uiParams.themeColor)
}

fun ProgressBar.applyColorOnProgressBar(color: Int) {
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
    edgeEffectFactory = object : RecyclerView.EdgeEffectFactory() {
        override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
            return EdgeEffect(context).apply {
                setColor(color)
            }
        }
    }
}

fun TextView.applyColorOnStrokeInDrawableForHeaderTextList(color: Int) {
    // The background must be a LayerDrawable whose first layer is a GradientDrawable, or the cast
    // throws.
    background
        ?.let {
            ((it as LayerDrawable).getDrawable(0) as GradientDrawable)
                .apply {
                    // Stroke is one physical dp: density 2.75 truncates to 2 px.
                    setStroke(resources.displayMetrics.density.toInt(), color)
                }
        }
}

fun SwipeRefreshLayout.applyColorOnSwipeToRefreshLayout(color: Int) {
    setColorSchemeColors(color)
}

fun SwitchCompat.applyColorOnSwitch(uiParams: UiParams) {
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
    setSelectedTabIndicatorColor(indicatorColor)
    setTabTextColors(textColor, selectedTextColor)
}

fun TextInputLayout.applyColorOnTextInputLayout(uiParams: UiParams) {
    // Country-code views keep their own icon tints; only their text and hint colors change.
    if (this !is BaseCountryCodeView) {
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
    var isChange = false
    val drawables = compoundDrawables
    for ((index, drawable) in drawables.withIndex()) {
        // Each drawable is mutated before tinting so the shared constant state of other views
        // using the same resource is not recolored.
        drawable?.mutate()?.let {
            drawables[index] = it.applyTintColorOnDrawable(color)
            isChange = true
        }
    }
    // Drawables are only re-set when at least one slot was non-null, which avoids resetting bounds
    // needlessly.
    if (isChange) {
        setCompoundDrawablesWithIntrinsicBounds(
            drawables[0],
            drawables[1],
            drawables[2],
            drawables[3]
        )
    }

    // Relative drawables (start/end) are handled separately because they are not reported in
    // compoundDrawables.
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
    ColorStateList.valueOf(color).let {
        setLinkTextColor(it)
    }
}

fun Button.applyMainThemeButtonBackground(uiParams: UiParams) {
    applyColorOnButton(uiParams.buttonsThemeColor)
}

/**
 * A null title leaves the item untouched; otherwise the whole title is wrapped in a single color
 * span.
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
    setSelectedTabIndicator(R.drawable.tab_indicator_rounded)
    setSelectedTabIndicatorColor(color)
    // The indicator height equals the tab bar height, so the rounded indicator fills the whole
    // selected tab.
    setSelectedTabIndicatorHeight(context.resources.getDimensionPixelSize(R.dimen.tab_bar_height))
    applyStateTextColorOnTabCustomViews(color, Color.WHITE)

    background = AppCompatResources.getDrawable(context, R.drawable.tab_background)?.applyTintColorOnDrawable(
        color,
    )

    (layoutParams as? LinearLayout.LayoutParams)?.apply {
        bottomMargin = context.resources.getDimensionPixelSize(R.dimen.default_margin_small)
    }

    // Unselected text is white and selected text uses the theme color, drawn over the full-height
    // indicator.
    setTabTextColors(Color.WHITE, color)
}

fun TabLayout.applyStateTextColorOnTabCustomViews(
    activeColor: Int,
    inactiveColor: Int
) {
    // Only tabs with a custom view are recolored; standard tabs use setTabTextColors instead.
    if (tabCount < 1) return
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
    // A non-GradientDrawable background is replaced, so the cast below cannot fail; any previous
    // background is lost.
    if (background !is GradientDrawable) {
        background = AppCompatResources.getDrawable(context, R.drawable.rounded_white_rectangle_radius_5)
    }

    // Mutate keeps the stroke from leaking into other views sharing the same drawable resource.
    background.mutate().apply {
        val drawable = this as GradientDrawable
        // Stroke width is 2 dp; for example, at density 3.0 that is 6 px.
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
    setSelectedTabIndicatorHeight(
        context.resources.getDimensionPixelSize(R.dimen.default_field_height)
    )
    applyStateTextColorOnTabCustomViews(activeTextColor, inactiveTextColor)

    background = (AppCompatResources.getDrawable(context, R.drawable.switch_tab_background)
        ?.applyTintColorOnDrawable(backgroundColor))

    setTabTextColors(
        inactiveTextColor,
        activeTextColor
    )
}

fun TextView.applyTextActionColor(uiParams: UiParams) {
    ColorStateList.valueOf(uiParams.textActionColor).let {
        setTextColor(it)
        setLinkTextColor(it)
    }
}

fun TextView.applyTextColor(color: Int?) {
    // Zero is treated as "no color configured", so a fully transparent black is never applied.
    if (color == null || color == 0) return
    color.let {
        ColorStateList.valueOf(it)
    }.apply {
        applyTextColor(this)
    }
}

fun TextView.applyTextColorOnButton(color: Int, selectColor: Int? = null) {
    setTextColor(getColorStateList(color, selectColor))
}

fun Drawable.applyTintColorOnDrawable(
    color: Int,
    mode: PorterDuff.Mode = PorterDuff.Mode.SRC_ATOP
) : Drawable {
    // Wrapping and mutating gives a tint that doesn't spread to other users of the same drawable;
    // callers must use the returned drawable.
    return DrawableCompat.wrap(this).mutate().apply {
        DrawableCompat.setTint(this, color)
        DrawableCompat.setTintMode(this, mode)
    }
}

fun ImageView.applyTintColorOnImageView(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

private fun TextInputLayout.applyErrorAndHintColorsOnTextInputLayout(
    hintColorFocused: Int,
    hintColorDefault: Int,
    textColor: Int,
    errorColor: Int
) {
    ColorStateList.valueOf(errorColor).let {
        setErrorTextColor(it)
        setErrorIconTintList(it)
    }
    setBoxStrokeColor(hintColorFocused)
    editText?.apply {
        setHintTextColor(hintColorDefault)
        setTextColor(textColor)
    }
    // Focused hints use the focused color; every other state falls back to the default.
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
    // Intrinsic size must be positive; drawables without one, such as colors, make createBitmap
    // throw.
    Bitmap.createBitmap(this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888).apply {
        val canvas = Canvas(this)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
    }.let {
        return BitmapDrawable(resources, it)
    }
}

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
    // Measuring unspecified lets the view choose its own size; a view measuring to 0 makes
    // createBitmap throw.
    measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    layout(0, 0, measuredWidth, measuredHeight)
    draw(canvas)
    return bitmap
}

fun UiParams.getIconColorFromUiParams(): Int {
    return primaryIcon100
}

/**
 * The selected state must come first; the empty state set matches everything, so as written
 * selected tabs get disabledColor and all others enabledColor.
 */
fun getStateListForTabText(enabledColor: Int, disabledColor: Int): ColorStateList {
    return ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        ), intArrayOf(disabledColor, enabledColor)
    )
}

fun View.removeStroke() {
    // Unlike applyStrokeHighlight, this assumes the background is already a non-null
    // GradientDrawable.
    background.mutate().apply {
        val drawable = this as GradientDrawable
        drawable.setStroke(dpToPx(resources, 0).toInt(), Color.TRANSPARENT)
    }
}

fun View.setBackgroundColorForView(color: Int) {
    // Zero means unset here, so the existing background is kept.
    if (color != 0) {
        setBackgroundColor(color)
    }
}

@SuppressLint("InflateParams")
fun TabLayout.Tab.setText(context: Context, uiParams: UiParams, textString: String): TabLayout.Tab {
    // Any font other than the system default needs a custom inflated view so the tab text can take
    // that font.
    if (uiParams.fontFamily != "systemDefault") {
        // Inflated without a parent because the tab becomes the owner once set as customView.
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
    val leftImageIcon = findViewById<ImageView>(R.id.left_image_view)
    leftImageIcon.applyTintColorOnImageView(color)
    val rightImageIcon = findViewById<ImageView>(R.id.right_image_view)
    rightImageIcon.applyTintColorOnImageView(color)
}

fun TextView.applyTextColor(colorStateList: ColorStateList?) {
    colorStateList?.let {
        setLinkTextColor(it)
        setTextColor(it)
    }
}

fun TextView.applyTextColor(uiParams: UiParams) {
    ColorStateList.valueOf(uiParams.themeColor).let {
        setTextColor(it)
        setLinkTextColor(it)
    }
}

private fun CompoundButton.applyCheckedAndUncheckedTintOnCompoundButton(
    checkedColor: Int,
    uncheckedColor: Int
) {
    ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        ),
        intArrayOf(checkedColor, uncheckedColor)
    ).apply {
        // From API 23 the button drawable is tinted directly; earlier, or when there is none, the
        // compat tint list is used.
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
    // When no unchecked thumb color is given, it is derived from the unchecked track color.
    val disableShiftingSwitchThumbColor =
        unCheckedThumbColor ?: getSwitcherInactiveThumbColor(unCheckedTrackColor)

    // When no checked track color is given, it is derived from the checked thumb color.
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

    thumbTintList = switchThumbColorStateList
    trackTintList = switchTrackColorStateList
    setTextColor(textColor)
}
