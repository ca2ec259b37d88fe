package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.viewModel.filter.MapFilter

/**
 * Subclasses supply one rule that decides map visibility for a filter selection.
 */
abstract class BaseMapFiltersState {

    // Returns true when the map object should be hidden for the selected filters.
    abstract val hidingPredicate: (obj: BaseGoogleMapObject, selected: Set<MapFilter>) -> Boolean

}
