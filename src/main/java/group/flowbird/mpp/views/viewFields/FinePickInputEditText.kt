/*
 * EditText subclass for a field that opens a picker. Both constructors need attributes, so it is
 * only built by layout inflation. setMainColor lets the screen tint the field's compound drawables
 * with its main colour.
 */
package group.flowbird.mpp.views.viewFields

import android.content.Context
import android.util.AttributeSet

import group.flowbird.mpp.translation.model.MEditText
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorTintOnTextViewDrawables

/**
 * Field of the fine search that opens a picker instead of the keyboard (its screen sets the click);
 * its drawables take the main colour.
 */
class FinePickInputEditText : MEditText {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    fun setMainColor(color: Int) {
        applyColorTintOnTextViewDrawables(color)
    }
}
