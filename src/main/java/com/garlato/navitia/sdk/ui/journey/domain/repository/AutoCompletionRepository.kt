/*
 * Declares one suspending lookup that turns a search string, tagged with the calling journey
 * screen, into a Result holding a list of completion items.
 */
package com.garlato.navitia.sdk.ui.journey.domain.repository

import com.garlato.navitia.sdk.engine.toolbox.io.Result
import com.garlato.navitia.sdk.ui.journey.core.JourneyScreen
import com.garlato.navitia.sdk.ui.journey.domain.AutoCompletionItemDomain

interface AutoCompletionRepository {

    suspend fun autoComplete(
        search: String,
        screen: JourneyScreen
    ): Result<List<AutoCompletionItemDomain>>

}
