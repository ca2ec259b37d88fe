/*
 * Base for validators that rerun validate on every text change of the layout's EditText, through a
 * TextWatcher added in init; the result is not read, and only the error state shown changes.
 */
package group.flowbird.mpp.validation.validator

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

abstract class OnTextChangeValidator(input: TextInputLayout) : AbstractValidator(input) {
    init {
        val editText = input.editText

        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validate()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
