/*
 * Fills in the Transfolio transfer authorization screen for the shared authorization service
 * fragment. initViewBinding inflates the layout that transfolioBinding later casts to, and initUI
 * sets the translated title and button texts. initUIWithData shows the product's image and short
 * description, and loginAction asks for confirmation before logging in through the view model.
 */
package group.flowbird.transit.fragment.services

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.Product
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.TransitTransfolioAuthorizationBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.customview.ContainerParametersStyle
import group.flowbird.transit.fragment.AbstractAuthorizationServiceFragment
import group.flowbird.transit.fragment.dialog.TransferConfirmDialog
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.setEnableView

class TransfolioAuthorizationServiceFragment(
    override val trackScreenNameResId: Int? = null
) : AbstractAuthorizationServiceFragment() {

    /**
     * The cast holds only because initViewBinding inflates this binding type; any other layout
     * throws ClassCastException here.
     */
    private val transfolioBinding get() = binding as TransitTransfolioAuthorizationBinding

    override val toolBar: Toolbar get() = transfolioBinding.toolbar.root

    override fun initUI() {
        transfolioBinding.run {
            applyTextColor(transitThirdPartyTitle, uiParams.black100)
            with(transitThirdPartyTitle) {
                text = getTranslatedString(R.string.transit_services_transfolio_transfer_title)
            }
            authBody.transitThirdPartyLoginButton.run {
                text = getTranslatedString(R.string.transit_services_transfolio_transfer_button_title)
            }
            // The login button starts out disabled.
            loginBtn().setEnableView(false)
        }
    }

    override fun initUIWithData(service: Product) {
        with(transfolioBinding.authHeader) {
            with(transitThirdPartyImage) {
                // Loads the product's large image, scaled to fit inside the view.
                Glide.with(context).load(service.imageBig).fitCenter().into(this)
            }
            // A null short description leaves the text view untouched. If rootComponent is null,
            // null is passed as the URL click handler.
            service.descriptionSmall?.let {
                transitThirdPartyDescriptionSmall.applyLinkFeatures(uiParams, ApplicationUtils.formatHtmlString(it),
                    ApplicationParkeon.rootComponent
                        ?.transitUrlClickHandlerComponent()?.create(activity, viewLifecycleOwner.lifecycle)?.onUrlClickHandler())
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitTransfolioAuthorizationBinding.inflate(inflater, container, false)

    override fun loginAction() {
        // The context must be an AbstractActivity or this cast fails. Only a true result from the
        // dialog shows progress and calls login; false does nothing.
        TransferConfirmDialog.open(context as AbstractActivity, uiParams) {
            if (it) {
                displayProgressDialog()
                viewModel.login()
            }
        }
    }

    override fun loginBtn(): Button = transfolioBinding.authBody.transitThirdPartyLoginButton

    override fun styleForParameters(): ContainerParametersStyle =
        ContainerParametersStyle(1)
}
