/*
 * Extends the vehicle list with editing: row taps and the floating button open the edit and add
 * screens. The trash menu item starts an ActionMode in which the adapter leaves normal mode. In
 * that mode, ticking rows updates the mode title with the count, and ItemTouchHelper drags swap
 * both the adapter's data and its rows. Deletion is sent after a confirmation popup, a new order
 * is sent only when the mode ends, and either result refreshes the list whether it succeeds or
 * fails.
 */
package group.flowbird.mpp.fragments.vehicles

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.ActionMode
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.adapters.vehicle.adapter.EditVehicleAdapter
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account.vehicle.EditVehicleFragment
import group.flowbird.mpp.model.pojo.vehicle.LocalVehicle
import group.flowbird.mpp.model.pojo.vehicle.toIdentifiedVehicle
import group.flowbird.mpp.rest.HttpResult
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnFloatingActionButton

/**
 * The customer's vehicles, editable: a tap opens the vehicle's edit screen, the button adds a
 * vehicle, and the trash action switches to a selection mode where vehicles can be ticked for
 * deletion and dragged by their handle to change their order.
 */
class EditVehicleListFragment : VehicleListFragment() {

    override val trackScreenNameResId = R.string.stats_screen_vehicles_list

    /**
     * Method references let the adapter report row taps and changes of its delete set back to this
     * fragment.
     */
    override val pagedListAdapter = EditVehicleAdapter(uiParams, ::onEditVehicle, ::onDeleteSetChanged)

    override val viewModel by viewModels<EditVehicleListViewModel> { viewModelFactory }

    /**
     * Non-null only while selection mode is on; onDestroyActionMode clears it, so
     * onDeleteSetChanged changes no title outside the mode.
     */
    private var editMode: ActionMode? = null

    // Set when a row was dragged, so the new order is sent once the selection mode ends.
    private var isReordered = false

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        // Rows move only in selection mode, where the drag handles are shown.
        override fun isLongPressDragEnabled() = !pagedListAdapter.isNormalMode

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            // A holder that is being removed or not yet bound has no position, and the move is
            // refused.
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false
            // The adapter's data and its shown rows are swapped together, keeping them in step.
            pagedListAdapter.sourceSwap(from, to)
            pagedListAdapter.UIswap(from, to)
            isReordered = true
            return true
        }

        // The swipe directions passed above are 0, so no swipe reaches this method.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    })

    private fun onEditVehicle(vehicle: LocalVehicle) {
        searchMode?.finish()
        screenManager?.goToFragment(
            EditVehicleFragment::class.java.canonicalName,
            EditVehicleFragment.createArgument(vehicle.toIdentifiedVehicle(), pagedListAdapter.itemCount),
            false
        )
    }

    private fun onAddVehicleClick(view: View) {
        searchMode?.finish()
        screenManager?.goToFragment(
            AddVehicleFragment::class.java.canonicalName,
            AddVehicleFragment.createArgument(pagedListAdapter.itemCount),
            false
        )
    }

    private fun onDeleteSetChanged() {
        // Example: with three vehicles ticked, the title is the translated label followed by " 3".
        editMode?.title =
            "${getTranslatedString(R.string.vehicles_edit_mode_selected_label)} ${pagedListAdapter.deleteSet.size}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        itemTouchHelper.attachToRecyclerView(getVehicleBinding().rvVehicles)
        getVehicleBinding().fabVehicleAction.apply {
            applyColorOnFloatingActionButton(uiParams.themeColor, uiParams.primaryButton100)
            setOnClickListener(::onAddVehicleClick)
        }
        // Delete and reorder results share onRequestResult, so both are handled the same way.
        viewModel.deleteResult.observe(viewLifecycleOwner) { onRequestResult(it) }
        viewModel.reorderedResult.observe(viewLifecycleOwner) { onRequestResult(it) }
    }

    private fun onRequestResult(result: HttpResult<Unit>) {
        when (result) {
            is HttpResult.Success -> refresh()
            is HttpResult.Error -> {
                onUnSuccessResponse(result.parkeonApiError)
                // The list on screen may show an order or selection the server refused.
                refresh()
            }
            else -> {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.action_edit_menu, menu)
    }

    // The list stays under the vehicle's edit screen, which has its own trash action: the list
    // takes the item only while it is the screen on top.
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_trash && parentFragmentManager.fragments.lastOrNull() === this) {
            searchMode?.finish()
            // The cast requires the host to be MainActivity; any other host throws here.
            editMode = (activity as MainActivity).startSupportActionMode(editModeCallback)
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onStop() {
        super.onStop()
        // Finishing the mode runs onDestroyActionMode, which sends a pending reorder and restores
        // normal mode before the screen is left.
        editMode?.finish()
    }

    private fun showRemoveConfirmation() {
        with(Popup(requireContext(), uiParams, R.string.my_account_cars_confirm_remove_car_title)) {
            setMessage(R.string.my_account_cars_confirm_remove_car_message)
            setPositiveButton(R.string.general_confirm) { dialog, _ ->
                dialog.dismiss()
                // The ids are copied, because ending the selection mode clears the set.
                viewModel.deleteVehicles(pagedListAdapter.deleteSet.toSet())
                // Finishing also sends a pending reorder through onDestroyActionMode, so one
                // confirmation can start two requests, each refreshing the list.
                editMode?.finish()
            }
            setNegativeButton(R.string.general_cancel)
            show()
        }
    }

    private val editModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.action_edit_menu, menu)
            isReordered = false
            pagedListAdapter.isNormalMode = false
            getVehicleBinding().fabVehicleAction.visibility = View.GONE
            return true
        }

        // Returning false tells ActionMode that the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean =
            if (item.itemId == R.id.action_trash) {
                // Trash does nothing while no vehicle is ticked.
                if (pagedListAdapter.deleteSet.isNotEmpty()) showRemoveConfirmation()
                true
            } else false

        override fun onDestroyActionMode(mode: ActionMode) {
            editMode = null
            if (isReordered) {
                isReordered = false
                // Ids are read from currentList after the swaps, and null rows or ids are dropped;
                // if currentList is null, nothing is sent.
                pagedListAdapter.currentList?.mapNotNull { it?.id }?.let { viewModel.reorderVehicles(it) }
            }
            // Normal mode is restored only after the order has been read.
            pagedListAdapter.isNormalMode = true
            getVehicleBinding().fabVehicleAction.visibility = View.VISIBLE
        }
    }
}
