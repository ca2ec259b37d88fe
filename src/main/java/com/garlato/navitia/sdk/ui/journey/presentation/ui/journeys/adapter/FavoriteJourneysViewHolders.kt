/*
 * Binds the saved-place, saved-journey and header rows of the journeys list. Each fillView sets
 * fonts from config and text from the model, and wires the row and its menu button to the
 * callbacks the adapter passes, so the holders keep no state besides their binding; the favorite
 * journey row also sets the model's loading flag on tap.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.view.View
import androidx.annotation.StringRes
import com.garlato.navitia.sdk.engine.design.extension.forceGone
import com.garlato.navitia.sdk.engine.design.extension.forceVisible
import com.garlato.navitia.sdk.engine.design.util.FontStyle
import com.garlato.navitia.sdk.engine.design.util.FontType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.buildSectionFrieze
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoriteAddressBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoritePlaceBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysHeaderBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysSavedJourneyBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel

/**
 * A favorite address (home, work or another one): its label, its address, and its menu.
 */
internal class FavoriteAddressJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysFavoriteAddressBinding) :
    JourneysViewHolder(binding.root) {

    fun fillView(model: AutoCompletionItemModel, onClick: () -> Unit, onMenuClick: () -> Unit) {
        binding.textViewHolderJourneysFavoriteAddressName.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            // A nameRes of -1 shows the model's name instead of a string resource.
            text = if (model.nameRes != -1) context.getString(model.nameRes) else model.name
        }
        binding.textViewHolderJourneysFavoriteAddressSubname.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.REGULAR)
            // Blank parts are dropped and the rest joined with spaces: "Main St", "",
            // "Springfield" gives "Main St Springfield"; when all are blank the line is hidden.
            text = listOf(model.roadName, model.postalCode, model.city).filter { it.isNotBlank() }.joinToString(" ")
            visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        binding.imageButtonHolderJourneysFavoriteAddressMenu.setOnClickListener { onMenuClick() }
        itemView.setOnClickListener { onClick() }
    }
}

/**
 * A favorite place: its name, address and city, and its menu.
 */
internal class FavoritePlaceJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysFavoritePlaceBinding) :
    JourneysViewHolder(binding.root) {

    fun fillView(model: AutoCompletionItemModel, onClick: () -> Unit, onMenuClick: () -> Unit) {
        binding.textViewHolderJourneysFavoritePlaceName.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = model.name
        }
        // A blank address falls back to the road name.
        binding.textViewHolderJourneysFavoritePlaceAddress.text = model.address.ifBlank { model.roadName }
        binding.textViewHolderJourneysFavoritePlaceCity.text = model.city
        binding.imageButtonHolderJourneysFavoritePlaceMenu.setOnClickListener { onMenuClick() }
        itemView.setOnClickListener { onClick() }
    }
}

/**
 * A favorite journey: origin, destination and the frieze of its sections.
 */
internal class FavoriteJourneyJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysSavedJourneyBinding) :
    JourneysViewHolder(binding.root) {

    fun fillView(model: FavoriteJourneyModel, onClick: () -> Unit, onMenuClick: () -> Unit) {
        binding.textViewHolderSavedJourneyOrigin.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = model.from
        }
        binding.textViewHolderSavedJourneyDestination.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            text = model.to
        }
        binding.flexboxLayoutHolderSavedJourneyFrieze.apply {
            // Holders are reused, so the previous row's frieze is cleared before it is rebuilt or
            // hidden.
            removeAllViews()
            if (model.sections.isEmpty()) forceGone() else {
                buildSectionFrieze(model.sections)
                forceVisible()
            }
        }
        binding.imageButtonHolderSavedJourneyMenu.setOnClickListener { onMenuClick() }
        // A row whose model is loading is disabled when bound.
        itemView.isEnabled = !model.isLoading
        itemView.setOnClickListener {
            // The flag is set on the model itself, so it disables the row from the next bind on;
            // this binding stays enabled until then.
            model.isLoading = true
            onClick()
        }
    }
}

/**
 * A section title of the journeys list.
 */
internal class HeaderJourneysViewHolder(private val binding: NavitiaJourneyHolderJourneysHeaderBinding) :
    JourneysViewHolder(binding.root) {

    fun fillView(@StringRes nameRes: Int) {
        binding.root.apply {
            typeface = config.font(context, FontType.ALPHANUMERIC, FontStyle.SEMI_BOLD)
            // Zero or negative ids give an empty title instead of a resource lookup.
            text = if (nameRes > 0) context.getString(nameRes) else ""
        }
    }
}
