/*
 * Dagger module that makes requests for ParkingInteractor receive ParkingInteractorImpl.
 */
package group.flowbird.mpp.di

import dagger.Binds
import dagger.Module
import group.flowbird.mpp.parking.domain.ParkingInteractor
import group.flowbird.mpp.parking.domain.ParkingInteractorImpl

@Module
interface InteractorModule {

    /**
     * This binding is unscoped.
     */
    @Binds
    fun bindsParkingInteractor(parkingInteractorImpl: ParkingInteractorImpl): ParkingInteractor
}
