/*
 * Dagger module supplying the app's repositories, each @Singleton so the component hands out one
 * shared instance per repository. Database-backed ones take FlowbirdDB from elsewhere in the
 * graph; the payment-methods one also takes FlowbirdRepository.
 */
package group.flowbird.mpp.di

import dagger.Module
import dagger.Provides

import group.flowbird.mpp.db.FlowbirdDB
import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.repository.BookMarkRepository
import group.flowbird.mpp.repository.CustomerRepository
import group.flowbird.mpp.repository.FineRepository
import group.flowbird.mpp.repository.VehicleRepository
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository
import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository
import group.flowbird.mpp.repository.product_order.CartRepository

import javax.inject.Singleton

@Module
class RepositoryModule {

    /**
     * Created on first request and reused afterwards, so every later consumer gets the same
     * object.
     */
    @Provides
    @Singleton
    fun provideBookmarkRepository(flowbirdDB: FlowbirdDB) = BookMarkRepository(flowbirdDB)

    /**
     * Providers without parameters build their repositories with no graph dependencies.
     */
    @Provides
    @Singleton
    fun fineRepository() = FineRepository()

    @Provides
    @Singleton
    fun provideCartRepository() = CartRepository()

    @Provides
    @Singleton
    fun provideCustomerRepository() = CustomerRepository()

    @Provides
    @Singleton
    fun provideParkbeeRepository() = ParkbeeSessionRepository()

    @Provides
    @Singleton
    fun providePedestrianRepository() = PedestrianDoorRepository()

    /**
     * Both parameters must be bound somewhere in the component; if either is missing, Dagger fails
     * at compile time rather than at runtime.
     */
    @Provides
    @Singleton
    fun providePaymentMethodsRepository(db: FlowbirdDB, repository: FlowbirdRepository) =
        PaymentMethodsRepository(db, repository)

    @Provides
    @Singleton
    fun provideVehicleRepository(flowbirdDB: FlowbirdDB) = VehicleRepository(flowbirdDB)

}
