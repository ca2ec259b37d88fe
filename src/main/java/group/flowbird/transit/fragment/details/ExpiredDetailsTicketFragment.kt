/*
 * Shows an expired ticket's details. initViewBinding inflates the layout, initUI applies branding
 * colours and shapes, and initUIWithData fills in the image, label, dates, price and description
 * from an ExpiredProduct. Each read of typedBinding casts the base binding, so it relies on
 * binding holding the object that initViewBinding returned.
 */
package group.flowbird.transit.fragment.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import group.flowbird.mpp.databinding.ExpiredDetailsTicketTransitFragmentBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.roundTopCorners
import group.flowbird.transit.utils.view.setShapeBackground

class ExpiredDetailsTicketFragment : AbstractExpiredDetailsTicketFragment() {

    private val typedBinding get() = binding as ExpiredDetailsTicketTransitFragmentBinding

    override val toolbar: Toolbar
        get() = typedBinding.toolbar.root

    override fun initUI() {
        // A local copy means the cast is done once for this method instead of on every property
        // read.
        val typedBinding: ExpiredDetailsTicketTransitFragmentBinding = this.typedBinding
        val layout = typedBinding.layoutTicketToBuy
        // The ticket header gets rounded top corners, and its dividers take the branding white100
        // colour.
        layout.root.roundTopCorners()
        layout.dividerTop.setBackgroundColor(uiParams.white100)
        layout.dividerBottom.setBackgroundColor(uiParams.white100)

        typedBinding.ticketRootDetails.setShapeBackground()

        layout.transitTicketLabel.applyTextColor(uiParams.black100)
        val titles = arrayListOf(
            typedBinding.startTitle,
            typedBinding.endTitle,
            typedBinding.purchaseTitle,
            typedBinding.priceTitle,
            typedBinding.descriptionTitle
        )
        // Every title and every value text view is given the same black100 branding colour.
        titles.forEach { it.applyTextColor(uiParams.black100) }
        val textViews = arrayListOf(
            typedBinding.startDateTv,
            typedBinding.endDateTv,
            typedBinding.purchaseDateTxt,
            typedBinding.totalPriceTv
        )
        textViews.forEach { it.applyTextColor(uiParams.black100) }
    }

    override fun initUIWithData(expiredProduct: ExpiredProduct) {
        val layoutTicketToBuy = typedBinding.layoutTicketToBuy
        with(layoutTicketToBuy.transitTicketImage) {
            // Glide shows the secondary100 colour as a placeholder until the image loads, then
            // centre-crops the image into the view.
            Glide.with(context).load(expiredProduct.image)
                .placeholder(uiParams.secondary100)
                .centerCrop()
                .into(this)
        }
        with(layoutTicketToBuy.transitTicketLabel) {
            text = expiredProduct.label
        }
        with(typedBinding) {
            // Without a context none of the dates or the price are written, so those fields keep
            // their layout text.
            context?.let { context ->
                startDateTv.text = expiredProduct.startDate?.let { formatDetailsDate(it, context) }
                endDateTv.text = expiredProduct.endDate?.let { formatDetailsDate(it, context) }
                purchaseDateTxt.text = expiredProduct.issuingData?.let { formatDetailsDate(it, context) }
                // The price is set only when formattedPrice is present. validatePrice also
                // receives the unformatted price and the currency to build the displayed text.
                totalPriceTv.text = expiredProduct.formattedPrice?.run {
                    this.validatePrice(
                        context,
                        expiredProduct.priceNotFormatted,
                        expiredProduct.currency
                    )
                }
            }
            expiredProduct.descriptionBig?.let {
                // The description is HTML and is converted before display. When there is no
                // descriptionBig, the view is left untouched.
                description.setProductDescription(ApplicationUtils.formatHtmlString(it))
            }
        }
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToParent is false, so the container only supplies layout parameters and the caller
        // attaches the root.
        return ExpiredDetailsTicketTransitFragmentBinding.inflate(inflater, container, false)
    }
}
