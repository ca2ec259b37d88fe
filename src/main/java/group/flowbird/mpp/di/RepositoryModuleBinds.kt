/*
 * Dagger module mapping ParkingRepository to ParkingRepositoryImpl as a singleton.
 */
package group.flowbird.mpp.di

import dagger.Binds
import dagger.Module
import group.flowbird.mpp.parking.data.repository.ParkingRepository
import group.flowbird.mpp.parking.data.repository.ParkingRepositoryImpl
import javax.inject.Singleton

@Module
interface RepositoryModuleBinds {

    @Binds
    @Singleton
    fun bindsParkingRepository(parkingRepositoryImpl: ParkingRepositoryImpl): ParkingRepository
}
