/*
 * Makes markers for Pos objects, with icons built from PosIconData, which comes from the Pos
 * colour and category. Only the Pos whose id equals selectedPosId gets a scaled icon, which marks
 * the selected point on the map.
 */
package group.flowbird.mpp.map.markerOptions

import android.content.Context
import android.content.res.Resources
import com.google.android.libraries.maps.model.BitmapDescriptor
import group.flowbird.mpp.map.posIcons.PosIconData
import group.flowbird.mpp.map.posIcons.PosMarkerIconBitmapDescriptorProvider
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory

class PosMarkerOptionsGenerator(
    private val resources: Resources,
    override val markerable: Pos,
    private val selectedPosId: String?
) : MarkerableMarkerOptionsGenerator() {
    override fun generateIconBitmapDescriptor(context: Context): BitmapDescriptor {
        val posIconData = generatePosIconData(
            markerable, markerable.id == selectedPosId
        )
        return PosMarkerIconBitmapDescriptorProvider.getPosIconBitmapDescriptor(
            context, posIconData
        )
    }

    companion object {
        /**
         * isVarioflexOrMiniPark is true for the VARIOFLEX and MINIPARK categories and false for
         * every other category. It can be called without an instance and gives the same data the
         * marker icon uses.
         */
        fun generatePosIconData(pos: Pos, isScaled: Boolean): PosIconData = PosIconData(
            pos.color,
            (pos.category == PosCategory.VARIOFLEX) || (pos.category == PosCategory.MINIPARK),
            isScaled
        )
    }
}
