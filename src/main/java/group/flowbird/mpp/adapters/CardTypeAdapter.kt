/*
 * Shows a fixed list of card types as logo rows, inflating card_logo_item for each holder and
 * calling the supplied itemClick lambda when a row is tapped. On bind, each holder resolves its
 * logo drawable from the card type's display name.
 */
package group.flowbird.mpp.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.CardType
import group.flowbird.mpp.utils.paymentAccount.PaymentAccountLogoProvider
import java.util.Locale

class CardTypeAdapter(
    val items: List<CardType>,
    val itemClick: (CardType) -> Unit
) :
    RecyclerView.Adapter<CardTypeAdapter.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindCardType(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rowData = layoutInflater.inflate(R.layout.card_logo_item, parent, false)
        return ViewHolder(rowData, itemClick)
    }

    class ViewHolder(
        view: View,
        private val itemClick: (CardType) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        /**
         * The logo view is looked up once per holder rather than on every bind.
         */
        private val logoImageView: ImageView = view.findViewById(R.id.cardLogoImageView)

        fun bindCardType(cardType: CardType?) {
            // A null card type collapses the row. onBindViewHolder reads from a non-null list, so
            // rows bound there stay visible.
            itemView.visibility = if (cardType != null) View.VISIBLE else View.GONE
            cardType?.let {
                // The logo resource is picked by the display name lowercased in the device's
                // default locale.
                logoImageView.setImageDrawable(
                    AppCompatResources.getDrawable(
                        itemView.context,
                        PaymentAccountLogoProvider.getEnablePSPLogoRes(
                            cardType.displayName.lowercase(Locale.getDefault())
                        )
                    )
                )
                // The listener is replaced on every bind, so a recycled row reports the card it
                // now shows.
                itemView.setOnClickListener {
                    itemClick(cardType)
                }
            }
        }
    }
}
