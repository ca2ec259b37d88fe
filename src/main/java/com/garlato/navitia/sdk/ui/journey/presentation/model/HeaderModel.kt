/*
 * Journey list header row that holds a string resource id and reports view type 5.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import androidx.annotation.StringRes

internal data class HeaderModel(
    @param:StringRes val nameRes: Int) : JourneyListItemModel() {
    override val viewType: Int = 5
}
