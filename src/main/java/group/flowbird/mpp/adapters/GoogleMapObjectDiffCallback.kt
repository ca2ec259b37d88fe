/*
 * Tells DiffUtil how to compare map objects: objectId identifies an item, while title and
 * coordinates decide whether it changed.
 */
package group.flowbird.mpp.adapters

import androidx.recyclerview.widget.DiffUtil
import group.flowbird.mpp.model.models.BaseGoogleMapObject

object GoogleMapObjectDiffCallback : DiffUtil.ItemCallback<BaseGoogleMapObject>() {

    /**
     * A change to any other field is not treated as a content change, so the item is not rebound
     * for it.
     */
    override fun areContentsTheSame(
        oldItem: BaseGoogleMapObject,
        newItem: BaseGoogleMapObject
    ): Boolean = oldItem.objectTitle == newItem.objectTitle
            && oldItem.objectLatitude == newItem.objectLatitude
            && oldItem.objectLongitude == newItem.objectLongitude

    override fun areItemsTheSame(
        oldItem: BaseGoogleMapObject,
        newItem: BaseGoogleMapObject
    ): Boolean = oldItem.objectId == newItem.objectId
}
