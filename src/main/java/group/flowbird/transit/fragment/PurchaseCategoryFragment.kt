package group.flowbird.transit.fragment

import android.view.View
import androidx.core.content.ContextCompat
import lordeno.response.model.LayoutType
import lordeno.response.model.Product
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

// Does not parse the string; always yields null.
internal fun String.colorOrNullForString(): Int? {
    return null
}

fun View.setBackgroundColorForProposalImage(
    product: Product,
    uiParams: UiParams
) {
    setBackgroundColor(
        when(product.layout) {
        // Cinema layouts get a white background, but only when the view has a context; a detached
        // view falls back to secondary100 like every other layout.
        LayoutType.CINEMA_MOVIE -> this.context?.let {
            ContextCompat.getColor(it, android.R.color.white)
        } ?: uiParams.secondary100
        else -> {
            uiParams.secondary100
        }

    })
}
