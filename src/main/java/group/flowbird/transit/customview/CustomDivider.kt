/*
 * Horizontal divider view that inflates its binding when it is built. init colours the container
 * and line, then sets the line's side margins from the stored alignment. Colours fall back to the
 * UiParamsPresenter palette, and margins fall back to an inset derived from list icon dimensions.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.CustomDividerBinding
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

class CustomDivider constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    // Alignement courant, conservé entre deux appels à init
    private var dividerStyle: DividerStyle = DividerStyle.FULL
    private val presenter by lazy { UiParamsPresenter() }
    private val binding = CustomDividerBinding.inflate(LayoutInflater.from(context), this, true)

    enum class DividerStyle {
        ALIGN_LEFT,
        ALIGN_CENTER,
        ALIGN_RIGHT,
        FULL
    }

    /**
     * Every argument is optional: colours default to white100 and black20, and a null align keeps
     * the previous alignment, which starts as FULL.
     */
    fun init(
        align: DividerStyle? = null,
        commonMargin: Int? = null,
        marginLeftWithoutAlign: Int? = null,
        marginRightWithoutAlign: Int? = null,
        dividerColor: Int? = null,
        backgroundColor: Int? = null
    ) {
        align?.let {
            dividerStyle = it
        }
        binding.dividerLl.setBackgroundColorForView(
            backgroundColor ?: presenter.uiParams.white100
        )
        binding.dividerView.run {
            setBackgroundColorForView(
                dividerColor
                    ?: presenter.uiParams.black20
            )
            // The inset is icon size plus icon end padding plus list start padding in pixels,
            // truncated, e.g. 24.5 + 16 + 16 = 56.5 gives 56.
            val size = resources.getDimension(R.dimen.list_element_icon_size)
                .plus(resources.getDimension(R.dimen.list_icon_padding_end))
                .plus(resources.getDimension(R.dimen.list_padding_start)).toInt()
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )

            // In the aligned cases commonMargin replaces the inset, so ALIGN_LEFT indents only the
            // right side and ALIGN_RIGHT only the left. FULL tries the side-specific margin first,
            // then commonMargin, then zero.
            when (dividerStyle) {
                DividerStyle.ALIGN_LEFT -> layoutParams.setMargins(
                    0,
                    0,
                    commonMargin ?: size,
                    0
                )

                DividerStyle.ALIGN_RIGHT -> layoutParams.setMargins(
                    commonMargin ?: size,
                    0,
                    0,
                    0
                )

                // Without commonMargin each side gets half the inset, e.g. 56 gives 28. A given
                // commonMargin is applied whole to both sides, not halved.
                DividerStyle.ALIGN_CENTER -> layoutParams.setMargins(
                    commonMargin ?: size / 2,
                    0,
                    commonMargin ?: size / 2,
                    0
                )

                else -> layoutParams.setMargins(
                    marginLeftWithoutAlign ?: commonMargin ?: 0,
                    0,
                    marginRightWithoutAlign ?: commonMargin ?: 0,
                    0
                )
            }
            this.layoutParams = layoutParams
        }
    }
}
