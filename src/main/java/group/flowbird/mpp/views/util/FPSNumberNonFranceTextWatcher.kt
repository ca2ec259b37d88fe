package group.flowbird.mpp.views.util

import android.text.Editable
import com.google.android.material.textfield.TextInputLayout
import group.flowbird.mpp.fragments.more.FineSearchFragment

/**
 *   FPSNumberTextWatcher for countries outside of France: keeps only letters and digits in
 *   the number inputed by the user and updates the search button of the search fragment.
 */
class FPSNumberNonFranceTextWatcher(private val fineSearchFragment: FineSearchFragment, private val textInputLayout: TextInputLayout, selectedPrefix: String) : FPSNumberTextWatcher(fineSearchFragment, textInputLayout, selectedPrefix) {

    private val editText = textInputLayout.editText

    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        super.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val str = s.toString()

        // Drops every character outside ASCII letters and digits, e.g. "AB-12 3" becomes "AB123".
        val strResult = str.replace("[^a-zA-Z0-9]".toRegex(), "")

        // Only rewrites the field when something was stripped; setText fires this watcher again,
        // and on that pass the text is already clean, so the loop stops.
        if (strResult != s.toString()) {
            editText?.setText(strResult)
            // Puts the cursor at the end after the rewrite, since setText would otherwise move it
            // to the start.
            editText?.setSelection(editText.text.length)
        }
        // Runs on every change, including the cleaned re-entry, so the search button follows the
        // current text.
        fineSearchFragment.checkFindButtonEnability()
    }
}
