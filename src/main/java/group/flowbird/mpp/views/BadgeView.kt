/*
 * Draws a small round badge with white text. Given a target view, it moves the target into a new
 * FrameLayout at the target's old place in its parent and adds itself on top, hidden. show() sets
 * the oval background if none is set, positions the badge by badgePosition and the margins, and
 * makes it visible. hide() hides it again. Margins and position only take effect on the next
 * show(), because updateLayoutParams runs only there.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.dpToPx

class BadgeView  @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle,
    target: View? = null
) :
    MTextView(
        context, attrs, defStyle
    ) {
    /**
     * Only assigned during construction, through initView.
     */
    var target: View? = null
        private set
    private var marginHorizontal = 0
    private var marginVertical = 0

    /**
     * One of the POSITION_ constants. Any other value leaves the badge with plain WRAP_CONTENT
     * params and no gravity.
     */
    var badgePosition: Int = 0

    var badgeBackgroundColor: Int = 0
        set(value) {
            field = value
            // Rebuilt on every change, including the Color.RED set in initView. show() only
            // installs it when the view has no background yet.
            backgroundDrawable = createBackgroundDrawable()
        }

    /**
     * Written by show() and hide() but not read in this class.
     */
    private var visible = false
    private var backgroundDrawable: GradientDrawable? = null

    constructor(context: Context?, target: View?) : this(context, null, android.R.attr.textViewStyle, target)

    // Wraps the target view (if any) together with the badge in a FrameLayout.
    // The badge stays hidden until show() is called.
    init {
        initView(target)
    }

    private fun updateLayoutParams() {
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        when (badgePosition) {
            POSITION_TOP_LEFT -> {
                lp.gravity = Gravity.START or Gravity.TOP
                // Each position applies margins only on the edges it hugs. For example, top-right
                // uses (0, marginVertical, marginHorizontal, 0), so the margins push the badge
                // inward from the top and end edges.
                lp.setMargins(marginHorizontal, marginVertical, 0, 0)
            }

            POSITION_TOP_RIGHT -> {
                lp.gravity = Gravity.END or Gravity.TOP
                lp.setMargins(0, marginVertical, marginHorizontal, 0)
            }

            POSITION_BOTTOM_LEFT -> {
                lp.gravity = Gravity.START or Gravity.BOTTOM
                lp.setMargins(marginHorizontal, 0, 0, marginVertical)
            }

            POSITION_BOTTOM_RIGHT -> {
                lp.gravity = Gravity.END or Gravity.BOTTOM
                lp.setMargins(0, 0, marginHorizontal, marginVertical)
            }

            POSITION_CENTER -> {
                lp.gravity = Gravity.CENTER
                lp.setMargins(0, 0, 0, 0)
            }
        }
        layoutParams = lp
    }

    private fun wrapTarget(target: View?) {
        val parentContainer = FrameLayout(context)
        // A target with no ViewGroup parent is left alone, so the badge is never added to any
        // layout and show() has nothing to place it in.
        if (target == null || target.parent !is ViewGroup) return
        val parent: ViewGroup = target.parent as ViewGroup
        val originalParams: ViewGroup.LayoutParams = target.layoutParams
        // Inserting the container at the target's old index with its old params keeps the parent's
        // child order and the target's slot unchanged.
        val index: Int = parent.indexOfChild(target)
        parent.removeView(target)
        parent.addView(parentContainer, index, originalParams)
        val frameLayoutParams: ViewGroup.LayoutParams = parentContainer.layoutParams
        // Only a fixed width is widened. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and
        // stay as they are. Example: width 100px at density 2 grows by 8dp = 16px to 116px, which
        // leaves room for the badge beside the target.
        if (originalParams.width >= 0) {
            frameLayoutParams.width = originalParams.width + dpToPx(context.resources, 8).toInt()
        }
        parentContainer.addView(target)
        // The badge goes in after the target, so it is drawn over it in the FrameLayout, and it
        // starts hidden until show().
        this.visibility = GONE
        parentContainer.addView(this)
        parent.invalidate()
    }

    private fun createBackgroundDrawable(): GradientDrawable {
        val shape = GradientDrawable()
        // The oval shape is what makes it round. The 30dp radii fill every corner slot.
        shape.shape = GradientDrawable.OVAL

        val radius = dpToPx(context.resources, 30)
        val r = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )

        shape.setCornerRadii(r)
        shape.setColor(badgeBackgroundColor)
        // A 2-pixel white outline separates the badge from whatever it overlaps.
        shape.setStroke(2, Color.WHITE)
        return shape
    }

    private fun initView(target: View?) {
        this.target = target
        badgePosition =
            POSITION_TOP_RIGHT
        // This is 0dp, so by default the badge sits flush against the target's corner until
        // setBadgeMargin changes it.
        marginHorizontal = dpToPx(resources, 0).toInt()
        marginVertical = marginHorizontal
        badgeBackgroundColor = Color.RED
        val paddingPixels = dpToPx(resources, 5).toInt()
        setPadding(paddingPixels, 0, paddingPixels, 0)
        setTextColor(Color.WHITE)
        this.textSize = 8f
        this.gravity = Gravity.CENTER
        visible = false
        // Wrapping comes last, so the styling above is already applied when the badge joins the
        // layout.
        this.target?.let { wrapTarget(it) }
    }

    fun hide() {
        visibility = GONE
        visible = false
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The larger side wins so that the oval background draws as a circle. Example: measured
        // 20×30 becomes 30×30.
        val diameter: Int = measuredWidth.coerceAtLeast(
            measuredHeight
        )
        setMeasuredDimension(diameter, diameter)
    }

    fun setBadgeMargin(badgeMargin: Int) {
        this.marginHorizontal = badgeMargin
        this.marginVertical = badgeMargin
    }

    fun setBadgeMargin(marginHorizontal: Int, marginVertical: Int) {
        this.marginHorizontal = marginHorizontal
        this.marginVertical = marginVertical
    }

    fun show() {
        // A background set from outside, for example through XML or by the caller, is kept and the
        // oval is not applied.
        if (background == null) {
            if (backgroundDrawable == null) {
                backgroundDrawable = createBackgroundDrawable()
            }
            background = backgroundDrawable
        }
        // Rebuilding the params here applies the position and margins changed since the last
        // show().
        updateLayoutParams()
        visibility = VISIBLE
        visible = true
    }

    companion object {
        const val POSITION_TOP_LEFT: Int = 0x0001
        const val POSITION_TOP_RIGHT: Int = 0x0002
        const val POSITION_BOTTOM_LEFT: Int = 0x0003
        const val POSITION_BOTTOM_RIGHT: Int = 0x0004
        const val POSITION_CENTER: Int = 0x0005
    }
}
