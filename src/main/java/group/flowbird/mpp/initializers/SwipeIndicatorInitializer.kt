/*
 * Builds and recolours the small dot images that show the swipe position. getIndicators creates
 * the views in the inactive colour; the caller adds them to a layout. selectIndicator later
 * retints that same list so the chosen dot shows the active colour.
 */
package group.flowbird.mpp.initializers

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

object SwipeIndicatorInitializer {

    /**
     * Returns count new views, each WRAP_CONTENT with the same small start and end margin; a count
     * of zero or less gives an empty list.
     */
    fun getIndicators(context: Context, @ColorInt inactiveColor: Int, count: Int): ArrayList<ImageView> {
        val list = arrayListOf<ImageView>()
        for (i in 0 until count) {
            val imageView = ImageView(context)
            val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {

                val margin = context.resources.getDimensionPixelSize(
                    R.dimen.default_margin_smaller
                )

                marginStart = margin
                marginEnd = margin
            }

            imageView.layoutParams = layoutParam
            imageView.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.photo_indicator)
            )

            applyTintColorOnImageView(imageView, inactiveColor)

            list.add(imageView)
        }

        return list
    }

    /**
     * An out-of-range position, such as 3 in a list of three, returns without changing any tint.
     * Otherwise every dot is reset to inactive first and then the selected one is tinted active,
     * so the reset cannot overwrite it. With three dots and position 1, dots 0 and 2 end inactive
     * and dot 1 active.
     */
    fun selectIndicator(indicators: ArrayList<ImageView>, @ColorInt activeColor: Int, @ColorInt inactiveColor: Int, selectedPosition: Int) {
        if (selectedPosition < 0
            || selectedPosition >= indicators.size
        ) {
            return
        }

        indicators.forEach {
            applyTintColorOnImageView(
                it, inactiveColor
            )
        }

        applyTintColorOnImageView(
            indicators[selectedPosition], activeColor
        )
    }
}
