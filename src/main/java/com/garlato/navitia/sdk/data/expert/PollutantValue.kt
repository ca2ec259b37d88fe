/*
 * Serializable nox and pm readings, each -1 when decoded input omits it.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class PollutantValue(
    val nox: Float = -1f,
    val pm: Float = -1f,
) {
    override fun toString() = "PollutantValue(nox=$nox, pm=$pm)"
}
