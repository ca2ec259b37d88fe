/*
 * Declares what a bookmark module must provide. The UI side places the favorites screen into a
 * container the caller supplies and handles back presses. The Data side stores stations, points of
 * interest, journeys and addresses. Each bookmark kind has the same four operations: list all,
 * look up one, save from individual fields, and delete. Reads return SharedData bookmark types
 * while saves take plain values, so an implementation builds its own stored records.
 */
package com.garlato.navitia.sdk.engine.router.module

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.LatLng
import com.garlato.navitia.sdk.engine.router.core.SharedData

object BookmarkRouter {

    /**
     * openFavorites defaults its callback to a no-op, so callers that need no follow-up may omit
     * it.
     */
    interface UI {

        /**
         * Will be called when opening the favorites.
         * @param manager The displaying fragment manager
         * @param containerId The displaying fragment container ID
         * @param tabPosition The tab position to select
         * @param callback Will be called after opening
         */
        fun openFavorites(
            manager: FragmentManager,
            containerId: Int,
            tabPosition: Int,
            callback: () -> Unit = {}
        )

        /**
         * Will be called when a back press is captured in the Fragment.
         * @param fragment The initialized fragment
         */
        fun onBackPressed(fragment: Fragment)
    }

    interface Data {

        /**
         * Lists are non-null, so an empty list stands for no saved stations.
         */
        fun fetchStations(): List<SharedData.StationBookmark>
        /**
         * Stations are matched on both poiId and addressId here and in deleteStation; the nullable
         * result allows a miss.
         */
        fun fetchStation(poiId: String, addressId: String): SharedData.StationBookmark?
        fun saveStation(id: String,
                        position: LatLng,
                        label: String,
                        uri: String,
                        line: String,
                        companyFilter: String,
                        ptCurveFilter: String,
                        address: String,
                        number: String,
                        postal: String,
                        city: String,
                        country: String)
        fun deleteStation(poiId: String, addressId: String)

        fun fetchPois(): List<SharedData.PoiBookmark>
        /**
         * POIs, journeys and addresses are keyed by a single id, and each lookup may return null.
         */
        fun fetchPoi(id: String): SharedData.PoiBookmark?
        fun savePoi(id: String,
                    position: LatLng,
                    label: String,
                    category: String,
                    address: String,
                    city: Int,
                    country: String,
                    number: String,
                    postcode: String,
                    phone: String,
                    website: String)
        fun deletePoi(id: String)

        /**
         * Journeys are saved with their SectionBookmark list and a disruption flag beside the text
         * fields.
         */
        fun fetchJourneys(): List<SharedData.JourneyBookmark>
        fun fetchJourney(id: String): SharedData.JourneyBookmark?
        fun saveJourney(id: String,
                        title: String,
                        from: String,
                        to: String,
                        departureTime: String,
                        sections: List<SharedData.SectionBookmark>,
                        disruption: Boolean)
        fun deleteJourney(id: String)

        fun fetchAddresses(): List<SharedData.AddressBookmark>
        fun fetchAddress(id: String): SharedData.AddressBookmark?
        fun saveAddress(
            id: String,
            number: String,
            label: Int,
            postal: String,
            city: String,
            country: String,
            name: String
        )
        fun deleteAddress(id: String)
    }
}
