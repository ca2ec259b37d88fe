/*
 * Builds placeholder model objects with empty strings, empty collections and zero coordinates.
 * Each call returns new instances, and the composite ones nest the simpler placeholders, for
 * example a place's stop area or a POI's address, stands, car park and coordinate.
 */
package com.garlato.navitia.sdk.ui.journey.data

import com.garlato.navitia.sdk.data.expert.Address
import com.garlato.navitia.sdk.data.expert.Admin
import com.garlato.navitia.sdk.data.expert.CarPark
import com.garlato.navitia.sdk.data.expert.Coord
import com.garlato.navitia.sdk.data.expert.Place
import com.garlato.navitia.sdk.data.expert.Poi
import com.garlato.navitia.sdk.data.expert.Stands
import com.garlato.navitia.sdk.data.expert.StopArea
import com.garlato.navitia.sdk.data.expert.StopPoint
import com.garlato.navitia.sdk.data.expert.VJDisplayInformation

/**
 * The place is marked as an ADDRESS type but carries only an empty stop area. Its id and name are
 * empty strings.
 */
internal fun emptyPlace(): Place {
    return Place(
        id = "",
        name = "",
        embeddedType = Place.EmbeddedType.ADDRESS,
        stopArea = emptyStopArea()
    )
}

/**
 * House number -1 marks the address as having none.
 */
internal fun emptyAddress(): Address {
    // The coordinate comes from emptyCoord, so it sits at zero latitude and longitude.
    return Address(
        id = "",
        name = "",
        houseNumber = -1,
        coord = emptyCoord()
    )
}

internal fun emptyStopPoint(): StopPoint {
    // Lines and commercial modes are empty lists, so code iterating over them does nothing.
    return StopPoint(id = "", name = "", lines = emptyList(), commercialModes = emptyList(), coord = emptyCoord())
}

internal fun emptyStopArea(): StopArea {
    return StopArea(id = "",name = "", lines = emptyList(), coord = emptyCoord())
}

/**
 * Coord holds its values as strings, and both are the text "0.0" here.
 */
internal fun emptyCoord(): Coord {
    return Coord(lon = "0.0", lat = "0.0")
}

internal fun emptyVJDisplayInformation(): VJDisplayInformation {
    // Every display field, including both colours, is an empty string.
    return VJDisplayInformation(commercialMode = "", network = "", direction = "", label = "", equipments = emptyList(), color = "", code = "", textColor = "")
}

internal fun emptyPoi(): Poi {
    // Properties are an empty map, and the nested parts come from the other placeholders in this
    // file.
    return Poi(id = "", name = "", address = emptyAddress(), properties = emptyMap(), stands = emptyStands(), carPark = emptyCarPark(), coord = emptyCoord())
}

internal fun emptyCarPark(): CarPark {
    // Uses every default value of the CarPark constructor.
    return CarPark()
}

internal fun emptyStands(): Stands {
    // Stands get an explicit UNAVAILABLE status.
    return Stands(status = Stands.Status.UNAVAILABLE)
}

internal fun emptyAdministrativeRegion(): Admin {
    // Only the coordinate is set; every other field keeps its default.
    return Admin(coord = emptyCoord())
}
