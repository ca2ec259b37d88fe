/*
 * Base activity whose uiParams is read from the injected manager on each access rather than
 * stored, so subclasses always see the manager's current parameters.
 */
package group.flowbird.mpp.whitebranding.ui.common.activities

import androidx.appcompat.app.AppCompatActivity

import group.flowbird.mpp.whitebranding.FontManager
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

import javax.inject.Inject

/**
 * Root of the app's activities: holds the white-branding parameters and the font manager, both set
 * by Dagger (DynamicUIActivity_MembersInjector) when a subclass injects itself.
 */
abstract class DynamicUIActivity : AppCompatActivity() {

    @Inject
    lateinit var dynamicUiParamsManager: DynamicUiParamsManager

    @Inject
    lateinit var fontManager: FontManager

    /**
     * The manager caches the parameters, so each read is cheap and follows a reset of the manager.
     */
    val uiParams: UiParams
        /**
         * The JVM name keeps this getter from clashing with getUiParams below. Reading it before
         * the subclass has injected itself throws, because the manager is lateinit.
         */
        @JvmName("uiParamsValue") get() = dynamicUiParamsManager.retrieveUiParams()

    /** The same parameters as [uiParams], for callers that use the getter form. */
    fun getUiParams(): UiParams = uiParams
}
