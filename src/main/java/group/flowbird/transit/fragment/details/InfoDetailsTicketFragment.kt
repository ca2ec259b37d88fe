/*
 * Shows the details of one bought transit product. onCreate reads the "product" string argument,
 * wraps it in a BoughtProduct and passes it to the view model. onViewCreated then sets up the
 * toolbar, applies theme colours and observes infoDetailsLiveData. Each emission fills the ticket
 * image, label, sub text, description and the learn-more action.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.activities.SimpleWebViewActivity
import group.flowbird.mpp.databinding.InfoDetailsTransitTicketLayoutBinding
import group.flowbird.mpp.fragments.ScreenTrackAbstractFragment
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.viewmodel.InfoDetailsTicketViewModel

class InfoDetailsTicketFragment : ScreenTrackAbstractFragment() {

    /**
     * Returns null, so no screen name resource is given for tracking.
     */
    override val trackScreenNameResId: Int? get() = null

    val viewModel: InfoDetailsTicketViewModel by viewModels()

    private fun initUI() {
        with(requireLayoutBinding()) {
            ticketCard.root.setBackgroundColor(uiParams.primary40)

            ticketCard.transitTicketLabel.applyTextColor(uiParams.black100)
            ticketCard.subText.applyTextColor(uiParams.black100)
            descriptionTitle.applyTextColor(uiParams.black100)
            description.applyTextColor(uiParams.black100)
            learnMore.applyColorTintOnTextViewDrawables(uiParams.primary100)
            learnMore.applyTextColor(uiParams.primary100)
        }
    }

    /**
     * The cast only holds because initViewBinding inflates InfoDetailsTransitTicketLayoutBinding;
     * any other binding type throws ClassCastException.
     */
    private fun requireLayoutBinding() = binding as InfoDetailsTransitTicketLayoutBinding

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return InfoDetailsTransitTicketLayoutBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "product" argument is absent, initProduct is skipped, and nothing else in this
        // class gives the view model a product.
        arguments?.getString("product")?.let {
            viewModel.initProduct(BoughtProduct(it))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as NoTitleActivity?)?.let {
            it.setDefaultToolbar(requireLayoutBinding().toolbar.root)
        }

        // The colours are applied once, before observation starts, so each later emission only
        // changes texts, the image and the click listener.
        initUI()

        viewModel.infoDetailsLiveData.observe(viewLifecycleOwner) { details ->
            with(requireLayoutBinding()) {
                // A null context, as when the fragment is detached, skips the image load; the
                // texts below are still set.
                context?.let {
                    Glide.with(it)
                        .load(details.image)
                        .placeholder(uiParams.secondary100)
                        .centerCrop()
                        .into(ticketCard.transitTicketImage)
                }
                ticketCard.transitTicketLabel.text = details.label
                ticketCard.subText.text = details.options.subText
                description.text = details.description
                // The listener is replaced on every emission, so it always uses the latest
                // details; if learnMoreLink is null, a click does nothing.
                learnMore.setOnClickListener {
                    details.options.learnMoreLink?.let {
                        context?.let { context ->
                            startActivity(SimpleWebViewActivity.getIntent(context, it))
                        }
                    }
                }
            }
        }
    }
}
