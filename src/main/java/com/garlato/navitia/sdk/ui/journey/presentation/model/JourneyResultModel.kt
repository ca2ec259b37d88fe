/*
 * Holds one journey result for display in a journey list, and it can be passed between Android
 * components as a parcel. Counts, distances and ids default to -1 or an empty string rather than
 * null, so a model built without arguments still has those placeholder values. Only departures,
 * hasRealTime and tickets can be reassigned after construction. The viewType value overrides the
 * one declared by the list item parent.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.model

import android.os.Parcelable
import androidx.annotation.StringRes
import com.garlato.navitia.sdk.ui.journey.core.util.BikeJourneyType
import com.garlato.navitia.sdk.ui.journey.core.util.JourneyType
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

/**
 * Parcelize writes and restores only the primary constructor properties, so any new field must be
 * declared there to survive being parcelled.
 */
@Parcelize
data class JourneyResultModel(
    val bikeJourneyType: BikeJourneyType = BikeJourneyType.DEFAULT,
    val calorie: String? = null,
    val carbon: Float = -1f,
    val carParkingName: String = "",
    val carParkingAvailable: Boolean = false,
    val cyclePathPercent: Int = -1,
    var departures: DeparturesModel? = null,
    val distance: Float = -1f,
    val endTime: DateTime? = null,
    val errorTickets: List<TicketModel> = arrayListOf(),
    val firstLineId: String = "",
    val firstRouteId: String = "",
    val fromStopArea: StopAreaModel? = null,
    var hasRealTime: Boolean = false,
    val id: String = "",
    val isDisabled: Boolean = false,
    val isRidesharing: Boolean = false,
    val isReliable: Boolean = false,
    val journeyType: JourneyType = JourneyType.TRANSPORTS,
    @StringRes val nameRes: Int = -1,
    val price: PriceModel? = null,
    val ridesharingOfferCount: Int = -1,
    val sections: List<SectionModel> = listOf(),
    val startTime: DateTime? = null,
    var tickets: List<TicketModel> = listOf(),
    val travelDuration: Int = -1,
    val travelId: String = "",
    override val viewType: Int = -1
) : JourneyListItemModel(), Parcelable
