/*
 * Shows the pedestrian doors handed in through the arguments, lets the user select one, and opens
 * it with a swipe. getArguments builds the bundle that onViewCreated reads. A selection in the
 * recycler goes to the view model, and its selectedDoor value turns the swipe button on or off. A
 * finished swipe locks the button and asks the view model to open the door. doorDataState then
 * shows progress, a success snackbar that navigates back, or an error that unlocks the button
 * again.
 */
package group.flowbird.mpp.fragments.offstreet.parkbee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.FragmentPedestrianDoorSelectionBinding
import group.flowbird.mpp.fragments.account.HeaderAbstractFragment
import group.flowbird.mpp.model.pojo.map.pos.Doors
import group.flowbird.mpp.rest.DataState
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel
import group.flowbird.mpp.views.IosStyleSnackBar
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.recycler.OnToggleRecyclerSelectListener

class PedestrianDoorSelectionFragment : HeaderAbstractFragment(),
        OnToggleRecyclerSelectListener<Doors>,
        SwipeButton.SwipeCompleteListener {
    override val headerStringResId: Int
        get() = R.string.parking_off_street_choose_door_screen_title

    /**
     * Both lateinit fields are set in onViewCreated before any listener is registered, so the
     * callbacks can rely on them.
     */
    private lateinit var orderId: String
    private lateinit var doorList: ArrayList<Doors>
    private var platform: String? = null
    /**
     * The view model is scoped to this fragment, so the selection and door state live only as long
     * as the fragment.
     */
    private val doorViewModel: PedestrianDoorSelectionViewModel by viewModels { viewModelFactory }

    /**
     * The base class holds the binding as the type returned by initViewBinding, which makes this
     * cast line up.
     */
    private val doorBinding get() = binding as FragmentPedestrianDoorSelectionBinding

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPedestrianDoorSelectionBinding {
        return FragmentPedestrianDoorSelectionBinding.inflate(
            inflater,
            container,
            false,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns when there is no activity. A host of any other type makes the cast throw
        // instead.
        val activity = this.activity as AbstractActivity? ?: return

        val bundle: Bundle = requireArguments()
        // Both required keys must come from getArguments, because a missing key throws at the !!.
        orderId = bundle.getString(ARGUMENT_ORDER_ID)!!
        doorList = bundle.getParcelableArrayList(ARGUMENT_LIST_OF_DOORS)!!
        platform = bundle.getString(ARGUMENT_PLATFORM)

        doorBinding.apply {
            activity.setDefaultToolbar(toolbar.root)
            observeViewModel(this, activity)
            setupDoorsRecycler(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever items the base class inflated, so this screen has an empty menu.
        menu.clear()
    }

    private fun observeViewModel(
        binding: FragmentPedestrianDoorSelectionBinding,
        activity: AbstractActivity
    ) {
        doorViewModel.doorDataState.observe(viewLifecycleOwner) { state ->
            handleDoorState(activity, binding, state)
        }
        doorViewModel.selectedDoor.observe(viewLifecycleOwner) { door ->
            updateSwipeEnabled(binding, door)
        }
    }

    private fun handleDoorState(
        activity: AbstractActivity,
        binding: FragmentPedestrianDoorSelectionBinding,
        state: DataState<Unit>?
    ) {
        // A null state or any other state falls to the else branch and hides the progress dialog.
        when (state) {
            DataState.Loading -> {
                displayProgressDialog()
            }

            is DataState.Success -> {
                IosStyleSnackBar.showSnackBar(
                    activity,
                    R.id.snackbarContainer,
                    uiParams,
                    getTranslatedString(R.string.parking_off_street_open_door_success_text),
                ) {
                    // Navigates back once the success snackbar triggers its callback.
                    activity.onBackPressed()
                }
                doorViewModel.resetState()
            }

            is DataState.Error -> {
                doorViewModel.resetState()
                // Undoes the lock set in onSwipeComplete and resets the slider, so the user can
                // swipe again after a failure.
                binding.swipeButton.setInteractionEnabled(true)
                binding.swipeButton.reset()
                onUnSuccessResponse(state.parkeonApiError)
            }

            else -> {
                hideProgressDialog()
            }
        }
    }

    private fun updateSwipeEnabled(
        binding: FragmentPedestrianDoorSelectionBinding,
        door: Doors?
    ) {
        // A deselect arrives as null, which turns the button off until another door is picked.
        binding.swipeButton.isEnabled = door != null
    }

    private fun setupDoorsRecycler(binding: FragmentPedestrianDoorSelectionBinding) {
        binding.swipeButton.setOnSwipeCompleteListener(this)
        binding.doorsRecycler.setOnToggleSelectListener(this)
        binding.doorsRecycler.setList(doorList, uiParams)
        // A single door is selected up front. With zero doors, or more than one, nothing is
        // selected until the user taps.
        if (doorList.size == 1){
            binding.doorsRecycler.setInitialSelectedItem(doorList.first())
        }
    }

    override fun onSelected(value: Doors?) {
        doorViewModel.selectDoor(value)
    }
    override fun onSwipeComplete() {
        // Blocks a second swipe while the open request is pending. Only the Error branch unlocks
        // it.
        doorBinding.swipeButton.setInteractionEnabled(false)
        doorViewModel.openDoor(orderId, platform)
    }

    /**
     * doorType is compared with "Human" ignoring case, so "HUMAN" is kept and other types are
     * removed before the fragment sees the list.
     */
    companion object {
        private const val ARGUMENT_ORDER_ID = "group.flowbird.pedestrian_doors_order_id"
        private const val ARGUMENT_LIST_OF_DOORS = "group.flowbird.pedestrian_doors_list_of_doors"
        private const val ARGUMENT_PLATFORM = "group.flowbird.pedestrian_doors_platform"

        // Only pedestrian doors are handed to the fragment.
        fun getArguments(
            orderId: String,
            list: ArrayList<Doors>,
            platform: String?
        ) = bundleOf(
            ARGUMENT_ORDER_ID to orderId,
            ARGUMENT_LIST_OF_DOORS to list.filter { element ->  element.doorType.equals("Human", true)},
            ARGUMENT_PLATFORM to platform,
        )
    }
}
