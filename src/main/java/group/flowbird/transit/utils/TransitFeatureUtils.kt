/*
 * Decides whether transit features show: the UI params' force flag wins outright; otherwise the
 * favourite country and the UI params must both enable transit.
 */
package group.flowbird.transit.utils

import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams

fun isTransitFeatureEnabled(accountRepository: AccountRepository, uiParams: UiParams): Boolean =
    uiParams.isForceTransitFeatureEnabled ||
        NoTitleActivity.getUserFavouriteCountry(accountRepository)?.run {
            transitFeaturesActive && uiParams.isTransitEnabled
        } ?: false
