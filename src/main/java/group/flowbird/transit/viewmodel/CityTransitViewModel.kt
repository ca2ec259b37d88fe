/*
 * cities drops duplicates and sorts in plain string order before posting, so [Oslo, Bergen, Oslo]
 * becomes [Bergen, Oslo]; saveCity writes the chosen city to the transit preferences.
 */
package group.flowbird.transit.viewmodel

import androidx.lifecycle.MutableLiveData

/**
 * Cities offered by the city picker; the picked city is saved for the next purchases.
 */
class CityTransitViewModel : CreateBasketViewModel() {

    val citiesLiveData = MutableLiveData<List<String>>()

    fun cities(cities: List<String>) {
        citiesLiveData.value = cities.distinct().sorted()
    }

    fun saveCity(city: String) {
        preferencesTransit.saveCity(city)
    }
}
