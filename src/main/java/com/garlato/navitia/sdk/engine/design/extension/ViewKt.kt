/*
 * Extension functions that drive an Android View's visibility, size, rotation, scale, margins,
 * background, keyboard and accessibility. Height animations in expand and collapse go through
 * playAnimation with a transform lambda, which builds a frame-by-frame Animation with
 * createAnimation and starts it on the view. The fade helpers load an XML animation through the
 * resource overload of playAnimation. showThenHide chains showAnim and hideAnim. The animated
 * helpers first check isShown, and when there is nothing to animate they call onAnimEnd
 * synchronously, so the caller's callback runs either way.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.ui.unit.Dp

import com.garlato.navitia.sdk.engine.design.R
import com.garlato.navitia.sdk.engine.design.UIColor
import com.garlato.navitia.sdk.engine.toolbox.util.delay

/**
 * ColorStateList.valueOf gives one color for every state, so the tint stays the same when the view
 * is pressed, disabled or checked.
 */
fun View.backgroundTint(@ColorInt color: Int) {
  backgroundTintList = ColorStateList.valueOf(color)
}

fun View.collapse(
	duration: Int = 200,
	onTransform: () -> Unit = {},
	onAnimEnd: () -> Unit = {}
) {
	// isShown is false when this view or any ancestor is not VISIBLE, or the view is detached, so
	// there is nothing to collapse.
	if (!isShown) {
		onAnimEnd()
		return
	}
  // Each frame subtracts a proportional share of the starting height; for example, with init 300
  // and interpolation 0.25 the height becomes 300 - 75 = 225.
  val init = measuredHeight
  playAnimation(
    { _, interpolation, _ ->
      if (interpolation == 1f) {
        forceGone()
      } else {
        layoutParams.height = init - (init * interpolation).toInt()
        requestLayout()
      }
      onTransform()
    },
    duration,
    onAnimEnd = onAnimEnd
  )
}

/**
 * The anonymous Animation calls transform on each frame with this view and the interpolated time,
 * so any property change happens inside the framework's animation pass.
 */
fun View.createAnimation(
	transform: (View, Float, Transformation?) -> Unit,
	duration: Int = 0,
	onAnimRepeat: () -> Unit = {},
	onAnimStart: () -> Unit = {},
	onAnimEnd: () -> Unit = {}
): Animation {
  return object : Animation() {
    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
      transform(this@createAnimation, interpolatedTime, transformation)
    }
  }.apply {
    // A duration of zero or less is not applied, so the Animation keeps its own default duration.
    if (duration > 0) this.duration = duration.toLong()
    setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation?) {
        onAnimRepeat()
      }
      override fun onAnimationStart(animation: Animation?) {
        onAnimStart()
      }
      override fun onAnimationEnd(animation: Animation?) {
        onAnimEnd()
      }
    })
  }
}

fun View.expand(
	duration: Int = 200,
	onTransform: () -> Unit = {},
	onAnimEnd: () -> Unit = {}
) {
	// This mirrors collapse: a view that is already shown gets its callback right away.
	if (isShown) {
		onAnimEnd()
		return
	}
	// The start height comes from the layout params, not from a measurement, so it is whatever
	// collapse or the layout last stored there.
	val init = layoutParams.height
	(parent as View)
		.let {
			// The view is measured at the parent's exact width with an unbounded height, so
			// measuredHeight is the full content height to grow to; the cast requires the parent
			// to be a View.
			measure(
				View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
			)
		}
	val target = measuredHeight
	// The view is made visible before the first frame so the growth is drawn; for example, with
	// init 0 and target 400, interpolation 0.5 gives a height of 200.
	forceVisible()
	playAnimation(
		{ _, interpolation, _ ->
			layoutParams.height = init + ((target - init) * interpolation).toInt()
			requestLayout()
			onTransform()
		},
		duration,
		onAnimEnd = onAnimEnd
	)
}

fun View.forceGone() {
  visibility = View.GONE
}

fun View.forceInvisible() {
  visibility = View.INVISIBLE
}

fun View.forceVisible() {
  visibility = View.VISIBLE
}

fun View.gradientBackground(
	startColor: Int,
	endColor: Int,
	orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
	corners: Array<Corners> = emptyArray(),
	cornerRadiusSize: CornerRadiusSize = CornerRadiusSize.NONE
) {
	// This replaces the whole background with a two-stop linear gradient in the given orientation.
	background = GradientDrawable(orientation, intArrayOf(startColor, endColor))
		.apply {
			shape = GradientDrawable.RECTANGLE
			gradientType = GradientDrawable.LINEAR_GRADIENT
			// CornerRadiusSize.NONE, or any size without a branch, maps to -1, which leaves the
			// corner radii at their defaults.
			val radius = when (cornerRadiusSize) {
				CornerRadiusSize.XS -> resources.getDimension(R.dimen.corner_radius_extra_small)
				CornerRadiusSize.S -> resources.getDimension(R.dimen.corner_radius_small)
				CornerRadiusSize.M -> resources.getDimension(R.dimen.corner_radius_medium)
				CornerRadiusSize.L -> resources.getDimension(R.dimen.corner_radius_large)
				else -> -1f
			}
			if (radius != -1f) {
				val topLeft = if (Corners.TOP_LEFT in corners) radius else 0f
				val topRight = if (Corners.TOP_RIGHT in corners) radius else 0f
				val bottomLeft = if (Corners.BOTTOM_LEFT in corners) radius else 0f
				val bottomRight = if (Corners.BOTTOM_RIGHT in corners) radius else 0f
				// cornerRadii takes an x and a y radius per corner, in the order top-left,
				// top-right, bottom-right, bottom-left; for example, TOP_LEFT and TOP_RIGHT with
				// size S round only the top edge.
				cornerRadii = floatArrayOf(
					topLeft, topLeft,
					topRight, topRight,
					bottomRight, bottomRight,
					bottomLeft, bottomLeft
				)
			}
		}
}

