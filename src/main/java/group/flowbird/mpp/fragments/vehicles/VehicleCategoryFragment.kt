/*
 * Shows a list of vehicle categories that the caller supplies through createArguments, optionally
 * with a predefined category. Tapping a selectable row reports its category straight away when no
 * predefined category exists or it equals the tapped one. Otherwise a confirmation popup must be
 * accepted first. The chosen category is posted through NotificationCenter, and the fragment then
 * triggers back navigation.
 */
package group.flowbird.mpp.fragments.vehicles

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.ManualRegistrationActivity
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.databinding.ItemVehicleCategoryBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import kotlinx.parcelize.Parcelize

class VehicleCategoryFragment(
    override val trackScreenNameResId: Int? = null,
) : AbstractRecyclerViewFragment<VehicleCategoryFragment.VehicleCategoryListModel>() {

    private var predefinedModel: VehicleCategoryListModel? = null
    /**
     * Valid only after initViewBinding has inflated a HeaderRecyclerViewBinding. Before that, the
     * cast fails.
     */
    private val headerBinding get() = binding as HeaderRecyclerViewBinding
    override val headerStringResId: Int get() = R.string.general_vehicle_choose_a_category

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleCategoryViewHolder =
        VehicleCategoryViewHolder(ItemVehicleCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * A single instance serves every row, and it reads the row's model at click time.
     */
    override val onClickAction: (Int) -> Unit = ItemClickListener()

    override fun getItemDecoration(context: Context) = RecyclerItemDecoration(getItemDecorationPaddingWithIcon(), 0f, resources.getDimension(R.dimen.divider_height), uiParams.black20)

    /**
     * Every row uses the same layout, so there is one view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_vehicle_category

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        HeaderRecyclerViewBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Under ManualRegistrationActivity the header toolbar is hidden.
        if (activity is ManualRegistrationActivity) {
            with(headerBinding.toolbar.root) {
                visibility = View.GONE
            }
        }
        // requireArguments throws when the fragment was created without arguments. The keys read
        // here must match those written by createArguments.
        with(requireArguments()) {
            predefinedModel = getParcelable("VehicleCategoryFragment.predefinedCategory")
            adapter.setItems(getParcelableArrayList("VehicleCategoryFragment.list"))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        // Clearing after the superclass call removes any items already added, so this screen shows
        // no menu items.
        menu.clear()
    }


    /**
     * additionalLabel and isSelectable are var, so a model's display can change after it has been
     * created.
     */
    @Parcelize
    data class VehicleCategoryListModel(
        val category: VehicleCategory,
        var additionalLabel: String? = null,
        var isSelectable: Boolean = true,
    ) : Parcelable, AbstractRecyclerViewFragment.RecyclerItemEntity {
        /**
         * Only the identifier and additionalLabel are compared. A change in isSelectable alone
         * therefore counts as unchanged contents. Passing any other type throws
         * ClassCastException.
         */
        override fun <T> contentsTheSame(newItem: T): Boolean {
            val model = newItem as VehicleCategoryListModel
            return category.identifier == model.category.identifier && additionalLabel == model.additionalLabel
        }
    }

    inner class VehicleCategoryViewHolder(
        private val binding: ItemVehicleCategoryBinding,
    ) : ViewHolder(binding.root) {
        /**
         * The chevron tint is applied once per holder, because it does not depend on the row.
         */
        init {
            binding.chevron.applyTintColorOnImageView(uiParams.black50)
        }

        /**
         * Non-selectable rows hide the chevron and grey the name and icon. With label "Car" and
         * additionalLabel "(2)", the name reads "Car (2)". With no additionalLabel, it reads
         * "Car".
         */
        override fun updateUI(position: Int) {
            adapter.getItemByIndex(position)?.let { model ->
                with(uiParams) {
                    with(binding) {
                        chevron.isVisible = model.isSelectable
                        vehicleCategoryName.applyTextColor(if (model.isSelectable) black100 else secondaryIcon100)
                        vehicleCategoryIcon.applyTintColorOnImageView(if (model.isSelectable) primaryIcon100 else secondaryIcon100)
                        vehicleCategoryIcon.setImageResource(model.category.categoryIconId)
                        getTranslatedString(model.category.categoryLabelId).let { categoryLabel ->
                            vehicleCategoryName.text = model.additionalLabel?.let { "%s %s".format(categoryLabel, model.additionalLabel) } ?: categoryLabel
                        }
                    }
                }
            }
        }
    }

    private inner class ItemClickListener : ((Int) -> Unit) {
        /**
         * Taps on non-selectable rows, or on indexes with no item, do nothing.
         */
        override fun invoke(position: Int) {
            adapter.getItemByIndex(position)?.let { model ->
                if (model.isSelectable) {
                    // With predefined TRUCK, tapping TRUCK chooses at once, while tapping VAN asks
                    // for confirmation first.
                    if (null == predefinedModel || predefinedModel?.category == model.category) {
                        onCategoryChosen(model.category)
                    } else {
                        Popup(requireContext(), uiParams).apply {
                            setTitle(R.string.parking_add_vehicle_category_selection_warning_title)
                            setMessage(R.string.parking_add_vehicle_category_selection_warning_text)
                            setNegativeButton(R.string.general_cancel)
                            // Only the positive button chooses the category. Cancel leaves the
                            // list open.
                            setPositiveButton(R.string.general_ok) { dialog, _ ->
                                dialog.dismiss()
                                onCategoryChosen(model.category)
                            }
                            show()
                        }
                    }
                }
            }
        }
    }

    /**
     * The notification is sent before navigating back, so it still goes out when no activity is
     * attached.
     */
    private fun onCategoryChosen(category: VehicleCategory) {
        NotificationCenter.notify(65, category)
        activity?.onBackPressed()
    }

    companion object {
        /**
         * The list and the optional predefined model are stored under the two keys that
         * onViewCreated reads.
         */
        fun createArguments(
            list: List<VehicleCategoryListModel>,
            predefinedCategory: VehicleCategoryListModel?,
        ): Bundle = bundleOf(
            "VehicleCategoryFragment.list" to list,
            "VehicleCategoryFragment.predefinedCategory" to predefinedCategory
        )
    }
}
