package group.flowbird.transit.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.transit.error.ErrorType
import group.flowbird.transit.media.MediaHandler
import javax.inject.Inject

abstract class MediaHandlerViewModel : BaseViewModel() {
    @Inject
    lateinit var mediaHandler: MediaHandler

    private val mediaHandlerErrors: LiveData<ErrorType>

    init {
        ApplicationParkeon.rootComponent?.inject(this)
        // rootComponent is nullable, so injection is skipped when it is absent, and the
        // mediaHandler read below then throws because the lateinit was never set.
        mediaHandlerErrors = mediaHandler.mediaHandlerErr.map {
            // Null errors from mediaHandlerErr throw here instead of reaching observers of
            // errorMediaId.
            it!!
        }
    }
    /**
     * This last how to generate the type of media
     */
    fun getGenerateMediaClass(): String? {
        return mediaHandler.getMediaIdentifier().type
    }

    /**
     * This last how to generate the id of media
     */

    fun getGeneratedMediaId(): String? {
        return mediaHandler.getMediaIdentifier().id
    }

    /**
     * This last how to generate the media id from Media handler
     */
  fun getMediaId(func : (String) -> Unit){
      mediaHandler.getMediaId {
          func(it)
      }
  }
    /**
     * This last how to generate the errors
     */
    val errorMediaId: LiveData<ErrorType> get() {
        return mediaHandlerErrors
    }
}
