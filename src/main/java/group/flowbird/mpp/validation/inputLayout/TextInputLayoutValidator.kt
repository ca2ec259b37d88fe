/*
 * Base for validators bound to a TextInputLayout. Subclasses implement validate(), which reads
 * editText and sets or clears the layout's error, and hasError() reports whether an error is
 * currently set. When afterFocusChangeValidation is true, the constructor attaches a listener that
 * runs validate() each time the field loses focus.
 */
package group.flowbird.mpp.validation.inputLayout

import android.content.Context
import android.view.View
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import group.flowbird.mpp.translation.model.DynamicViewUtils
import group.flowbird.mpp.validation.Validator

abstract class TextInputLayoutValidator
(context: Context, textInputLayout: TextInputLayout?, afterFocusChangeValidation: Boolean) : Validator {

    private val appContext: Context = context

    var textInputLayout: TextInputLayout? = textInputLayout

    val context: Context
        get() = appContext

    val editText: EditText?
        get() = textInputLayout?.editText

    init {
        if (afterFocusChangeValidation) {
            // This replaces any earlier focus listener and stays on the edit text that existed at
            // construction, even if textInputLayout is reassigned later.
            textInputLayout?.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validate()
                }
            }
        }
    }

    fun hasError(): Boolean {
        // This reflects only the latest validate() call, because each subclass clears the error
        // before checking.
        return textInputLayout?.error != null
    }

    protected fun getResourceString(resId: Int): String {
        // Translated text for the given string resource
        return DynamicViewUtils.getTranslatedText(appContext.applicationContext, resId, "").toString()
    }

}
