/*
 * Each call to generate builds a new MediaIdentifier with a fresh random UUID as its id and the
 * fixed MEDIA_TYPE as its type; nothing is stored here.
 */
package group.flowbird.transit.media

import android.content.Context
import lordeno.response.model.MediaIdentifier
import java.util.UUID

/**
 * Makes the identifier of the media (this app on this device) that the tickets are issued on: a
 * random id that is sent to the ticketing back end once and then kept.
 */
class GenerateMediaId(private val context: Context) {

    fun generate(): MediaIdentifier = MediaIdentifier().apply {
        setId(UUID.randomUUID().toString())
        setType(MEDIA_TYPE)
    }

    private companion object {
        const val MEDIA_TYPE = "MOBILE_APP"
    }
}
