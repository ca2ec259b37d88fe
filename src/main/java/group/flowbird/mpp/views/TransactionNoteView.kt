/*
 * Shows a note line and a clickable action label in a plain or rounded-border container, coloured
 * from the injected UI parameters at construction. A caller hands over an optional
 * Observable<String> through init or setNoteObserver. The view subscribes to it only while
 * attached to a window, and writes each emitted note into the note text on the main thread.
 * Detaching disposes the subscription, and a new observable disposes the current one first.
 */
package group.flowbird.mpp.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.utils.ResourcesUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class TransactionNoteView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    /**
     * Looked up on first access, so only usable after the layout below has been inflated into this
     * view.
     */
    private val noteTextView: TextView by lazy { findViewById<TextView>(R.id.tvNote) }
    private val actionTextView: TextView by lazy { findViewById<TextView>(R.id.tvNoteAction) }

    private var noteObservable: Observable<String>? = null
    private var noteSubscription: Disposable? = null

    init {
        // Injection comes first: if the root component is null, dynamicUiParamsManager stays
        // uninitialised and reading it below throws.
        ApplicationParkeon.rootComponent?.inject(this)

        LayoutInflater.from(context).inflate(R.layout.transaction_note_view, this, true)

        // Runs after inflation because applyColorScheme reaches the lazily found child views.
        applyUiParams(dynamicUiParamsManager.retrieveUiParams())
    }

    private fun applyUiParams(scheme: UiParams) {
            // The theme colour serves as both the icon tint and the action colour.
            applyColorScheme(scheme.mainTextColor , scheme.inputHintTextColor, scheme.themeColor, scheme.themeColor)
    }

    private fun subscribeNoteObservable() {
        noteObservable?.let { observable ->
            noteSubscription = observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .subscribe { note -> setNote(note) }
        }
    }

    private fun unsubscribeNoteObservable() {
        noteSubscription?.dispose()
        noteSubscription = null
    }

    fun setStroked(isStroked: Boolean, strokeColor: Int = 0) {
        // A colour of 0 counts as no stroke, so setStroked(true) with the default gives a
        // transparent background.
        if (isStroked && strokeColor != 0) {
            val border = GradientDrawable()
            border.cornerRadius = ResourcesUtils.dpToPx(context, 12).toFloat()
            border.setColor(Color.TRANSPARENT)
            // The stroke is 1 pixel wide, while the corner radius is 12 dp converted to pixels.
            border.setStroke(1, strokeColor)
            background = border
        }
        else {
            background = ColorDrawable(Color.TRANSPARENT)
        }
    }

    fun applyColorScheme(textColor: Int, hintColor: Int, iconColor: Int, actionColor: Int) {
        noteTextView.applyTextColor(textColor)
        noteTextView.setHintTextColor(hintColor)
        noteTextView.applyColorTintOnTextViewDrawables(iconColor)
        actionTextView.applyTextColor(actionColor)
        actionTextView.applyColorTintOnTextViewDrawables(actionColor)
    }

    fun getNote(): CharSequence = noteTextView.text

    fun init(noteObserver: Observable<String>?, hint: CharSequence?, actionClickListener: OnClickListener?) {
        setNoteObserver(noteObserver)
        setHint(hint)
        setActionClickListener(actionClickListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscribeNoteObservable()
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops further notes from being set once the view leaves the window.
        unsubscribeNoteObservable()
        super.onDetachedFromWindow()
    }

    fun setActionClickListener(clickListener: OnClickListener?) {
        // The listener is set on the whole layout, not only on the action text.
        setOnClickListener(clickListener)
    }

    fun setHint(hint: CharSequence?) {
        noteTextView.hint = hint
    }

    fun setNote(note: CharSequence?) {
        noteTextView.text = note
    }

    fun setNoteObserver(noteObserver: Observable<String>?) {
        // A replacement observable is subscribed only by the next onAttachedToWindow.
        unsubscribeNoteObservable()

        noteObservable = noteObserver
    }

    fun setTextSize(sizeInSP: Float) {
        noteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInSP)
    }
}
