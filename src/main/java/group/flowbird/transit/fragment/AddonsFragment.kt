/*
 * Lets the user pick parking add-ons for the Pos passed in the fragment arguments. Vehicle-size
 * options appear as radio rows and general add-ons as checkbox rows, each group under a heading
 * row. The choices are kept in the shared AddOnsObject, not in this fragment. View holders read it
 * to draw the checked state and write to it on taps, then call updateConfirmButton to recompute
 * the total. Confirming posts ON_ADD_ONS_APPLIED with the Pos and goes back.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.TextView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentAddonsBinding
import group.flowbird.mpp.fragments.AddOnsObject
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.model.pojo.map.pos.GeneralOption
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnCheckBox
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnRadioButton
import java.util.Currency

/**
 * Rows are GeneralOptionRecyclerEntity values; the base fragment owns the adapter and calls back
 * into onCreateViewHolder, getItemViewType and each holder's updateUI.
 */
class AddonsFragment constructor(
        override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<AddonsFragment.GeneralOptionRecyclerEntity>() {

    /**
     * The two addon names select entries of parkingData.additions; the item types are the view
     * types that getItemViewType returns and onCreateViewHolder switches on.
     */
    companion object {
        const val ADDON_NAME_VEHICLE_SIZE = "vehicle_size"
        const val ADDON_NAME_GENERAL = "general"
        const val ITEM_TYPE_SEPARATOR = 0
        const val ITEM_TYPE_VEHICLE_RADIO_BUTTON = 1
        const val ITEM_TYPE_OTHER_ADDON = 2
    }

    override val headerStringResId = R.string.reservation_choose_add_ons_screen_title
    override val recyclerBGColor = getUiParams().white100
    /**
     * Null, so the base fragment gets no shared click handler; the two add-on view holders install
     * their own listeners in init.
     */
    override val onClickAction: ((Int) -> Unit)? = null

    /**
     * Set in onCreate from the arguments and read by onViewCreated, getItems, updateConfirmButton
     * and the price labels, so none of those may run before onCreate.
     */
    private lateinit var parkingObject: Pos

    private val requireBinding: FragmentAddonsBinding
        get() = binding as FragmentAddonsBinding

    /**
     * Any view type other than the two addon types, ITEM_TYPE_SEPARATOR included, gets a separator
     * row whose layout root is used directly as a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_VEHICLE_RADIO_BUTTON -> RadioViewHolder(inflater.inflate(R.layout.addon_radio_button_item, parent, false))
            ITEM_TYPE_OTHER_ADDON -> CheckMarkViewHolder(inflater.inflate(R.layout.addon_checkmark_item, parent, false))
            else -> SeparatorViewHolder(inflater.inflate(R.layout.recycler_text_separator, parent, false))
        }
    }

    /**
     * The view type comes from the itemType stored in the entity at that position, so getItems
     * decides the layout of every row.
     */
    override fun getItemViewType(position: Int) =
            (adapter.getItemByIndex(position) as GeneralOptionRecyclerEntity).itemType

    override fun getItemDecoration(context: Context) =
            RecyclerItemDecoration(0f, 0f, resources.getDimension(R.dimen.divider_height_small), uiParams.black20)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the host is not a MainActivity nothing below is wired: no toolbar, items or confirm
        // listener.
        val activity = getActivity() as? MainActivity ?: return
        with(requireBinding) {
            activity.setDefaultToolbar(toolbar.root)
            initUIColors(getUiParams())

            val addition = parkingObject.parkingData?.additions?.firstOrNull { it.name == ADDON_NAME_VEHICLE_SIZE }

            // Only set default option for vehicle size if the object is not initialized with previous selection
            with(AddOnsObject) {
                // The first available vehicle-size option becomes the default only while
                // AddOnsObject is still at its default state and the addition has such an option;
                // an earlier choice is kept as it is.
                if (isDefault() && addition?.options.isNullOrEmpty().not()) addition?.options?.firstOrNull { it.available }?.let { vehicleSize = it }
            }
            // Runs after the default vehicle size is picked, so both the button total and the
            // checked radio row include it from the start.
            updateConfirmButton()
            adapter.setItems(getItems())
            // The Pos is broadcast as is; the selections themselves stay in AddOnsObject for
            // whoever listens.
            buttonWithBackground.button.setOnClickListener {
                NotificationCenter.notify(NotificationCenter.ON_ADD_ONS_APPLIED, parkingObject)
                activity.onBackFragmentPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Pos argument is required: when it is absent the cast on the next line throws.
        val pos = arguments?.getParcelable<Pos>("group.flowbird.reservation_current_parking")
        parkingObject = pos as Pos
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu leaves this screen without any option items that the host would
        // otherwise add.
        menu.clear()
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentAddonsBinding.inflate(inflater, container, false)

    /**
     * The total is the vehicle-size amount (0 when none is chosen) plus every checked general
     * add-on amount. For example, a vehicle size of "300" with add-ons "100" and "50" gives 450,
     * which is then formatted in the parking's currency. Every amount must parse as an Int.
     */
    private fun updateConfirmButton() {
        with(AddOnsObject) {
            val amount = vehicleSize?.amount ?: "0"
            val total = amount.toInt() + otherAddons.sumOf { it.amount.toInt() }
            val totalAmount = ParkeonUtils.getFreeOrAmountLabel(context, total.toString(),
                    Currency.getInstance(parkingObject.parkingData?.currency))
            val buttonText = getTranslatedString(R.string.reservation_garage_info_confirm_button_label)
            requireBinding.root.findViewById<Button>(com.facebook.R.id.button).text = "%s %s".format(buttonText, totalAmount)
        }
    }

    /**
     * Rows come in this order: a heading plus the vehicle-size options, only when a vehicle_size
     * addition has options; then a heading plus the general options, only when there is at least
     * one. One vehicle_size addition with 3 options and general additions with 2 and 1 options
     * give 1+3+1+3 = 8 rows.
     */
    private fun getItems(): ArrayList<GeneralOptionRecyclerEntity> {
        val entities = ArrayList<GeneralOptionRecyclerEntity>()

        val addition = parkingObject.parkingData?.additions?.firstOrNull { it.name == ADDON_NAME_VEHICLE_SIZE }
        if (addition?.options.isNullOrEmpty().not()) {
            // A heading is a placeholder GeneralOption with an empty id, the translated title as
            // its name and available set to false; SeparatorViewHolder shows only the name.
            entities.add(GeneralOptionRecyclerEntity(ITEM_TYPE_SEPARATOR,
                    GeneralOption("", getTranslatedString(R.string.reservation_choose_add_ons_vehicle_type_label), "", "", false)))
            // Unavailable options are listed too; RadioViewHolder greys them out and refuses to
            // select them.
            entities.addAll(addition!!.options.map { GeneralOptionRecyclerEntity(ITEM_TYPE_VEHICLE_RADIO_BUTTON, it) })
        }

        // Unlike vehicle size, where only the first matching addition is used, every addition
        // named general contributes, and their options are merged in list order.
        val otherAdditions = parkingObject.parkingData?.additions?.filter { it.name == ADDON_NAME_GENERAL }
        val otherAddons = ArrayList<GeneralOptionRecyclerEntity>()
        if (otherAdditions !== null) {
            for (addition in otherAdditions) {
                otherAddons += addition.options.map { GeneralOptionRecyclerEntity(ITEM_TYPE_OTHER_ADDON, it) }
            }
        }

        if (otherAddons.isNotEmpty()) {
            entities.add(GeneralOptionRecyclerEntity(ITEM_TYPE_SEPARATOR, GeneralOption("",
                    getTranslatedString(R.string.reservation_choose_add_ons_optional_label), "", "", false)))
            entities.addAll(otherAddons)
        }

        return entities
    }

    private fun initUIColors(uiParams: UiParams) {
        with(requireBinding.buttonWithBackground) {
            button.applyColorOnButton(uiParams.primary100)
            buttonBackground.setBackgroundColor(uiParams.white100)
        }
    }

    /**
     * Two entities count as having the same contents when their item type and option id match; no
     * other GeneralOption field enters the comparison.
     */
    data class GeneralOptionRecyclerEntity(val itemType: Int, val generalOption: GeneralOption) :
            AbstractRecyclerViewFragment.RecyclerItemEntity {
        override fun <T : Any?> contentsTheSame(newItem: T) = itemType == (newItem as GeneralOptionRecyclerEntity).itemType
                && generalOption.id == newItem.generalOption.id
    }

    private inner class SeparatorViewHolder(view: View) : AbstractRecyclerViewFragment<GeneralOptionRecyclerEntity>.ViewHolder(view) {
        /**
         * The separator layout's root view is itself the label, so it is cast rather than looked
         * up by id.
         */
        private val label: TextView = view as TextView
        override fun updateUI(position: Int) {
            label.text = (adapter.getItemByIndex(position) as GeneralOptionRecyclerEntity).generalOption.name
        }
    }

    private inner class CheckMarkViewHolder(view: View) : AbstractRecyclerViewFragment<GeneralOptionRecyclerEntity>.ViewHolder(view) {
        private val checkMark: CheckBox = view.findViewById(R.id.check_mark)
        private val price: TextView = view.findViewById(R.id.price)

        init {
            // The position is read at click time through bindingAdapterPosition, so the tap always
            // acts on the row currently bound to this holder.
            itemView.setOnClickListener {
                onItemClicked(this@AddonsFragment, this, it)
            }
        }

        /**
         * Toggles whether the tapped option is in AddOnsObject.otherAddons, redraws only that row
         * and refreshes the confirm button total.
         */
        private fun onItemClicked(fragment: AddonsFragment, holder: CheckMarkViewHolder, view: View) {
            val item = (fragment.adapter.getItemByIndex(holder.bindingAdapterPosition) as GeneralOptionRecyclerEntity).generalOption
            with(AddOnsObject) {
                if (otherAddons.contains(item)) otherAddons.remove(item)
                else otherAddons.add(item)
            }
            fragment.adapter.notifyItemChanged(holder.bindingAdapterPosition)
            fragment.updateConfirmButton()
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(bindingAdapterPosition) as GeneralOptionRecyclerEntity
            val generalOption = item.generalOption
            val uiParams = getUiParams()

            checkMark.applyColorOnCheckBox(uiParams.primary100, uiParams.black50, uiParams.black100)
            // The checked state is derived from AddOnsObject on every bind, so recycled rows never
            // keep a stale check from another option.
            checkMark.isChecked = AddOnsObject.otherAddons.contains(generalOption)
            checkMark.text = "%s %s".format(generalOption.name, generalOption.description)

            price.text = ParkeonUtils.getFreeOrAmountLabel(itemView.context, generalOption.amount,
                    Currency.getInstance(parkingObject.parkingData?.currency))
        }
    }

    private inner class RadioViewHolder(view: View) : AbstractRecyclerViewFragment<GeneralOptionRecyclerEntity>.ViewHolder(view) {

        private val radioButton: RadioButton = view.findViewById(R.id.radio_button)
        private val price: TextView = view.findViewById(R.id.price)
        private val title: TextView = view.findViewById(R.id.add_ons_title)
        private val description: TextView = view.findViewById(R.id.add_ons_description)

        init {
            itemView.setOnClickListener {
                onItemClicked(this@AddonsFragment, this, it)
            }
        }

        /**
         * Taps on unavailable options are ignored; otherwise the tapped option replaces the
         * previous vehicleSize outright.
         */
        private fun onItemClicked(fragment: AddonsFragment, holder: RadioViewHolder, view: View) {
            val item = (fragment.adapter.getItemByIndex(holder.bindingAdapterPosition) as GeneralOptionRecyclerEntity).generalOption
            if (!item.available) return
            AddOnsObject.vehicleSize = item
            // Every row is rebound because the row that was checked before, wherever it sits, must
            // now be drawn unchecked.
            fragment.adapter.notifyItemRangeChanged(0, fragment.adapter.itemCount)
            fragment.updateConfirmButton()
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItemByIndex(bindingAdapterPosition) as GeneralOptionRecyclerEntity
            val generalOption = item.generalOption
            val uiParams = getUiParams()

            itemView.setBackgroundColor(uiParams.white100)
            radioButton.applyColorOnRadioButton(uiParams.primary100, uiParams.black50, uiParams.black100)
            // An unavailable option never shows as checked, even when AddOnsObject still holds it
            // as the vehicle size.
            radioButton.isChecked = generalOption.available && AddOnsObject.vehicleSize == generalOption
            title.text = generalOption.name
            description.text = generalOption.description

            // Unavailable options show a warning label in place of the price, with the title and
            // description greyed. The else branch resets all three colours because holders are
            // reused for other rows.
            if (!generalOption.available) {
                price.setTextColor(getUiParams().warning100)
                title.setTextColor(getUiParams().black30)
                description.setTextColor(getUiParams().black30)
                price.text = this@AddonsFragment.getTranslatedString(R.string.reservation_choose_add_ons_unavailable_label)
            } else {
                val textColor = getUiParams().black100
                price.setTextColor(textColor)
                title.setTextColor(textColor)
                description.setTextColor(textColor)
                price.text = ParkeonUtils.getFreeOrAmountLabel(itemView.context, generalOption.amount,
                        Currency.getInstance(parkingObject.parkingData?.currency))
            }
        }
    }
}
