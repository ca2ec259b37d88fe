package com.garlato.navitia.sdk.engine.design.extension

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.Base64
import android.widget.ImageView
import androidx.annotation.ColorInt

/**
 * Apply dynamic color into the drawable of the view
 */
fun ImageView.setDrawableColor(@ColorInt color: Int) {
    // mutate() gives this view its own drawable state, so the color changes below do not leak to
    // other views loaded from the same resource.
    val state = drawable.mutate()
    if (state is StateListDrawable) {
        val container = drawable.constantState as DrawableContainer.DrawableContainerState
        if (container.childCount > 0) {
            val children = container.children
            // Child 0 is taken as the filled background and child 1 as the outlined one; any other
            // child type makes these casts throw.
            val background = children[0] as GradientDrawable
            (children[1] as GradientDrawable?)?.setStroke(4, color)
            background.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    } else {
        // SRC_IN keeps the drawable's alpha shape and replaces every visible pixel with the color.
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

/**
 * Apply real time alpha animation at launching the view
 */
fun ImageView.realTimeAnimation() {
    // Fades from fully visible to invisible and back, one second each way, until the view is gone
    // or the animation is cancelled.
    ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f).apply {
        duration = 1000
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.REVERSE
        start()
    }
}

/**
 * Apply color into the drawable of the view
 *
 * @param colorEnabled  the color used when the view is enabled
 * @param colorDisabled  the color used when the view is disabled
 */
fun ImageView.colorize(@ColorInt colorEnabled: Int, @ColorInt colorDisabled: Int) {
    // The empty state set matches anything, so it must stay last; placed first it would hide the
    // enabled color.
    val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf())
    imageTintList = ColorStateList(states, intArrayOf(colorEnabled, colorDisabled))
}

/**
 * Decode image in base 64 and put it in the view
 */
fun ImageView.setImageBase64(imageBase64: String) {
    // Malformed base 64 makes decode throw; bytes that are not an image leave decodeByteArray
    // returning null, which clears the image.
    val imageAsBytes = Base64.decode(imageBase64, Base64.DEFAULT)
    setImageBitmap(BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size))
}

/**
 * Remove tint from the view
 */
fun ImageView.cleanTint() = run {
    imageTintList = null
}

/**
 * Apply [color] as tint of the image of the view
 */
fun ImageView.tint(@ColorInt color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}
