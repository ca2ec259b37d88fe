/*
 * Fills a RecyclerView with one image row per entry of the given list. onCreateViewHolder inflates
 * photo_layout for each row, PhotoViewHolder looks up its image_view once, and onBindViewHolder
 * has Glide load the entry's url into it, fit to center, with a placeholder tinted by the hosting
 * activity's theme color. Rows load only when the adapter's context is an AbstractActivity.
 */
package group.flowbird.mpp.fragments.tickets.arrive.garage_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.model.pojo.map.pos.Images

class PhotosAdapter(private val context: Context, private val imageDataList: List<Images>) :
    RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    inner class PhotoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view)
    }

    override fun getItemCount(): Int = imageDataList.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // Ignores positions outside the list so indexing imageDataList cannot go out of range.
        if (position in 0 until itemCount) {
            // The theme color for the placeholder comes from the activity's uiParams, so with any
            // other context the bind returns and no image request is made.
            val activity = context as? AbstractActivity ?: return

            Glide.with(holder.itemView.context)
                .load(imageDataList[position].url)
                .placeholder(NoTitleActivity.getImagePlaceholder(holder.itemView.context,
                    activity.uiParams.themeColor))
                .fitCenter()
                .into(holder.imageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        return PhotoViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.photo_layout, parent, false)
        )
    }
}
