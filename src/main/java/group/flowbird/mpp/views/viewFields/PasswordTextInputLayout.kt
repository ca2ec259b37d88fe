/*
 * Extends MTextInputLayout so that the end icon depends on whether the password field is empty.
 * While the text is null or blank, the icon, click listener and tint come from emptyFieldMode.
 * Once there is text, the layout shows the password visibility toggle tinted with black50. A text
 * watcher attached after inflation clears any error and re-evaluates the icon on every edit.
 * Assigning emptyFieldMode applies the change at once.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter

/**
 * This class inherits customized MTextInputLayout and adds the following capabilities
 *
 * Setting Icon style for password toggle when the password field is empty
 *
 */
class PasswordTextInputLayout : MTextInputLayout {

    /**
     * The setter calls updateEndIcon so that a new mode takes effect right away, not only on the
     * next edit.
     */
    var emptyFieldMode: EmptyFieldToggleMode = EmptyFieldToggleMode()
        set(value) {
            field = value
            updateEndIcon()
        }

    /**
     * emptyFieldToggleMode is passed directly to endIconMode and defaults to 0. The drawable,
     * colour, click listener and text-change action are each optional and skipped when null.
     */
    data class EmptyFieldToggleMode(
        val emptyFieldToggleMode: Int = 0,
        val endIconDrawable: Int? = null,
        val iconColor: Int? = null,
        val endIconOnClickListener: ((View) -> Unit)? = null,
        val onTextChangedAction: (() -> Unit)? = null
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * A missing editText or whitespace-only text such as "  " counts as empty, so either one
     * selects the emptyFieldMode branch.
     */
    private fun updateEndIcon() {
        val text = editText?.text
        if (text.isNullOrBlank()) {
            val drawable = emptyFieldMode.endIconDrawable

            endIconMode = emptyFieldMode.emptyFieldToggleMode
            if (drawable != null) {
                endIconDrawable = AppCompatResources.getDrawable(context, drawable)
            }
            // A null listener in the mode clears any click listener set earlier.
            setEndIconOnClickListener(emptyFieldMode.endIconOnClickListener?.let { listener ->
                View.OnClickListener { view ->
                    listener.invoke(view)
                }
            })
            emptyFieldMode.iconColor?.let {
                setEndIconTintList(UiParamsSetter.getColorStateList(it))
            }
        } else {
            // Non-empty text ignores emptyFieldMode entirely and always restores the password
            // toggle drawable and the black50 tint.
            setPasswordVisibilityToggleEnabled(true)
            endIconDrawable =
                AppCompatResources.getDrawable(context, R.drawable.password_toggle_drawable)
            setEndIconTintList(UiParamsSetter.getColorStateList(uiParams.black50))
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Attached here rather than in a constructor because the child edit text is in place only
        // after inflation.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Through MTextInputLayout.setError, setting null also disables the error area.
                error = null
                emptyFieldMode.onTextChangedAction?.invoke()
                updateEndIcon()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Sets the icon for the initial text before any edit happens.
        updateEndIcon()
    }
}
