/*
 * Reads a sector entry's color, price label and name from its own JSON through the inherited
 * getString.
 */
package lordeno.response.model.options.list

import lordeno.response.json.TicketingResponseData

class SoccerSectorPickerItem(jsonData: String?) : TicketingResponseData(jsonData) {

    val sectorColor: String?
        get() = this.getString("color")

    val sectorLabelPrice: String?
        get() = this.getString("priceFromLabel")

    val sectorName: String?
        get() = this.getString("label")

}
