/*
 * Makes map markers for park facilities, choosing a pin drawable from the facility's theme through
 * InterParkingOperator. The theme-to-resource lookup in the companion object serves both the
 * marker icon and getBitmapForParkFacility, so both show the same pin. The marker options add the
 * facility name as title on top of the base icon and position.
 */
package group.flowbird.mpp.map.markerOptions

import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.content.res.AppCompatResources
import com.google.android.libraries.maps.model.BitmapDescriptor
import com.google.android.libraries.maps.model.BitmapDescriptorFactory
import com.google.android.libraries.maps.model.MarkerOptions
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.utils.ParkeonUtils

class ParkFacilityMarkerOptionsGenerator(override val markerable: ParkFacility) :
    MarkerableMarkerOptionsGenerator() {
    override fun generateIconBitmapDescriptor(context: Context): BitmapDescriptor =
        BitmapDescriptorFactory.fromResource(getResourceForParkFacility(markerable))

    /**
     * Calls super first so the icon and position are already set, then adds the title and the info
     * window anchor to that same options object.
     */
    override fun generateMarkerOptions(context: Context): MarkerOptions =
        super.generateMarkerOptions(context)
            .apply {
                title(markerable.name)
                // position of the info window relative to the marker image
                infoWindowAnchor(.35f, .4f)
            }

    companion object {

        /**
         * Each of the five listed operators has its own pin. Any other result of getByName falls
         * through to the default pin drawable.
         */
        @JvmStatic
        private fun getResourceForParkFacility(parkFacility: ParkFacility): Int =
            when (
                InterParkingOperator.getByName(
                    parkFacility.theme
                )) {
                InterParkingOperator.SIS -> R.drawable.ic_pin_sis
                InterParkingOperator.CITYPARK -> R.drawable.ic_pin_citycarpark
                InterParkingOperator.WAYTOPARK -> R.drawable.ic_pin_waytopark
                InterParkingOperator.CONTIPARK -> R.drawable.ic_pin_contipark
                InterParkingOperator.YELLOWBRICK -> R.drawable.ic_pin_yellowbrick
                else -> R.drawable.pin_whoosh
            }

        /**
         * Returns null when AppCompatResources yields no drawable. Otherwise it draws the drawable
         * at its intrinsic width and height, so the bitmap keeps the drawable's own size.
         */
        @JvmStatic
        fun getBitmapForParkFacility(context: Context, parkFacility: ParkFacility): Bitmap? {
            AppCompatResources.getDrawable(
                context, getResourceForParkFacility(
                    parkFacility
                )
            )?.apply {
                // This return inside apply leaves getBitmapForParkFacility itself, so the null
                // return below is reached only when the drawable is null.
                return ParkeonUtils.drawableToBitmap(this, intrinsicWidth, intrinsicHeight)
            }
            return null
        }
    }
}
