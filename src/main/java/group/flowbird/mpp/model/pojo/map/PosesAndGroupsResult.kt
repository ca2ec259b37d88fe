/*
 * Gson maps the "pndGroup" and "pos" JSON keys to these lists and leaves either one null when its
 * key is absent.
 */
package group.flowbird.mpp.model.pojo.map

import com.google.gson.annotations.SerializedName

import group.flowbird.mpp.model.pojo.map.pos.Pos

data class PosesAndGroupsResult(
    @SerializedName("pndGroup")
    val latLonGroups: List<LatLonGroup>?,
    @SerializedName("pos")
    val poses: List<Pos>?
)
