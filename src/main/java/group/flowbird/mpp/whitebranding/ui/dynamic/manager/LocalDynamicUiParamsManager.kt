package group.flowbird.mpp.whitebranding.ui.dynamic.manager

import android.content.Context

import group.flowbird.mpp.R
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer.AppTargetType
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.parser.UiParamsParser

import javax.inject.Inject

/**
 * Class used to retrieve the [UiParams] has local raw file (R.raw.uiparams).
 *
 * It uses the application context and R.raw to get the file by name
 */
class LocalDynamicUiParamsManager @Inject constructor(
    context: Context,
    uiParamsParser: UiParamsParser
) : DynamicUiParamsManager(
    context.applicationContext,
    uiParamsParser,
    AppTargetType.initWithApplicationId("group.flowbird.parkdetroit")
) {

    /**
     * The raw file is parsed again on each call; the base class caching keeps this to once per
     * reset or target change.
     */
    override fun retrieveUiParamsFromTheSource(appTarget: AppTargetType): UiParams {
        // Parse json has UiParamsEntity
        val uiParamsEntity = uiParamsParser.parse(R.raw.uiparams, context)
        // Initialize UiParams from entity
        return UiParamsInitializer(uiParamsEntity)
            .initialize(context, appTarget)
    }
}
