/*
 * Callback that receives the Tariff reported as selected.
 */
package group.flowbird.mpp.views.circlePicker

import group.flowbird.mpp.model.Tariff

interface OnTariffChangeListener {
    fun onTariffSelected(tariff: Tariff)
}
