package group.flowbird.mpp.adapters

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * Adapter class to provide items to the Nested details recyclerview
 *
 * @param items provided to the adapter
 * @param uiParams optional, not required but if provided can be used to set up backgrounds
 */

class NestedDetailsAdapter(
    private var items: ArrayList<DetailDataModel>,
    val uiParams: UiParams? = null
) :
    RecyclerView.Adapter<NestedDetailsAdapter.ViewHolder>() {

    /**
     * Class to represent nested details screen data model.
     *
     * @param primaryText first line of text to be presented. Always present.
     * @param primaryTextColor color of the primary text. Optional.
     * @param secondaryText second line of text to be presented. Optional.
     * @param secondaryTextColor color of the secondary text. Optional.
     * @param iconResId icon to the left.
     * @param actionLayoutId id of a layout that should be inserted as the action view. Optional.
     * @param rightImageId image shown on the right. Optional.
     * @param onClickAction lambda function invoked on item click with the item position. Optional.
     * @param backgroundResId background for the row. 0 uses the sub view background color of the UI params
     * (white without them), null removes the background. Default = 0.
     * @param iconColor color of the icon. If not declared icon will not be colored.
     * @param optionalText optional text displayed in the action view if it is a text view.
     * @param optionalTextColor color of the optional text. Optional.
     * @param linkColor color of links in the primary text. Optional.
     * @param actionImageViewColor tint of the right image. Optional.
     */
    data class DetailDataModel(
        val primaryText: String,
        val primaryTextColor: Int? = null,
        val secondaryText: String? = null,
        val secondaryTextColor: Int? = null,
        val iconResId: Int,
        val actionLayoutId: Int? = null,
        val rightImageId: Int? = null,
        val onClickAction: ((Int) -> Unit)? = null,
        val backgroundResId: Int? = 0,
        val iconColor: Int? = null,
        var optionalText: String? = null,
        val optionalTextColor: Int? = null,
        val linkColor: Int? = null,
        val actionImageViewColor: Int? = null
    )

    fun getItem(position: Int): DetailDataModel? {
        /**
         * Out-of-range positions, including negative ones, return null instead of throwing.
         */
        return if (position < 0 || position >= itemCount) {
            null
        } else {
            items[position]
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val containerHolder = DetailField(parent.context)
        containerHolder.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        return ViewHolder(containerHolder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun update(items: ArrayList<DetailDataModel>) {
        // The whole list is replaced and every row is redrawn. No item diffing is done.
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding an out-of-range position does nothing.
        if (position < 0 || position >= itemCount) {
            return
        }

        val model = items[position]

        // This cast holds because onCreateViewHolder only ever creates DetailField views.
        val detailField = holder.itemView as DetailField

        // Background rules: null removes the background. 0 uses the UI params sub view colour, or
        // white without UI params. Any other value is used as a background resource.
        model.backgroundResId?.let {
            if (it == 0 && uiParams?.subViewBGColor != null) {
                detailField.setBackgroundColor(uiParams.subViewBGColor)
            } else if (it != 0) {
                detailField.setBackgroundResource(it)
            } else {
                detailField.setBackgroundColor(Color.WHITE)
            }
        } ?: run {
            detailField.background = null
        }

        /** Hide divider if at the last position */
        detailField.setDividerVisibility(position != itemCount - 1)

        detailField.setText(model.primaryText)
        detailField.setLeftImage(model.iconResId)
        val leftImageView: ImageView = detailField.leftImageView
        // Without an icon colour the tint is cleared, so a recycled row does not keep the previous
        // row's tint.
        if (model.iconColor != null) {
            leftImageView.applyTintColorOnImageView(model.iconColor)
        } else {
            ImageViewCompat.setImageTintList(leftImageView, null)
        }
        // A row without a second line, action view, click action or right image clears the one a
        // recycled row may still hold from its earlier item.
        detailField.setSecondLineText(model.secondaryText)
        detailField.setActionInclude(model.actionLayoutId)
        // The lambda receives the position captured when the row was bound.
        model.onClickAction?.let { lambda ->
            detailField.setOnClickListener { lambda(position) }
        } ?: detailField.setOnClickListener(null)
        model.rightImageId?.let {
            detailField.setRightImage(it)
        } ?: detailField.rightImageView.setImageDrawable(null)
        model.actionImageViewColor?.let { detailField.rightImageView.applyTintColorOnImageView(it) }
        model.linkColor?.let { detailField.setLinkTextColor(it) }
        model.secondaryTextColor?.let {
            detailField.setSecondLineTextColor(it)
        }
        // The optional text and colour only apply when the action view is a TextView. The action
        // layout set above must be in place first.
        model.optionalText?.let { (detailField.actionView as? TextView)?.setText(it) }
        model.optionalTextColor?.let { (detailField.actionView as? TextView)?.applyTextColor(it) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
