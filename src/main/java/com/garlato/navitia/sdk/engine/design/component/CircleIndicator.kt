/*
 * Shows one dot view per page of a ViewPager2 adapter, laid out as a row or column, and highlights
 * the dot of the current page. Sizes, margins, drawables, orientation and gravity come from XML
 * attributes, and defaults fill any left unset. configure attaches the pager, builds the dots and
 * registers a page-change callback. On each page change, selectDot repaints the previous and new
 * dots, and selectedPosition remembers which child is highlighted.
 */
package com.garlato.navitia.sdk.engine.design.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import androidx.ui.unit.Dp
import androidx.viewpager2.widget.ViewPager2
import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.design.extension.toPx
import com.garlato.navitia.sdk.engine.toolbox.extension.getDrawableCompat

class CircleIndicator : LinearLayout {

    /**
     * -1 marks an unset size, and applyDefaults replaces any negative value.
     */
    private var dotWidth: Int = -1
    private var dotHeight: Int = -1
    private var dotMargin: Int = -1
    private var selectedDrawableId: Int = 0
    private var unselectedDrawableId: Int = 0
    private var viewPager: ViewPager2? = null
    /**
     * This is the child index of the highlighted dot, or -1 before any is highlighted.
     */
    private var selectedPosition: Int = -1

    constructor(context: Context) : super(context) {
        initialize(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        initialize(context, attrs)
    }

    @ColorInt
    private var selectedColor: Int = -1

    @ColorInt
    private var unselectedColor: Int = -1

    /**
     * Property initializers run before any secondary constructor body, so these are ready when
     * initialize reads them.
     */
    private val defaultDotSize = Dp(8f)
    private val defaultDotMargin = Dp(4f)

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Without attributes every field keeps its sentinel, and applyDefaults fills it in.
        if (attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator)

        dotWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1)
        dotHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1)
        dotMargin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1)

        selectedDrawableId = typedArray.getResourceId(
            R.styleable.CircleIndicator_ci_drawable,
            R.drawable.navitia_background_circle
        )

        unselectedDrawableId = typedArray.getResourceId(
            R.styleable.CircleIndicator_ci_drawable_unselected,
            R.drawable.navitia_background_circle
        )

        val orientation = typedArray.getInt(R.styleable.CircleIndicator_ci_orientation, -1)
        // Any value other than VERTICAL, including the -1 default, gives a horizontal layout.
        this.orientation = if (orientation != VERTICAL) HORIZONTAL else VERTICAL

        val gravity = typedArray.getInt(R.styleable.CircleIndicator_ci_gravity, -1)
        // A missing gravity attribute yields -1, which falls back to centring the dots.
        this.gravity = if (gravity >= 0) gravity else Gravity.CENTER

        typedArray.recycle()
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        readAttributes(context, attrs)
        applyDefaults()
    }

    private fun applyDefaults() {
        if (dotWidth < 0) dotWidth = defaultDotSize.toPx
        if (dotHeight < 0) dotHeight = defaultDotSize.toPx
        if (dotMargin < 0) dotMargin = defaultDotMargin.toPx
        // A 0 id can only remain here when attrs was null, because readAttributes already defaults
        // to the circle drawable.
        if (selectedDrawableId == 0) selectedDrawableId = R.drawable.navitia_background_circle
        if (unselectedDrawableId == 0) unselectedDrawableId = R.drawable.navitia_background_circle
    }

    private fun updateDotCount() {
        // With no pager or no adapter this yields zero dots.
        val itemCount = viewPager?.adapter?.itemCount ?: 0
        createDots(itemCount)
    }

    private fun createDots(itemCount: Int) {
        (0 until itemCount).forEach { index ->
            if (viewPager?.currentItem == index) {
                addDot(selectedDrawableId, selectedColor)
            } else {
                addDot(unselectedDrawableId, unselectedColor)
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun addDot(@DrawableRes backgroundDrawableId: Int, @ColorInt tintColor: Int) {
        val dot = View(context)
        dot.background = context.getDrawableCompat(backgroundDrawableId)
        dot.backgroundTintList = ColorStateList.valueOf(tintColor)
        // addView builds this layout's own LayoutParams, so the cast below holds.
        addView(dot, dotWidth, dotHeight)
        val params = dot.layoutParams as LayoutParams
        // Equal side margins leave 2 × dotMargin between neighbours, and they stay horizontal even
        // in vertical orientation.
        params.rightMargin = dotMargin
        params.leftMargin = dotMargin
        dot.layoutParams = params
    }

    @Suppress("DEPRECATION")
    private fun selectDot(position: Int) {
        // getChildAt returns null for -1 or an out-of-range index, so the first selection only
        // paints the new dot.
        val currentDot = getChildAt(selectedPosition)
        if (selectedPosition >= 0) {
            currentDot?.let {
                it.background = context.getDrawableCompat(unselectedDrawableId)
                it.backgroundTintList = ColorStateList.valueOf(unselectedColor)
            }
        }

        val selectedDot = getChildAt(position)
        selectedDot?.let {
            it.setBackgroundResource(selectedDrawableId)
            it.background = context.getDrawableCompat(selectedDrawableId)
            it.backgroundTintList = ColorStateList.valueOf(selectedColor)
        }
        selectedPosition = position
    }

    fun configure(
        viewPager2: ViewPager2,
        @ColorInt selectedColor: Int? = null,
        @ColorInt unselectedColor: Int? = null
    ) {
        this.viewPager = viewPager2
        this.selectedColor = selectedColor ?: UIColor.gray().darken
        this.unselectedColor = unselectedColor ?: UIColor.gray().value
        // Without an adapter, the pager and colours are stored but no dots or callback are
        // created.
        viewPager2.adapter ?: return
        // Resetting this keeps the direct onPageSelected call below from being skipped as a
        // repeat.
        selectedPosition = -1
        updateDotCount()
        // Unregistering first stops the callback from being registered twice when configure runs
        // again.
        viewPager2.unregisterOnPageChangeCallback(viewPager2PageChangeCallback)
        viewPager2.registerOnPageChangeCallback(viewPager2PageChangeCallback)
        // Calling this directly records the current page in selectedPosition, so the next page
        // change can unselect its dot.
        viewPager2PageChangeCallback.onPageSelected(viewPager2.currentItem)
    }

    private val viewPager2PageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The check skips a repeat of the highlighted page and skips pagers whose adapter
                // has no items.
                if (position != selectedPosition &&
                    (viewPager?.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).itemCount > 0
                ) {
                    selectDot(position)
                }
            }
        }
}
