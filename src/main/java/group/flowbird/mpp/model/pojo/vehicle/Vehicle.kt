/*
 * Abstract serializable base for vehicle records such as NotIdentifiedVehicle, declaring shared
 * plate, label and flag properties plus a label view that treats the text "false" as empty.
 */
package group.flowbird.mpp.model.pojo.vehicle

import group.flowbird.mpp.reimpl.webservices.BusinessObject
import java.io.Serializable

/**
 * POJO class.
 */
abstract class Vehicle: Serializable, BusinessObject {
    abstract var label: String?
    abstract var plate: String
    abstract var countryPlate: String
    abstract var regionPlate: String?
    abstract var category: String?
    abstract var isExternalTicketNotification: Boolean
    abstract var default: Boolean

    /**
     * A null label or the text "false" reads as ""; the setter stores the value unchanged, so
     * setting "false" still reads back as "".
     */
    var nullIfFalseLabel: String
        get() = if (label == "false") "" else label ?: ""
        set(value) {
            label = value
        }
}
