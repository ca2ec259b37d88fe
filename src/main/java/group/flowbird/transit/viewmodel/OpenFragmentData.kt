package group.flowbird.transit.viewmodel

/**
 * Data required to replace the currently displayed fragment
 */
sealed class OpenFragmentData
