/*
 * Base for map filter sets, each supplying a predicate that reports when an object is hidden.
 */
package group.flowbird.mpp.model.map.data

import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.viewModel.filter.MapFilter

abstract class BaseMapFilter() {
    abstract val hidingPredicate: (BaseGoogleMapObject, Set<MapFilter>) -> Boolean
}
