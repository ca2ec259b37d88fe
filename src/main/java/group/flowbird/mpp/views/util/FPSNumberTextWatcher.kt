/*
 * Keeps a fine-search field in the form "selectedPrefix, a space, grouped digits", with the prefix
 * greyed out. Every change is rewritten through setText. isUpdating stops the nested onTextChanged
 * call that setText triggers from formatting the text a second time. After each change, including
 * the nested one, the fragment rechecks its find button. Cursor handling shifts the selection by
 * one position whenever a rewrite changes the prefix or the text length. The fixed offsets assume
 * the prefix takes CITY_PREFIX_LENGTH characters.
 */
package group.flowbird.mpp.views.util

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.more.FineSearchFragment

open class FPSNumberTextWatcher(
    private val fineSearchFragment: FineSearchFragment,
    private val textInputField: TextInputLayout, var selectedPrefix: String
) : TextWatcher {

    private val formatter = FineLegalIdLastPartFormatter()
    /**
     * The formatter's space positions in the number part, shifted past the prefix and its
     * separator space: 2, 4, 8 and 12 become 17, 19, 23 and 27.
     */
    private val spaceIndices by lazy { FineLegalIdLastPartFormatter.lastPartFpsNumberSpacePositions.map { CITY_PREFIX_LENGTH + 1 + it } }
    private var isUpdating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        if (charSequence != null) {
            if (!isUpdating) {
                isUpdating = true
                Log.d("FPSNumberTextWatcher", "start $start")
               // Runs when the user has edited into the prefix. adjustCursor must come before
               // applyText, because applyText saves the cursor position that adjustCursor has just
               // moved.
               if (shouldAppendPrefix(charSequence)) {
                    val correctedText = insertPrefix(charSequence)
                    adjustCursor(charSequence.indexOf(" "))
                    applyText(correctedText)
                } else if (count == 0 && spaceIndices.contains(start)) {
                    // Deleting a formatting space also removes the character before it
                    val correctedText = charSequence.removeRange(start - 1, start)
                    applyText(correctedText)
                } else {
                    applyText(charSequence)
                }
                isUpdating = false
            }
            fineSearchFragment.checkFindButtonEnability()
        }
    }

    /**
     * Whatever comes before the first space is replaced by the prefix, as in "AB 12" becoming
     * prefix plus " 12". With no space, or a space at index 0, the whole text becomes just the
     * prefix and any digits are dropped.
     */
    private fun insertPrefix(correctedTextInput: CharSequence): CharSequence {
        val index = correctedTextInput.indexOf(" ")
        return if (index > 0) {
            correctedTextInput.replaceRange(0, index, selectedPrefix)
        } else selectedPrefix
    }

    // Shifts the cursor when the typed prefix is shorter or longer than the city prefix
    private fun adjustCursor(beforePrefixLength: Int) {
        // The argument is the length of the text typed before the first space; 0 or -1 means there
        // is no such text, and the cursor stays put.
        if (beforePrefixLength > 0) {
            val editText: EditText? = textInputField.editText
            var newPosition = editText?.selectionEnd ?: 0
            if (CITY_PREFIX_LENGTH > beforePrefixLength) {
                newPosition++
            } else if (CITY_PREFIX_LENGTH < beforePrefixLength) {
                newPosition--
            }
            if (editText != null) {
                try {
                    editText.setSelection(newPosition)
                } catch (e: IndexOutOfBoundsException) {
                    val currentText = editText.text
                    // If the shifted position is outside the text, the cursor falls back to the
                    // last index, or to 0 for empty text.
                    editText.setSelection(if (!currentText.isNullOrEmpty()) currentText.lastIndex else 0)
                }
            }
        }
    }

    private fun applyText(text: CharSequence?) {
        val inputLayoutEditText = textInputField.editText
        val oldCursorPosition = inputLayoutEditText?.selectionEnd ?: 0
        // Everything after CITY_PREFIX_LENGTH characters, including the old separator, is reduced
        // to digits and regrouped. For example, a suffix of " 1234" becomes "12 3 4". Text no
        // longer than the prefix is reset to just the prefix and a space.
        val colored: SpannableStringBuilder = if (text != null && text.length > CITY_PREFIX_LENGTH) {
            val spaceFormattedRegistrationNumber =
                text.subSequence(CITY_PREFIX_LENGTH, text.length).toString()
                    .let { formatter.locateSpaces(it) }
            val grey = ResourcesCompat.getColor(
                textInputField.resources,
                R.color.disable_hint_text,
                null
            )

            val spanGrey = ForegroundColorSpan(grey)
            SpannableStringBuilder("$selectedPrefix ").apply {
                // The span covers only the prefix and its space; the digits appended after it stay
                // uncoloured.
                setSpan(spanGrey, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(spaceFormattedRegistrationNumber)
            }
        } else {
            val grey = ResourcesCompat.getColor(
                textInputField.resources,
                R.color.disable_hint_text,
                null
            )
            val spanGrey = ForegroundColorSpan(grey)
            SpannableStringBuilder("$selectedPrefix ").apply {
                setSpan(spanGrey, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Triggers onTextChanged again; isUpdating makes that nested call skip formatting.
        textInputField.editText?.setText(colored, TextView.BufferType.SPANNABLE)
        restoreSelection(textInputField, text, colored, oldCursorPosition)
    }

    /**
     * Moves the cursor by one when formatting changed the length. An added space pushes it forward
     * past the space, and a removed character such as a stripped letter pulls it back.
     */
    private fun restoreSelection(
        textInputLayout: TextInputLayout,
        beforeText: CharSequence?,
        correctedText: SpannableStringBuilder,
        beforeSelection: Int
    ) {
        val inputLengthBeforeEvent = beforeText?.length ?: 0
        val inputLengthAfterEvent = correctedText.length
        val newPosition = when {
            inputLengthAfterEvent > inputLengthBeforeEvent -> {
                beforeSelection + 1
            }
            inputLengthAfterEvent < inputLengthBeforeEvent -> {
                beforeSelection - 1
            }
            else -> {
                beforeSelection
            }
        }
        Log.d(
            "FPSNumberTextWatcher",
            "beforeSelection $beforeSelection beforeText $beforeText newSelection $newPosition correctedText $correctedText"
        )
        try {
            textInputLayout.editText?.setSelection(newPosition)
        } catch (e: IndexOutOfBoundsException) {
            textInputLayout.editText?.setSelection(textInputLayout.editText?.text?.let {
                if (it.isNotEmpty()) {
                    it.length - 1
                } else 0
            } ?: 0)
        }
    }

    /**
     * True for any text not starting with the exact prefix, including empty text, which applyText
     * then resets to prefix plus space.
     */
    private fun shouldAppendPrefix(newText: CharSequence) = !newText.startsWith(selectedPrefix)

    companion object {
        const val CITY_PREFIX_LENGTH = 14
    }
}
