/*
 * Draws section headers over a RecyclerView list. getItemOffsets reserves headerHeight of space
 * above each adapter position the callback marks as a section. onDrawOver inflates one header view
 * on its first call, measures it and colours it, then reuses it for every child. For each visible
 * child it rewrites the two header texts and, when a new section starts, paints the header onto
 * the canvas just above that child. The sticky flag decides whether a header can scroll off the
 * top or stays pinned at zero.
 */
package group.flowbird.mpp.fragments.tickets.history

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setBackgroundColorForView

/**
 * bottomMargin is subtracted from a child's top when placing its header, so headers sit that far
 * above the child.
 */
class HistoryItemDecoration(
    private val uiParams:UiParams,
    private val headerHeight: Int,
    private val sticky:Boolean,
    private val sessionCallback:SectionCallback,
    private val bottomMargin:Int
): RecyclerView.ItemDecoration() {

    /**
     * Every method takes an adapter position. When isSection returns true, space is reserved above
     * that item and its header is always drawn. When isNeworkSection returns true, a change of
     * header text alone does not draw a header.
     */
    interface SectionCallback {
        fun isSection(position: Int):Boolean
        fun getSectionHeader(position: Int):String
        fun getSectionTotalFaresHeader(position: Int):String
        fun isNeworkSection(position: Int):Boolean
    }

    /**
     * Null until the first onDrawOver. The same view and text views are then reused for every
     * header drawn.
     */
    private var headerView: View?=null
    private  var headerTextView: MTextView?=null
    private var totalFaresTextView:MTextView?=null


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val pos = parent.getChildAdapterPosition(view)
        // The position may be RecyclerView.NO_POSITION (-1) for views being removed; it is passed
        // to the callback unchanged.
        if(sessionCallback.isSection(pos)) {
            outRect.top = headerHeight
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if(headerView==null){
            // It is inflated with parent only so that layout params resolve; it is never attached,
            // so it has to be measured and laid out by hand in layoutHeader.
            headerView = LayoutInflater.from(parent.context)
                .inflate(R.layout.history_element_header, parent, false)

            headerTextView =  headerView?.findViewById(R.id.header)
            if (headerTextView != null) {
                applyTextColor(headerTextView!!,uiParams.black50)
            }

            totalFaresTextView = headerView?.findViewById(R.id.history_element_total_fares)
            if (totalFaresTextView != null) {
                applyTextColor(totalFaresTextView!!,uiParams.black100)
            }

            if(headerView!=null){
                // Measured and laid out once here, so every header drawn afterwards keeps this
                // size.
                layoutHeader(headerView!!, parent)
                headerView!!.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    headerHeight
                )

                setBackgroundColorForView(headerView!!,uiParams.mainBGColor)
            }

        }


        val count = parent.childCount
        if(count>0){
            // This tracks the last header text drawn in the current pass, so a run of children
            // from one section gets a single header.
            var previousHeader:String=""
            for( layoutPos in 0 until count){
                val child = parent.getChildAt(layoutPos)
                val adapterPosition = parent.getChildAdapterPosition(child)
                val currentHeader = sessionCallback.getSectionHeader(adapterPosition)
                headerTextView?.text = currentHeader

                val totalFares = sessionCallback.getSectionTotalFaresHeader(adapterPosition)
                totalFaresTextView?.text = totalFares

                // Example: if the children's headers are A, A, B, then A is drawn above child 0,
                // child 1 is skipped unless isSection is true for it, and B is drawn above child
                // 2.
                if((previousHeader!=currentHeader && !sessionCallback.isNeworkSection(adapterPosition)) || sessionCallback.isSection(adapterPosition)){
                    headerView?.let { drawStickyHeader(c,child, it) }
                    previousHeader = currentHeader
                }
            }
        }
    }

    private fun drawStickyHeader(c:Canvas, child:View, headerView:View){
        // Saving and restoring the canvas keeps this translation from shifting later drawing.
        c.save()
        // Example with height 50 and bottomMargin 10: a child at top 200 puts the header at 140 in
        // both modes. A child at top 30 gives max(0, -30) = 0 when sticky, which pins the header,
        // and -30 when not sticky, which lets it scroll partly off.
        if(sticky) c.translate(0f, Math.max(0,child.top - bottomMargin - headerView.height).toFloat())
        else c.translate(0f, (child.top - bottomMargin).toFloat() - headerView.height)
        headerView.draw(c)
        c.restore()
    }

    private fun layoutHeader(view: View, parent: RecyclerView){
        // The width is fixed to the parent, and the height is unspecified so the header takes its
        // own wanted height. getChildMeasureSpec then removes the parent's padding from both.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidth = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            view.layoutParams.width
        )

        val childHeight = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            view.layoutParams.height
        )


        view.measure(childWidth, childHeight)
        // It is laid out at the origin; drawStickyHeader places it with a canvas translation.
        view.layout(0,0, view.measuredWidth, view.measuredHeight)
    }
}