/**
 * The target rotations are absolute, so repeated calls with the same flag leave the view at -180
 * or at 0.
 */
fun View.halfRotate(isStartPosition: Boolean) {
  animate()
    .rotation(if (isStartPosition) -180f else 0f)
    .setDuration(200)
    .setInterpolator(LinearInterpolator())
    .start()
}

fun View.hideAnim(
	@AnimRes animRes: Int = R.anim.navitia_fade_out_short,
	onAnimEnd: () -> Unit = {}
) {
	if (!isShown) {
		onAnimEnd()
		return
	}
  // GONE is set only after the animation ends, so the fade stays visible, and then the caller's
  // callback runs.
  playAnimation(
    animRes,
    onAnimEnd = {
			visibility = View.GONE
			onAnimEnd()
		}
  )
}

fun View.hideKeyboard(): Boolean {
  return (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * This replaces any existing delegate; super fills the default node info first, so the lambda,
 * called with host as receiver, can add to it or override it.
 */
fun View.initAccessibility(
  onInitializeAccessibilityNodeInfo: View.(AccessibilityNodeInfoCompat) -> Unit
) {
  ViewCompat.setAccessibilityDelegate(
    this,
    object : AccessibilityDelegateCompat() {
      override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
      ) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        onInitializeAccessibilityNodeInfo.invoke(host, info)
      }
    }
  )
}

/**
 * Each null argument keeps the current margin; the cast throws if the layout params are not
 * MarginLayoutParams.
 */
fun View.margin(
  bottom: Dp? = null,
  end: Dp? = null,
  start: Dp? = null,
  top: Dp? = null
) {
  layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
    .apply {
      val b = bottom?.toPx
        ?:(layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
        ?: 0
      // When margins are not relative, the physical side is chosen from the resources' layout
      // direction: in LTR the end is rightMargin, otherwise it is leftMargin.
      val e = end?.toPx
        ?: when {
          isMarginRelative -> marginEnd
          resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR ->
            rightMargin
          else -> leftMargin
        }
      val s = start?.toPx
        ?: when {
          isMarginRelative -> marginStart
          resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR ->
            leftMargin
          else -> rightMargin
        }
      val t = top?.toPx
        ?: (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
        ?: 0
      // Start and end are always written as relative margins, so after this call the params are
      // relative.
      marginStart = s
      marginEnd = e
      topMargin = t
      bottomMargin = b
    }
}

fun View.marginEnd(value: Dp) {
  layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
    marginEnd = value.toPx
  }
}

fun View.marginStart(value: Dp) {
  layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
    marginStart = value.toPx
  }
}

/**
 * This throws if the receiver is null or its parent is not a ViewGroup.
 */
@IdRes
fun View?.parentId(): Int = ((this as View).parent as ViewGroup).id

fun View.playAnimation(
	@AnimRes animRes: Int,
	onAnimRepeat: () -> Unit = {},
	onAnimStart: () -> Unit = {},
	onAnimEnd: () -> Unit = {}
) {
  // The resource is loaded and its listener forwards the three callbacks; the Animation argument
  // is ignored.
  AnimationUtils.loadAnimation(context, animRes)
    .apply {
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {
          onAnimRepeat()
        }
        override fun onAnimationStart(animation: Animation?) {
          onAnimStart()
        }
        override fun onAnimationEnd(animation: Animation?) {
          onAnimEnd()
        }
      })
    }
    .run(::startAnimation)
}

fun View.post(action: View.() -> Unit) {
  // The member View.post(Runnable) takes precedence over this extension, so the action is queued
  // to the view's message queue and runs with the view as receiver.
  post { action(this) }
}

/**
 * The view is disabled and nothing here re-enables it; the rotation toggles to 0 if it is
 * currently negative, otherwise to -180.
 */
fun View.reverse() {
  isEnabled=false
  clearAnimation()
  animate()
    .rotation(if (rotation < 0) 0f else -180f)
    .setDuration(200)
    .setInterpolator(LinearInterpolator())
    .start()
}

/**
 * The safe variants act only on the isShown result, which also covers hidden ancestors, so
 * safeVisible can set VISIBLE on a view that is already VISIBLE under a hidden parent.
 */
fun View.safeGone() {
  if (isShown) forceGone()
}

