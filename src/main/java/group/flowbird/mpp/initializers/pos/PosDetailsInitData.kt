package group.flowbird.mpp.initializers.pos

import android.location.Location
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

/**
 * a [data class] class to define the data needed for initializing the POS details view
 *
 * @param context the activity context
 * @param pos the pos to be rendered
 * @param parent the parent [CustomBottomSheet] that hosts the POS details
 * @param uiParams the UI parameters
 * @param isWithEvent whether the POS is shown with an event
 * @param currentLocation the current location of the user
 * @param continueAction the action to be performed with the POS
 */
data class PosDetailsInitData(
    val context: AbstractActivity,
    val pos: Pos,
    val parent: CustomBottomSheet,
    val uiParams: UiParams,
    val isWithEvent: Boolean,
    val currentLocation: Location? = null,
    val continueAction: (Pos) -> Unit
)
