/*
 * Lets the user pick reservation add-ons for one parking location and shows the running total on
 * the confirm button. The location arrives as a Parcelable argument in onCreate. onViewCreated may
 * preselect a vehicle size, builds a flat list of Pair rows whose first value is the view type,
 * and hands that list to the base adapter. Selection lives in AddOnsObject rather than in the
 * fragment: holders write it on click and read it when binding, so each click must rebind the
 * affected rows and call updateConfirmButton. Confirming posts ON_ADD_ONS_APPLIED with the
 * location and goes back.
 */
package group.flowbird.mpp.fragments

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
import java.math.BigDecimal
import java.util.Currency

class AddonsFragment : AbstractRecyclerViewFragment<Any>() {

    private lateinit var parkingObject: Pos

    companion object {
        /**
         * View types are stored as the first value of each row Pair; getItemViewType returns them
         * unchanged and onCreateViewHolder maps them to holders.
         */
        const val ITEM_TYPE_SEPARATOR = 0
        const val ITEM_TYPE_VEHICLE_RADIO_BUTTON = 1
        const val ITEM_TYPE_OTHER_ADDON = 2

        /**
         * Matched exactly against the name of each entry in parkingData.additions.
         */
        const val ADDON_NAME_VEHICLE_SIZE = "vehicle_size"
        const val ADDON_NAME_GENERAL = "general"
    }

    // Rows handle their own clicks, so no list-level click action is set.
    override val onClickAction: ((position: Int) -> Unit)? = null

    override val headerStringResId: Int =
        R.string.reservation_choose_add_ons_screen_title

    override val recyclerBGColor: Int =
        uiParams.mainBGColor

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAddonsBinding =
        FragmentAddonsBinding.inflate(inflater, container, false)

    private fun requireBinding(): FragmentAddonsBinding =
        binding as FragmentAddonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument must be present: if it is missing, the cast of null to the non-null Pos
        // throws and the fragment fails to create.
        parkingObject = arguments?.getParcelable<Pos>("group.flowbird.reservation_current_parking") as Pos
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing removes any menu items already added, so this screen's toolbar shows no option
        // items.
        menu.apply {
            clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the host is not a MainActivity, setup stops here, leaving no rows, no colours and no
        // confirm listener.
        val activity = activity as? MainActivity ?: return
        requireBinding().toolbar.root.let {
            activity.setDefaultToolbar(it)
        }

        initUIColors(uiParams)
        val additionVehicleSize =
            parkingObject.parkingData?.additions?.firstOrNull { it.name == ADDON_NAME_VEHICLE_SIZE }
        // A default vehicle size is preselected only when AddOnsObject.isDefault() returns true.
        // It is the first option, so the confirm total starts with that price.
        if (AddOnsObject.isDefault()) {
            if (!additionVehicleSize?.options.isNullOrEmpty()) {
                AddOnsObject.vehicleSize = additionVehicleSize?.options?.first()
            }
        }
        // This runs after the preselection above so the initial label already includes the default
        // vehicle size.
        updateConfirmButton()
        adapter.setItems(
            getItems()
        )
        requireBinding().buttonWithBackground.button.setOnClickListener {
            onConfirmClick(activity = activity, view = it)
        }
    }

    private fun onConfirmClick(
        activity: MainActivity,
        view: View
    ) {
        NotificationCenter.notify(NotificationCenter.ON_ADD_ONS_APPLIED, parkingObject)
        activity.onBackPressed()
    }

    private fun initUIColors(uiParams: UiParams) {
        val buttonLayout = requireBinding().buttonWithBackground
        buttonLayout.button.applyColorOnButton(uiParams.themeColor)
        buttonLayout.buttonBackground.setBackgroundColor(uiParams.subViewBGColor)
    }

