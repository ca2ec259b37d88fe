/*
 * Wraps the Pos icon bitmap from PosMarkerIconBitmapProvider in a BitmapDescriptor, the form in
 * which Google Maps markers take their icon.
 */
package group.flowbird.mpp.map.posIcons

import android.content.Context
import com.google.android.libraries.maps.model.BitmapDescriptor
import com.google.android.libraries.maps.model.BitmapDescriptorFactory

object PosMarkerIconBitmapDescriptorProvider {
    fun getPosIconBitmapDescriptor(context: Context, posIconData: PosIconData): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(
            PosMarkerIconBitmapProvider.getPosIconBitmap(context, posIconData)
        )
}
