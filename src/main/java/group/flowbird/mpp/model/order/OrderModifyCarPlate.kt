/*
 * Copies a vehicle's label, plate, country, category and region into the DOM elements this object
 * holds. Those elements must be assigned before updateCar is called, and any that stay null are
 * skipped by the safe calls. Both vehicle kinds are written the same way.
 */
package group.flowbird.mpp.model.order

import group.flowbird.mpp.model.pojo.vehicle.IdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.NotIdentifiedVehicle
import group.flowbird.mpp.model.pojo.vehicle.Vehicle
import group.flowbird.mpp.reimpl.webservices.BusinessObject

import java.util.Locale

import org.w3c.dom.Document
import org.w3c.dom.Element

class OrderModifyCarPlate : BusinessObject {

    var documentRef: Document? = null

    var categoryElement: Element? = null
    var carLabelElement: Element? = null
    var carPlateElement: Element? = null

    var countryPlateElement: Element? = null
    var regionPlateElement: Element? = null

    fun updateCar(vehicle: Vehicle) {

        val defaultCarCategory = "car"
        when(vehicle) {
            is IdentifiedVehicle -> {
                carLabelElement?.textContent = vehicle.nullIfFalseLabel
                carPlateElement?.textContent = vehicle.plate
                // The country is uppercased with the default locale, so "fr" is written as "FR".
                countryPlateElement?.textContent = vehicle.countryPlate.uppercase(Locale.getDefault())
                // A vehicle with no category is written as "car".
                categoryElement?.textContent = vehicle.category ?: defaultCarCategory
                // When nullIfFalseRegionPlate is null, the region element keeps whatever text it
                // already had.
                if (vehicle.nullIfFalseRegionPlate != null) {
                    regionPlateElement?.textContent = vehicle.regionPlate
                }
            }
            is NotIdentifiedVehicle -> {
                carLabelElement?.textContent = vehicle.nullIfFalseLabel
                carPlateElement?.textContent = vehicle.plate
                countryPlateElement?.textContent = vehicle.countryPlate.uppercase(Locale.getDefault())
                categoryElement?.textContent = vehicle.category ?: defaultCarCategory
                // Here the check is on regionPlate itself; a null region leaves the old text in
                // place.
                if (vehicle.regionPlate != null) {
                    regionPlateElement?.textContent = vehicle.regionPlate
                }
            }
        }
    }
}
