/*
 * Registers each listed ViewModel with Dagger, so that a component including this module can build
 * a map keyed by ViewModel class. It also binds ViewModelFactory as the ViewModelProvider.Factory.
 * Each abstract @Binds @IntoMap method adds one entry: the @ViewModelKey value becomes the map
 * key, and the parameter type is the class Dagger constructs for it. No code runs here, since
 * Dagger reads the annotations at compile time and generates the wiring. To add a view model, add
 * one method shaped like the others; leaving it out keeps that class out of the map.
 */
package group.flowbird.mpp.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsViewModel
import group.flowbird.mpp.fragments.payment.PaymentTypeListViewModel
import group.flowbird.mpp.fragments.registration.RegistrationViewModel
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel
import group.flowbird.mpp.viewModel.fines.OnStreetFinesViewModel
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel
import group.flowbird.mpp.viewModel.invoice.InvoiceHistoryListViewModel
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel
import group.flowbird.mpp.viewModel.product_order.CartListViewModel
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(AddDirectDebitViewModel::class)
    abstract fun addDirectDebitViewModel(viewModel: AddDirectDebitViewModel): ViewModel

    /**
     * Dagger ignores the method name; only the key, the parameter type and the ViewModel return
     * type shape the binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BillingAddressViewModel::class)
    abstract fun billingAddressViewModel(viewModel: BillingAddressViewModel): ViewModel

    /**
     * Imported from the fragments package unlike most entries; the package plays no part in the
     * key, only the class does.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BillingAccountDetailsViewModel::class)
    abstract fun billingAccountDetailsViewModel(viewModel: BillingAccountDetailsViewModel): ViewModel

    /**
     * The method name mentions edit but the key and parameter are BookmarkListViewModel, so the
     * list view model is what this entry yields; BookmarkEditViewModel has its own entry next.
     */
    @Binds
    @IntoMap
    @ViewModelKey(BookmarkListViewModel::class)
    abstract fun bookmarkEditListViewModel(viewModel: BookmarkListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(BookmarkEditViewModel::class)
    abstract fun bookmarkEditViewModel(viewModel: BookmarkEditViewModel): ViewModel

    /**
     * Dagger does not check that the key matches the parameter type; keep them equal, or the entry
     * for one class hands out an instance of another.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FineSearchViewModel::class)
    abstract fun fineSearchViewModel(viewModel: FineSearchViewModel): ViewModel

    /**
     * Two methods carrying the same key make Dagger report a duplicate map key at compile time, so
     * each class may appear only once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(InvoiceHistoryListViewModel::class)
    abstract fun getInvoiceHistoryListViewModel(viewModel: InvoiceHistoryListViewModel): ViewModel

    /**
     * The map value type is ViewModel, so whatever reads this entry receives it typed as the base
     * class, not as EditCartListViewModel.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EditCartListViewModel::class)
    abstract fun editCartListViewModel(viewModel: EditCartListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(CartListViewModel::class)
    abstract fun cartListViewModel(viewModel: CartListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdateCartArticlesViewModel::class)
    abstract fun updateCartArticlesViewModel(viewModel: UpdateCartArticlesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ProductOrderListViewModel::class)
    abstract fun productOrderListViewModel(viewModel: ProductOrderListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentStepViewModel::class)
    abstract fun paymentStepViewModel(viewModel: PaymentStepViewModel): ViewModel

    /**
     * The binding itself carries no scope annotation, so the instance's lifetime within Dagger
     * follows whatever scope the bound class declares.
     */
    @Binds
    @IntoMap
    @ViewModelKey(AccountNotificationViewModel::class)
    abstract fun accountNotificationViewModel(viewModel: AccountNotificationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AccountInformationViewModel::class)
    abstract fun accountInformationViewModel(viewModel: AccountInformationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PaymentSectionViewModel::class)
    abstract fun paymentSectionViewModel(viewModel: PaymentSectionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(DirectDebitAccountViewModel::class)
    abstract fun directDebitAccountViewModel(viewModel: DirectDebitAccountViewModel): ViewModel

    /**
     * The start and stop session view models have separate keys, and each is constructed
     * independently.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ParkbeeStartSessionViewModel::class)
    abstract fun parkbeeStartSessionViewModel(viewModel: ParkbeeStartSessionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ParkbeeStopSessionViewModel::class)
    abstract fun parkbeeStopSessionViewModel(viewModel: ParkbeeStopSessionViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(InvoiceAnnotationViewModel::class)
    abstract fun invoiceAnnotationViewModel(viewModel: InvoiceAnnotationViewModel): ViewModel

    /**
     * Dagger turns the KClass in the annotation into a Java Class, so the map key type is
     * Class<out ViewModel>.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ParkingMapViewModel::class)
    abstract fun parkingMapViewModel(viewModel: ParkingMapViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VehicleListViewModel::class)
    abstract fun vehicleListViewModel(viewModel: VehicleListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddVehicleViewModel::class)
    abstract fun addVehicleViewModel(viewModel: AddVehicleViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(AddPickVehicleListViewModel::class)
    abstract fun addPickVehicleListViewModel(viewModel: AddPickVehicleListViewModel): ViewModel

    /**
     * The method name says Recycler while the key is EditVehicleListViewModel; only the key
     * matters for lookup.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EditVehicleListViewModel::class)
    abstract fun editVehicleRecyclerViewModel(viewModel: EditVehicleListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(UpdatePlateVehicleListViewModel::class)
    abstract fun updatePlateVehicleListViewModel(viewModel: UpdatePlateVehicleListViewModel): ViewModel

    /**
     * Declaration order in this class has no bearing on which entry is returned; lookup is by key
     * alone.
     */
    @Binds
    @IntoMap
    @ViewModelKey(EPurseViewModel::class)
    abstract fun ePurseViewModel(viewModel: EPurseViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(MapFiltersViewModel::class)
    abstract fun mapFiltersViewModel(viewModel: MapFiltersViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PayForParkingViewModel::class)
    abstract fun payForParkingViewModel(viewModel: PayForParkingViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(OnStreetFinesViewModel::class)
    abstract fun onStreetFinesViewModel(viewModel: OnStreetFinesViewModel): ViewModel

    /**
     * Removing a method drops that class from the map while the class itself still compiles, so
     * nothing fails at build time; the map simply lacks that key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PaymentTypeListViewModel::class)
    abstract fun paymentTypeListViewModel(viewModel: PaymentTypeListViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(SavePaymentMethodViewModel::class)
    abstract fun savePaymentMethodViewModel(viewModel: SavePaymentMethodViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(PedestrianDoorSelectionViewModel::class)
    abstract fun pedestrianDoorsSelectionViewModel(viewModel: PedestrianDoorSelectionViewModel): ViewModel

    /**
     * CircularPaymentViewModel and EvCircularPaymentsViewModel, next, are distinct classes from
     * different packages and get separate keys.
     */
    @Binds
    @IntoMap
    @ViewModelKey(CircularPaymentViewModel::class)
    abstract fun circularPaymentViewModel(viewModel: CircularPaymentViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(EvCircularPaymentsViewModel::class)
    abstract fun evCircularPaymentsViewModel(viewModel: EvCircularPaymentsViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(VarioflexViewModel::class)
    abstract fun varioflexViewModel(viewModel: VarioflexViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(ManualZoneEnterViewModel::class)
    abstract fun manualZoneEnterViewModel(viewModel: ManualZoneEnterViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RegistrationViewModel::class)
    abstract fun registrationViewModel(viewModel: RegistrationViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(RatePlanViewModel::class)
    abstract fun ratePlanViewModel(viewModel: RatePlanViewModel): ViewModel

    @Binds
    abstract fun bindViewModelFactory(
        factory: ViewModelFactory
    ): ViewModelProvider.Factory
}
