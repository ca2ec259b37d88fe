/*
 * Shared base for parameter row views. Each row gets its own lazily built UiParamsPresenter and
 * full-width layout params, and the file adds the icon helper the rows use.
 */
package group.flowbird.transit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import lordeno.response.model.TypeIconParameter
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.transit.utils.image

/**
 * Base of the parameter rows that inflate their layout into themselves.
 */
abstract class ParameterCommonView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ParameterUpdate {

    /**
     * Null until it is set; nothing in this class assigns it.
     */
    override var viewCode: String? = null

    private val uiParamsPresenter: UiParamsPresenter by lazy { UiParamsPresenter() }

    /**
     * The JVM name keeps this method apart from the getter of the private delegated property; Java
     * callers use uiParamsPresenterOf.
     */
    @JvmName("uiParamsPresenterOf")
    fun getUiParamsPresenter(): UiParamsPresenter = uiParamsPresenter

    /**
     * Full width, as high as the row's content.
     */
    fun getCustomLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
}

/**
 * Shows the icon of a parameter, tinted with the secondary text colour.
 */
internal fun ImageView.setIcon(uiParams: UiParams, icon: TypeIconParameter?) {
    // A null icon falls back to UNDEFINED's image, so the view always receives a resource before
    // the tint is applied.
    setImageResource((icon ?: TypeIconParameter.UNDEFINED).image)
    applyTintColorOnImageView(uiParams.black50)
}
