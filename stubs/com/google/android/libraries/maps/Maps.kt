// Stand-in for the Maps SDK v3 beta (com.google.android.libraries.maps), which no registry serves.
// Its API is the one of the served play-services-maps (com.google.android.gms.maps): the names used
// from Kotlin hand on to it. MapView is a class (MapView.kt) because Java view bindings name it.
package com.google.android.libraries.maps

typealias CameraUpdateFactory = com.google.android.gms.maps.CameraUpdateFactory
typealias GoogleMap = com.google.android.gms.maps.GoogleMap
typealias MapsInitializer = com.google.android.gms.maps.MapsInitializer
typealias OnMapReadyCallback = com.google.android.gms.maps.OnMapReadyCallback
