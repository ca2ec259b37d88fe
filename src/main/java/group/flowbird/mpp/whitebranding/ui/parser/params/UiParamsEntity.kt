/*
 * Holds UI settings as mutable string-keyed collections: nested colour and boolean maps, a list of
 * boolean features, single values and string lists.
 */
package group.flowbird.mpp.whitebranding.ui.parser.params

import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature

/**
 * Every property defaults to an empty collection, so a no-argument instance has none null.
 */
data class UiParamsEntity(
    var colorSchemeParams: Map<String, Map<String, String>> = HashMap(),
    var booleanSchemeParams: Map<String, Map<String, Boolean>> = HashMap(),
    var featureFlipping: List<WhiteBrandingFeature<Boolean>> = ArrayList(),
    var specificValues: Map<String, String> = HashMap(),
    var specificLists: Map<String, ArrayList<String>> = HashMap()
)
