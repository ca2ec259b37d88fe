/*
 * getMediaId answers at once from the preferences when a media is registered, and otherwise issues
 * a new media first. mediaIdentifier, which getMediaIdentifier returns, is replaced only once
 * issuing succeeds.
 */
package group.flowbird.transit.media

import android.app.Application
import androidx.lifecycle.MutableLiveData
import lordeno.UI
import lordeno.response.model.MediaIdentifier
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.error.IssueMediaErrorType
import group.flowbird.transit.utils.ISharedPreferencesTransit

/**
 * Holds the media the tickets of this device are issued on. The first time an id is asked for, a
 * new media is made and issued to the back end; once issued, it is saved and handed out from the
 * preferences. A failed issue is posted to mediaHandlerErr.
 */
class MediaHandler(
    private val application: Application,
    private val preferences: ISharedPreferencesTransit,
    private val generateMediaId: GenerateMediaId,
    private val proxy: UI
) {
    val mediaHandlerErr = MutableLiveData<ErrorType?>()

    /**
     * Built from the preferences at construction, so a media saved in an earlier run is known
     * before any call; otherwise its id stays unset.
     */
    var mediaIdentifier: MediaIdentifier = MediaIdentifier().apply {
        if (preferences.isRegisteredMedia) setId(preferences.mediaId)
    }
        private set

    /**
     * The JvmName keeps this function from clashing on the JVM with the property's own
     * getMediaIdentifier getter.
     */
    @JvmName("currentMediaIdentifier")
    fun getMediaIdentifier(): MediaIdentifier = mediaIdentifier

    fun getMediaId(func: (String) -> Unit) {
        val registeredId = mediaIdentifier.id
        if (preferences.isRegisteredMedia && registeredId != null) {
            func(registeredId)
            return
        }
        val newMedia = generateMediaId.generate()
        // The new media counts as registered only after the back end accepts it. Then its id is
        // saved with the current operator id and passed to func. On failure func is never called,
        // and the error is posted to mediaHandlerErr with postValue, which works from any thread.
        proxy.issueMedia(
            mediaIdentifier = newMedia.jsonDataAsString,
            operatorId = preferences.operatorId,
            success = {
                val id = newMedia.id.orEmpty()
                preferences.saveRegisteredMedia(id, preferences.operatorId)
                mediaIdentifier = newMedia
                func(id)
            },
            error = { mediaHandlerErr.postValue(IssueMediaErrorType(it.message)) }
        )
    }
}
