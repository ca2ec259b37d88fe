/*
 * Supplies the Google Maps info window for markers. One inflated layout is reused and filled with
 * the marker's title and a tinted arrow on each getInfoWindow call.
 */
package group.flowbird.mpp.map

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.libraries.maps.GoogleMap.InfoWindowAdapter
import com.google.android.libraries.maps.model.Marker
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.getIconColorFromUiParams

class MarkerableInfoWindowAdapter(layoutInflater: LayoutInflater, val uiParams: UiParams) : InfoWindowAdapter {

    @SuppressLint("InflateParams")
    private val infoWindowView = layoutInflater.inflate(R.layout.custom_info_window, null, false)

    private val titleView: TextView = infoWindowView.findViewById(R.id.titleTextView)
    private val arrowIcon: ImageView = infoWindowView.findViewById(R.id.infoWindowArrowIcon)

    /**
     * The map consults this only when getInfoWindow returns null, which this adapter never does.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null // Use default InfoWindow frame
    }

    override fun getInfoWindow(marker: Marker): View {
        // Show the marker's title
        titleView.text = marker.title

        applyTintColorOnImageView(arrowIcon, getIconColorFromUiParams(uiParams))

        return infoWindowView
    }
}
