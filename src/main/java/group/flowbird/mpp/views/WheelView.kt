/*
 * A ScrollView over a column of text rows: offset empty rows, then the items, then offset empty
 * rows again, with the view exactly 2 × offset + 1 rows high. A scroll of index × itemHeight puts
 * item index in the middle row. The live highlight in onScrollChanged and the snap after a touch
 * therefore derive the index from scrollY in the same way. The listener hears only the final pick,
 * once a polling check finds the scroll at rest.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import group.flowbird.mpp.utils.dpToPx

/**
 * A vertical picker wheel: shows [offset] items above and below the selected one, snaps to the
 * nearest item when a scroll stops and reports the item then in the middle to its listener.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {

    open class OnWheelViewListener {
        open fun onSelected(selectedIndex: Int, item: WheelObject) {}
    }

    /** Height in pixels of one row; read by [WheelScrollTask]. */
    @JvmField
    var itemHeight = 0

    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var items: List<WheelObject> = emptyList()
    private var offset = 1
    private var selectedIndex = 0
    private var listener: OnWheelViewListener? = null
    /**
     * The scrollY seen at the previous poll.
     */
    private var lastScrollY = 0

    /**
     * Checks every few milliseconds whether the scroll has come to rest, then snaps to the nearest
     * row.
     */
    private val scrollStopCheck = object : Runnable {
        override fun run() {
            // Still moving, as during a fling after the finger lifts, so it checks again in 50 ms.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY
                postDelayed(this, SCROLL_CHECK_DELAY_MS)
                return
            }
            if (itemHeight == 0 || items.isEmpty()) return
            // Adding half a row rounds to the nearest row: with rows 100 px high, scrollY 149
            // gives 1 and 150 gives 2. The clamp covers positions beyond the first or last item.
            val index = ((scrollY + itemHeight / 2) / itemHeight).coerceIn(0, items.size - 1)
            // Posted only when the wheel is not already exactly on that row.
            if (scrollY != index * itemHeight) post(WheelScrollTask(this@WheelView, index))
            onItemSelected(index)
        }
    }

    init {
        isVerticalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        addView(container)
    }

    fun setOffset(offset: Int) {
        // Negative values become 0. Without items, the new offset takes effect at the next
        // setItems.
        this.offset = offset.coerceAtLeast(0)
        if (items.isNotEmpty()) setItems(items)
    }

    fun setItems(list: List<WheelObject>) {
        // Takes a copy, so later changes to the caller's list do not reach the wheel.
        items = list.toList()
        container.removeAllViews()
        repeat(offset) { container.addView(createRow(null)) }
        items.forEach { container.addView(createRow(it)) }
        repeat(offset) { container.addView(createRow(null)) }

        val firstRow = container.getChildAt(0) as TextView
        firstRow.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // Every row comes from createRow with the same single-line text size and padding, so the
        // first row's height stands for all rows.
        itemHeight = firstRow.measuredHeight
        layoutParams = (layoutParams ?: LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0)).also {
            // For example, offset 1 and rows of 100 px make the wheel 300 px high.
            it.height = itemHeight * (offset * 2 + 1)
        }
        // Keeps the selection inside the new list; an empty list gives 0.
        selectedIndex = selectedIndex.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        refreshRows()
    }

    /**
     * Scrolls to the item with the same value as [item]; an item that is not in the list leaves
     * the selection as it is. (The spelling is the callers'.)
     */
    fun setSeletion(item: WheelObject) {
        // The first item with an equal value wins.
        val index = items.indexOfFirst { it.value == item.value }
        if (index < 0) return
        selectedIndex = index
        refreshRows()
        post(WheelScrollTask(this, index))
    }

    fun setOnWheelViewListener(listener: OnWheelViewListener?) {
        this.listener = listener
    }

    val seletedItem: WheelObject?
        get() = items.getOrNull(selectedIndex)

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            // The first poll compares against the position at release, so a fling keeps the
            // polling going until it ends.
            lastScrollY = scrollY
            postDelayed(scrollStopCheck, SCROLL_CHECK_DELAY_MS)
        }
        return super.onTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (itemHeight == 0 || items.isEmpty()) return
        val index = ((t + itemHeight / 2) / itemHeight).coerceIn(0, items.size - 1)
        if (index != selectedIndex) {
            // Only the highlight follows the scroll; the listener waits until the scroll stops.
            selectedIndex = index
            refreshRows()
        }
    }

    private fun onItemSelected(index: Int) {
        selectedIndex = index
        refreshRows()
        listener?.onSelected(index, items[index])
    }

    private fun createRow(item: WheelObject?): TextView = TextView(context).apply {
        text = item?.string ?: ""
        gravity = Gravity.CENTER
        setSingleLine(true)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
        val padding = dpToPx(resources, 12).toInt()
        setPadding(padding, padding, padding, padding)
    }

    /** The middle row is drawn dark, the others grey. */
    private fun refreshRows() {
        // Row i holds item i - offset, so with offset 1 and selectedIndex 0, row 1 is drawn dark.
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as TextView).setTextColor(
                if (i - offset == selectedIndex) SELECTED_TEXT_COLOR else UNSELECTED_TEXT_COLOR
            )
        }
    }

    companion object {
        private const val SCROLL_CHECK_DELAY_MS = 50L
        private val SELECTED_TEXT_COLOR = Color.parseColor("#FF0C0C0C")
        private val UNSELECTED_TEXT_COLOR = Color.parseColor("#FFBBBBBB")
    }
}
