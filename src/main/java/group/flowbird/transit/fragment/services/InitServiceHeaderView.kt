/*
 * Extension helpers fill a service header from a Product. They load imageBig through Glide, set
 * the label text, and render descriptionBig as HTML with clickable links. The link handler comes
 * from the application's root component and is tied to the fragment's view lifecycle. The two
 * binding variants share these helpers; the auth variant can also show a translated label.
 */
package group.flowbird.transit.fragment.services

import android.annotation.SuppressLint
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.LoginHeaderServiceBinding
import group.flowbird.mpp.databinding.TransitLoginHeaderWithTitleBinding
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.features.PdfOrHtmlUrlClickHandler
import group.flowbird.transit.utils.view.applyLinkFeatures

/**
 * A null descriptionBig passes a null spanned, and a missing root component passes a null handler.
 * Because viewLifecycleOwner is read, this must be called only while the fragment's view exists.
 */
private fun TextView.applyDescriptionLinks(
    abstractFragment: AbstractFragment,
    product: Product
) {
    applyTextColor(abstractFragment.uiParams.textActionColor)
    val uiParams = abstractFragment.uiParams
    val spanned: Spanned? = product.descriptionBig?.let { ApplicationUtils.formatHtmlString(it) }
    val handler: PdfOrHtmlUrlClickHandler? = ApplicationParkeon.rootComponent
        ?.transitUrlClickHandlerComponent()
        ?.create(abstractFragment.activity, abstractFragment.viewLifecycleOwner.lifecycle)
        ?.onUrlClickHandler()
    applyLinkFeatures(
        uiParams,
        spanned,
        handler
    )
}

/**
 * Unlike initServiceHeaderView, this never sets the product label and writes the description into
 * transitThirdPartyDescriptionSmall.
 */
@SuppressLint("CheckResult")
fun LoginHeaderServiceBinding.initAuthServiceHeaderView(
    abstractFragment: AbstractFragment,
    product: Product,
    showLogInLabel: Boolean = false
) {
    transitThirdPartyImage.loadServiceImage(product)

    transitThirdPartyDescriptionSmall.applyDescriptionLinks(abstractFragment, product)

    // When false, the label keeps the visibility set by the layout.
    if (showLogInLabel) {
        transitThirdPartyLabel.apply {
            visibility = View.VISIBLE
            applyTextColor(abstractFragment.uiParams.textActionColor)
            text =
                abstractFragment.getTranslatedString(R.string.transit_services_transfolio_transfer_title)
        }
    }
}

@SuppressLint("CheckResult")
private fun ImageView.loadServiceImage(product: Product) {
    // A null imageBig loads nothing, so the view keeps its current content. Inside apply, this is
    // the image source, so the target must be named this@loadServiceImage.
    product.imageBig?.apply { Glide.with(context).load(this).fitCenter().into(this@loadServiceImage) }
}

fun TextView.initServiceHeaderLabelView(
    abstractFragment: AbstractFragment,
    product: Product
) {
    applyTextColor(abstractFragment.uiParams.textActionColor)
    // Assigns product.label directly.
    text = product.label
}

/**
 * Always sets the label, and uses transitThirdPartyDescription for the description.
 */
fun TransitLoginHeaderWithTitleBinding.initServiceHeaderView(
    abstractFragment: AbstractFragment,
    product: Product
) {
    transitThirdPartyImage.loadServiceImage(product)

    transitThirdPartyLabel.initServiceHeaderLabelView(abstractFragment, product)

    transitThirdPartyDescription.applyDescriptionLinks(abstractFragment, product)
}
