// Stand-in for the Maps SDK v3 beta's com.google.android.libraries.maps.MapView, which no registry
// serves and which needs Google Play services: a plain view (a class, because layouts and the Java
// view bindings name it) that draws a plain background, holds one stand-in GoogleMap, hands it to
// getMapAsync callbacks on the main looper, tells it when it has a size, and passes taps to it. The
// lifecycle calls are accepted.
package com.google.android.libraries.maps

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

open class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    private val map = GoogleMap(this)

    init {
        setBackgroundColor(0xffe8e4dc.toInt())
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    fun onCreate(savedInstanceState: Bundle?) = Unit
    fun onStart() = Unit
    fun onResume() = Unit
    fun onPause() = Unit
    fun onStop() = Unit
    fun onDestroy() = Unit
    fun onLowMemory() = Unit

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w > 0 && h > 0) map.onLaidOut()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Each ACTION_UP is a tap at its point, with no DOWN or distance checked; drags and
        // pinches never move the camera, unlike the library.
        if (event.action == MotionEvent.ACTION_UP) {
            map.tap(event.x.toInt(), event.y.toInt())
            performClick()
        }
        return true
    }
}
