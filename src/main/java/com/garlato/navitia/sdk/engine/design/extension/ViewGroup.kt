package com.garlato.navitia.sdk.engine.design.extension

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun ViewGroup.createBitmapDescriptor(): BitmapDescriptor {
    // Wrap-content params let the view measure to its content and not to a parent size.
    layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    )

    // Unspecified measure specs: the layout takes the minimal size it needs
    // has to be called BEFORE layout() to have he desired size. (else, it as size (0, 0,))
    // (note layout() itself is required to really have content drawn...)
    measure(0, 0)
    // layout() gives the view its measured bounds; without it draw() renders nothing.
    layout(0, 0, measuredWidth, measuredHeight)
    // An empty layout measures 0×0, and createBitmap throws on a zero width or height.
    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
