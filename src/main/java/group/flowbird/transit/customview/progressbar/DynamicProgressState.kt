package group.flowbird.transit.customview.progressbar

import group.flowbird.transit.coroutines.CustomCoroutinesScope

/**
 * Dynamic behavior for the progress bar
 */
abstract class DynamicProgressState : CustomCoroutinesScope(), ProgressState
