package com.garlato.navitia.sdk.engine.design.base

import android.content.res.Resources
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    /**
     * -1 leaves the default dialog size; see onStart for the accepted range.
     */
    protected var widthPercent = -1
    protected var heightPercent = -1

    val simpleTag: String = this.javaClass.simpleName + ":" + this.hashCode()

    override fun onStart() {
        super.onStart()
        // Size the dialog as a percentage of the screen only when both percents are at least 25
        if (widthPercent >= 25 && heightPercent >= 25) {
            val current = Resources.getSystem()
            val mWidth = current.displayMetrics.widthPixels
            val mHeight = current.displayMetrics.heightPixels
            // Example: a 1080x1920 screen with 80 and 50 percent gives a 864x960 window.
            dialog?.window?.setLayout(mWidth * widthPercent / 100, mHeight * heightPercent / 100)
        }
    }
}
