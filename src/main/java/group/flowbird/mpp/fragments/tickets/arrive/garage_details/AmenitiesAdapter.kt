/*
 * Shows a horizontal row of amenity icons for a parking location, one per ServiceOptions entry,
 * and shows an amenity's label when its icon is tapped. The list is sorted once at construction,
 * so the positions used by binding and by the tap handler both refer to that sorted order. Each
 * entry's key is lower-cased and looked up twice: once for a drawable shown in the row, and once
 * for a text resource shown in a popup. An entry whose key is null, or missing from a lookup, gets
 * no icon or no popup.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.model.pojo.map.pos.ServiceOptions
import group.flowbird.mpp.translation.model.getTranslatedText
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import java.util.ArrayList
import java.util.Locale

class AmenitiesAdapter(
    val context: Context,
    val amenities: ArrayList<ServiceOptions>,
    val uiParams: UiParams
) : RecyclerView.Adapter<AmenitiesAdapter.ViewHolder>() {

    /**
     * Sorts the list that was passed in, in place and descending by description, so the caller's
     * list object is reordered too.
     */
    init {
        amenities.sortByDescending { it.description }
    }

    /**
     * Keys are matched after lower-casing with Locale.US, so "EVCharging" and "evcharging" hit the
     * same entry, and several keys share one drawable (for example "indoor" and "isindoor"). Any
     * unlisted key returns null, which makes onBindViewHolder return before it sets a drawable.
     */
    @DrawableRes
    private fun getIconResForKey(key: String): Int? {
        return when (key.lowercase(Locale.US)) {
            "shuttle_to_venue" -> R.drawable.ic_amenity_attended_arrival
            "vehicle_charging" -> R.drawable.ic_amenity_vehichle_charging
            "unobstructed" -> R.drawable.ic_amenity_unobstructed
            "shuttle_from_venue" -> R.drawable.ic_amenity_attended_departure
            "indoor" -> R.drawable.ic_amenity_covered
            "outdoor" -> R.drawable.ic_amenity_unobstructed
            "manned" -> R.drawable.ic_amenity_attended
            "tailgate" -> R.drawable.ic_amenity_tailgating
            "wheelchairaccessible" -> R.drawable.ic_amenity_accessible
            "restroom" -> R.drawable.ic_amenity_restroom
            "rv" -> R.drawable.ic_amenity_rv
            "handicap" -> R.drawable.ic_amenity_accessible
            "valet" -> R.drawable.ic_amenity_valet
            "evcharging" -> R.drawable.ic_amenity_vehichle_charging
            "isindoor" -> R.drawable.ic_amenity_covered
            "attended" -> R.drawable.ic_amenity_attended
            "printed_pass" -> R.drawable.ic_amenity_printed_pass
            "isoutdoor" -> R.drawable.ic_amenity_unobstructed
            "security" -> R.drawable.ic_amenity_security
            "reentry" -> R.drawable.ic_amenity_reentry_allowed
            "price_premium" -> R.drawable.ic_amenity_price_premium
            "shuttle" -> R.drawable.ic_amenity_attended
            else -> null
        }
    }

    /**
     * Uses the same matching as getIconResForKey, but "printed_pass" has no entry here, so that
     * amenity gets an icon yet opens no popup when tapped. A null key returns null before any
     * lookup.
     */
    @StringRes
    private fun getTextResForKey(key: String?): Int? {
        if (key == null) {
            return null
        }
        return when (key.lowercase(Locale.US)) {
            "shuttle_to_venue" -> R.string.reservation_garage_info_amenity_shuttle_to_text
            "vehicle_charging" -> R.string.reservation_garage_info_amenity_ev_text
            "unobstructed" -> R.string.reservation_garage_info_amenity_unobstructed_text
            "shuttle_from_venue" -> R.string.reservation_garage_info_amenity_shuttle_from_text
            "indoor" -> R.string.reservation_garage_info_amenity_covered_text
            "outdoor" -> R.string.reservation_garage_info_amenity_unobstructed_text
            "manned" -> R.string.reservation_garage_info_amenity_attended_text
            "tailgate" -> R.string.reservation_garage_info_amenity_taligating_text
            "wheelchairaccessible" -> R.string.reservation_garage_info_amenity_accessible_text
            "restroom" -> R.string.reservation_garage_info_amenity_restroom_text
            "rv" -> R.string.reservation_garage_info_amenity_rv_text
            "handicap" -> R.string.reservation_garage_info_amenity_accessible_text
            "valet" -> R.string.reservation_garage_info_amenity_valet_text
            "evcharging" -> R.string.reservation_garage_info_amenity_ev_text
            "isindoor" -> R.string.reservation_garage_info_amenity_covered_text
            "attended" -> R.string.reservation_garage_info_amenity_attended_text
            "isoutdoor" -> R.string.reservation_garage_info_amenity_unobstructed_text
            "security" -> R.string.reservation_garage_info_amenity_security_text
            "reentry" -> R.string.reservation_garage_info_amenity_reentry_text
            "price_premium" -> R.string.reservation_garage_info_amenity_price_premium_text
            "shuttle" -> R.string.reservation_garage_info_amenity_shuttle_text
            else -> null
        }
    }

    override fun getItemCount(): Int {
        return amenities.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions outside the current list return early, so the index below cannot throw.
        if (position < 0 || position >= itemCount) {
            return
        }

        val serviceOption = amenities[position]
        // If the key is null, has no mapping, or the drawable does not load, the method returns
        // before the image view is updated.
        val icon =
            serviceOption.key?.let(::getIconResForKey)?.let { AppCompatResources.getDrawable(context, it) }
                ?: return

        // Enabled entries are tinted with the theme's primaryIcon100 color. Disabled entries get a
        // tint of 0, which is a fully transparent color value rather than a resource id.
        val colorRes = if (serviceOption.enabled) {
            uiParams.primaryIcon100
        } else {
            0
        }

        DrawableCompat.setTint(icon, colorRes)
        holder.imageView.setImageDrawable(icon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.amenity_view_holder, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: AppCompatImageView = view.findViewById(R.id.image_view)

        init {
            // The listener is set once, when the holder is created. The position is read at click
            // time, so after recycling it follows whichever item the holder shows now.
            view.setOnClickListener {
                showAmenityMenu(this, this@AmenitiesAdapter, view, it)
            }
        }

        private fun showAmenityMenu(
            holder: ViewHolder,
            adapter: AmenitiesAdapter,
            view: View,
            it: View
        ) {
            // adapterPosition is NO_POSITION (-1) while the item is removed or a layout is
            // pending, and the range check turns that case into a silent return.
            val position = holder.adapterPosition
            if (position < 0 || position >= adapter.itemCount) {
                return
            }

            // Builds a one-item PopupMenu anchored on the tapped view. Its only entry is the
            // translated amenity text, and it has no click handling, so it only displays the
            // label.
            adapter.getTextResForKey(adapter.amenities[position].key)?.let { textRes ->
                PopupMenu(adapter.context, view).apply {
                    menu.add(getTranslatedText(adapter.context, textRes))
                }.show()
            }
        }
    }
}
