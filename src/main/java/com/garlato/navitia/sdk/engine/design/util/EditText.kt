/*
 * Adapts one callback into a TextWatcher that passes the text to it after each edit; the two other
 * hooks do nothing.
 */
package com.garlato.navitia.sdk.engine.design.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Return a [TextWatcher] delegated with [afterTextChanged].
 */
fun afterTextChangedWatcher(afterTextChanged: (String) -> Unit): TextWatcher {
    return object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null editable reaches the callback as the string "null".
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }
}
