/*
 * Runs a decelerating 230 ms translation of a view along X or Y and reports when it ends. A single
 * shared flag, isAnimationRunning, is set just before each animation starts and cleared when it
 * ends or is cancelled. All callers share that one flag, so it holds no per-view state.
 */
package group.flowbird.mpp.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator

object AnimationHelper {
    const val DEFAULT_ANIMATION_DURATION_MS: Long = 230
    /**
     * Shared by every call to translation: it becomes true at start and false on end or cancel.
     */
    var isAnimationRunning = false

    private fun updateTranslationX(view: View, animator: ValueAnimator) {
        view.translationX = animator.animatedValue as Float
    }

    private fun updateTranslationY(view: View, animator: ValueAnimator) {
        view.translationY = animator.animatedValue as Float
    }

    fun translation(
        view: View,
        isXDirected: Boolean,
        fromPosition: Float,
        toPosition: Float,
        onAnimationEnd: (() -> Unit)? = null
    ) {
        // For example, with 0f to 300f each frame writes a value between 0 and 300 to the view,
        // moving quickly at first and slowing near 300.
        val animator = ValueAnimator.ofFloat(fromPosition, toPosition)
        animator.run {
            duration = DEFAULT_ANIMATION_DURATION_MS
            interpolator = DecelerateInterpolator()
            when (isXDirected) {
                true -> addUpdateListener {
                    updateTranslationX(view, it)
                }

                else -> addUpdateListener {
                    updateTranslationY(view, it)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // A cancelled ValueAnimator calls onAnimationCancel and then onAnimationEnd,
                    // so the caller's callback also runs after a cancel.
                    isAnimationRunning = false
                    onAnimationEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator?) {
                    isAnimationRunning = false
                }

                override fun onAnimationStart(animation: Animator?) {}
            })
        }
        // Set before start so the flag is already true when the first update listener fires.
        isAnimationRunning = true
        animator.start()
    }
}
