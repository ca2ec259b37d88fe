/*
 * Base fragment for screens that show a fixed list of rows. The subclass builds the rows in
 * initList; onViewCreated drops the null entries and hands the rest to the adapter, with
 * swipe-to-refresh turned off. ListViewHolder draws each row's icon, translated text and chevron
 * from its StaticListItemModel. onClickAction looks up the tapped row and runs its action, and
 * goToFragment lets those actions open other screens through the screen manager.
 */
package group.flowbird.mpp.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.HeaderRecyclerViewBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.holders.StaticListItemModel
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * A fixed list of rows (icon, text, optional chevron) built once by initList; tapping a row runs
 * its action.
 */
abstract class BaseStaticListFragment : AbstractRecyclerViewFragment<Any>() {

    /**
     * The list may contain nulls, which are dropped before display, so subclasses can put null in
     * place of a row that should not appear.
     */
    abstract fun initList(): ArrayList<out StaticListItemModel?>

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        HeaderRecyclerViewBinding.inflate(inflater, container, false)

    /**
     * All rows share one view type, and onCreateViewHolder ignores it and always builds a
     * ListViewHolder.
     */
    override fun getItemViewType(position: Int): Int = R.layout.base_list_item

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? =
        RecyclerItemDecoration(
            getItemDecorationPaddingWithIcon(),
            0f,
            resources.getDimension(R.dimen.divider_height),
            uiParams.black20
        )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractRecyclerViewFragment<Any>.ViewHolder =
        ListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.base_list_item, parent, false))

    /**
     * The getter returns a new lambda on each read; a tap on an item that is not a
     * StaticListItemModel, or whose action is null, does nothing.
     */
    override val onClickAction: ((Int) -> Unit)?
        get() = { position -> (adapter.getItem(position) as? StaticListItemModel)?.action?.invoke() }

    /** Opens the screen of the given fragment class through the host's screen manager. */
    protected fun goToFragment(canonicalName: String?, args: Bundle? = null, replace: Boolean? = false) {
        // Nothing happens when the host provides no screen manager.
        screenManager?.goToFragment(canonicalName, args, replace)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity the base class sets up no recycler view, so there is nothing to
        // fill.
        if (activity == null) return
        swipeRefresh?.isEnabled = false
        // For [a, null, b], rows a and b are shown; the list is built again each time the view is
        // created.
        adapter.setItems(initList().filterNotNull())
    }

    open inner class ListViewHolder(itemView: View) : AbstractRecyclerViewFragment<Any>.ViewHolder(itemView) {

        private val icon: AppCompatImageView = itemView.findViewById(R.id.icon)
        private val title: MTextView = itemView.findViewById(R.id.time_from_label)
        private val chevron: AppCompatImageView = itemView.findViewById(R.id.chevron)

        init {
            // The title and chevron colours are set once per holder; the icon tint is set per row
            // in updateUI.
            title.applyTextColor(uiParams.mainTextColor)
            chevron.applyTintColorOnImageView(uiParams.inputHintTextColor)
        }

        override fun updateUI(position: Int) {
            val item = adapter.getItem(position) as? StaticListItemModel ?: return
            // Rows without an icon (id -1 or 0) keep their text aligned with the icon column.
            if (item.iconId > 0) {
                icon.setImageResource(item.iconId)
                icon.applyTintColorOnImageView(item.iconColorId)
                icon.visibility = View.VISIBLE
            } else {
                icon.visibility = View.INVISIBLE
            }
            // A textId of 0 gives empty text, so a recycled row never keeps the previous row's
            // text.
            title.text = if (item.textId != 0) getTranslatedString(item.textId) else ""
            // GONE removes the chevron's space on rows that open no other screen.
            chevron.visibility = if (item.isLeadToOtherScreen) View.VISIBLE else View.GONE
        }
    }
}