fun View.safeInvisible() {
  if (isShown) forceInvisible()
}

fun View.safeVisible() {
  if (!isShown) forceVisible()
}

fun View.scaleRelativeToOffset(rawInterpolation: Int, minOffset: Int, maxOffset: Int) {
  if ((minOffset..maxOffset).contains(rawInterpolation)) {
    // The scale is linear from 0 at minOffset to 1 at maxOffset; for example, with min 100, max
    // 300 and raw 150, the scale is 50/200 = 0.25.
    val scale = (rawInterpolation - minOffset).toFloat() / (maxOffset - minOffset)
    scaleX = scale
    scaleY = scale
  } else if (rawInterpolation > minOffset) {
    scaleX = 1f
    scaleY = 1f
  } else {
    scaleX = 0f
    scaleY = 0f
  }
}

fun View.setOnClickListenerDebug(onClick: () -> Unit) {
  setOnClickListener { onClick() }
}

fun View.setOnLayoutChangeListener(listener: View.OnLayoutChangeListener) {
    // Removing the listener first keeps the same instance from being registered twice.
    removeOnLayoutChangeListener(listener)
    addOnLayoutChangeListener(listener)
}

fun View.showAnim(
	@AnimRes animRes: Int = R.anim.navitia_fade_in_short,
	onAnimEnd: () -> Unit = {}
) {
	if (isShown) {
		onAnimEnd()
		return
	}
  // The view is made visible before the animation starts, so the fade-in is drawn.
  visibility = View.VISIBLE
  playAnimation(
    animRes,
    onAnimEnd = {
      onAnimEnd()
    }
  )
}

fun View.showKeyboard(): Boolean {
  return (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
    .showSoftInput(this, 0)
}

fun View.showThenHide(
  @AnimRes showAnimRes: Int = R.anim.navitia_fade_in_short,
  @AnimRes hideAnimResource: Int = R.anim.navitia_fade_out_short,
  delay: Int = 3000
) = showAnim(showAnimRes) {
  delay(delay) { hideAnim(hideAnimResource) }
}

fun View.strokeColor(@ColorInt color: Int, handleTextColor: Boolean = true) {
  // mutate keeps the change from reaching other views that share this drawable's constant state;
  // backgrounds of other types are left unchanged.
  when (val background = background.mutate()) {
    is GradientDrawable -> {
      // The stroke is 4 pixels wide, and a TextView's text takes the same color.
      background.setStroke(4, color)
      if (this is TextView) setTextColor(color)
    }
    is StateListDrawable -> {
			with (background.constantState as DrawableContainer.DrawableContainerState) {
				// The code below reads the first two children, so a state list with fewer is left
				// as it is. The first child is tinted with SRC_IN and the second gets the stroke. A
				// LayerDrawable child is unwrapped to its first layer, which must be a
				// GradientDrawable or the cast throws.
				if (childCount < 2) return
				// children is the container state's drawable array; the first two, after
				// unwrapping, are paired as (tinted, stroked).
				children
					.let {
						Pair(
							if (it.first() is LayerDrawable) {
								(it.first() as LayerDrawable).run {
									findDrawableByLayerId(getId(0))
								}
							} else {
								it.first()
							} as GradientDrawable,
							if (it[1] is LayerDrawable) {
								(it[1] as LayerDrawable).run {
									findDrawableByLayerId(getId(0))
								}
							} else {
								it[1]
							} as GradientDrawable
						)
					}
					.let {
						it.second.setStroke(4, color)
						it.first.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
					}
				// Checked state gets the contrast value that UIColor derives from the color, and
				// every other state gets the color itself.
				if ((this@strokeColor is TextView) && handleTextColor) {
					this@strokeColor.setTextColor(
						ColorStateList(
							arrayOf(
								intArrayOf(android.R.attr.state_checked),
								intArrayOf()
							),
							intArrayOf(
								UIColor
									.from(color)
									.contrast,
								color
							)
						)
					)
				}
			}
		}
  }
}

fun View.playAnimation(
	animation: Animation,
	onAnimRepeat: () -> Unit = {},
	onAnimStart: () -> Unit = {},
	onAnimEnd: () -> Unit = {}
) {
  animation.apply {
    // This replaces any listener already set on the given animation before starting it on the
    // view.
    setAnimationListener(object : Animation.AnimationListener {
      override fun onAnimationRepeat(animation: Animation?) {
        onAnimRepeat()
      }
      override fun onAnimationStart(animation: Animation?) {
        onAnimStart()
      }
      override fun onAnimationEnd(animation: Animation?) {
        onAnimEnd()
      }
    })
  }.run(::startAnimation)
}

fun View.playAnimation(
	transform: (View, Float, Transformation?) -> Unit,
	duration: Int = 0,
	onAnimRepeat: () -> Unit = {},
	onAnimStart: () -> Unit = {},
	onAnimEnd: () -> Unit = {}
) {
  // expand and collapse use this overload to turn their per-frame height lambdas into a running
  // Animation.
  startAnimation(createAnimation(transform, duration, onAnimRepeat, onAnimStart, onAnimEnd))
}
