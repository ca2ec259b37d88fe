/*
 * Maps each public environment choice onto the data layer's NavitiaEnvironment, which stays
 * internal so hosts see only this enum.
 */
package com.garlato.navitia.sdk.ui.journey.core

import com.garlato.navitia.sdk.data.expert.NavitiaEnvironment

/**
 * The server environment the journey screens query: sandbox, customer or production.
 */
enum class JourneyEnvironment(internal val navitiaEnvironment: NavitiaEnvironment) {
    CUS(NavitiaEnvironment.CUS),
    PROD(NavitiaEnvironment.PROD),
    SBX(NavitiaEnvironment.SBX)
}
