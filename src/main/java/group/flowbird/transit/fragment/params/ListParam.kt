/*
 * Lets the user pick one option from a list of ListParamDataItem rows shown as radio buttons, then
 * posts the choice and closes. onViewCreated reads the Bundle built by createLaunchArguments to
 * fill in the list, title, parameter code, canonical name and any preselected key. Tapping a row
 * or its radio button stores that row's key in selectedKey, enables the confirm button and rebinds
 * every row, so updateUI checks only the matching one. Confirming sends the canonical name,
 * parameter code and key through NotificationCenter and pops the screen.
 */
package group.flowbird.transit.fragment.params

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitTicketParamListBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.transit.fragment.adapter.ListOptionDataItemWrapper
import group.flowbird.transit.utils.view.getSupportParcelableArrayList
import group.flowbird.transit.utils.view.setEnableView

class ListParam(
    override val trackScreenNameResId: Int? = null
): AbstractRecyclerViewFragment<ListOptionDataItemWrapper>() {

    private var paramCode: String? = null
    private var dataItemList: List<ListParamDataItem>? = null
    private var selectedKey: String? = null
    private var canonicalName: String? = null

    @StringRes
    private var titleResId: Int? = null

    /**
     * Posts canonicalName, paramCode and selectedKey, in that order, under code 200, and only then
     * leaves the screen through the activity's back handling.
     */
    private fun submitResult() {
        NotificationCenter.notify(200, Triple(canonicalName,paramCode, selectedKey))
        activity?.onBackPressed()
    }

    /**
     * The cast holds because initViewBinding always inflates a TransitTicketParamListBinding.
     */
    private fun requireTicketBinding(): TransitTicketParamListBinding = binding as TransitTicketParamListBinding

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? =
        RecyclerItemDecoration(
            resources.getDimension(R.dimen.default_margin),
            resources.getDimension(R.dimen.default_margin),
            resources.getDimension(R.dimen.divider_height),
            uiParams.black20,
        )

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = TransitTicketParamListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keys read here are the ones written by createLaunchArguments; with no arguments
        // every field stays null and no items are set.
        arguments?.run {
            dataItemList = getSupportParcelableArrayList<ListParamDataItem>(Bundle_List_Items, ListParamDataItem::class.java)
            paramCode = getString(Bundle_ParamCode)
            titleResId = getInt(Bundle_TitleResId)

            // Without a preselected value nothing can be confirmed yet
            getString(Bundle_value)?.let { selectedKey = it } ?: requireTicketBinding().btnConfirm.setEnableView(false)

            canonicalName = getString(Bundle_Canonical_Name)
        }

        // The click listener is attached here, while selectItem turns the button on once a row is
        // picked.
        requireTicketBinding().btnConfirm.apply {
            applyColorOnButton(uiParams.primary100)
            text = getTranslatedString(R.string.parkings_create_ticket_other_vehicles_continue_btn_label)
            setOnClickListener { submitResult() }
        }

        requireTicketBinding().ticketStep.apply {
            applyColor(uiParams.textActionColor)
            text = titleResId?.let { getTranslatedString(it) }
        }

        // Each data item is wrapped so the base adapter can hold it; with a null list no items are
        // set.
        dataItemList?.let { list ->
            adapter.setItems(list.map { ListOptionDataItemWrapper(it) })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListTypeViewHolder {
        val itemView = layoutInflater.inflate(R.layout.transit_item_param_radio_button, parent, false)
        return ListTypeViewHolder(itemView)
    }

    /**
     * Only records the key of the item at the clicked position, without touching the confirm
     * button or redrawing rows.
     */
    override val onClickAction: (position: Int) -> Unit = {
        adapter.getItemByIndex(it)?.dataItem?.run {
            selectedKey = key
        }
    }

    /**
     * All rows share one layout, so one constant view type is returned for every position.
     */
    override fun getItemViewType(position: Int): Int {
        return -1
    }

    /**
     * Binds one radio-button row; taps on the whole row and on the radio button both go to
     * selectItem.
     */
    inner class ListTypeViewHolder(itemView: View) :
        AbstractRecyclerViewFragment<ListOptionDataItemWrapper>.ViewHolder(itemView) {
        private val rootContainer: ConstraintLayout = itemView.findViewById(R.id.root_container_parameter)
        private val radioButton: RadioButton = itemView.findViewById(R.id.param_radio_button)
        private val titleView: TextView = itemView.findViewById(R.id.param_title)

        init {
            rootContainer.setOnClickListener {
                selectItem()
            }

            radioButton.setOnClickListener {
                selectItem()
            }
        }

        /**
         * Example: with options A and B and A checked, tapping B sets selectedKey to B's key and
         * checks B. notifyDataSetChanged then rebinds both rows, so updateUI unchecks A because
         * its key no longer matches.
         */
        private fun selectItem(){
            requireTicketBinding().btnConfirm.setEnableView(true)
            adapter.getItemByIndex(bindingAdapterPosition)?.dataItem?.apply {
                selectedKey = key
                radioButton.isChecked = true
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * Reads the item at bindingAdapterPosition rather than the position argument. The title
         * shows displayName with every double quote removed, and the radio is checked only when
         * the key's string form equals selectedKey, so nothing is checked while selectedKey is
         * null.
         */
        override fun updateUI(position: Int) {
            adapter.getItemByIndex(bindingAdapterPosition)?.run {
                dataItem?.run {
                    titleView.text = displayName.toString().replace("\"", "")
                    radioButton.isChecked = selectedKey.equals(key.toString())
                }
            }
        }
    }

    companion object {
        private const val Bundle_TitleResId = "title_res_id"
        private const val Bundle_ParamCode = "param_code"
        private const val Bundle_List_Items = "list_items"
        private const val Bundle_value = "value"
        private const val Bundle_Canonical_Name = "canonical_name"

        /**
         * Builds the Bundle that ListParam reads in onViewCreated; defaultValueKey becomes the
         * initial selection, and when it is null the confirm button starts disabled.
         */
        fun createLaunchArguments(
            @StringRes title:Int? = null,
            paramCode: String?,
            list: List<ListParamDataItem>?,
            defaultValueKey: String? = null,
            canonicalName:String? = null
        ) = bundleOf(
            Bundle_TitleResId to title,
            Bundle_ParamCode to paramCode,
            Bundle_List_Items to list,
            Bundle_value to defaultValueKey,
            Bundle_Canonical_Name to canonicalName
        )
    }
}
