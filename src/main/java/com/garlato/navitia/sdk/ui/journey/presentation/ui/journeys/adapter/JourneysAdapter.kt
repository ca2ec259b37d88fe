/*
 * Backs the journeys RecyclerView with one mutable list of JourneyListItemModel, which can hold
 * autocompletion results, saved favorites and history, or journey search results. Screens fill the
 * list with updateAutoCompletion, updateSavedJourneys or updateJourneys, each of which replaces
 * the whole content. They then trim it with the remove methods, or refresh single rows through the
 * loading and departures updates. getItemViewType reports each model's own viewType,
 * onCreateViewHolder turns that number into a holder over the matching layout binding, and
 * onBindViewHolder casts the model to the type that holder expects and wires its clicks to the
 * constructor callbacks. The location, request time and injected view are adapter-wide state read
 * again at every bind.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.adapter

import android.annotation.SuppressLint
import android.location.Location
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlato.navitia.sdk.engine.toolbox.extension.containsWhere
import com.garlato.navitia.sdk.engine.toolbox.extension.removeWhere
import com.garlato.navitia.sdk.ui.journey.R
import com.garlato.navitia.sdk.ui.journey.core.JourneyInjectableViewDelegate
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.extension.timezoned
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderInjectedExternalViewBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysAutocompletionBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoriteAddressBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysFavoritePlaceBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysHeaderBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysMyPositionBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysResultBinding
import com.garlato.navitia.sdk.ui.journey.databinding.NavitiaJourneyHolderJourneysSavedJourneyBinding
import com.garlato.navitia.sdk.ui.journey.presentation.model.AutoCompletionItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.DeparturesModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.FavoriteJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HeaderModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.HistoryJourneyModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.InjectedExternalJourneysViewModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyListItemModel
import com.garlato.navitia.sdk.ui.journey.presentation.model.JourneyResultModel
import org.joda.time.DateTime

/**
 * lastKnownLocation is a var because updateLocation replaces it later. The callbacks are not
 * called directly by the adapter; they are only invoked from click handlers attached in
 * onBindViewHolder, and each receives the bound model or the fields taken from it.
 */
