/*
 * Describes a journey endpoint by id, name and embedded type, bundling address, region,
 * point-of-interest and stop objects.
 */
package com.garlato.navitia.sdk.ui.journey.domain

data class FromToDomain(
    val address: AddressDomain,
    val administrativeRegion: AdministrativeRegionDomain,
    val embeddedType: String,
    val id: String,
    val name: String,
    val poi: PoiDomain,
    val stopArea: StopDomain,
    val stopPoint: StopDomain
)
