// Stand-in for the Maps SDK v3 beta's model classes (com.google.android.libraries.maps.model), which
// no registry serves: they hand on to the same classes of the served play-services-maps.
package com.google.android.libraries.maps.model

typealias BitmapDescriptor = com.google.android.gms.maps.model.BitmapDescriptor
typealias BitmapDescriptorFactory = com.google.android.gms.maps.model.BitmapDescriptorFactory
typealias CameraPosition = com.google.android.gms.maps.model.CameraPosition
typealias CircleOptions = com.google.android.gms.maps.model.CircleOptions
typealias LatLng = com.google.android.gms.maps.model.LatLng
typealias LatLngBounds = com.google.android.gms.maps.model.LatLngBounds
typealias MapStyleOptions = com.google.android.gms.maps.model.MapStyleOptions
typealias Marker = com.google.android.gms.maps.model.Marker
typealias MarkerOptions = com.google.android.gms.maps.model.MarkerOptions
typealias Polyline = com.google.android.gms.maps.model.Polyline
typealias PolylineOptions = com.google.android.gms.maps.model.PolylineOptions
typealias VisibleRegion = com.google.android.gms.maps.model.VisibleRegion
