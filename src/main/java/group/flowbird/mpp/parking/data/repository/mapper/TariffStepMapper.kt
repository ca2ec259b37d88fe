/*
 * Turns both kinds of remote step, from a tariff response or from a user type's hourly steps, into
 * the same TariffStep. Tariff data from either source can then be handled alike.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.HourlyStepsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffStepsRemote
import group.flowbird.mpp.parking.data.repository.model.TariffStep
import javax.inject.Inject

internal class TariffStepMapper @Inject constructor() {
    /**
     * paidAndFreeDuration and freeDuration become "" when absent. amount, duration, paidDuration
     * and endTime are copied unchanged.
     */
    fun mapTariffSteps(data: TariffStepsRemote): TariffStep {
        return TariffStep(
            amount = data.amount,
            duration = data.duration,
            paidDuration = data.paidDuration,
            paidAndFreeDuration = data.paidAndFreeDuration ?: "",
            freeDuration = data.freeDuration ?: "",
            endTime = data.endTime,
        )
    }

    /**
     * Applies exactly the same defaults as mapTariffSteps, so a step looks the same whichever
     * response it came from.
     */
    fun mapHourlySteps(hourlyStepsRemote: HourlyStepsRemote): TariffStep {
        return TariffStep(
            amount = hourlyStepsRemote.amount,
            duration = hourlyStepsRemote.duration,
            paidDuration = hourlyStepsRemote.paidDuration,
            paidAndFreeDuration = hourlyStepsRemote.paidAndFreeDuration ?: "",
            freeDuration = hourlyStepsRemote.freeDuration ?: "",
            endTime = hourlyStepsRemote.endTime,
        )
    }
}
