/*
 * Inflates the subclass's layout into this frame during construction, then lets the subclass bind
 * views and set its step text.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

abstract class OnBoardingLayoutParent(
    context: Context,
) : FrameLayout(context) {

    /**
     * Runs before subclass property initializers, so overrides must not read subclass fields.
     */
    init {
        inflateLayout()

        initViews()
        setStepText(context)
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(layoutContentId, this, true)
    }

    protected abstract val layoutContentId: Int
    protected abstract fun initViews()
    protected abstract fun setStepText(context: Context)
}
