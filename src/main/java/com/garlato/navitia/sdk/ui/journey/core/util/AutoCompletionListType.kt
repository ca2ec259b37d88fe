/*
 * Two kinds of autocompletion list content: past history or fresh results.
 */
package com.garlato.navitia.sdk.ui.journey.core.util

enum class AutoCompletionListType {
    HISTORY,
    RESULTS
}
