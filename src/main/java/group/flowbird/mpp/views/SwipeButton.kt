/*
 * A swipe-to-confirm control built on MotionLayout: construction injects dependencies, inflates
 * the swipe_button layout into this view and reads the UI parameters. onFinishInflate then binds
 * the child views, applies colours and registers the view as its own transition listener. Reaching
 * the transition's end state notifies the listener, and reset returns the motion to its start.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.MImageFilterView
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import java.lang.ref.WeakReference
import javax.inject.Inject

class SwipeButton : MotionLayout, MotionLayout.TransitionListener {
    interface SwipeCompleteListener {
        fun onSwipeComplete()
    }

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    private lateinit var descriptionView: TextView
    private lateinit var backgroundView: MImageFilterView
    private lateinit var buttonView: MImageFilterView
    /**
     * Held weakly, so the caller must keep its own reference; once the listener is collected,
     * completed swipes go unreported.
     */
    private var swipeCompleteListener: WeakReference<SwipeCompleteListener>? = null
    private var uiParams: UiParams

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    init {
        // Injection must precede the uiParams read below, which uses dynamicUiParamsManager.
        val component = ApplicationParkeon.rootComponent
        component?.inject(this)

        LayoutInflater.from(context).inflate(R.layout.swipe_button, this, true)
        uiParams = dynamicUiParamsManager.retrieveUiParams()
    }

    /**
     * Binds the children inflated in init; the lateinit views, and every method using them, work
     * only after this has run.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        descriptionView = findViewById(R.id.description)
        backgroundView = findViewById(R.id.button_background)
        buttonView = findViewById(R.id.button)

        setUpBackground()
        setUpButton()
        setBackgroundColor(uiParams.white100)
        setTextColor()

        setTransitionListener(this)
    }

    override fun onTransitionCompleted(motion: MotionLayout, currentState: Int) {
        // Only the end state counts as a completed swipe; returning to the start reports nothing.
        if (currentState == motion.endState) {
            swipeCompleteListener?.get()?.onSwipeComplete()
        }
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    /**
     * Progress 0 puts the motion back at its start so the button can be swiped again.
     */
    fun reset() {
        progress = 0.0f
    }

    fun setDescriptionText(@StringRes stringId: Int) {
        descriptionView.text = DynamicViewUtils.getTranslatedText(context, stringId)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // setInteractionEnabled stops MotionLayout reacting to touch, so a disabled button cannot
        // be swiped.
        setInteractionEnabled(enabled)
        backgroundView.isEnabled = enabled
        buttonView.isEnabled = enabled
        descriptionView.isEnabled = enabled
    }

    fun setOnSwipeCompleteListener(callback: SwipeCompleteListener?) {
        // Passing null wraps null, which clears the listener.
        swipeCompleteListener = WeakReference(callback)
    }

    fun setTextColor(@ColorInt color: Int? = null) {
        descriptionView.setTextColor(UiParamsSetter.getEnabledColorStateList(color ?: uiParams.success100))
    }

    /**
     * With no arguments the colours are success20 and success100 and both images use the same
     * rounded drawable; each null colour falls back separately.
     */
    fun setUpBackground(
        @ColorInt startColor: Int? = null,
        @ColorInt endColor: Int? = null,
        @DrawableRes backgroundId: Int = R.drawable.rounded_white_rectangle_radius_5,
        @DrawableRes altBackgroundId: Int = R.drawable.rounded_white_rectangle_radius_5
    ) {
        backgroundView.setAltImageResource(altBackgroundId)
        backgroundView.setImageResource(backgroundId)
        backgroundView.applyColors(
            startColor = startColor ?: uiParams.success20,
            endColor = endColor ?: uiParams.success100,
        )
    }

    /**
     * With null colours, success100 and subViewBGColor apply, and swipe_button serves as both
     * images.
     */
    fun setUpButton(
        @ColorInt startColor: Int? = null,
        @ColorInt endColor: Int? = null,
        @DrawableRes mainButtonId: Int = R.drawable.swipe_button,
        @DrawableRes altButtonId: Int = R.drawable.swipe_button
    ) {
        buttonView.setAltImageResource(altButtonId)
        buttonView.setImageResource(mainButtonId)
        buttonView.applyColors(
            startColor = startColor ?: uiParams.success100,
            endColor = endColor ?: uiParams.subViewBGColor,
        )
    }
}
