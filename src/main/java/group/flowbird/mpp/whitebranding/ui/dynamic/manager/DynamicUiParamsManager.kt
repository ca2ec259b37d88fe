package group.flowbird.mpp.whitebranding.ui.dynamic.manager

import android.content.Context

import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer.AppTargetType
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser

import javax.inject.Singleton

@Singleton
abstract class DynamicUiParamsManager(
    val context: Context,
    val uiParamsParser: UiParamsParser,
    target: AppTargetType
) {

    /**
     * Reassigning the target always drops the cached params, even when the value is unchanged, so
     * the next retrieve reloads for the new target.
     */
    var target: AppTargetType = AppTargetType.FLOWBIRD
        set(value) {
            field = value
            resetUiParams()
        }

    init {
        // Goes through the setter, so the constructor argument replaces the FLOWBIRD default and
        // the cache starts empty.
        this.target = target
    }

    private var cachedUiParams: UiParams? = null

    /**
     * Reset the current [UiParams] state.
     * The next call to [retrieveUiParams] retrieves the [UiParams] again
     */
    fun resetUiParams() {
        cachedUiParams = null
    }

    /**
     * Retrieve the [UiParams] for the current targeted app.
     * This method checks if [cachedUiParams] exists. If yes, "it is returned".
     * Otherwise, it will call the abstract method [retrieveUiParamsFromTheSource] to update
     */
    fun retrieveUiParams(): UiParams {
        // Only the first call after a reset reaches the source; later calls return the same cached
        // instance.
        if (cachedUiParams == null) {
            cachedUiParams = retrieveUiParamsFromTheSource(target)
        }

        return cachedUiParams
            ?: throw Exception("Can't init UI params for target=$target!")
    }

    /**
     * Abstract method for retrieving the [UiParams] from the corresponding source (local JSON, ...)
     */
    protected abstract fun retrieveUiParamsFromTheSource(appTarget: AppTargetType): UiParams
}
