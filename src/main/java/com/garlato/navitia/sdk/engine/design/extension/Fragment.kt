/*
 * Fragment shortcuts that build a toast from a string resource or text, optionally showing it, and
 * that run code against the context only while attached.
 */
package com.garlato.navitia.sdk.engine.design.extension

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.toast(@StringRes messageResId: Int,
                   duration: Int = Toast.LENGTH_SHORT,
                   show: Boolean = true): Toast {
    // The toast is returned even when show is false, so the caller can show or cancel it later.
    return Toast.makeText(context, messageResId, duration).also {toast ->
        if (show) {
            toast.show()
        }
    }
}

fun Fragment.toast(message: String,
                   duration: Int = Toast.LENGTH_SHORT,
                   show: Boolean = true): Toast {
    return Toast.makeText(context, message, duration).also {toast ->
        if (show) {
            toast.show()
        }
    }
}

/**
 * When the fragment is detached, the empty else branch yields Unit and operation never runs.
 */
fun Fragment.withFragmentAttached(operation: Context.() -> Unit) =
    if (isAdded && context != null) {
        requireContext().operation()
    } else { /* Fragment not attached */ }
