/*
 * Fragment base offering an instance tag, a status-bar colour helper and a back action that pops
 * the parent manager's back stack.
 */
package com.garlato.navitia.sdk.engine.design.base

import android.graphics.Color
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    val simpleTag: String = this.javaClass.simpleName + ":" + this.hashCode()

    protected fun setStatusBarColor(color: Int = -1) {
        activity?.window?.statusBarColor = if (color == -1) Color.BLACK else color
    }

    open fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

}
