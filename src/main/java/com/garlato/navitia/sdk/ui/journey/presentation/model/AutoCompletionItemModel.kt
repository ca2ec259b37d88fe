/*
 * Describes one auto-completion entry as a journey list item, with address parts, optional
 * coordinates and distance, resource ids, mode lines and the viewType its parent type requires.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.ui.journey.core.util.AutoCompletionType

/**
 * Every property has a default, so callers set only what applies. Only isLoading is a var, so it
 * can change after creation, and it still counts in equals and hashCode.
 */
data class AutoCompletionItemModel(
    val address: String = "",
    val coords: LatLng? = null,
    val city: String = "",
    val distance: String? = null,
    val favoriteType: FavoriteType? = null,
    val houseNumber: Int = -1,
    @DrawableRes
    val iconRes: Int = -1,
    val id: String = "",
    var isLoading: Boolean = false,
    val modeLines: List<ModeLinesModel> = emptyList(),
    val name: String = "",
    @StringRes
    val nameRes: Int = -1,
    val osmRegionId: String = "",
    val postalCode: String = "",
    val roadName: String = "",
    val showMenu: Boolean = false,
    val type: AutoCompletionType? = null,
    override val viewType: Int = -1
) : JourneyListItemModel()
