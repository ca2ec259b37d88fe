/*
 * Builds TariffGeneralInfo from one of two remote shapes: a user-type entry together with its
 * parent parking-options payload, or a standalone tariff response. Both paths apply the same
 * defaults. Missing flags become false, a missing fps amount becomes "0", and each step goes
 * through TariffStepMapper.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.UserTypesRemote
import group.flowbird.mpp.parking.data.dataSource.remote.tariff.TariffRemote
import group.flowbird.mpp.parking.data.repository.model.TariffGeneralInfo
import javax.inject.Inject

internal class TariffGeneralInfoMapper @Inject constructor(
    private val tariffStepMapper: TariffStepMapper,
) {
    /**
     * Start time, currency and zone come from the parent payload because the user-type entry does
     * not carry them. hideLegalInformation is set only on this path.
     */
    fun mapParkingOptions(
        parkingOptionsRemote: ParkingOptionsRemote,
        userTypesRemote: UserTypesRemote,
    ): TariffGeneralInfo {
        return TariffGeneralInfo(
            startTime = parkingOptionsRemote.startTime,
            currency = parkingOptionsRemote.currency,
            timeZone = parkingOptionsRemote.timezone,
            isEndTimeExpertModeActive = userTypesRemote.endTimeExpertModeActive ?: false,
            endTimeExpertModeMax = userTypesRemote.endTimeExpertModeMax,
            isFpsActive = userTypesRemote.fpsActive ?: false,
            fpsAmount = userTypesRemote.fpsAmount ?: "0",
            tariffSteps = userTypesRemote.hourlySteps?.map {
                tariffStepMapper.mapHourlySteps(it)
            } ?: emptyList(),
            hideLegalInformation = userTypesRemote.hideLegalInformation,
        )
    }

    /**
     * tariffStepRemotes is mapped directly, with no empty-list fallback. hideLegalInformation is
     * not passed on this path.
     */
    fun mapTariff(data: TariffRemote): TariffGeneralInfo {
        return TariffGeneralInfo(
            startTime = data.startTime,
            currency = data.currency,
            timeZone = data.timezone,
            isEndTimeExpertModeActive = data.endTimeExpertModeActive ?: false,
            endTimeExpertModeMax = data.endTimeExpertModeMax,
            isFpsActive = data.fpsActive ?: false,
            fpsAmount = data.fpsAmount ?: "0",
            tariffSteps = data.tariffStepRemotes.map {
                tariffStepMapper.mapTariffSteps(it)
            },
        )
    }
}
