/*
 * Shows a bottom sheet where the user picks an e-purse operation filter (all, parking or top-up),
 * marking the chosen button with a highlight stroke. Pressing apply posts the choice through
 * NotificationCenter under SELECTED_OPERATION_TYPE, then dismisses. The selection survives
 * fragment recreation because its enum name is saved to the instance-state bundle and read back in
 * onCreate. onViewCreated assigns the lateinit view fields and wires the listeners, and
 * selectOperationType depends on those fields being assigned first.
 */
package group.flowbird.mpp.fragments.epurse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.EPurseActivity
import group.flowbird.mpp.model.epurse.EPurseOperationType
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStrokeHighlight
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.removeStroke

class OperationTypeDialog(
    var selectedOperationType: EPurseOperationType,
) : BottomSheetDialogFragment() {

    /**
     * The no-argument constructor lets the framework recreate the fragment. It defaults to
     * UNDEFINED, which highlights the "all" button.
     */
    constructor() : this(EPurseOperationType.UNDEFINED)

    private lateinit var title: TextView
    private lateinit var allButton: TextView
    private lateinit var parkingButton: TextView
    private lateinit var topUpButton: TextView

    /**
     * The list is rebuilt on each read from the lateinit fields, so reading it before
     * onViewCreated assigns them throws UninitializedPropertyAccessException.
     */
    private val filterButtons: List<TextView> get() = listOf(allButton, parkingButton, topUpButton)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored name replaces the value passed to the constructor. valueOf throws
        // IllegalArgumentException if the string matches no constant.
        savedInstanceState?.getString("selectedOperationType")?.let {
            selectedOperationType = EPurseOperationType.valueOf(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("selectedOperationType", selectedOperationType.name)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LayoutInflater.from(activity).inflate(R.layout.e_purse_toggle_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null activity returns early and leaves the sheet unstyled with no listeners. A
        // non-null host of another type makes the cast throw instead.
        val activity = activity as EPurseActivity? ?: return
        val uiParams = activity.uiParams

        title = view.findViewById(R.id.title)
        allButton = view.findViewById(R.id.button_all)
        parkingButton = view.findViewById(R.id.button_parking)
        topUpButton = view.findViewById(R.id.button_top_up)

        val closeButton = view.findViewById<ImageView>(R.id.button_close)
        val applyButton = view.findViewById<Button>(R.id.button_apply)
        applyButton.applyColorOnButton(uiParams.primary100)

        title.applyTextColor(uiParams.black100)
        for (button in filterButtons) {
            button.applyTextColor(uiParams.secondary100)
        }

        closeButton.setOnClickListener { onCloseClicked(it) }
        allButton.setOnClickListener { onAllClicked(activity, it) }
        parkingButton.setOnClickListener { onParkingClicked(activity, it) }
        topUpButton.setOnClickListener { onTopUpClicked(activity, it) }
        applyButton.setOnClickListener { onApplyClicked(it) }

        // Applies the stored or restored selection, so the highlight is correct on first display.
        selectOperationType(activity, selectedOperationType)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onAllClicked(context: EPurseActivity, view: View) {
        selectOperationType(context, EPurseOperationType.UNDEFINED)
    }

    private fun onParkingClicked(context: EPurseActivity, view: View) {
        selectOperationType(context, EPurseOperationType.PARKING)
    }

    private fun onTopUpClicked(context: EPurseActivity, view: View) {
        selectOperationType(context, EPurseOperationType.TOP_UP)
    }

    private fun onApplyClicked(view: View) {
        // Only apply publishes the selection. Closing the sheet leaves the choice changed locally,
        // but no notification is sent.
        NotificationCenter.notify(NotificationCenter.SELECTED_OPERATION_TYPE, selectedOperationType)
        dismiss()
    }

    /**
     * The parameter shadows the property, which is why the assignment below needs this.
     */
    private fun selectOperationType(context: EPurseActivity, selectedOperationType: EPurseOperationType) {
        this.selectedOperationType = selectedOperationType
        // Clearing every stroke first means only the newly selected button stays highlighted. For
        // example, switching from PARKING to TOP_UP removes the parking stroke.
        for (button in filterButtons) {
            button.removeStroke()
        }
        when(selectedOperationType) {
            EPurseOperationType.UNDEFINED -> {
                allButton.applyStrokeHighlight(context, context.uiParams.primary100)
            }
            EPurseOperationType.PARKING -> {
                parkingButton.applyStrokeHighlight(context, context.uiParams.primary100)
            }
            EPurseOperationType.TOP_UP -> {
                topUpButton.applyStrokeHighlight(context, context.uiParams.primary100)
            }
        }
    }
}
