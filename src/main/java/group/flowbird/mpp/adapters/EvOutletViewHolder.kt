/*
 * Fills one row of a charging-point list with the point's name and connector type, its power in
 * kW, its price per kWh, a connector image and availability styling. The constructor sets text
 * colours once, because they do not depend on the item. updateUI runs on every bind and rewrites
 * each view, so a recycled row keeps nothing from the point it showed before. All of updateUI's
 * work happens only when the context is a non-null AbstractActivity; with a null context the row
 * is left unchanged. Tapping an available row passes its ChargingPoint to onPickAction.
 */
package group.flowbird.mpp.adapters

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.map.pos.ChargingPoint
import group.flowbird.mpp.model.pojo.map.pos.OutletType
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.android.extensions.LayoutContainer

class EvOutletViewHolder(
    view: View,
    uiParams: UiParams,
    private val onPickAction: (ChargingPoint) -> Unit
) :
    RecyclerView.ViewHolder(view), LayoutContainer {

    /**
     * LayoutContainer needs a container view; it is the holder's own itemView.
     */
    override val containerView: View = itemView
    private val outletName: TextView = containerView.findViewById(R.id.outlet_name)
    private val socketImage: ImageView = containerView.findViewById(R.id.socket_image)
    private val paymentMethodIcon: ImageView = containerView.findViewById(R.id.payment_method_icon)
    private val chevron: ImageView = containerView.findViewById(R.id.chevron)
    private val outletImage: ImageView = containerView.findViewById(R.id.outlet_image)
    private val tvOutletPower: TextView = containerView.findViewById(R.id.outlet_power)
    private val tvOutletPrice: TextView = containerView.findViewById(R.id.outlet_price)

    init {
        applyTextColor(outletName, uiParams.black100)
        applyTextColor(tvOutletPower, uiParams.black100)
        applyTextColor(tvOutletPrice, uiParams.black100)
    }

    /**
     * Strings come from the activity's getTranslatedString, while drawables are loaded from the
     * row view's own context.
     */
    fun updateUI(item: ChargingPoint, context: Context?) {
        (context as AbstractActivity?)?.let { activity ->

            containerView.apply {
                // An unavailable point's row can be neither clicked nor focused, so it cannot be
                // picked.
                isClickable = item.isChargingPointAvailable
                isFocusable = item.isChargingPointAvailable
            }

            chevron.visibility =
                if (item.isChargingPointAvailable) View.VISIBLE else View.GONE

            val itemCtx = itemView.context
            // Only the first outlet counts; with no outlets the standard is null and that null
            // goes to OutletType for the image.
            val outletType = item.outlets?.firstOrNull()?.standard
            outletImage.setImageDrawable(
                AppCompatResources.getDrawable(
                    itemCtx,
                    OutletType.getOutletTypeResId(outletType)
                )
            )

            // Power is read from the same first outlet as the connector type.
            val outletPower = item.outlets?.firstOrNull()?.maxElectricalPower

            // The tariff formats its own amountPerKWH; price is null when the point has no tariff.
            val price = item.tariff?.let { charging ->
                charging.getChargingTariff(charging.amountPerKWH)
            }

            // Produces "name - connector", for example "Hall A - Type 2", and uses uid when the
            // name is null.
            outletName.text = String.format(
                "%s - %s",
                item.name ?: item.uid,
                activity.getTranslatedString(
                    OutletType.getByIdentifier(item.outlets?.firstOrNull()?.standard).connectorNameResId
                )
            )

            // Integer division truncates, e.g. 22000 W shows as "22" and 3700 W as "3"; with no
            // power the text is left empty, so a recycled row does not keep another point's power.
            tvOutletPower.text = outletPower?.let {
                // power is given in watts, shown in kW
                String.format(
                    "%s %s",
                    (it.toInt() / 1000),
                    activity.getTranslatedString(R.string.ev_unit_kw)
                )
            } ?: ""

            // With no tariff, price is null and the price text is left empty.
            tvOutletPrice.text = if (price == null) "" else String.format(
                "%s/%s",
                price,
                activity.getTranslatedString(R.string.ev_unit_kwh)
            )

            // Available rows get the listener and lose the grey of an unavailable point the
            // recycled row may have shown; unavailable rows get grey tints and a background
            // instead.
            if (item.isChargingPointAvailable) {
                // The listener captures this item, so rebinding the row to another point replaces
                // it.
                itemView.setOnClickListener { onPickAction.invoke(item) }
                ImageViewCompat.setImageTintList(socketImage, null)
                ImageViewCompat.setImageTintList(paymentMethodIcon, null)
                containerView.background?.colorFilter = null
                containerView.backgroundTintList = null
            } else {
                // The grey comes from the activity's uiParams, not the uiParams given to the
                // constructor.
                applyTintColorOnImageView(socketImage, activity.uiParams.secondaryIcon100)
                applyTintColorOnImageView(paymentMethodIcon, activity.uiParams.secondaryIcon100)
                // Colours the whole row's background to mark the point as unavailable.
                applyColorOnButton(containerView, activity.uiParams.background100)
            }
        }
    }
}
