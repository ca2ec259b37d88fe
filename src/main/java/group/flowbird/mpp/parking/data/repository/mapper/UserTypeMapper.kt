/*
 * Maps one remote user type into UserType. It takes the whole parking-options payload as well,
 * because the nested TariffGeneralInfo draws its start time, currency and time zone from that
 * parent. Products are mapped by ProductsMapper, and a missing product list becomes empty.
 */
package group.flowbird.mpp.parking.data.repository.mapper

import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.ParkingOptionsRemote
import group.flowbird.mpp.parking.data.dataSource.remote.allOptions.UserTypesRemote
import group.flowbird.mpp.parking.data.repository.model.UserType
import javax.inject.Inject

internal class UserTypeMapper @Inject constructor(
    private val tariffGeneralInfoMapper: TariffGeneralInfoMapper,
    private val productsMapper: ProductsMapper,
) {
    /**
     * ParkingOptionsMapper calls this once for each user type. Every nullable Boolean flag is
     * turned into false when absent, so a null noOrderAllowed becomes isNoOrderAllowed = false.
     */
    fun map(
        parkingOptionsRemote: ParkingOptionsRemote,
        userTypesRemote: UserTypesRemote,
    ): UserType {
        return UserType(
            id = userTypesRemote.id,
            label = userTypesRemote.label,
            category = userTypesRemote.category,
            wordingKeyPrefix = userTypesRemote.wordingKeyPrefix,
            specificPeriodEndTime = userTypesRemote.specificPeriodEndTime,
            isNoOrderAllowed = userTypesRemote.noOrderAllowed ?: false,
            isRequestDetails = userTypesRemote.requestDetails ?: false,
            isPermitExisting = userTypesRemote.isPermitExisting ?: false,
            expirationDate = userTypesRemote.expirationDate,
            isTicketQueuingApplied = userTypesRemote.ticketQueuingApplied ?: false,
            orderClass = userTypesRemote.orderClass,
            isCodesServiceActive = userTypesRemote.codesServiceActive ?: false,
            isAutoRenewalActive = userTypesRemote.autoRenewalActive ?: false,
            isFpsActive = userTypesRemote.fpsActive ?: false,
            fpsAmount = userTypesRemote.fpsAmount ?: "0",
            isPayByAdvanceMaxTimeExceeded = userTypesRemote.payByAdvanceMaxTimeExceeded ?: false,
            payByAdvanceMaxTime = userTypesRemote.payByAdvanceMaxTime,
            isPayByAdvanceActive = userTypesRemote.payByAdvanceActive ?: false,
            isEndTimeExpertModeActive = userTypesRemote.endTimeExpertModeActive ?: false,
            endTimeExpertModeMax = userTypesRemote.endTimeExpertModeMax,
            tariffGeneralInfo = tariffGeneralInfoMapper.mapParkingOptions(parkingOptionsRemote, userTypesRemote),
            forcedRotationNextOpenTime = userTypesRemote.forcedRotationNextOpenTime,
            products = userTypesRemote.products?.map { productsMapper.map(it) } ?: emptyList(),
        )
    }
}
