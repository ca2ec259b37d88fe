/*
 * Converts the remote parking-options payload into ParkingOptions. It resolves the time zone first
 * so the fine end time can be moved into it, and hands each user type to UserTypeMapper.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.repository.model.ParkingOptions
import group.flowbird.mpp.utils.getDateFromString
import group.flowbird.mpp.utils.utcToOffset
import java.time.ZoneId
import javax.inject.Inject

internal class ParkingOptionsMapper @Inject constructor(
    private val userTypeMapper: UserTypeMapper,
) {
    fun map(data: ParkingOptionsRemote): ParkingOptions {
        // Falls back to the device zone when no zone is sent; ZoneId.of throws on an unknown zone
        // id.
        val timeZone = data.timezone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()

        return ParkingOptions(
            startTime = data.startTime.getDateFromString()!!,
            timezone = timeZone,
            currency = data.currency,
            isValidFine = data.isValidFine,
            fineEndTime = data.fineEndTime?.getDateFromString()?.let { it.utcToOffset(timeZone) },
            userTypes = data.userTypes?.map { userTypeMapper.map(data, it) } ?: emptyList()
        )
    }
}