internal class JourneysAdapter(
    private var lastKnownLocation: Location?,
    private val onAutoCompletionClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onAutoCompletionMenuClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onFavoriteAddressClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onFavoriteAddressMenuClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onFavoriteJourneyClick: (favoriteJourneyModel: FavoriteJourneyModel, onLaunchError: () -> Unit) -> Unit,
    private val onFavoriteJourneyMenuClick: (journeyResultModel: FavoriteJourneyModel) -> Unit,
    private val onFavoritePlaceClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onFavoritePlaceMenuClick: (autoCompletionItemModel: AutoCompletionItemModel) -> Unit,
    private val onHistoryJourneyClick: (historyJourneyModel: HistoryJourneyModel) -> Unit,
    private val onHistoryJourneyMenuClick: (historyJourneyModel: HistoryJourneyModel) -> Unit,
    private val onJourneyClick: (journeyType: JourneyType, id: String, travelId: String, bikeJourneyType: BikeJourneyType, hasRealTime: Boolean) -> Unit,
    private val onMyPositionClick: () -> Unit
) : RecyclerView.Adapter<JourneysViewHolder>() {

    /**
     * The single source for item count, view types and binding. Every mutator edits this list in
     * place and then notifies, so the list and the notifications must always change together. It
     * mixes model types, and the holder chosen from viewType decides which cast onBindViewHolder
     * applies.
     */
    private val items = mutableListOf<JourneyListItemModel>()
    /**
     * Starts as the construction time and is replaced on every updateJourneys call. Each
     * ResultJourneysViewHolder receives it at bind time, so all results render against the same
     * request time.
     */
    private var requestDateTime: DateTime = DateTime.now().timezoned()
    /**
     * Null until updateJourneys supplies a view. It is passed unchanged, null included, to the
     * injected-view holder.
     */
    private var injectedExternalView: View? = null

    override fun getItemCount(): Int = items.size

    /**
     * The model decides its own view type. The value must be one of the cases in
     * onCreateViewHolder, or creating the holder throws RuntimeException.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType

    internal fun hideFavoriteJourneyLoading(travelId: String) {
        // Only the first favorite journey with this travelId is updated. When none matches,
        // nothing changes and no notification is sent.
        items.firstOrNull { (it as? FavoriteJourneyModel)?.travelId == travelId }?.apply {
                (this as FavoriteJourneyModel).isLoading = false
            notifyItemChanged(items.indexOf(this))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun removeAutoCompletion(id: String) {
        // Every autocompletion item with this id is removed; items of other model types are never
        // matched.
        items.removeWhere { (it as? AutoCompletionItemModel)?.id == id }

        // Drop the history header once no history place is left
        if (items.containsWhere { (it as? AutoCompletionItemModel)?.viewType == AutocompletionHistoryJourneysViewHolder.ID }.not())
            // This history title is itself an AutoCompletionItemModel carrying R.string.history,
            // unlike the HeaderModel that removeHistoryJourney drops.
            items.removeWhere { (it as? AutoCompletionItemModel)?.nameRes == R.string.history }

        // A full refresh is used because the removals above can hit several unrelated positions.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun removeFavoriteAddress(id: String) {
        // Unlike removeAutoCompletion, no section title is dropped here, even when the last
        // favorite address goes.
        items.removeWhere { (it as? AutoCompletionItemModel)?.id == id }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun removeFavoriteJourney(travelId: String) {
        items.removeWhere { (it as? FavoriteJourneyModel)?.travelId == travelId }

        // When no FavoriteJourneyModel is left, the favorite_journeys HeaderModel is removed too.
        // For example, with [header, favorite A], removing A leaves an empty list instead of a
        // lone title.
        if (items.containsWhere { (it as? FavoriteJourneyModel)!= null }.not())
            items.removeWhere { (it as? HeaderModel)?.nameRes == R.string.favorite_journeys }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeFavoritePlace(id: String) {
        // Matches on id like the other autocompletion removals and leaves any section header in
        // place.
        items.removeWhere { (it as? AutoCompletionItemModel)?.id == id }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun removeHistoryJourney(historyId: String) {
        items.removeWhere { (it as? HistoryJourneyModel)?.historyId == historyId }

        // Same clean-up rule as favorites: the history HeaderModel only survives while at least
        // one HistoryJourneyModel remains.
        if (items.containsWhere { (it as? HistoryJourneyModel) != null }.not())
            items.removeWhere { (it as? HeaderModel)?.nameRes == R.string.history }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun updateAutoCompletion(autoCompletionItemModels: List<AutoCompletionItemModel>) {
        // Replaces everything, including journey results and any injected banner row.
        items.clear()
        items.addAll(autoCompletionItemModels)

        notifyDataSetChanged()
    }

    internal fun updateDepartures(itemIndex: Int, departuresModel: DeparturesModel) {
        // An index past the end is ignored; with lastIndex 4, itemIndex 5 does nothing. The index
        // counts positions in items, so it includes the banner row at 0 when updateJourneys
        // inserted one.
        if (itemIndex <= items.lastIndex) {
            with(items[itemIndex]) {
                (this as? JourneyResultModel)?.apply {
                    this.departures = departuresModel
                    notifyItemChanged(itemIndex)
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun updateJourneys(
        journeys: List<JourneyResultModel>,
        requestDateTime: DateTime = DateTime.now().timezoned(),
        externalViewInjectionState: JourneyInjectableViewDelegate.ExternalViewInjectionState,
        injectedExternalView: View?
    ) {
        // Both values are stored before notifyDataSetChanged, so the rebinding that follows reads
        // the new request time and injected view.
        this.requestDateTime = requestDateTime
        this.injectedExternalView = injectedExternalView

        items.clear()
        items.addAll(journeys)

        // The banner row is added only when injection is allowed and the type is TOP_BANNER.
        // Inserting it at index 0 puts it above the results and shifts every result position by
        // one.
        if (externalViewInjectionState.allowed)
            externalViewInjectionState.injectedViewType?.let { type ->
                when (type) {
                    JourneyInjectableViewDelegate.InjectableScreen.InjectedViewType.TOP_BANNER -> items.add(
                        0, InjectedExternalJourneysViewModel(true)
                    )
                    else -> { /* ignore else for this list */ }
                }
            }

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun updateLocation(lastKnownLocation: Location?) {
        // Every row is rebound, because the autocompletion holders receive the location in
        // fillView.
        this.lastKnownLocation = lastKnownLocation

        notifyDataSetChanged()
    }

    internal fun updateMyPositionLoading(show: Boolean) {
        // An empty list makes this a no-op.
        if (items.isNotEmpty()) {
            // Requires the first row to be an AutoCompletionItemModel; any other model there makes
            // this cast throw.
            val item = items.first() as AutoCompletionItemModel
            item.isLoading = show
            notifyItemChanged(0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun updateSavedJourneys(savedJourneys: List<JourneyListItemModel>) {
        items.clear()
        items.addAll(savedJourneys)

        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: JourneysViewHolder, position: Int) {
        // The model is read at the holder's absoluteAdapterPosition, not at the position argument.
        with(items[holder.absoluteAdapterPosition]) {
            // Each branch casts the model to the type its holder expects. A viewType that pairs a
            // holder with a different model class throws ClassCastException here.
            when (holder) {
                is AutocompletionResultJourneysViewHolder->
                    (this as AutoCompletionItemModel).also { model ->
                            holder.fillView(
                                model = model,
                                lastKnownLocation = lastKnownLocation,
                                onClick = { onAutoCompletionClick.invoke(model) },
                                onMenuClick = { onAutoCompletionMenuClick.invoke(model) })
                        }
                is AutocompletionHistoryJourneysViewHolder->
                    (this as AutoCompletionItemModel).also { model ->
                            holder.fillView(
                                model = model,
                                lastKnownLocation = lastKnownLocation,
                                onClick = { onAutoCompletionClick.invoke(model) },
                                onMenuClick = { onAutoCompletionMenuClick.invoke(model) })
                        }
                is FavoriteAddressJourneysViewHolder ->
                    (this as AutoCompletionItemModel).also { model ->
                            holder.fillView(
                                model = model,
                                onClick = { onFavoriteAddressClick.invoke(model) },
                                onMenuClick = { onFavoriteAddressMenuClick.invoke(model) })
                        }
                is FavoriteJourneyJourneysViewHolder ->
                    (this as FavoriteJourneyModel).also { model ->
                            holder.fillView(
                                model = model,
                                onClick = {
                                    onFavoriteJourneyClick.invoke(model) {
                                        // This is the onLaunchError callback: when launching the
                                        // favorite journey fails, its loading flag is cleared and
                                        // the whole list is redrawn.
                                        model.isLoading = false
                                        notifyDataSetChanged()
                                    }
                                },
                                onMenuClick = { onFavoriteJourneyMenuClick.invoke(model) })
                        }
                is FavoritePlaceJourneysViewHolder ->
                    (this as AutoCompletionItemModel).also { model ->
                            holder.fillView(
                                model = model,
                                onClick = { onFavoritePlaceClick.invoke(model) },
                                onMenuClick = {
                                    onFavoritePlaceMenuClick.invoke(model)
                                })
                        }
                is InjectedExternalViewJourneysViewHolder ->
                    holder.fillView(injectedView = injectedExternalView)
                is HeaderJourneysViewHolder -> holder.fillView(
                    nameRes = when (this) {
                        is AutoCompletionItemModel -> this.nameRes
                        is HeaderModel -> this.nameRes
                        is JourneyResultModel -> this.nameRes
                        else -> 0
                    }
                )
                is HistoryJourneyJourneysViewHolder ->
                    (this as HistoryJourneyModel).also { model ->
                            holder.fillView(
                                model = model,
                                onClick = { onHistoryJourneyClick.invoke(model) },
                                onMenuClick = {
                                    onHistoryJourneyMenuClick.invoke(model)
                                })
                        }
                is MyPositionJourneysViewHolder ->
                    (this as AutoCompletionItemModel).also { model ->
                            holder.fillView(isLoading = model.isLoading)
                            // The listener is set again on every bind, so a recycled holder always
                            // calls the current onMyPositionClick.
                            holder.itemView.setOnClickListener { onMyPositionClick.invoke() }
                        }
                is ResultJourneysViewHolder ->
                    (this as JourneyResultModel).also { model ->
                            holder.fillView(model, requestDateTime)
                            // isDisabled is read when the row is clicked, from the model captured
                            // at this bind.
                            holder.itemView.setOnClickListener {
                                // Disabled results are not clickable
                                if (model.isDisabled.not()) {
                                    // The journey's type, id, travelId, bike type and real-time
                                    // flag are passed in the order the onJourneyClick signature
                                    // declares them.
                                    onJourneyClick.invoke(
                                        model.journeyType,
                                        model.id,
                                        model.travelId,
                                        model.bikeJourneyType,
                                        model.hasRealTime
                                    )
                                }
                            }
                        }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JourneysViewHolder {
        // Maps the viewType from getItemViewType to a holder and inflates its binding without
        // attaching it to parent, which leaves attaching to RecyclerView. Any value without a case
        // ends in RuntimeException.
        return when (viewType) {
            AutocompletionResultJourneysViewHolder.ID ->
                AutocompletionResultJourneysViewHolder(
                    NavitiaJourneyHolderJourneysAutocompletionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            // The history holder reuses the autocompletion binding, so both autocompletion row
            // kinds share one layout.
            AutocompletionHistoryJourneysViewHolder.ID ->
                AutocompletionHistoryJourneysViewHolder(
                    NavitiaJourneyHolderJourneysAutocompletionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            // The cases 2 to 5 are written as literals instead of holder IDs, so each must equal
            // the viewType its model reports.
            2 ->
                FavoriteAddressJourneysViewHolder(
                    NavitiaJourneyHolderJourneysFavoriteAddressBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            // The favorite journey and history journey holders both inflate the saved-journey
            // binding.
            3 ->
                FavoriteJourneyJourneysViewHolder(
                    NavitiaJourneyHolderJourneysSavedJourneyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            4 ->
                FavoritePlaceJourneysViewHolder(
                    NavitiaJourneyHolderJourneysFavoritePlaceBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            5 ->
                HeaderJourneysViewHolder(
                    NavitiaJourneyHolderJourneysHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            HistoryJourneyJourneysViewHolder.ID ->
                HistoryJourneyJourneysViewHolder(
                    NavitiaJourneyHolderJourneysSavedJourneyBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            MyPositionJourneysViewHolder.ID ->
                MyPositionJourneysViewHolder(
                    NavitiaJourneyHolderJourneysMyPositionBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            ResultJourneysViewHolder.ID ->
                ResultJourneysViewHolder(
                    NavitiaJourneyHolderJourneysResultBinding.inflate(
                        LayoutInflater.from(
                            parent.context
                        ), parent, false
                    )
                )
            // The injected-view row only provides a container here; the external view itself
            // arrives in onBindViewHolder.
            InjectedExternalViewJourneysViewHolder.ID ->
                InjectedExternalViewJourneysViewHolder(
                    NavitiaJourneyHolderInjectedExternalViewBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            else ->
                throw RuntimeException("Wrong viewType: $viewType")
        }
    }
}
