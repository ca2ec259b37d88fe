/*
 * Builds a row of tab views from navigation items and keeps at most one of them checked. setItems
 * sets the colours first and only then creates the tabs, because each tab's initial unchecked look
 * reads those colours. A click and selectItem go through one path: it asks the listener and, when
 * allowed and the tab is selectable, checks only that tab. Tabs are found by their item id.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.dpToPx
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * The main screen's bottom tabs: one [Item] per [BottomNavigationItem], each an icon over its
 * title, laid out in equal widths. Selecting a tab, by a click or by [selectItem], hands it to the
 * [OnItemClickListener].
 */
class CustomBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called for every tab click, whether or not the tab is selectable.
     */
    interface OnItemClickListener {
        /**
         * @return true when the tab is to be shown as the selected one
         */
        fun onItemClicked(item: Item): Boolean
    }

    /**
     * Kept in the same order as the child views.
     */
    private val items = mutableListOf<Item>()
    private var listener: OnItemClickListener? = null
    /**
     * Zero until setItems runs.
     */
    private var selectedColor = 0
    private var unselectedColor = 0

    init {
        orientation = HORIZONTAL
    }

    /**
     * Replaces the tabs; the view id of each tab is the item's id.
     */
    fun setItems(navigationItems: List<BottomNavigationItem>, uiParams: UiParams) {
        // A tab bar tint of 0 counts as unset and falls back to the theme colour.
        selectedColor = uiParams.tabBarTintColor.takeIf { it != 0 } ?: uiParams.themeColor
        unselectedColor = uiParams.inputHintTextColor
        setBackgroundColorForView(uiParams.mainBGColor)
        removeAllViews()
        // Views and list are cleared together, so the list always matches the child views.
        items.clear()
        navigationItems.forEach { navigationItem ->
            val item = Item(context, navigationItem)
            item.setOnClickListener { onItemClicked(item) }
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(item, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            items.add(item)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Selects the tab with the given id as if it were clicked; an unknown id does nothing.
     */
    fun selectItem(id: Int) {
        getItemLayoutById(id)?.let { onItemClicked(it) }
    }

    /**
     * Matches the view id, which each Item sets from its navigation item's itemId; the first match
     * wins.
     */
    fun getItemLayoutById(id: Int): Item? = items.firstOrNull { it.id == id }

    private fun onItemClicked(item: Item) {
        // With no listener, the click counts as handled.
        val handled = listener?.onItemClicked(item) ?: true
        // A non-selectable tab still reaches the listener but leaves the checked tab as it was.
        if (handled && item.navigationItem.isSelectable) {
            // Compares by identity, so only the clicked tab ends up checked and all others
            // unchecked.
            items.forEach { it.setChecked(it === item) }
        }
    }

    /**
     * One tab. Its drawable ids are the selected icon first, then the unselected one.
     */
    inner class Item(context: Context, val navigationItem: BottomNavigationItem) : LinearLayout(context) {

        private val iconView = ImageView(context)
        private val titleView = MTextView(context)
        private val badgeView: BadgeView
        var isChecked = false
            private set

        init {
            // This id is what getItemLayoutById and selectItem look up.
            id = navigationItem.itemId
            orientation = VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            val padding = dpToPx(resources, 6).toInt()
            setPadding(0, padding, 0, padding)
            addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            titleView.text = navigationItem.title
            titleView.gravity = Gravity.CENTER
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            // The badge wraps the icon, so it sits on the icon's top end.
            badgeView = BadgeView(context, iconView)
            // Reads the outer view's colours, which setItems has already set.
            setChecked(false)
        }

        fun setChecked(checked: Boolean) {
            isChecked = checked
            val drawableIds = navigationItem.drawableId
            // With drawable ids [a, b], checked shows a and unchecked shows b. With [a] both
            // states show a, and with no ids the icon is cleared.
            val drawableId = if (checked || drawableIds.size < 2) drawableIds.firstOrNull() else drawableIds[1]
            val color = if (checked) selectedColor else unselectedColor
            val drawable = drawableId?.let { AppCompatResources.getDrawable(context, it) }
            // Tints only when the item asks for it and the colour is non-zero.
            iconView.setImageDrawable(
                if (navigationItem.isTintNeeded && color != 0) drawable?.applyTintColorOnDrawable(color) else drawable
            )
            titleView.applyTextColor(color)
        }

        /**
         * Shows the count in a badge of the given colour; a count of zero or less hides it.
         */
        fun setBadge(count: Int, color: Int) {
            // A count of zero or less hides the badge without changing its text or colour.
            if (count <= 0) {
                badgeView.hide()
                return
            }
            badgeView.badgeBackgroundColor = color
            badgeView.background = null
            badgeView.text = count.toString()
            badgeView.show()
        }
    }
}
