/*
 * Fills up to four title/value rows of an additional-information block from a view model.
 * applyAddInfoView asks the view model to prepare the data, then observes additionalInfoLiveData
 * with the view lifecycle owner. Each emitted list goes through onAdditionalInfoLoaded to
 * bindAdditionalInfo, which writes each pair into a row through setInfoText and reveals the block.
 * Subclasses supply the binding and an optional divider; a null binding means nothing is drawn.
 */
package group.flowbird.transit.fragment.details

import android.view.View
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.AdditionalParamsType
import group.flowbird.transit.utils.getTitleForDetails
import group.flowbird.transit.viewmodel.TicketDetailsViewModel

abstract class AdditionalDetailsTicketFragment : TransitDetailsFragment() {

    protected abstract val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding?
    protected abstract val dividerBeforeInformationView: View?

    private fun onAdditionalInfoLoaded(
        fragment: AdditionalDetailsTicketFragment,
        it: List<Pair<AdditionalParamsType, Int>>
    ) {
        fragment.bindAdditionalInfo(it)
    }

    private fun bindAdditionalInfo(pairs: List<Pair<AdditionalParamsType, Int>>) {
        additionalDetailsTicketBinding?.apply {
            val infoViews = listOf(infoFirst, infoSecond, infoThird, infoFourth)
            val additionalInfoViews = listOf(
                additionalInfoFirst, additionalInfoSecond,
                additionalInfoThird, additionalInfoFourth
            )
            // Rows are filled by position: pair 0 goes to infoFirst/additionalInfoFirst, and so
            // on. The list is therefore expected to hold at most four pairs, the number of row
            // views.
            for (index in pairs.indices) {
                setInfoText(infoViews[index], getTranslatedString(pairs[index].first.getTitleForDetails()))
                // The value is the pair's Int shown as plain digits; a value of 5 is displayed as
                // "5".
                setInfoText(additionalInfoViews[index], pairs[index].second.toString())
            }
            // An empty list leaves the root and both dividers with whatever visibility the layout
            // gave them.
            if (pairs.isNotEmpty()) {
                root.visibility = View.VISIBLE
                dividerBeforeInformationView?.visibility = View.VISIBLE
                // informationDivider appears only for three or four pairs; with one or two pairs
                // it keeps its layout visibility.
                if (pairs.size > 2) {
                    informationDivider.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun setInfoText(textView: MTextView, information: String) {
        textView.visibility = View.VISIBLE
        textView.applyTextColor(uiParams.black100)
        textView.text = information
    }

    protected fun applyAddInfoView(viewModel: TicketDetailsViewModel) {
        // Preparation is requested before observing, and the observer is tied to
        // viewLifecycleOwner so it stops with the fragment's view.
        viewModel.prepareAdditionalInformation()
        viewModel.additionalInfoLiveData.observe(
            viewLifecycleOwner,
            { onAdditionalInfoLoaded(this, it) }
        )
    }
}
