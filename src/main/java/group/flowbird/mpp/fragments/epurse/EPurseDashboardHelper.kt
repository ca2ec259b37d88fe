/*
 * Builds and drives an e-purse dashboard screen. It inflates a layout, colors it from the
 * activity's UI parameters and lists purse operations in a RecyclerView backed by a ListAdapter.
 * Callers place the root view from view, push data through updateList and receive user actions
 * through the constructor callbacks: top-up clicks, pull-to-refresh and taps on debit rows.
 * Setting operationType only changes the filter label. Tapping the filter title or its icon opens
 * an OperationTypeDialog seeded with the current type.
 */
package group.flowbird.mpp.fragments.epurse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.epurse.EPurseOperationModel
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.DateUtils
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.getMediumDate
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import java.util.Currency

/**
 * refreshAction receives the SwipeRefreshLayout itself; updateList also turns the spinner off when
 * new data arrives. operationItemClickAction is kept as a property because rows bound later call
 * it.
 */
class EPurseDashboardHelper(
    context: AbstractActivity,
    topUpAction: (View) -> Unit,
    refreshAction: (SwipeRefreshLayout) -> Unit,
    private val operationItemClickAction: (EPurseOperationModel) -> Unit
) {
    private val activity: AbstractActivity = context
    /**
     * The layout is inflated with no parent and is not attached, so it shows nothing until the
     * caller adds the view returned by view to a container.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dashboard_layout, null, false)
    private val title: TextView = rootView.findViewById(R.id.dashboard_title)
    private val filterTitle: TextView = rootView.findViewById(R.id.filter_title)
    private val filterIcon: ImageView = rootView.findViewById(R.id.filter_icon)
    private val refreshLayout: SwipeRefreshLayout = rootView.findViewById(R.id.refresh_layout)
    private val recyclerView: RecyclerView = rootView.findViewById(R.id.recycler_view)
    private val topUpButton: Button = rootView.findViewById(R.id.top_up_button)
    private val adapter = OperationsAdapter()

    /**
     * The setter changes only the label text; the rows stay whatever updateList last received.
     * TOP_UP maps to the history label.
     */
    var operationType: EPurseOperationType = EPurseOperationType.UNDEFINED
        set(value) {
            field = value
            filterTitle.text = when(value) {
                EPurseOperationType.UNDEFINED -> activity.getTranslatedString(R.string.epurse_dashboard_filter_category_all_label)
                EPurseOperationType.PARKING -> activity.getTranslatedString(R.string.epurse_dashboard_filter_category_parkings_label)
                EPurseOperationType.TOP_UP -> activity.getTranslatedString(R.string.epurse_dashboard_filter_category_history_label)
            }
        }

    init {
        // This assignment runs the custom setter so the label reads "all" from the start; the
        // property initializer alone does not call the setter. It works here because filterTitle
        // is declared, and so initialized, above this block.
        operationType = EPurseOperationType.UNDEFINED
        applyColors()

        title.text = context.getTranslatedString(R.string.epurse_dashboard_title)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context)

        refreshLayout.setOnRefreshListener { refreshAction(refreshLayout) }
        refreshLayout.setColorSchemeColors(context.uiParams.primary100)

        // A single listener instance serves both the title and the icon, so either one opens the
        // same dialog.
        val onShowOperationTypeDialog = OperationTypeClickListener()
        filterTitle.setOnClickListener (onShowOperationTypeDialog)
        filterIcon.setOnClickListener (onShowOperationTypeDialog)

        topUpButton.setOnClickListener (topUpAction)
    }

    val view: View
        get() { return rootView }

    private fun applyColors()
    {
        val uiParams = activity.uiParams

        applyTextColor(title, uiParams.black100)
        applyTextColor(filterTitle, uiParams.accent100)
        applyTintColorOnImageView(filterIcon, uiParams.primaryIcon100)
        applyColorOnButton(topUpButton, uiParams.primary100)
    }

    /**
     * Copying into a new ArrayList gives submitList a fresh instance on every call. ListAdapter
     * ignores a resubmitted identical instance, so without the copy an updated list could be
     * skipped.
     */
    fun updateList(items: List<EPurseOperationModel>) {
        refreshLayout.isRefreshing = false
        adapter.items = ArrayList(items)
    }

    private inner class OperationTypeClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            showOperationTypeDialog(v)
        }

        private fun showOperationTypeDialog(it: View) {
            // The dialog is tagged with its class name in the activity's fragment manager.
            val dialog = OperationTypeDialog(operationType)
            dialog.show(activity.supportFragmentManager, OperationTypeDialog::class.java.name)
        }
    }

    /**
     * areItemsTheSame compares only runtime classes, so two operations of the same class count as
     * the same row and areContentsTheSame then decides. For example, reordering [A, B] to [B, A]
     * rebinds both rows in place instead of animating a move.
     */
    inner class OperationsAdapter : ListAdapter<EPurseOperationModel, OperationsAdapter.ViewHolder>(object : DiffUtil.ItemCallback<EPurseOperationModel>() {
        override fun areItemsTheSame(oldItem: EPurseOperationModel, newItem: EPurseOperationModel): Boolean {
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(oldItem: EPurseOperationModel, newItem: EPurseOperationModel): Boolean {
            return oldItem == newItem
        }
    }) {
        // Assigning items is the only path by which this class submits a list.
        var items = ArrayList<EPurseOperationModel>()
            set(value) {
                field=value
                submitList(value)
            }

        // The count comes from the list ListAdapter holds, which changes only when the diff
        // result is handed to the RecyclerView.
        override fun getItemCount(): Int { return currentList.size }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val date: TextView = view.findViewById(R.id.date)
            val paidForLabel: TextView = view.findViewById(R.id.paid_for_label)
            val paidForValue: TextView = view.findViewById(R.id.paid_for_value)
            val price: TextView = view.findViewById(R.id.price)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.e_purse_operation_view_holder, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Guards against a position outside the list ListAdapter holds, which getItemCount
            // reads.
            if (position < 0 || position > itemCount - 1) return

            val item = getItem(position)

            applyTextColor(holder.date, activity.uiParams.black100)
            applyTextColor(holder.paidForLabel, activity.uiParams.black50)
            applyTextColor(holder.paidForValue, activity.uiParams.black100)

            // If the date string cannot be parsed, the safe call leaves the date text null.
            holder.date.text = DateUtils.getDateFromString(item.dateAdded, item.timezone)?.getMediumDate(context = activity)

            val amount = ParkeonUtils.getFreeOrAmountLabel(activity, item.amount, Currency.getInstance(item.currency), true)

            // An amount that is not a number counts as 0.0 and takes this branch. So does any row
            // with no order URI, whatever its sign. For example, "-2.50" with an empty URI shows
            // as a credit, while "-2.50" with a URI goes to the else branch.
            if ((item.amount.toDoubleOrNull() ?: 0.0) >= 0.0 || item.data?.order?.uri.isNullOrEmpty()) {
                holder.paidForLabel.text = activity.getTranslatedString(R.string.epurse_dashboard_amount_debited_label)
                // Shows the masked card number when there is one, otherwise the translated name of
                // the payment method.
                holder.paidForValue.text = (DynamicViewUtils.getMaskedPan(item.data?.maskedPANNumber)
                    ?: activity.getTranslatedString(PaymentMethodType.findByPSP(item.data?.paymentMethod).displayNameId))

                holder.price.text = "+${amount}"
                applyTextColor(holder.price, activity.uiParams.success100)
                
                // ViewHolders are recycled, so clearing the listener stops a row from keeping the
                // click handler of a debit row it showed earlier.
                holder.itemView.setOnClickListener(null)

            }
            else {
                holder.paidForLabel.text = activity.getTranslatedString(R.string.epurse_dashboard_amount_crebited_label)
                holder.paidForValue.text = activity.getTranslatedString(R.string.epurse_dashboard_amount_crebited_purpose_label)

                holder.price.text = amount
                applyTextColor(holder.price, activity.uiParams.error100)

                // The lambda captures this position's item, so a tap reports the operation that
                // was bound, not a later one.
                holder.itemView.setOnClickListener ({ onItemClick(item) })

            }

        }

        // Forwards the tap to the callback given to the helper's constructor.
        private fun onItemClick(item: EPurseOperationModel) {
            operationItemClickAction(item)
        }
    }
}
