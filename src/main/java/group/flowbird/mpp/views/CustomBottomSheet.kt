/*
 * A bottom sheet view that stacks a scrollable main content area above a fixed bottom bar and
 * moves between Expanded, Collapsed and Hidden. The visible height of the scroll view is
 * sheetOffset: onMeasure clamps it, and onLayout places the bar directly below it. Touches on the
 * scroll view are forwarded to onTouchEvent. There a gesture detector turns long flings into state
 * changes, other moves drag sheetOffset, and release lets settle pick a state. setState runs the
 * matching animation and records the state and notifies the listener only from that animation's
 * callback. setContent supplies the views, and finishing a hide clears the content and the
 * listener.
 */
package group.flowbird.mpp.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.FragmentActivity

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.utils.AnimationHelper
import group.flowbird.mpp.utils.dpToPx
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import javax.inject.Inject

import kotlin.math.abs

/**
 * The sheet's own height is always sheetOffset plus the bar's measured height, so moving
 * sheetOffset and requesting layout is how every state change and drag resizes it.
 */
@SuppressLint("ViewConstructor")
public class CustomBottomSheet
    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet,
    ) : RelativeLayout(context, attrs) {
        // Collapsed targets collapsedHeight for the content area and Expanded targets
        // expandedHeight. Hidden is the starting value and is set again when a hide animation
        // ends.
        public enum class BottomSheetState {
            Expanded,
            Collapsed,
            Hidden,
        }

        // Called from setState's animation callbacks, and once after the entry animation of the
        // first setContent.
        public interface StateListener {
            public fun onNewState(newState: BottomSheetState)
        }

        // Must be filled by the injection call in init before uiParams is read a few lines later;
        // an uninitialized lateinit read throws.
        @Inject
        public lateinit var dynamicUiParamsManager: DynamicUiParamsManager

        // Changes only in setState's deferred callback or directly on the first setContent.
        public var currentState: BottomSheetState = BottomSheetState.Hidden
            private set
        // Pixel view of collapsedHeight; a new value is used by the next collapse or settle, not
        // by the current layout.
        public var collapsedHeightPX: Float
            get() = collapsedHeight
            set(value) {
                collapsedHeight = value
            }
        // Set to null once a hide finishes, so a caller showing new content must attach it again.
        public var stateListener: StateListener? = null

        // Pixel height given to the scroll view and the top of the bar; 0 tells onMeasure to use
        // the content's natural height, and onMeasure keeps it between minus the bar height and
        // expandedHeight.
        internal var sheetOffset: Float = 0.0F

        // Default of 150 dp, converted to pixels with the current display density.
        private var collapsedHeight: Float = dpToPx(resources, 150)

        // Recomputed on every measure pass; 0 until the first one, which expand treats as "no
        // start offset".
        private var expandedHeight: Float = 0F

        private var mainContent: View? = null
        private var handleText: TextView? = null
        private var bottomBar: View? = null
        private val scrollView: ScrollView

        // With initialScrollY, captured on ACTION_DOWN; move events measure their drag distance
        // from these.
        private var touchDownY: Float = 0.0F
        private var initialScrollY: Int = 0
        private var bottomContainer: FrameLayout

        private val displayMetrics = DisplayMetrics()
        // Only moves from this pointer drag the sheet; reset on ACTION_UP and ACTION_CANCEL.
        private var activePointerId = MotionEvent.INVALID_POINTER_ID
        private val uiParams: UiParams
        private val gestureDetector: GestureDetectorCompat
        private val actionBarHeight: Float

        public companion object {
            /**
             * Any close click hides the sheet, which also removes the content when the animation
             * ends.
             */
            private fun handleCloseClick(
                sheet: CustomBottomSheet,
                view: View,
            ) {
                sheet.setState(BottomSheetState.Hidden)
            }

            @SuppressLint("ClickableViewAccessibility")
            private fun forwardTouch(
                sheet: CustomBottomSheet,
                view: View,
                event: MotionEvent,
            ): Boolean {
                // Routes scroll view touches into the sheet's own handler, so a drag that starts
                // on the content moves the sheet.
                val onTouchEvent = sheet::onTouchEvent
                return onTouchEvent(event)
            }

            /**
             * Toggles the sheet between Expanded and Collapsed if state is not Hidden
             */
            private fun handleToggleClick(
                sheet: CustomBottomSheet,
                view: View,
            ) {
                // Goes through setState, so the handle text and listener update as with any other
                // change.
                when (sheet.currentState) {
                    BottomSheetState.Collapsed -> sheet.setState(BottomSheetState.Expanded)
                    BottomSheetState.Expanded -> sheet.setState(BottomSheetState.Collapsed)
                    BottomSheetState.Hidden -> Unit
                }
            }
        }

        // The children are built before injection, and injection must happen before uiParams is
        // assigned because that read needs the manager.
        init {
            scrollView =
                ScrollView(context).apply {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // When handleTouch returns true, the listener consumes the event and the
                    // ScrollView does not scroll itself. Only the false case lets the content
                    // scroll.
                    setOnTouchListener(createTouchListener())
                }
            bottomContainer =
                FrameLayout(context).apply {
                    layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    setBackgroundColor(Color.WHITE)
                    // The raised elevation makes the bar draw above the content sliding underneath
                    // it.
                    elevation = context.resources.getDimension(R.dimen.elevation_large)
                }

            ApplicationParkeon.rootComponent?.inject(this)
            uiParams = dynamicUiParamsManager.retrieveUiParams()

            gestureDetector =
                GestureDetectorCompat(
                    context,
                    object : GestureDetector.OnGestureListener {
                        override fun onShowPress(e: MotionEvent) { // Do nothing
                        }

                        override fun onScroll(
                            e1: MotionEvent?,
                            e2: MotionEvent,
                            distanceX: Float,
                            distanceY: Float,
                        ): Boolean = false

                        override fun onDown(e: MotionEvent): Boolean = false

                        override fun onSingleTapUp(e: MotionEvent): Boolean = false

                        override fun onFling(
                            e1: MotionEvent?,
                            e2: MotionEvent,
                            velocityX: Float,
                            velocityY: Float,
                        ): Boolean {
                            // Without a start event there is nothing to measure, so the event
                            // falls through to handleTouch's own handling.
                            val firstY = e1?.y ?: return false
                            val secondY = e2?.y ?: return false
                            // Flings under 32 dp of vertical travel are left to the drag logic; at
                            // a density of 2 that threshold is 64 px.
                            if (abs(firstY - secondY) < dpToPx(context.resources, 32)) return false
                            // A downward fling steps one level down (Expanded to Collapsed to
                            // Hidden). An upward fling only lifts Collapsed to Expanded, and every
                            // other case is rejected.
                            if (firstY < secondY) { // Moving down
                                when (currentState) {
                                    BottomSheetState.Expanded -> setState(BottomSheetState.Collapsed)
                                    BottomSheetState.Collapsed -> setState(BottomSheetState.Hidden)
                                    BottomSheetState.Hidden -> return false
                                }
                            } else { // Moving up
                                when (currentState) {
                                    BottomSheetState.Collapsed -> setState(BottomSheetState.Expanded)
                                    else -> return false
                                }
                            }

                            // Returning true makes handleTouch return at once, so the ACTION_UP
                            // ending a fling never reaches settle.
                            return true
                        }

                        override fun onLongPress(e: MotionEvent) {
                            // Do nothing
                        }
                    },
                )

            (context as FragmentActivity)
                .windowManager
                .defaultDisplay
                .getMetrics(displayMetrics)

            // Reads the theme's action bar size, falling back to 0 when the context is not a
            // FragmentActivity. The typed array is recycled once the value is read.
            val actionBarSizeTypedArray = (context as? FragmentActivity)?.theme?.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
            actionBarHeight = actionBarSizeTypedArray?.getDimension(0, 0F) ?: 0F
            actionBarSizeTypedArray?.recycle()
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The bar is added after the scroll view, so it is the later child.
            addView(scrollView)
            addView(bottomContainer)
        }

        // Runs two slide-out animations at once, one for the content and one for the bar.
        private fun hide(afterAnimationAction: () -> Unit) {
            AnimationHelper.translation(
                scrollView,
                isXDirected = false,
                fromPosition = scrollView.y,
                toPosition = scrollView.measuredHeight.toFloat() + bottomContainer.measuredHeight.toFloat(),
            ) {
                // The caller's action runs first, so the listener hears Hidden before it is
                // cleared below. Resetting sheetOffset to 0 makes the next content measure from
                // its natural height.
                afterAnimationAction()
                scrollView.removeAllViews()
                sheetOffset = 0F
                setMainContent(null)
                stateListener = null
            }
            // The bar animation also starts from scrollView.y and travels down by the bar's own
            // height.
            AnimationHelper.translation(
                bottomContainer,
                isXDirected = false,
                fromPosition = scrollView.y,
                toPosition = bottomContainer.measuredHeight.toFloat(),
            ) {
                bottomContainer.removeAllViews()
                setBottomBar(null)
            }
        }

        // Shows the "swipe up" text; the first branch runs when the content is taller than
        // collapsedHeight, the other when it is at or below it.
        private fun collapse(afterAnimationAction: () -> Unit) {
            handleText?.text =
                DynamicViewUtils.getTranslatedText(
                    context,
                    R.string.reservation_garage_details_bottom_sheet_swipe_up_link_text,
                )
            if (sheetOffset > collapsedHeight) {
                // Slides the content down by the excess, then snaps back and shrinks. For example,
                // offset 900 and collapsed 300 animate from 0 to 600, then y returns to 0 and the
                // offset becomes 300.
                AnimationHelper.translation(
                    scrollView,
                    isXDirected = false,
                    fromPosition = 0F,
                    toPosition = sheetOffset - collapsedHeight,
                ) {
                    afterAnimationAction()
                    scrollView.y = 0F
                    sheetOffset = collapsedHeightPX
                    requestLayout()
                }
            } else {
                // Here the layout grows first, and the content is animated from the old shortfall
                // to 0. An offset of 200 with collapsed 300 starts at 100.
                val previousOffset = sheetOffset
                sheetOffset = collapsedHeight
                requestLayout()
                AnimationHelper.translation(
                    scrollView,
                    isXDirected = false,
                    fromPosition = collapsedHeight - previousOffset,
                    toPosition = sheetOffset - collapsedHeight,
                ) {
                    afterAnimationAction()
                }
            }
        }

        // Shows the "swipe down" text even when the call then returns early.
        private fun expand(afterAnimationAction: () -> Unit) {
            handleText?.text =
                DynamicViewUtils.getTranslatedText(
                    context,
                    R.string.reservation_garage_details_bottom_sheet_swipe_down_link_text,
                )
            // Already fully expanded: the callback is skipped, so neither the state nor the
            // listener is touched.
            if (currentState == BottomSheetState.Expanded && sheetOffset == expandedHeight) {
                return
            }
            // The layout jumps to full height and the content animates back from the gap. Expanded
            // 1200 from offset 300 starts at 900 and ends at 0.
            val fromYDelta = if (expandedHeight > 0F) expandedHeight - sheetOffset else 0F
            sheetOffset = expandedHeight
            scrollView.y = 0F
            requestLayout()
            AnimationHelper.translation(
                scrollView,
                isXDirected = false,
                fromPosition = fromYDelta + scrollView.y,
                toPosition = 0F,
            ) {
                afterAnimationAction()
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun createTouchListener() = OnTouchListener { view, event -> forwardTouch(this, view, event) }

        // The gesture detector sees every event first; a handled fling ends processing here.
        private fun handleTouch(ev: MotionEvent): Boolean {
            if (gestureDetector.onTouchEvent(ev)) return true
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Records where the drag starts and which pointer owns it.
                    initialScrollY = scrollView.scrollY
                    touchDownY = ev.y
                    activePointerId = ev.getPointerId(0)
                }
                MotionEvent.ACTION_POINTER_UP -> {
                    // Acts only when the pointer at index 0 is the tracked one; tracking then
                    // passes to the pointer at index 1.
                    if (ev.getPointerId(0) != activePointerId) return true
                    activePointerId = ev.getPointerId(if (ev.findPointerIndex(ev.getPointerId(0)) == 0) 1 else 0)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Only the tracked pointer's position is used; the others are skipped.
                    for (index in 0 until ev.pointerCount) {
                        if (ev.getPointerId(index) != activePointerId) continue
                        val isAtExpandedHeight = scrollView.height.toFloat() == expandedHeight
                        val isScrolling = scrollView.scrollY != 0
                        // deltaY is negative when the finger is now below its touch-down point. A
                        // move from y=400 to y=450 with initialScrollY 0 gives -50, and dragBy
                        // lowers sheetOffset by 50.
                        val deltaY = touchDownY - ev.y
                        val movingUp = deltaY < 0

                        // At full height, the sheet is dragged only when deltaY is negative and
                        // the content is scrolled to its top. Otherwise false hands the event back
                        // to the ScrollView.
                        if (isAtExpandedHeight) {
                            if (movingUp && !isScrolling) {
                                dragBy(initialScrollY + deltaY)
                            } else {
                                return false
                            }
                        } else {
                            dragBy(initialScrollY + deltaY)
                        }
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    activePointerId = MotionEvent.INVALID_POINTER_ID
                    initialScrollY = 0
                    // The bar sits at y 0 when onLayout pins it to the top, which happens once
                    // sheetOffset is at or below 0. Releasing there hides the sheet; any other
                    // release settles.
                    if (bottomContainer.y == 0F) {
                        setState(BottomSheetState.Hidden)
                    } else {
                        settle()
                    }
                }
            }
            // Every other event is consumed so the drag keeps reaching this handler.
            return true
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent?) =
            if (event == null) {
                // Only a null event is passed to the RelativeLayout implementation.
                super.onTouchEvent(event)
            } else {
                handleTouch(event)
            }

        override fun onLayout(
            changed: Boolean,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
        ) {
            super.onLayout(changed, left, top, right, bottom)
            // The content occupies the top sheetOffset pixels.
            scrollView.layout(0, 0, scrollView.measuredWidth, sheetOffset.toInt())
            if (sheetOffset > 0F) {
                // With a positive offset, the bar spans from the content's bottom edge to the
                // sheet's bottom.
                bottomContainer.layout(0, sheetOffset.toInt(), bottomContainer.measuredWidth, measuredHeight)
            } else {
                // With a non-positive offset, the bar is pinned to the top and shortened. An
                // offset of -40 with a 120 px bar lays it out from 0 to 80.
                bottomContainer.layout(
                    0,
                    0,
                    bottomContainer.measuredWidth,
                    sheetOffset.toInt() + bottomContainer.measuredHeight,
                )
            }
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)
            // Uses the parent's current height as the ceiling; the parent must be a View, and the
            // value is 0 before the parent's first layout.
            val maximumHeight = (parent as View).height
            // Both children get the full width and an unbounded height, so their measured heights
            // are their natural sizes.
            scrollView.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )
            bottomContainer.measure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            )

            // Resolves the 0 sentinel to the content's natural height.
            if (sheetOffset == 0F) {
                sheetOffset = scrollView.measuredHeight.toFloat()
            }

            // Space above the bar and the activity's bottom navigation, capped at the content
            // height. A parent of 2000 with a 150 bar and 150 navigation gives 1700, and content
            // of 1200 gives 1200. The context must be a MainActivity.
            expandedHeight =
                (
                    maximumHeight.toFloat() - bottomContainer.measuredHeight.toFloat() - (context as MainActivity).bottomNavigationHeight
                )
                    .coerceAtLeast(0F)
                    .coerceAtMost(scrollView.measuredHeight.toFloat())
            sheetOffset = sheetOffset.coerceIn(-bottomContainer.measuredHeight.toFloat(), maximumValue = expandedHeight)

            // Sheet height is offset plus bar, so a negative offset shrinks the sheet below the
            // bar's height.
            setMeasuredDimension(measuredWidth, sheetOffset.toInt() + bottomContainer.measuredHeight)
        }

        private fun dragBy(dy: Float) {
            // Adds dy as given and clamps nothing itself; the clamping happens in the onMeasure
            // that requestLayout triggers.
            sheetOffset += dy
            requestLayout()
        }

        private fun settle() {
            // With expandedHeight 1200 the midpoint is 600, so a release at 500 collapses and one
            // at 700 expands.
            val midPoint = (expandedHeight) / 2

            // Expanded height does not exceed the collapsed height
            if (expandedHeight <= collapsedHeight) {
                // When collapsing would not be smaller than full height, a release always expands.
                setState(BottomSheetState.Expanded)
            } else {
                if (sheetOffset < midPoint) {
                    setState(BottomSheetState.Collapsed)
                } else {
                    setState(BottomSheetState.Expanded)
                }
            }
        }

        private fun setMainContent(value: View?) {
            mainContent = value
            // Any earlier child is removed first, so the scroll view holds at most one child.
            scrollView.removeAllViews()
            if (mainContent != null) {
                scrollView.addView(mainContent)
            }
        }

        private fun setBottomBar(value: View?) {
            bottomBar = value
            // Same single-child replacement for the bar container.
            bottomContainer.removeAllViews()
            if (bottomBar != null) {
                bottomContainer.addView(bottomBar)
            }
        }

        public fun setContent(
            mainContent: View,
            bottomBar: View?,
        ) {
            // Hiding clears both views, so the first call after a hide counts as a first launch
            // again.
            val firstLaunch = this.mainContent == null && this.bottomBar == null
            setMainContent(mainContent)
            // The swipe handle, text handle and close button are looked up inside the content, and
            // each may be absent.
            val swipeHandle = mainContent.findViewById<View>(R.id.swipe_handle)
            handleText = mainContent.findViewById(R.id.text_handle)
            val closeButton = mainContent.findViewById<View>(R.id.close_button)
            closeButton?.setOnClickListener { handleCloseClick(this, it) }
            // In link mode the underlined text toggles the sheet and the swipe handle is hidden.
            // Otherwise handleText becomes null, so collapse and expand stop updating any text.
            if (uiParams.isDetailsShowHideLinkEnabled) {
                handleText?.apply {
                    visibility = View.VISIBLE
                    applyTextColor(uiParams.themeColor)
                    setOnClickListener { handleToggleClick(this@CustomBottomSheet, it) }
                    text =
                        DynamicViewUtils.getTranslatedText(
                            context,
                            R.string.reservation_garage_details_bottom_sheet_swipe_up_link_text,
                        )
                    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
                swipeHandle?.visibility = View.GONE
            } else {
                handleText?.visibility = View.GONE
                handleText = null
                swipeHandle?.visibility = View.VISIBLE
            }

            setBottomBar(bottomBar)
            // Every call resets the height to collapsed. currentState changes only on a first
            // launch, so a later call can leave an Expanded state at collapsed height.
            sheetOffset = collapsedHeight
            requestLayout()
            // The state is set directly here rather than through setState.
            if (firstLaunch) {
                currentState = BottomSheetState.Collapsed
                // Measure both parts first so the entry animations start from the bottom bar's height
                scrollView.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                )
                bottomContainer.measure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                )

                // Both parts slide up together from the bar's height.
                AnimationHelper.translation(
                    bottomContainer,
                    isXDirected = false,
                    fromPosition = bottomContainer.measuredHeight.toFloat(),
                    toPosition = 0F,
                )

                AnimationHelper.translation(
                    scrollView,
                    isXDirected = false,
                    fromPosition = bottomContainer.measuredHeight.toFloat(),
                    toPosition = 0F,
                ) {
                    // The listener is read when the animation ends, so one attached right after
                    // this call still receives Collapsed.
                    stateListener?.onNewState(currentState)
                }
            }
        }

        public fun setState(state: BottomSheetState) {
            // The state is recorded and announced only when the chosen animation calls this back.
            val applyState: () -> Unit = {
                currentState = state
                stateListener?.onNewState(currentState)
            }
            when (state) {
                BottomSheetState.Collapsed -> collapse(applyState)
                BottomSheetState.Expanded -> expand(applyState)
                BottomSheetState.Hidden -> hide(applyState)
            }
        }

        // Resetting to the sentinel makes the next measure take the content's natural height,
        // clamped to expandedHeight. The current state is left unchanged.
        public fun updateHeight() {
            sheetOffset = 0F
            requestLayout()
        }
    }
