// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.MapView, which no registry
// serves: a thin class on the served com.google.android.gms.maps.MapView (a class, not a type alias,
// because the Java view bindings and the layouts name it).
package com.google.android.libraries.maps

import android.content.Context
import android.util.AttributeSet

open class MapView : com.google.android.gms.maps.MapView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)
}
