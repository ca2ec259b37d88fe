/*
 * Only forwards to BaseAppCompatEditText. Both constructors take a non-null AttributeSet, which
 * layout inflation supplies.
 */
package group.flowbird.mpp.translation.model

import android.content.Context
import android.util.AttributeSet

/**
 * The app's edit text: the branded font and the translated hint of [BaseAppCompatEditText].
 */
open class MEditText : BaseAppCompatEditText {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
