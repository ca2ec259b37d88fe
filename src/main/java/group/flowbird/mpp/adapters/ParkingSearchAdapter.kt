/*
 * Lists search results as RecyclerView rows, showing map objects other than parking facilities,
 * ordered by distance from the user's location. Each item is shown either as a single POS row or
 * as a grouped row. Setting currentLocation runs the items setter again, so the list is re-sorted
 * and redrawn. Both holder kinds inflate the same layout and differ only in how updateUI fills it
 * and what a row click broadcasts through NotificationCenter: a Pos for POS rows, a LatLonGroup
 * for group rows. Both get their distance text from updateDistanceText, which hides that field
 * while no location is known.
 */
package group.flowbird.mpp.adapters

import android.content.Context
import android.content.res.ColorStateList
import android.location.Location
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.maps.model.LatLng

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.dialogs.WebPosDetailsDialog
import group.flowbird.mpp.helpers.toLocation
import group.flowbird.mpp.map.ClusterBitmapProvider
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.model.pojo.map.LatLonGroup
import group.flowbird.mpp.model.pojo.map.ParkFacility
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

class ParkingSearchAdapter : RecyclerView.Adapter<ParkingSearchAdapter.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_POS = 1
        private const val VIEW_TYPE_LATLON_GROUP = 0
    }

    /**
     * Null while the user's position is unknown; rows then show no distance.
     */
    var currentLocation: LatLng? = null
        set(value) {
            field = value
            // Assigning items to itself runs its setter again, so the current list is re-sorted
            // against the new location and redrawn; without this the order would stay tied to the
            // old location.
            items = items
        }

    // Parking facilities are left out; the rest is sorted by distance to the current location.
    var items = emptyList<BaseGoogleMapObject>()
        set(value) {
            // When currentLocation is null every sort key is null, and because sortedBy is stable
            // the incoming order is kept.
            field = value.filter { it !is ParkFacility }.sortedBy {
                currentLocation?.let { loc ->
                    it.toLocation().distanceTo(loc.toLocation())
                }
            }

            // The whole list is refreshed because filtering and sorting can move any row.
            notifyDataSetChanged()
        }

    /**
     * Looks up the views shared by both row kinds once per holder; subclasses fill them for a
     * given position in updateUI.
     */
    abstract class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val title: TextView = v.findViewById(R.id.primary_text)
        val distance: TextView = v.findViewById(R.id.secondary_text)
        val icon: ImageView = v.findViewById(R.id.icon)
        val chevron: ImageView = v.findViewById(R.id.chevron)
        val zoneNumber: TextView = v.findViewById(R.id.pos_number_text)


        abstract fun updateUI(position: Int)
    }

    private fun updateDistanceText(
        textView: TextView,
        latitude: Double,
        longitude: Double,
        isImperial: Boolean
    ) {
        // Location.distanceBetween writes the distance in metres into the one-element array, and
        // that value is formatted in imperial or metric units for display.
        currentLocation?.let { mylocation ->
            textView.visibility = View.VISIBLE
            FloatArray(1).let {
                Location.distanceBetween(
                    mylocation.latitude, mylocation.longitude, latitude, longitude, it
                )
                textView.text = ParkeonUtils.getDisplayDistance(it[0], isImperial)
            }
        }?: run {
            textView.visibility = View.GONE
        }
    }


    override fun getItemCount() = items.count()

    override fun getItemViewType(position: Int): Int {
        // Clamps the position to the list bounds, so with 5 items a request for position 7 reads
        // item 4.
        val pos = position.coerceIn(0, itemCount - 1)

        // Only Pos gets the POS type; every other remaining item gets the group type, and
        // PosGroupViewHolder casts it to LatLonGroup.
        return when (items[pos]) {
            is Pos -> VIEW_TYPE_POS
            else -> VIEW_TYPE_LATLON_GROUP
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.updateUI(position)
    }

    /**
     * Both types use the same layout; viewType only chooses which holder subclass binds it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutId = R.layout.location_element
        return if (viewType == VIEW_TYPE_POS) {
            val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            PosViewHolder(v)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            PosGroupViewHolder(v)
        }
    }

    inner class PosViewHolder(v: View) : ViewHolder(v) {
        init {
            v.setOnClickListener { onPosClicked(this@ParkingSearchAdapter, this, it) }
        }

        private fun onPosClicked(
            adapter: ParkingSearchAdapter,
            holder: PosViewHolder,
            it: View?
        ) {
            // adapterPosition can be NO_POSITION (-1) while a row is being removed or relaid out,
            // and the range check drops such clicks.
            if (holder.adapterPosition !in 0..adapter.items.count() - 1) return

            // A non-Pos item at that position ends the click silently.
            val pos = adapter.items[holder.adapterPosition] as? Pos ?: return

            NotificationCenter.notify(
                NotificationCenter.ON_SEARCHED_POS_PICKED,
                pos
            )
        }

        /**
         * Opens the details dialog through the activity's fragment manager, tagged with the
         * dialog's class name.
         */
        private fun showPosDetails(
            pos: Pos,
            context: MainActivity,
            v: View?
        ) {

            val posDialog = WebPosDetailsDialog(pos)
            posDialog.show(context.supportFragmentManager, WebPosDetailsDialog::class.java.name)


        }


        override fun updateUI(position: Int) {
            if (position !in 0..items.count() - 1) return

            // A MainActivity is needed because showPosDetails uses its fragment manager; a null
            // context ends binding.
            val context = itemView.context as MainActivity? ?: return

            val uiParams = UiParamsPresenter().uiParams

            val pos = items[position] as Pos
            icon.setImageBitmap(pos.category.getShortPosBitmap(context, pos, uiParams))
            // alternateName wins over posNumber; with posNumber 12 and no alternate name the text
            // is "(12)".
            val posNumber = pos.alternateName ?: pos.posNumber
            zoneNumber.text = "(%s)".format(posNumber)
            title.text = pos.label

            // Details decide the chevron: an info icon that opens the dialog, or a plain arrow
            // with no action.
            val hasDetails = !pos.details.isNullOrBlank()
            val chevronIcon = if (hasDetails)
                R.drawable.ic_action_info
            else
                R.drawable.ic_arrow_right
            chevron.setImageDrawable(
                AppCompatResources.getDrawable(context, chevronIcon)
            )
            chevron.imageTintList = ColorStateList.valueOf(uiParams.black50)

            // Resolves the theme's borderless ripple to a resource id, so only the clickable info
            // chevron gets touch feedback.
            val clickableBackground = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.selectableItemBackgroundBorderless, clickableBackground, true
            )
            if (hasDetails) {
                chevron.setBackgroundResource(clickableBackground.resourceId)
                chevron.setOnClickListener { showPosDetails(pos, context, it) }
            } else {
                // Holders are reused, so the listener and ripple from a previous row with details
                // must be cleared here.
                chevron.setOnClickListener(null)
                chevron.setBackgroundResource(0)
            }

            title.applyTextColor(uiParams.black100)
            zoneNumber.applyTextColor(uiParams.black100)
            distance.applyTextColor(uiParams.black50)

            updateDistanceText(distance, pos.objectLatitude, pos.objectLongitude, pos.imperialUnits)
        }
    }

    inner class PosGroupViewHolder(v: View) : ViewHolder(v) {
        init {
            v.setOnClickListener { onGroupClicked(this@ParkingSearchAdapter, this, it) }
        }

        private fun onGroupClicked(
            adapter: ParkingSearchAdapter,
            holder: PosGroupViewHolder,
            v: View?
        ) {
            if (holder.adapterPosition !in 0..adapter.items.count() - 1) return

            // Unlike the POS holder, this cast is not guarded, so the item must be a LatLonGroup.
            val group: LatLonGroup =
                adapter.items[holder.adapterPosition] as LatLonGroup

            NotificationCenter.notify(
                NotificationCenter.ON_SEARCHED_POS_GROUP_PICKED,
                group
            )
        }

        override fun updateUI(position: Int) {
            if (position !in 0..items.count() - 1) return

            val context = itemView.context ?: return

            val group = items[position] as LatLonGroup

            val uiParams = UiParamsPresenter().uiParams
            val bmp = ClusterBitmapProvider.getClusterBitmap(context, group, uiParams)
            icon.setImageBitmap(bmp)

            // The title puts the group count between localized words; with group wording enabled
            // and number 3 it reads "<creation word> 3 <meters word>", otherwise "3 <meters
            // word>".
            val horodateurs =
                        context.getString(R.string.parking_horodateurs_lower)
            val creationWord = context.getString(R.string.parkings_create_ticket_parking_meter_group_de)
            val number = group.number
            val title = if (uiParams.isMapPosGroupWordingEnabled)
                StringBuffer("$creationWord $number $horodateurs")
            else StringBuffer("$number $horodateurs")


            this.title.text = title

            // A group with no unit setting is shown in metric.
            updateDistanceText(
                distance, group.latitude, group.longitude, group.imperialUnits ?: false
            )

            // Group rows never show a zone number, and since each holder binds only its own view
            // type, this hidden state is never carried into a POS row.
            zoneNumber.visibility = View.GONE
        }
    }
}
