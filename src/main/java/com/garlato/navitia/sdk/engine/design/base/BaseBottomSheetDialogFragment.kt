/*
 * Base for bottom-sheet dialog fragments that gives each instance a string tag.
 */
package com.garlato.navitia.sdk.engine.design.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment: BottomSheetDialogFragment() {
    val simpleTag: String = this.javaClass.simpleName + ":" + this.hashCode()
}