    /**
     * With one vehicle_size addition of 3 options and two general additions of 2 and 1 options,
     * this returns 8 rows: separator, 3 radio rows, separator, 3 checkbox rows. Each separator
     * wraps its translated label in a placeholder GeneralOption.
     */
    private fun getItems(): ArrayList<Pair<Int, GeneralOption>> {
        val result = ArrayList<Pair<Int, GeneralOption>>()
        val data = parkingObject.parkingData
        // Only the first vehicle_size addition is used. A missing addition or one with empty
        // options adds neither its separator nor any radio rows.
        val additionVehicleSize = data?.additions?.firstOrNull { it.name == ADDON_NAME_VEHICLE_SIZE }
        if (additionVehicleSize?.options?.isNotEmpty() == true) {
            result.add(
                Pair(
                    ITEM_TYPE_SEPARATOR, GeneralOption(
                        "",
                        getTranslatedString(R.string.reservation_choose_add_ons_vehicle_type_label),
                        "", ""
                    )
                )
            )
            additionVehicleSize.options?.forEach {
                result.add(Pair(ITEM_TYPE_VEHICLE_RADIO_BUTTON, it))
            }
        }
        // Unlike vehicle size, the options of every general addition are merged into one section.
        val additions = data?.additions?.filter { it.name == ADDON_NAME_GENERAL }
        val otherAddons = arrayListOf<Pair<Int, GeneralOption>>()
        additions?.forEach {
            it.options?.forEach {
                otherAddons.add(Pair(ITEM_TYPE_OTHER_ADDON, it))
            }
        }
        // The optional section's header is added only when at least one general option exists.
        if (otherAddons.isNotEmpty()) {
            result.add(
                Pair(
                    ITEM_TYPE_SEPARATOR, GeneralOption(
                        "",
                        getTranslatedString(R.string.reservation_choose_add_ons_optional_label),
                        "", ""
                    )
                )
            )
            result.addAll(otherAddons)
        }
        return result
    }

