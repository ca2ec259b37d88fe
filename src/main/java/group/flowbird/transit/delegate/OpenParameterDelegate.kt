/*
 * Turns a tapped product parameter into a request to open its editor. Only LIST parameters are
 * handled; other types do nothing. The options are read in their given order and converted to
 * ListParamDataItem pairs. They are then posted through NotificationCenter with the parameter's
 * code, the pair's second value as the preselected key, and the parent screen's name.
 */
package group.flowbird.transit.delegate

import lordeno.response.model.Parameters
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.ListOption
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.transit.fragment.TransitParametersFragment
import group.flowbird.transit.fragment.params.ListParam
import group.flowbird.transit.fragment.params.ListParamDataItem

/**
 * Opens the screen that edits a parameter of the product shown by a parameters screen: a list
 * parameter opens the list of its choices (notification 225, caught by the parameters screen named
 * parentCanonicalName).
 */
class OpenParameterDelegate(
    private val fragment: TransitParametersFragment,
    private val parentCanonicalName: String?
) {

    fun openParameter(item: Pair<Parameters, String?>) {
        val parameter = item.first
        // Any type other than LIST falls through with no notification, so a tap on such a
        // parameter has no effect.
        if (parameter.type == TypeProductParameter.LIST) {
            // When getOptions yields null, choices is null and the launch arguments are built with
            // a null list rather than being skipped.
            val choices = parameter.getOptions { ListOption(it) }?.dataItemsWithOrder
                ?.map { ListParamDataItem(it.first, it.second) }
            NotificationCenter.notify(
                225,
                ListParam.createLaunchArguments(
                    paramCode = parameter.code,
                    list = choices,
                    defaultValueKey = item.second,
                    canonicalName = parentCanonicalName
                )
            )
        }
    }
}
