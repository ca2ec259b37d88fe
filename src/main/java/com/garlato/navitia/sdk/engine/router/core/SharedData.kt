/*
 * Plain data holders for a router SDK, grouped in one stateless object and holding no logic. The
 * @Parcelize classes can travel in Android Bundles and Intents, JourneyPoint is Serializable, and
 * the bookmark classes are neither. Bookmarks nest: a StationBookmark holds LineBookmarks, a
 * PoiBookmark embeds an AddressBookmark, and a JourneyBookmark holds SectionBookmarks.
 */
package com.garlato.navitia.sdk.engine.router.core

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Used only as a namespace, so the classes are referenced as SharedData.BookingDetails and so on.
 */
object SharedData {

   @Parcelize
   data class BookingDetails(
      val line: String = "",
      val mode: String = "",
      val name: String = "",
      val network: String = "",
      val operator: String = "",
      val ref: String = "",
   ) : Parcelable

   /**
    * Properties are var, so a caller can fill or change them after construction and the change is
    * kept when parcelled.
    */
   @Parcelize
   data class PurchasedOrder(
      var departureDateTime: String = "",
      var id: Int = -1
   ) : Parcelable

   /**
    * Times and dates stay as raw strings here and are not parsed or checked.
    */
   @Parcelize
   data class Ticket(
      var arrival: String = "",
      var arrivalTime: String = "",
      var departure: String = "",
      var departureTime: String = "",
      var driverName: String = "",
      var driverPhone: String = "",
      var hasValidStatus: Boolean = false,
      var reservationNumber: String = "",
      var id: String = "",
      var image: String = "",
      var mode: String = "",
      var productId: Int = -1,
      var transportClassType: String = "",
      var transportDescription: String = "",
      var transportModel: String = "",
      var transportSeatNumber: String = "",
      var transportWagonNumber: String = "",
      var typeOffer: String = ""
   ) : Parcelable

   @Parcelize
   data class TicketSection(
      var id: String = "",
      var arrival: String = "",
      var arrivalTime: String = "",
      var departure: String = "",
      var departureTime: String = "",
      var mode: String = ""
   ) : Parcelable

   /**
    * Colors are kept as strings exactly as received, with no format check.
    */
   @Parcelize
   data class TrafficLine(
      val commercialModeId: String = "",
      val commercialModeName: String = "",
      val lineCode: String = "",
      val lineColor: String = "",
      val lineId: String = "",
      val name: String = "",
      val networkId: String = "",
      val networkName: String = "",
      val physicalModeId: String = "",
      val textColor: String = "",
   ) : Parcelable

   /**
    * Serializable works here because every property is a String or a Boolean.
    */
   data class JourneyPoint(
      val id: String = "",
      val name: String = "",
      val isUserLocation: Boolean = false,
   ) : Serializable

   /**
    * Only databaseId has a default, so every other field must be given.
    */
   data class AddressBookmark(
      val databaseId: Long = -1,
      val id: String,
      val name: String,
      val houseNumber: Int,
      val roadName: String,
      val postalCode: String,
      val city: String,
      val type: String
   )

   data class StationBookmark(
      val stopAreaId: String,
      val coords: LatLng,
      val name: String,
      val lines: List<LineBookmark>
   )

   data class LineBookmark(
      val id: String,
      val code: String,
      val color: String,
      val commercialModeId: String,
      val commercialModeName: String,
      val physicalMode: String,
      val networkId: String,
      val networkName: String,
      val textColor: String
   )

   /**
    * Equality and copy include the whole nested AddressBookmark.
    */
   data class PoiBookmark(
      val id: String,
      val coords: LatLng,
      val name: String,
      val address: AddressBookmark,
      val type: String,
      val typeId: String,
      val providerId: String
   )

   /**
    * Holds its sections as an ordered list, and being a data class, two bookmarks are equal only
    * if their lists are equal element by element.
    */
   data class JourneyBookmark(
      val travelId: String,
      val from: String,
      val fromId: String,
      val to: String,
      val toId: String,
      val sections: List<SectionBookmark>,
      val isBikeSpecific: Boolean,
   )

   data class SectionBookmark(
      val code: String,
      val color: String,
      val textColor: String,
      val commercialMode: String,
      val lineId: String,
      val mode: String,
      val type: String,
      val duration: Int
   )
}
