/*
 * Shows the products on offer for the current order as a tappable list, and turns a tapped product
 * into a created order. When the view is created, loadCatalog asks the REST layer for the catalog
 * at the parent ProductFragment's selected time. It reloads whenever an ON_PAY_BY_ADVANCE_PICKED
 * notification brings a new date. Tapping a row calls goToSummary, which builds an order from the
 * stored one, sends it, keeps the confirmation and opens the payment summary. Both methods show a
 * progress dialog first, and they share repository.accountRepository, where currentOrder is read
 * and replaced and orderConfirmation is written.
 */
package group.flowbird.mpp.fragments.parking

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.Constants
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ProductListFragmentBinding
import group.flowbird.mpp.dialogs.DuplicateTicketDialog
import group.flowbird.mpp.fragments.PaymentSummaryFragment
import group.flowbird.mpp.fragments.ProductFragment
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.Product
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.model.order.json.OrderConfirmationJson
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.rest.UserErrorProvider
import group.flowbird.mpp.utils.InitUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkFacilityIdGrabber
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductListFragment : AbstractRecyclerViewFragment<Any>() {

    override val headerStringResId get() = R.string.parkings_create_ticket_ticket_type_label

    /**
     * The divider starts after the row's icon, using the icon-aware padding from the base class.
     */
    override fun getItemDecoration(context: Context) =
        RecyclerItemDecoration(
            getItemDecorationPaddingWithIcon(),
            0.0f,
            resources.getDimension(R.dimen.divider_height),
            uiParams.black20
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractRecyclerViewFragment<Any>.ViewHolder =
        ProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_list_item, parent, false))

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = ProductListFragmentBinding.inflate(inflater, container, false)

    /**
     * A null item at the tapped position is ignored. Otherwise goToSummary runs with
     * forceAntiDuplicate false, so the first attempt lets the server report duplicates.
     */
    override val onClickAction: ((Int) -> Unit)? get() {
        return { position ->
            (adapter.getItem(position) as Product?)?.let { product ->
                goToSummary(product, false)
            }
        }
    }

    override fun onNotification(id: Int, data: Any?) {
        super.onNotification(id, data)

        when(id) {
            // notification carrying the newly selected date
            NotificationCenter.ON_PAY_BY_ADVANCE_PICKED -> {
                // data is cast to Date without a check, so this notification must carry a Date.
                loadCatalog(data as Date)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no parent fragment, no catalog is requested at all.
        val parentFragment = parentFragment as ProductFragment?
        parentFragment?.let {
            loadCatalog(it.getSelectedTime())
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the progress dialog when the fragment leaves the foreground, so a request still
        // running does not leave it on screen.
        hideProgressDialog()
    }

    private fun loadCatalog(timeUser: Date) {
        // The time is sent as text in this pattern, and the trailing Z is written as a literal
        // character by the pattern itself.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        val time: String = dateFormat.format(timeUser)

        displayProgressDialog()

        // Without a current order, no request is made.
        val currentOrder = repository.accountRepository.currentOrder as Order?
        if (currentOrder != null){
            // The park facility id and the POS number passed to the catalog call are both taken
            // from the order area's pndUrl.
            val urlGrabber = ParkFacilityIdGrabber(currentOrder.area.pndUrl)
            val call : Call<ProductList>? = Rest.getCatalog(
                urlGrabber.grabParkFacilityIdNumber(),
                urlGrabber.grabPosNumber(),
                currentOrder.status,
                currentOrder.language,
                time,
                currentOrder.car?.plate
            )
            // getCatalog may return null, and then nothing is enqueued.
            call?.enqueue(object : Callback<ProductList?> {
                override fun onResponse(call: Call<ProductList?>, response: Response<ProductList?>) {
                    hideProgressDialog()
                    // A response with no body leaves the list as it was.
                    response.body()?.let {
                        adapter.setItems(it.productList)
                    }
                }

                override fun onFailure(call: Call<ProductList?>, t: Throwable) {
                    onError(t)
                }
            })
        }
    }

    /**
     * forceAntiDuplicate goes to orderCreate and into the summary arguments. It becomes true only
     * after the user confirms in DuplicateTicketDialog, which calls this method again with the
     * same product.
     */
    fun goToSummary(product: Product?, forceAntiDuplicate: Boolean) {
        val activity = activity as AbstractActivity? ?: return

        displayProgressDialog()
        // Non-null cast, so a current order must already exist.
        val currentOrder = repository.accountRepository.currentOrder as Order
        val order = InitUtils.initLTTOrderFromOrder(
            activity,
            currentOrder,
            repository.accountRepository.currentCustomer)

        // When vehicle visibility is off, the car is cleared and the order is sent without one.
        order?.let { ticket ->
            if (!uiParams.isVehicleVisibilityEnabled) ticket.updateCar(null)

            // With a product, the new order replaces currentOrder before the request is sent, so
            // it stays stored even if creation fails.
            product?.let {
                ticket.updateProduct(it)
                repository.accountRepository.currentOrder = ticket
            }

            Rest.orderCreate(ticket, forceAntiDuplicate).enqueue(object : Callback<OrderConfirmationJson> {
                override fun onResponse(call: Call<OrderConfirmationJson>, response: Response<OrderConfirmationJson>) {
                    hideProgressDialog()

                    if (response.isSuccessful) {
                        response.body()?.let { orderConfirmation ->
                            repository.accountRepository.orderConfirmation = orderConfirmation
                            // When the parent has an arguments bundle, that same bundle is changed
                            // in place and passed on.
                            val args: Bundle = parentFragment?.arguments ?: Bundle()
                            args.putBoolean("com.parkeon-mpp.androidapp.force_antiduplicate", forceAntiDuplicate)
                            activity.goToFragment(PaymentSummaryFragment::class.java.canonicalName, args, false)
                        }
                    } else {
                        // The error is mapped through Constants.ORDER_ERRORS. Only the
                        // duplicate-tickets message opens the confirmation dialog, and every other
                        // message is shown directly.
                        val message = UserErrorProvider.getUserErrorMessageResID(response, Constants.ORDER_ERRORS)
                        if (message == R.string.parkings_create_ticket_confirmation_duplicate_tickets_found) {
                            val dialog = DuplicateTicketDialog(
                                activity,
                                object : DuplicateTicketDialog.OnSubmitDuplicateTicketListener {
                                    override fun onSubmitDuplicateTicket() {
                                        goToSummary(product, true)
                                    }
                                },
                                uiParams
                            )
                            displayDialog(dialog)
                        } else {
                            displayMessage(message)
                        }
                    }
                }

                override fun onFailure(call: Call<OrderConfirmationJson>, t: Throwable) {
                    onError(t)
                }
            })
        }
        ?: run {
            // When InitUtils yields no order, the dialog is hidden and nothing is sent.
            hideProgressDialog()
        }
    }

    /**
     * Every row uses the same layout, so one view type is enough.
     */
    override fun getItemViewType(position: Int): Int = 0

    private inner class ProductViewHolder(view: View) : ViewHolder(view) {

        private val iconView = view.findViewById<ImageView>(R.id.icon)
        private val timeLabel = view.findViewById<TextView>(R.id.time_from_label)
        private val chevronView = view.findViewById<ImageView>(R.id.chevron)

        /**
         * The calendar drawable is mutated before tinting with hourlyTicketColor, so the tint does
         * not spread to other users of the same resource. The label shows the product name, and
         * the chevron takes the hint text colour.
         */
        override fun updateUI(position: Int) {
            (adapter.getItem(position) as Product?)?.let { product ->
                val drawable = AppCompatResources.getDrawable(itemView.context, R.drawable.calendar)?.mutate()?.applyTintColorOnDrawable(uiParams.hourlyTicketColor)
                iconView.setImageDrawable(drawable)
                timeLabel.text = product.name
                chevronView.applyTintColorOnImageView(uiParams.inputHintTextColor)
            }
        }
    }

}
