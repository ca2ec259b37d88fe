/*
 * Builds the shared list screen: onViewCreated finds the toolbar, swipe-refresh layout and
 * recycler view by id, tints the refresh spinner, and gives the list a vertical linear layout, an
 * optional background colour and an optional item decoration. Subclasses supply the data-side
 * pieces: swapping items, view types, decoration and the floating button. Drag-to-reorder starts
 * only after attachItemTouchHelper is called, and that call needs recyclerView, so it must come
 * after onViewCreated. A contextual action mode started with initActionMode routes its callbacks
 * to overridable hooks. The floating button is hidden while the mode runs and shown again when it
 * ends.
 */
package group.flowbird.mpp.fragments.base_recycler

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwipeToRefreshLayout

abstract class BaseAbstractRecyclerFragment : TicketActionFragment() {
    /**
     * Read once when the fragment is constructed. Override recyclerBGColor to change it; null
     * leaves the layout's own background.
     */
    private val subViewBGColor: Int? = uiParams.subViewBGColor
    /**
     * Assigned in onViewCreated. Any earlier read, for example from attachItemTouchHelper or
     * initActionMode, throws because the property is lateinit.
     */
    protected lateinit var recyclerView: RecyclerView
    /**
     * Stays null when the layout has no R.id.swipeRefresh view; only this class and subclasses can
     * assign it.
     */
    var swipeRefresh: SwipeRefreshLayout? = null
        protected set

    /**
     * Holds the running contextual mode. It is reset to null by onDestroyActionMode and again in
     * onDestroy.
     */
    protected var actionContextMode: ActionMode? = null

    protected open val recyclerBGColor: Int?
        get() = subViewBGColor

    private var itemTouchHelper : ItemTouchHelper?= null
    /**
     * Drag is allowed up, down, start and end; swipe directions are 0, so rows are never swiped
     * away and onSwiped stays empty.
     */
    private val itemTouchCallback: ItemTouchHelper.SimpleCallback =
        object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onMove(
                recyclerView: RecyclerView,
                from: RecyclerView.ViewHolder,
                to: RecyclerView.ViewHolder
            ): Boolean {

                val fromPosition = from.adapterPosition
                val toPosition = to.adapterPosition

                // The backing data is swapped first so that the adapter's positions already match
                // when notifyItemMoved animates. Dragging row 2 onto row 3 calls swapItems(2, 3)
                // and then notifyItemMoved(2, 3). Returning true accepts the move.
                swapItems(fromPosition, toPosition)
                recyclerView.adapter?.notifyItemMoved(fromPosition, toPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {}

            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // Runs once the dragged row has been released and settled, and turns the floating
                // button back on.
                floatingButton?.isEnabled = true
            }
        }

    /**
     * Requires recyclerView to be initialised. Each call builds a new helper from the same
     * callback.
     */
    protected fun attachItemTouchHelper() {
        itemTouchHelper = ItemTouchHelper(itemTouchCallback)
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    protected fun detachItemTouchHelper() {
        // Attaching to null unhooks the helper from the list, but the reference is kept until
        // onDestroy clears it.
        itemTouchHelper?.attachToRecyclerView(null)
    }

    /**
     * Called on every drag step with adapter positions. Implementations must swap the matching
     * entries in their data.
     */
    abstract fun swapItems(fromPosition: Int, toPosition: Int)

    abstract fun getItemViewType(position: Int): Int

    /**
     * Returning null adds no decoration.
     */
    abstract fun getItemDecoration(context: Context): RecyclerItemDecoration?

    protected fun getItemDecorationPadding(): Float {
        return resources.getDimension(R.dimen.list_padding_start)
    }

    /**
     * Inset for rows that have a leading icon: start padding plus icon size plus icon end padding,
     * all in pixels. With 16, 24 and 16 the result would be 56.
     */
    protected fun getItemDecorationPaddingWithIcon(): Float {
        return getItemDecorationPadding()+resources.getDimension(R.dimen.list_element_icon_size)+resources.getDimension(R.dimen.list_icon_padding_end)
    }

    /**
     * Null means the screen has no button; every use goes through a safe call.
     */
    abstract val floatingButton: FloatingActionButton?

    protected open fun onCreateActionMode(mode: ActionMode, menu: Menu) {
        // Overrides should call super to keep the button hidden while the mode is shown.
        floatingButton?.hide()
    }

    protected open fun onDestroyActionMode() {
        floatingButton?.show()
        actionContextMode = null
    }

    protected open fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean{
        return false
    }

    protected open fun initActionMode(activity: MainActivity) {
        // startSupportActionMode may return null. notifyDataSetChanged rebinds every row now that
        // the mode is active.
        actionContextMode = activity.startSupportActionMode(actionModeCallback)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    protected open fun finishActionMode(){
        // Finishing the mode leads to onDestroyActionMode through the callback, which shows the
        // button and clears the field.
        actionContextMode?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early only when there is no activity. A host of another type makes the cast
        // throw, and either way recyclerView stays uninitialised.
        val actContext = activity as AbstractActivity? ?: return

        val toolbar : Toolbar? = view.findViewById(R.id.toolbar)
        actContext.setDefaultToolbar(toolbar)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        swipeRefresh?.let { applyColorOnSwipeToRefreshLayout(it, uiParams.themeColor) }

        // The layout must contain R.id.recycler_view, because the result goes straight into the
        // non-null property.
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerBGColor?.let { recyclerView.setBackgroundColor(it) }
        // The decoration is built with the activity as context.
        getItemDecoration(actContext)?.let { recyclerView.addItemDecoration(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        actionContextMode = null
        // The helper is detached before its reference is dropped, so it stops handling touches on
        // the list.
        detachItemTouchHelper()
        itemTouchHelper = null
    }

    private val actionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        // Returning true lets the mode start once the hook has run.
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            this@BaseAbstractRecyclerFragment.onCreateActionMode(mode, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            // False reports that the menu was not changed.
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return this@BaseAbstractRecyclerFragment.onActionItemClicked(mode, item)
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            this@BaseAbstractRecyclerFragment.onDestroyActionMode()
        }
    }

}