    override fun getItemViewType(position: Int): Int {
        // Every row built by getItems is a Pair whose first value is a view type, so this cast
        // holds for the list set in onViewCreated.
        val data = adapter.getItem(position) as Pair<Int, GeneralOption>
        return data.first
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_TYPE_OTHER_ADDON -> {
                val itemView = inflater.inflate(R.layout.addon_checkmark_item, parent, false)
                CheckBoxHolder(itemView)
            }
            ITEM_TYPE_VEHICLE_RADIO_BUTTON -> {
                val itemView = inflater.inflate(R.layout.addon_radio_button_item, parent, false)
                RadioButtonHolder(itemView)
            }
            else -> {
                // Any type other than the two above, including ITEM_TYPE_SEPARATOR, gets a plain
                // text separator.
                val itemView = inflater.inflate(R.layout.recycler_text_separator, parent, false)
                SeparatorHolder(itemView)
            }
        }
    }

    /**
     * Sums the selected vehicle size and every checked addon as decimals. For example, a vehicle
     * size of 5 with addons of 2 and 3 gives 10. With nothing selected, the total is 0.
     */
    private fun updateConfirmButton() {
        // Amounts are parsed with toBigDecimal, so a non-numeric amount throws
        // NumberFormatException. A null vehicle size or a null amount adds nothing.
        var price = AddOnsObject.vehicleSize?.amount?.toBigDecimal() ?: BigDecimal.ZERO
        AddOnsObject.otherAddons.forEach {
            price += it.amount.toBigDecimal()
        }
        val data = ParkeonUtils.getFreeOrAmountLabel(
            context,
            price.toPlainString(),
            Currency.getInstance(parkingObject.parkingData?.currency)
        )
        // The label is the translated confirm text, a space, then the free-or-amount label for the
        // total.
        val buttonLabel =
            String.format(
                "%s %s",
                getTranslatedString(R.string.reservation_garage_info_confirm_button_label),
                data
            )
        requireBinding().root.findViewById<Button>(R.id.button).text = buttonLabel
    }

    override fun getItemDecoration(context: Context): RecyclerItemDecoration {
        val result = RecyclerItemDecoration(
            0.0f,
            0.0f,
            resources.getDimension(R.dimen.divider_height_small),
            uiParams.black20
        )
        return result
    }

    private inner class SeparatorHolder(view: View) : ViewHolder(view) {

        private val textView = view as TextView

        override fun updateUI(position: Int) {
            val data = adapter.getItem(position) as Pair<Int, GeneralOption>
            textView.text = data.second.name
        }
    }

    private inner class RadioButtonHolder(view: View) : ViewHolder(view) {

        private val radioButton = view.findViewById<RadioButton>(R.id.radio_button)
        private val priceView = view.findViewById<TextView>(R.id.price)

        init {
            // The whole row is clickable, not just the radio button.
            itemView.setOnClickListener {
                onItemClick(fragment = this@AddonsFragment, holder = this, view = it)
            }
        }

        private fun onItemClick(
            fragment: AddonsFragment,
            holder: RadioButtonHolder,
            view: View
        ) {
            val data = fragment.adapter.getItem(holder.adapterPosition) as Pair<Int, GeneralOption>
            AddOnsObject.vehicleSize = data.second
            // A full refresh is needed because choosing one size must also uncheck the row that
            // was selected before.
            fragment.adapter.notifyDataSetChanged()
            fragment.updateConfirmButton()
        }

        override fun updateUI(position: Int) {
            // Binds from adapterPosition, not the position argument.
            val data = adapter.getItem(adapterPosition) as Pair<Int, GeneralOption>
            val option = data.second
            val uiParams = uiParams
            itemView.setBackgroundColor(uiParams.subViewBGColor)
            radioButton.applyColorOnRadioButton(
                uiParams.themeColor,
                uiParams.inputHintTextColor,
                uiParams.mainTextColor
            )
            // A row shows as checked only when its option equals the one stored in AddOnsObject,
            // so the match depends on GeneralOption equality.
            radioButton.isChecked = (AddOnsObject.vehicleSize == option)
            radioButton.text = String.format("%s %s", option.name, option.description)

            priceView.text = ParkeonUtils.getFreeOrAmountLabel(
                itemView.context,
                option.amount,
                Currency.getInstance(parkingObject.parkingData?.currency)
            )
        }
    }

    private inner class CheckBoxHolder(view: View) : ViewHolder(view) {

        private val checkBox = view.findViewById<CheckBox>(R.id.check_mark)
        private val priceView = view.findViewById<TextView>(R.id.price)

        init {
            itemView.setOnClickListener {
                onItemClick(fragment = this@AddonsFragment, holder = this, view = it)
            }
        }

        private fun onItemClick(
            fragment: AddonsFragment,
            holder: CheckBoxHolder,
            view: View
        ) {
            val data = fragment.adapter.getItem(holder.adapterPosition) as Pair<Int, GeneralOption>
            val option = data.second
            // Toggles membership: a second click on the same option removes it, and contains
            // relies on GeneralOption equality.
            if (AddOnsObject.otherAddons.contains(option)) {
                AddOnsObject.otherAddons.remove(option)
            } else {
                AddOnsObject.otherAddons.add(option)
            }
            // Only this row changes, because checkboxes are independent of one another.
            fragment.adapter.notifyItemChanged(holder.adapterPosition)
            fragment.updateConfirmButton()
        }

        override fun updateUI(position: Int) {
            val option = adapter.getItem(adapterPosition) as Pair<Int, GeneralOption>
            val data = option.second
            val uiParams = uiParams
            checkBox.applyColorOnCheckBox(
                uiParams.themeColor,
                uiParams.inputHintTextColor,
                uiParams.mainTextColor
            )
            // Checked state is read back from AddOnsObject on every bind, so recycled views always
            // show the stored selection.
            checkBox.isChecked = AddOnsObject.otherAddons.contains(data)
            checkBox.text = String.format("%s %s", data.name, data.description)

            priceView.text = ParkeonUtils.getFreeOrAmountLabel(
                itemView.context,
                data.amount,
                Currency.getInstance(parkingObject.parkingData?.currency)
            )
        }
    }

}
