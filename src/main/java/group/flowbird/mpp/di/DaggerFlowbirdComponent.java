/*
 * Builds and holds the app's object graph. The constructor wires each binding into a Provider
 * field in two passes. The inject methods then copy those providers' values into activities,
 * fragments, views and transit view models. Scoped bindings are wrapped in DoubleCheck, so each is
 * built on its first get and shared for the component's life; unscoped ones, chiefly the view
 * models, are rebuilt on every get. View models are reached through one shared ViewModelFactory
 * backed by a class-keyed map of providers. Four nested factories create small child components
 * that read the parent's provider fields directly, and a Builder checks the required inputs before
 * construction.
 */
package group.flowbird.mpp.di;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.ApplicationParkeon;
import group.flowbird.mpp.ApplicationParkeon_MembersInjector;
import group.flowbird.mpp.activities.AbstractActivity;
import group.flowbird.mpp.activities.AbstractActivity_MembersInjector;
import group.flowbird.mpp.activities.BaseOverlayTutorialActivity;
import group.flowbird.mpp.activities.BaseOverlayTutorialActivity_MembersInjector;
import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.analytics.GATrackManager;
import group.flowbird.mpp.fragments.registration.RegistrationViewModel;
import group.flowbird.mpp.fragments.registration.RegistrationViewModel_Factory;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.parking.data.repository.ParkingRepositoryImpl_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.ProductsMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.TariffStepMapper_Factory;
import group.flowbird.mpp.parking.data.repository.mapper.UserTypeMapper_Factory;
import group.flowbird.mpp.parking.domain.ParkingInteractorImpl;
import group.flowbird.mpp.parking.domain.ParkingInteractorImpl_Factory;
import group.flowbird.mpp.providers.ResourceProvider;
import group.flowbird.mpp.providers.ResourceProviderImpl_Factory;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.country.CountryRepository_Factory;
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel;
import group.flowbird.mpp.viewModel.evPayments.EvCircularPaymentsViewModel;
import group.flowbird.mpp.viewModel.parkingmap.CircularPaymentViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel;
import group.flowbird.mpp.viewModel.parkingmap.VarioflexViewModel_Factory;
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel;
import group.flowbird.mpp.viewModel.zone_code.ManualZoneEnterViewModel_Factory;
import group.flowbird.mpp.analytics.OrderConfirmationTracker;
import group.flowbird.mpp.analytics.OrderConfirmationTracker_MembersInjector;
import group.flowbird.mpp.data.Caller;
import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.DBModule;
import group.flowbird.mpp.db.DBModule_ProvideFlowbirdDBFactory;
import group.flowbird.mpp.db.DBModule_ProvideRepositoryFactory;
import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.fingerprint.FingerprintAuthentic;
import group.flowbird.mpp.fingerprint.FingerprintAuthentic_MembersInjector;
import group.flowbird.mpp.fragments.AbstractFragment;
import group.flowbird.mpp.fragments.AbstractFragment_MembersInjector;
import group.flowbird.mpp.fragments.QRScannerFragment;
import group.flowbird.mpp.fragments.account.AccountCompanyFragment;
import group.flowbird.mpp.fragments.account.AccountFacebookFragment;
import group.flowbird.mpp.fragments.account.AccountInformationViewFragment;
import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment;
import group.flowbird.mpp.fragments.account.BaseAddressFragment;
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsViewModel;
import group.flowbird.mpp.fragments.account.billing.BillingAccountDetailsViewModel_Factory;
import group.flowbird.mpp.fragments.account.personalData.PersonalDataEditFragment;
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment;
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment;
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment;
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment;
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment_MembersInjector;
import group.flowbird.mpp.fragments.more.FineSearchFragment;
import group.flowbird.mpp.fragments.payment.PaymentTypeListViewModel;
import group.flowbird.mpp.fragments.payment.PaymentTypeListViewModel_Factory;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel;
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodViewModel_Factory;
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment;
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient;
import group.flowbird.mpp.interfaces.BankingCardWebViewClient_MembersInjector;
import group.flowbird.mpp.model.card.AbstractPaymentProvider;
import group.flowbird.mpp.model.card.AbstractPaymentProvider_MembersInjector;
import group.flowbird.mpp.model.map.data.BaseMapFiltersState;
import group.flowbird.mpp.monitor.FlowbirdMonitor;
import group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi.BaseWXPayActivity;
import group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi.BaseWXPayActivity_MembersInjector;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.CustomerRepository;
import group.flowbird.mpp.repository.FineRepository;
import group.flowbird.mpp.repository.VehicleRepository;
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;
import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;
import group.flowbird.mpp.repository.product_order.CartRepository;
import group.flowbird.mpp.rest.interceptor.AuthInterceptor;
import group.flowbird.mpp.rest.interceptor.AuthInterceptor_MembersInjector;
import group.flowbird.mpp.ticketActions.AbstractTicketActions;
import group.flowbird.mpp.ticketActions.AbstractTicketActions_MembersInjector;
import group.flowbird.mpp.translation.SharedPreferencesManager;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText;
import group.flowbird.mpp.translation.model.BaseAppCompatEditText_MembersInjector;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MButton_MembersInjector;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MCheckBox_MembersInjector;
import group.flowbird.mpp.translation.model.MRadioButton;
import group.flowbird.mpp.translation.model.MRadioButton_MembersInjector;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MSwitch_MembersInjector;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.translation.model.MTextView_MembersInjector;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.utils.ThreeDSecureChecker;
import group.flowbird.mpp.utils.ThreeDSecureChecker_MembersInjector;
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator;
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator_MembersInjector;
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel;
import group.flowbird.mpp.viewModel.account.AccountInformationViewModel_Factory;
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel;
import group.flowbird.mpp.viewModel.account.AccountNotificationViewModel_Factory;
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel;
import group.flowbird.mpp.viewModel.account.BillingAddressViewModel_Factory;
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel;
import group.flowbird.mpp.viewModel.account.PaymentSectionViewModel_Factory;
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel;
import group.flowbird.mpp.viewModel.bookmark.BookmarkEditViewModel_Factory;
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel;
import group.flowbird.mpp.viewModel.bookmark.BookmarkListViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel;
import group.flowbird.mpp.viewModel.directDebit.AddDirectDebitViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel;
import group.flowbird.mpp.viewModel.directDebit.DirectDebitAccountViewModel_Factory;
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel;
import group.flowbird.mpp.viewModel.directDebit.PaymentStepViewModel_Factory;
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel;
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel_Factory;
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel;
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel_Factory;
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel;
import group.flowbird.mpp.viewModel.fines.FineSearchViewModel_Factory;
import group.flowbird.mpp.viewModel.fines.OnStreetFinesViewModel;
import group.flowbird.mpp.viewModel.fines.OnStreetFinesViewModel_Factory;
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel;
import group.flowbird.mpp.viewModel.invoice.InvoiceAnnotationViewModel_Factory;
import group.flowbird.mpp.viewModel.invoice.InvoiceHistoryListViewModel;
import group.flowbird.mpp.viewModel.invoice.InvoiceHistoryListViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel;
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel;
import group.flowbird.mpp.viewModel.parkbee.PedestrianDoorSelectionViewModel_Factory;
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel;
import group.flowbird.mpp.viewModel.parkingmap.ParkingMapViewModel_Factory;
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel;
import group.flowbird.mpp.viewModel.payment_summary.PayForParkingViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.CartListViewModel;
import group.flowbird.mpp.viewModel.product_order.CartListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel;
import group.flowbird.mpp.viewModel.product_order.EditCartListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel;
import group.flowbird.mpp.viewModel.product_order.ProductOrderListViewModel_Factory;
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel;
import group.flowbird.mpp.viewModel.product_order.UpdateCartArticlesViewModel_Factory;
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel;
import group.flowbird.mpp.viewModel.rateplan.RatePlanViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.AddPickVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel;
import group.flowbird.mpp.viewModel.vehicle.AddVehicleViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.EditVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.UpdatePlateVehicleListViewModel_Factory;
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel;
import group.flowbird.mpp.viewModel.vehicle.VehicleListViewModel_Factory;
import group.flowbird.mpp.views.CustomBottomSheet;
import group.flowbird.mpp.views.CustomBottomSheet_MembersInjector;
import group.flowbird.mpp.views.DotLoadingView;
import group.flowbird.mpp.views.DotLoadingView_MembersInjector;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch;
import group.flowbird.mpp.views.FiltersParkingTypeSwitch_MembersInjector;
import group.flowbird.mpp.di.transit.TransitLoginComponent;
import group.flowbird.mpp.di.transit.TransitUrlHandlerComponent;
import group.flowbird.lordeno.sdk.LordenoProxy;
import group.flowbird.transit.auth.AssignMediaTransitManager;
import group.flowbird.transit.auth.TransitAuthorizationManager;
import group.flowbird.transit.auth.TransitLoginManager;
import group.flowbird.transit.component.ConfirmationPriceInformation;
import group.flowbird.transit.component.LordenoUrlInformation;
import group.flowbird.transit.customview.features.PdfOrHtmlUrlClickHandler;
import group.flowbird.transit.database.TransitDB;
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior;
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior_MembersInjector;
import group.flowbird.transit.di.LordenoUrlInformationComponent;
import group.flowbird.transit.di.PriceInformationComponent;
import group.flowbird.transit.di.TransitDBModule;
import group.flowbird.transit.di.TransitDBModule_ProvideTransitDBFactory;
import group.flowbird.transit.di.TransitDBModule_ProvideTransitRepositoryFactory;
import group.flowbird.transit.di.TransitRepositoryModule;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideGenerateMediaIdFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideMediaHandlerFactory;
import group.flowbird.transit.di.TransitRepositoryModule_ProvideTicketingSdkConnectionFactory;
import group.flowbird.transit.di.TransitUtilModule;
import group.flowbird.transit.di.TransitUtilModule_ProvideSharedPreferencesTransitFactory;
import group.flowbird.transit.media.GenerateMediaId;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.repository.TransitDBRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;
import group.flowbird.transit.viewmodel.CreateBasketViewModel;
import group.flowbird.transit.viewmodel.CreateBasketViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.MediaHandlerViewModel;
import group.flowbird.transit.viewmodel.MediaHandlerViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel;
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.QrCodeViewModel;
import group.flowbird.transit.viewmodel.QrCodeViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.StationViewModel;
import group.flowbird.transit.viewmodel.StationViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel;
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel;
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel;
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel_MembersInjector;
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel;
import lordeno.UI;
import group.flowbird.mpp.views.MMaterialButton;
import group.flowbird.mpp.views.MMaterialButtonToggle;
import group.flowbird.mpp.views.MMaterialButtonToggle_MembersInjector;
import group.flowbird.mpp.views.MMaterialButton_MembersInjector;
import group.flowbird.mpp.views.Popup;
import group.flowbird.mpp.views.Popup_MembersInjector;
import group.flowbird.mpp.views.SwipeButton;
import group.flowbird.mpp.views.SwipeButton_MembersInjector;
import group.flowbird.mpp.views.TransactionNoteView;
import group.flowbird.mpp.views.TransactionNoteView_MembersInjector;
import group.flowbird.mpp.views.viewFields.DetailField;
import group.flowbird.mpp.views.viewFields.DetailField_MembersInjector;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;
import group.flowbird.mpp.views.viewFields.MTextInputLayout_MembersInjector;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_FontManager$whoosh_parkdetroitProdFactory;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_parkdetroitProdFactory;
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule_ProvideResourceHelper$whoosh_parkdetroitProdFactory;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter_Factory;
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams_Factory;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment;
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment_MembersInjector;
import group.flowbird.mpp.widget.FlowbirdWidget;
import group.flowbird.mpp.widget.FlowbirdWidget_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements FlowbirdComponent by keeping one Provider field per binding that needs one. The
 * fields are assigned only during construction, in initialize and then initialize2, and are read
 * afterwards by the private injectors and by the nested child components. The unchecked and
 * raw-type suppression covers the casts that store typed providers as raw Provider values in the
 * view-model maps.
 */
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerFlowbirdComponent implements FlowbirdComponent {
    // Kept as a plain value rather than behind a provider. The object handed to the Builder is set
    // unchanged into each AbstractFragment-based fragment and each AbstractActivity injected here.
    private final SecureV2Params secureV2Params;

    // Self reference handed to the four child component factories, so their implementations can
    // read this component's provider fields; it is the same object as this.
    private final DaggerFlowbirdComponent flowbirdComponent = this;

    // Scoped GA tracker. The one instance goes to the application, activities, ticket actions, the
    // dynamic UI dialog fragment and the order confirmation tracker.
    private Provider<GATrackManager> provideGATrackManagerProvider;

    // Scoped font manager, shared by the fragments, the activities and the text, switch, check
    // box, radio and button widgets injected here.
    private Provider<FontManager> fontManager$whoosh_parkdetroitProdProvider;

    // Scoped resource helper, read by fragments, activities and the widget injector.
    private Provider<ResourceHelper> provideResourceHelper$whoosh_parkdetroitProdProvider;

    // Scoped split-install manager; each fragment injection passes it as the module manager.
    private Provider<SplitInstallManager> provideSplitInstallManagerProvider;

    // Scoped FlowbirdRepository from WhooshModule. It is the most shared binding: 32 of the 38
    // view-model map entries take it, as do the parking interactor and many field injectors. It
    // binds a different type from provideRepositoryProvider2.
    private Provider<FlowbirdRepository> provideRepositoryProvider;

    // Wraps the Application passed to the Builder, and each get returns that same object. It must
    // be assigned before any factory that takes it, including every transit factory in initialize2
    // and the country repository.
    private Provider<Application> applicationProvider;

    // Scoped app preferences, built from the Application on first get and shared by fragments and
    // activities.
    private Provider<SharedPreferences> provideSharedPreferencesProvider;

    // Scoped database instance. The DB repository and the bookmark, vehicle and country
    // repositories are all built over this one object.
    private Provider<FlowbirdDB> provideFlowbirdDBProvider;

    // Scoped FlowbirdDBRepository over the shared database; the trailing 2 only separates it from
    // provideRepositoryProvider, which binds FlowbirdRepository.
    private Provider<FlowbirdDBRepository> provideRepositoryProvider2;

    // Scoped bookmark repository, built over the shared database; both bookmark view models
    // receive this one instance.
    private Provider<BookMarkRepository> provideBookmarkRepositoryProvider;

    // Unscoped: each get runs the view model's constructor again. That is why the map and the
    // factory hand out a fresh BookmarkListViewModel on every request, while the repositories it
    // holds stay shared.
    private Provider<BookmarkListViewModel> bookmarkListViewModelProvider;

    private Provider<BookmarkEditViewModel> bookmarkEditViewModelProvider;

    // Scoped vehicle repository over the shared database. It is shared by the five vehicle view
    // models, FineSearchViewModel and RegistrationViewModel.
    private Provider<VehicleRepository> provideVehicleRepositoryProvider;

    private Provider<AddVehicleViewModel> addVehicleViewModelProvider;

    private Provider<VehicleListViewModel> vehicleListViewModelProvider;

    private Provider<EditVehicleListViewModel> editVehicleListViewModelProvider;

    private Provider<UpdatePlateVehicleListViewModel> updatePlateVehicleListViewModelProvider;

    private Provider<AddPickVehicleListViewModel> addPickVehicleListViewModelProvider;

    private Provider<AccountNotificationViewModel> accountNotificationViewModelProvider;

    // Scoped fine repository from RepositoryModule, shared by the two fine view models.
    private Provider<FineRepository> fineRepositoryProvider;

    private Provider<FineSearchViewModel> fineSearchViewModelProvider;

    private Provider<OnStreetFinesViewModel> onStreetFinesViewModelProvider;

    // Scoped DynamicUiParamsManager. Views, activities, the payment provider, the parking
    // interactor, the presenter and several view models all receive this single instance.
    private Provider<DynamicUiParamsManager> provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider;

    private Provider<PayForParkingViewModel> payForParkingViewModelProvider;

    private Provider<ParkingMapViewModel> parkingMapViewModelProvider;

    private Provider<SavePaymentMethodViewModel> savePaymentMethodViewModelProvider;

    // Unscoped presenter: each MapFiltersViewModel gets its own UiParamsPresenter, though every
    // presenter is built over the one scoped params manager.
    private Provider<UiParamsPresenter> uiParamsPresenterProvider;

    private Provider<MapFiltersViewModel> mapFiltersViewModelProvider;

    // Scoped parkbee session repository, shared by the start and stop session view models.
    private Provider<ParkbeeSessionRepository> provideParkbeeRepositoryProvider;

    private Provider<ParkbeeStartSessionViewModel> parkbeeStartSessionViewModelProvider;

    private Provider<ParkbeeStopSessionViewModel> parkbeeStopSessionViewModelProvider;

    // Scoped pedestrian door repository. Only PedestrianDoorSelectionViewModel takes it.
    private Provider<PedestrianDoorRepository> providePedestrianRepositoryProvider;

    private Provider<PedestrianDoorSelectionViewModel> pedestrianDoorSelectionViewModelProvider;

    private Provider<CustomerRepository> provideCustomerRepositoryProvider;

    private Provider<InvoiceAnnotationViewModel> invoiceAnnotationViewModelProvider;

    private Provider<BillingAddressViewModel> billingAddressViewModelProvider;

    // Scoped cart repository, shared by the four cart and product-order view models.
    private Provider<CartRepository> provideCartRepositoryProvider;

    private Provider<CartListViewModel> cartListViewModelProvider;

    private Provider<UpdateCartArticlesViewModel> updateCartArticlesViewModelProvider;

    private Provider<ProductOrderListViewModel> productOrderListViewModelProvider;

    private Provider<EditCartListViewModel> editCartListViewModelProvider;

    private Provider<AddDirectDebitViewModel> addDirectDebitViewModelProvider;

    private Provider<DirectDebitAccountViewModel> directDebitAccountViewModelProvider;

    private Provider<PaymentStepViewModel> paymentStepViewModelProvider;

    private Provider<PaymentSectionViewModel> paymentSectionViewModelProvider;

    private Provider<PaymentTypeListViewModel> paymentTypeListViewModelProvider;

    // Not wrapped in DoubleCheck, so the module method runs again on each get. Each
    // EPurseViewModel receives whatever that call returns.
    private Provider<SavedStateHandle> provideSavedStateProvider;

    private Provider<EPurseViewModel> ePurseViewModelProvider;

    // Provider of the class-to-provider map. The map's values are unscoped view-model providers,
    // so the map decides which class gets built, not how often.
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    // Scoped: one ViewModelFactory over the map above is created on first get and handed to every
    // fragment injected here.
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    // Scoped credentials keeper. The same instance reaches fragments, activities,
    // FingerprintAuthentic, AuthInterceptor and RegistrationViewModel.
    private Provider<CredentialsKeeper> provideCredentialsKeeperProvider;

    // Scoped FA tracker; only the activity injector reads it.
    private Provider<FATrackManager> provideFATrackManagerProvider;

    // Scoped park facility provider, read by activities and by the parking interactor.
    private Provider<ParkFacilityProvider> provideParkFacilityProvider;

    // Scoped resource provider built from the Application and shared through the parking
    // interactor.
    private Provider<ResourceProvider> resourceProviderImplProvider;

    // Scoped parking repository. Its mapper chain is built once, when this repository is first
    // requested.
    private Provider<ParkingRepository> parkingRepositoryImplProvider;

    // Unscoped: each circular payment, EV or Varioflex view model gets its own interactor, built
    // over the shared repositories and helpers.
    private Provider<ParkingInteractorImpl> parkingInteractorImplProvider;

    private Provider<CircularPaymentViewModel> circularPaymentViewModelProvider;
    // Written as a lambda rather than a factory class. It reads the repository and interactor
    // provider fields when get runs, not when it is created, and each call builds a new view model
    // with a new interactor.
    private Provider<EvCircularPaymentsViewModel> evCircularPaymentsViewModelProvider;

    private Provider<VarioflexViewModel> varioflexViewModelProvider;

    private Provider<ManualZoneEnterViewModel> manualZoneEnterViewModelProvider;

    private Provider<CountryRepository> countryRepositoryProvider;

    private Provider<RegistrationViewModel> registrationViewModelProvider;

    // Scoped transit preferences, shared by the media handler and by the basket-based view models.
    private Provider<ISharedPreferencesTransit> provideSharedPreferencesTransitProvider;

    private Provider<GenerateMediaId> provideGenerateMediaIdProvider;

    // Scoped Lordeno proxy. The ticketing connection is built over it, and QrCodeViewModel and the
    // login manager receive it directly.
    private Provider<LordenoProxy> provideLordenoProxyForGenerateProvider;

    // Scoped Provider of UI, the ticketing connection. The injectors' proxy fields receive this
    // object, not the Lordeno proxy.
    private Provider<UI> provideTicketingSdkConnectionProvider;

    // Scoped media handler, built from the transit preferences, the media-id generator and the
    // ticketing connection.
    private Provider<MediaHandler> provideMediaHandlerProvider;

    private Provider<TransitDB> provideTransitDBProvider;

    // Scoped transit repository over the one scoped transit database.
    private Provider<TransitDBRepository> provideTransitRepositoryProvider;

    // Package-private; the path shown that reaches it is Builder.build, which first checks the
    // required inputs and supplies new instances of the modules the Builder has no setters for.
    DaggerFlowbirdComponent(WhooshModule whooshModuleParam,
            DynamicUiModule dynamicUiModuleParam,
            DBModule dBModuleParam,
            StateViewModelModule stateViewModelModuleParam,
            RepositoryModule repositoryModuleParam,
            TransitRepositoryModule transitRepositoryModuleParam,
            TransitDBModule transitDBModuleParam,
            TransitUtilModule transitUtilModuleParam,
            Application applicationParam,
            SharedPreferencesManager sharedPreferencesManagerParam,
            String apiUrlParam,
            SecureV2Params secureV2ParamsParam) {
        // Stored directly because the injectors hand it over as a value, not through a provider.
        this.secureV2Params = secureV2ParamsParam;

        // initialize has to run first because it assigns applicationProvider, which every transit
        // factory in initialize2 takes. Between them, the two passes assign every provider field
        // before the constructor returns, so no inject call can see an unassigned field.
        initialize(whooshModuleParam, dynamicUiModuleParam, dBModuleParam, stateViewModelModuleParam, repositoryModuleParam, applicationParam, sharedPreferencesManagerParam, apiUrlParam, secureV2ParamsParam);
        // Only the three transit modules are needed here; all other transit inputs come from
        // fields already set by initialize.
        initialize2(transitRepositoryModuleParam, transitDBModuleParam, transitUtilModuleParam);
    }

    // Entry point for building the component. The returned Builder needs the six required inputs
    // set before build(), or build throws.
    public static FlowbirdComponent.Builder builder() {
        return new Builder();
    }

    // Assigns each non-transit provider field. Order matters: each factory's create call receives
    // the Provider objects current at that moment, so a dependency's field must already hold its
    // provider. A field read while still unassigned would hand the factory a null provider, and
    // the failure would only appear when that binding is first requested.
    @SuppressWarnings("unchecked")
    private void initialize(final WhooshModule whooshModuleParam,
            final DynamicUiModule dynamicUiModuleParam,
            final DBModule dBModuleParam,
            final StateViewModelModule stateViewModelModuleParam,
            final RepositoryModule repositoryModuleParam,
            final Application applicationParam,
            final SharedPreferencesManager sharedPreferencesManagerParam,
            final String apiUrlParam,
            final SecureV2Params secureV2ParamsParam) {
        // DoubleCheck wraps the module factory, so the GA tracker is created on the first get and
        // that instance is returned afterwards. It locks so that concurrent first calls still end
        // with one instance.
        this.provideGATrackManagerProvider = DoubleCheck.provider(WhooshModule_ProvideGATrackManagerFactory.create(whooshModuleParam));
        // The font manager and the resource helper on the next line both come from the single
        // DynamicUiModule instance passed to the Builder.
        this.fontManager$whoosh_parkdetroitProdProvider = DoubleCheck.provider(DynamicUiModule_FontManager$whoosh_parkdetroitProdFactory.create(dynamicUiModuleParam));
        this.provideResourceHelper$whoosh_parkdetroitProdProvider = DoubleCheck.provider(DynamicUiModule_ProvideResourceHelper$whoosh_parkdetroitProdFactory.create(dynamicUiModuleParam));
        this.provideSplitInstallManagerProvider = DoubleCheck.provider(WhooshModule_ProvideSplitInstallManagerFactory.create(whooshModuleParam));
        // Takes no other binding, so it can be created this early; most view-model factories below
        // take it as a dependency.
        this.provideRepositoryProvider = DoubleCheck.provider(WhooshModule_ProvideRepositoryFactory.create(whooshModuleParam));
        // InstanceFactory needs no DoubleCheck because it already returns the same Application on
        // every get.
        this.applicationProvider = InstanceFactory.create(applicationParam);
        // Needs applicationProvider, which is assigned on the line above.
        this.provideSharedPreferencesProvider = DoubleCheck.provider(WhooshModule_ProvideSharedPreferencesFactory.create(whooshModuleParam, applicationProvider));
        // The database must precede the DB repository and the bookmark and vehicle repositories,
        // since each of their factories takes this provider.
        this.provideFlowbirdDBProvider = DoubleCheck.provider(DBModule_ProvideFlowbirdDBFactory.create(dBModuleParam, applicationProvider));
        // Both this and the database are scoped, so the repository is built once over the one
        // database instance.
        this.provideRepositoryProvider2 = DoubleCheck.provider(DBModule_ProvideRepositoryFactory.create(dBModuleParam, provideFlowbirdDBProvider));
        // The bookmark repository is built over the same scoped database as the DB repository.
        this.provideBookmarkRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideBookmarkRepositoryFactory.create(repositoryModuleParam, provideFlowbirdDBProvider));
        // View-model factories are left unscoped: each get calls the constructor with the scoped
        // repositories. Two screens asking for a BookmarkListViewModel therefore get two objects
        // that share one repository.
        this.bookmarkListViewModelProvider = BookmarkListViewModel_Factory.create(provideBookmarkRepositoryProvider, provideRepositoryProvider);
        this.bookmarkEditViewModelProvider = BookmarkEditViewModel_Factory.create(provideBookmarkRepositoryProvider, provideRepositoryProvider);
        // The vehicle repository must be assigned before the five vehicle view models,
        // FineSearchViewModel and RegistrationViewModel below, which all take it.
        this.provideVehicleRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideVehicleRepositoryFactory.create(repositoryModuleParam, provideFlowbirdDBProvider));
        // The five vehicle view models each take the vehicle repository and the main repository,
        // in that order.
        this.addVehicleViewModelProvider = AddVehicleViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
        this.vehicleListViewModelProvider = VehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
        this.editVehicleListViewModelProvider = EditVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
        this.updatePlateVehicleListViewModelProvider = UpdatePlateVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
        this.addPickVehicleListViewModelProvider = AddPickVehicleListViewModel_Factory.create(provideVehicleRepositoryProvider, provideRepositoryProvider);
        // AccountNotificationViewModel needs only the main repository.
        this.accountNotificationViewModelProvider = AccountNotificationViewModel_Factory.create(provideRepositoryProvider);
        // Built from the repository module alone, with no database input.
        this.fineRepositoryProvider = DoubleCheck.provider(RepositoryModule_FineRepositoryFactory.create(repositoryModuleParam));
        // FineSearchViewModel takes three scoped providers: the vehicle and fine repositories
        // created above and the main repository.
        this.fineSearchViewModelProvider = FineSearchViewModel_Factory.create(provideVehicleRepositoryProvider, fineRepositoryProvider, provideRepositoryProvider);
        // OnStreetFinesViewModel takes the fine repository and the main repository.
        this.onStreetFinesViewModelProvider = OnStreetFinesViewModel_Factory.create(fineRepositoryProvider, provideRepositoryProvider);
        // Must come before the payment, presenter, interactor and registration factories that take
        // it; the pay-for-parking factory on the next line is its first user.
        this.provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider = DoubleCheck.provider(DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_parkdetroitProdFactory.create(dynamicUiModuleParam));
        this.payForParkingViewModelProvider = PayForParkingViewModel_Factory.create(provideRepositoryProvider, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider);
        // UiParams_Factory.create() is passed inline and not kept in a field. It is not wrapped in
        // DoubleCheck, so each ParkingMapViewModel built by this factory receives its own
        // UiParams.
        this.parkingMapViewModelProvider = ParkingMapViewModel_Factory.create(provideRepositoryProvider, UiParams_Factory.create());
        this.savePaymentMethodViewModelProvider = SavePaymentMethodViewModel_Factory.create(provideRepositoryProvider);
        // Presenter provider over the scoped params manager; it must be assigned before the map
        // filters factory on the next line.
        this.uiParamsPresenterProvider = UiParamsPresenter_Factory.create(provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider);
        this.mapFiltersViewModelProvider = MapFiltersViewModel_Factory.create(provideRepositoryProvider, uiParamsPresenterProvider);
        // The parkbee repository needs no other binding; both parkbee session view models take it.
        this.provideParkbeeRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideParkbeeRepositoryFactory.create(repositoryModuleParam));
        // The start and stop session view models share the one scoped parkbee repository and the
        // main repository.
        this.parkbeeStartSessionViewModelProvider = ParkbeeStartSessionViewModel_Factory.create(provideRepositoryProvider, provideParkbeeRepositoryProvider);
        this.parkbeeStopSessionViewModelProvider = ParkbeeStopSessionViewModel_Factory.create(provideRepositoryProvider, provideParkbeeRepositoryProvider);
        // The pedestrian door repository needs no other binding.
        this.providePedestrianRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePedestrianRepositoryFactory.create(repositoryModuleParam));
        this.pedestrianDoorSelectionViewModelProvider = PedestrianDoorSelectionViewModel_Factory.create(providePedestrianRepositoryProvider);
        // The customer repository is scoped; only InvoiceAnnotationViewModel takes it.
        this.provideCustomerRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCustomerRepositoryFactory.create(repositoryModuleParam));
        this.invoiceAnnotationViewModelProvider = InvoiceAnnotationViewModel_Factory.create(provideCustomerRepositoryProvider);
        // BillingAddressViewModel needs only the main repository.
        this.billingAddressViewModelProvider = BillingAddressViewModel_Factory.create(provideRepositoryProvider);
        // The cart repository is scoped and must precede the four cart view-model factories.
        this.provideCartRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCartRepositoryFactory.create(repositoryModuleParam));
        // Three of the four cart view models take the cart and main repositories;
        // ProductOrderListViewModel takes the cart repository alone.
        this.cartListViewModelProvider = CartListViewModel_Factory.create(provideCartRepositoryProvider, provideRepositoryProvider);
        this.updateCartArticlesViewModelProvider = UpdateCartArticlesViewModel_Factory.create(provideCartRepositoryProvider, provideRepositoryProvider);
        this.productOrderListViewModelProvider = ProductOrderListViewModel_Factory.create(provideCartRepositoryProvider);
        this.editCartListViewModelProvider = EditCartListViewModel_Factory.create(provideCartRepositoryProvider, provideRepositoryProvider);
        // The five direct-debit and payment view models here each take only the main repository.
        this.addDirectDebitViewModelProvider = AddDirectDebitViewModel_Factory.create(provideRepositoryProvider);
        this.directDebitAccountViewModelProvider = DirectDebitAccountViewModel_Factory.create(provideRepositoryProvider);
        this.paymentStepViewModelProvider = PaymentStepViewModel_Factory.create(provideRepositoryProvider);
        this.paymentSectionViewModelProvider = PaymentSectionViewModel_Factory.create(provideRepositoryProvider);
        this.paymentTypeListViewModelProvider = PaymentTypeListViewModel_Factory.create(provideRepositoryProvider);
        // Not wrapped in DoubleCheck, so the module's saved-state method runs on every get of this
        // provider.
        this.provideSavedStateProvider = StateViewModelModule_ProvideSavedStateFactory.create(stateViewModelModuleParam);
        // EPurseViewModel takes the main repository plus a SavedStateHandle from the unscoped
        // provider above, so each new view model gets the handle from a new module call.
        this.ePurseViewModelProvider = EPurseViewModel_Factory.create(provideRepositoryProvider, provideSavedStateProvider);
        // This map is what the shared view-model factory looks up by class. The 37 passed to the
        // builder is a size hint and equals the number of put calls below, so adding or removing a
        // view model should change it too. Each value is the unscoped provider for that class, so
        // every lookup builds a new view model. The class object is the only key, so two view
        // models cannot share one.
        this.provideCredentialsKeeperProvider = DoubleCheck.provider(WhooshModule_ProvideCredentialsKeeperFactory.create(whooshModuleParam));
        // Scoped park facility provider. Both the parking interactor and the activity injector
        // read it.
        this.provideParkFacilityProvider = DoubleCheck.provider(WhooshModule_ProvideParkFacilityProviderFactory.create(whooshModuleParam));
        // The raw Provider cast lets the ResourceProviderImpl factory be stored in the
        // ResourceProvider field. DoubleCheck makes it one shared instance built from the
        // Application.
        this.resourceProviderImplProvider = DoubleCheck.provider(((Provider) (ResourceProviderImpl_Factory.create(applicationProvider))));
        // Builds the mapper chain from the inside out. A TariffStepMapper feeds a
        // TariffGeneralInfoMapper, which together with a ProductsMapper feeds UserTypeMapper, and
        // that feeds ParkingOptionsMapper. A second, separate TariffStepMapper and
        // TariffGeneralInfoMapper pair is the repository's second argument. The mapper factories
        // are unscoped, so the two tariff info mappers are distinct objects, each built once when
        // the scoped repository is first created.
        this.parkingRepositoryImplProvider = DoubleCheck.provider(((Provider) (ParkingRepositoryImpl_Factory.create(ParkingOptionsMapper_Factory.create(UserTypeMapper_Factory.create(TariffGeneralInfoMapper_Factory.create(TariffStepMapper_Factory.create()), ProductsMapper_Factory.create())), TariffGeneralInfoMapper_Factory.create(TariffStepMapper_Factory.create())))));
        // Takes five providers, all assigned above: the parking repository, main repository,
        // resource provider, params manager and park facility provider. It stays unscoped, so each
        // get builds a new interactor over those shared inputs.
        this.parkingInteractorImplProvider = ParkingInteractorImpl_Factory.create(parkingRepositoryImplProvider, provideRepositoryProvider, resourceProviderImplProvider, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider, provideParkFacilityProvider);
        // The raw cast drops the generic type of the interactor provider for this factory call;
        // CircularPaymentViewModel takes the main repository and an interactor.
        this.circularPaymentViewModelProvider = CircularPaymentViewModel_Factory.create(provideRepositoryProvider, ((Provider) (parkingInteractorImplProvider)));
        // Resolves its two arguments at each get, so every EvCircularPaymentsViewModel receives
        // the shared main repository and a newly built interactor.
        this.evCircularPaymentsViewModelProvider = () -> new EvCircularPaymentsViewModel(provideRepositoryProvider.get(), parkingInteractorImplProvider.get());
        // Varioflex takes the same two inputs as the circular payment view model, passed through
        // the same raw cast.
        this.varioflexViewModelProvider = VarioflexViewModel_Factory.create(provideRepositoryProvider, ((Provider) (parkingInteractorImplProvider)));
        // ManualZoneEnterViewModel needs only the main repository.
        this.manualZoneEnterViewModelProvider = ManualZoneEnterViewModel_Factory.create(provideRepositoryProvider);
        // Scoped at the binding. It reads the Application, the database and the main repository,
        // so all three must already be assigned.
        this.countryRepositoryProvider = DoubleCheck.provider(CountryRepository_Factory.create(applicationProvider, provideFlowbirdDBProvider, provideRepositoryProvider));
        // RegistrationViewModel takes five providers: the main, vehicle, credentials, country and
        // params-manager bindings. It is the only view model here that takes the credentials
        // keeper or the country repository.
        this.registrationViewModelProvider = RegistrationViewModel_Factory.create(provideRepositoryProvider, provideVehicleRepositoryProvider, provideCredentialsKeeperProvider, countryRepositoryProvider, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider);
        // Lookup table for the shared factory. Keys are view-model classes, and values are the
        // unscoped providers above, each cast to a raw Provider so they fit one value type. The
        // size argument, 38, matches the number of put calls. AccountInformationViewModel,
        // InvoiceHistoryListViewModel and BillingAccountDetailsViewModel use factories created
        // inline with no inputs, and RatePlanViewModel's factory is created inline from the main
        // repository; none of the four is kept in a field.
        this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(38)
                .put(((Class<? extends ViewModel>) (BookmarkListViewModel.class)), ((Provider) (bookmarkListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (BookmarkEditViewModel.class)), ((Provider) (bookmarkEditViewModelProvider)))
                .put(((Class<? extends ViewModel>) (AddVehicleViewModel.class)), ((Provider) (addVehicleViewModelProvider)))
                .put(((Class<? extends ViewModel>) (VehicleListViewModel.class)), ((Provider) (vehicleListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (EditVehicleListViewModel.class)), ((Provider) (editVehicleListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (UpdatePlateVehicleListViewModel.class)), ((Provider) (updatePlateVehicleListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (AddPickVehicleListViewModel.class)), ((Provider) (addPickVehicleListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (AccountNotificationViewModel.class)), ((Provider) (accountNotificationViewModelProvider)))
                .put(((Class<? extends ViewModel>) (AccountInformationViewModel.class)), ((Provider) (AccountInformationViewModel_Factory.create())))
                .put(((Class<? extends ViewModel>) (FineSearchViewModel.class)), ((Provider) (fineSearchViewModelProvider)))
                .put(((Class<? extends ViewModel>) (OnStreetFinesViewModel.class)), ((Provider) (onStreetFinesViewModelProvider)))
                .put(((Class<? extends ViewModel>) (PayForParkingViewModel.class)), ((Provider) (payForParkingViewModelProvider)))
                .put(((Class<? extends ViewModel>) (ParkingMapViewModel.class)), ((Provider) (parkingMapViewModelProvider)))
                .put(((Class<? extends ViewModel>) (SavePaymentMethodViewModel.class)), ((Provider) (savePaymentMethodViewModelProvider)))
                .put(((Class<? extends ViewModel>) (MapFiltersViewModel.class)), ((Provider) (mapFiltersViewModelProvider)))
                .put(((Class<? extends ViewModel>) (ParkbeeStartSessionViewModel.class)), ((Provider) (parkbeeStartSessionViewModelProvider)))
                .put(((Class<? extends ViewModel>) (ParkbeeStopSessionViewModel.class)), ((Provider) (parkbeeStopSessionViewModelProvider)))
                .put(((Class<? extends ViewModel>) (PedestrianDoorSelectionViewModel.class)), ((Provider) (pedestrianDoorSelectionViewModelProvider)))
                .put(((Class<? extends ViewModel>) (InvoiceAnnotationViewModel.class)), ((Provider) (invoiceAnnotationViewModelProvider)))
                .put(((Class<? extends ViewModel>) (BillingAddressViewModel.class)), ((Provider) (billingAddressViewModelProvider)))
                .put(((Class<? extends ViewModel>) (CartListViewModel.class)), ((Provider) (cartListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (UpdateCartArticlesViewModel.class)), ((Provider) (updateCartArticlesViewModelProvider)))
                .put(((Class<? extends ViewModel>) (ProductOrderListViewModel.class)), ((Provider) (productOrderListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (EditCartListViewModel.class)), ((Provider) (editCartListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (InvoiceHistoryListViewModel.class)), ((Provider) (InvoiceHistoryListViewModel_Factory.create())))
                .put(((Class<? extends ViewModel>) (AddDirectDebitViewModel.class)), ((Provider) (addDirectDebitViewModelProvider)))
                .put(((Class<? extends ViewModel>) (DirectDebitAccountViewModel.class)), ((Provider) (directDebitAccountViewModelProvider)))
                .put(((Class<? extends ViewModel>) (PaymentStepViewModel.class)), ((Provider) (paymentStepViewModelProvider)))
                .put(((Class<? extends ViewModel>) (PaymentSectionViewModel.class)), ((Provider) (paymentSectionViewModelProvider)))
                .put(((Class<? extends ViewModel>) (PaymentTypeListViewModel.class)), ((Provider) (paymentTypeListViewModelProvider)))
                .put(((Class<? extends ViewModel>) (BillingAccountDetailsViewModel.class)), ((Provider) (BillingAccountDetailsViewModel_Factory.create())))
                .put(((Class<? extends ViewModel>) (EPurseViewModel.class)), ((Provider) (ePurseViewModelProvider)))
                .put(((Class<? extends ViewModel>) (CircularPaymentViewModel.class)), ((Provider) (circularPaymentViewModelProvider)))
                .put(((Class<? extends ViewModel>) (EvCircularPaymentsViewModel.class)), ((Provider) (evCircularPaymentsViewModelProvider)))
                .put(((Class<? extends ViewModel>) (VarioflexViewModel.class)), ((Provider) (varioflexViewModelProvider)))
                .put(((Class<? extends ViewModel>) (ManualZoneEnterViewModel.class)), ((Provider) (manualZoneEnterViewModelProvider)))
                .put(((Class<? extends ViewModel>) (RegistrationViewModel.class)), ((Provider) (registrationViewModelProvider)))
                .put(((Class<? extends ViewModel>) (RatePlanViewModel.class)), ((Provider) (RatePlanViewModel_Factory.create(provideRepositoryProvider))))
                .build();
        // Scoped, so the factory, with the map it receives, is created once on first get; every
        // fragment injection below then reads this same instance.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
        // Placed last because only the activity injector reads it, and that happens only after
        // construction.
        this.provideFATrackManagerProvider = DoubleCheck.provider(WhooshModule_ProvideFATrackManagerFactory.create(whooshModuleParam));
    }

    // The transit bindings are all scoped, so every transit view model, the login manager and the
    // third-party purchase behaviour share one proxy, one UI connection, one media handler and one
    // transit database. applicationProvider is assigned in initialize above.
    @SuppressWarnings("unchecked")
    private void initialize2(final TransitRepositoryModule transitRepositoryModuleParam,
            final TransitDBModule transitDBModuleParam,
            final TransitUtilModule transitUtilModuleParam) {
        // Transit preferences are built from the Application. The media handler and the
        // basket-based view models read this one instance.
        this.provideSharedPreferencesTransitProvider = DoubleCheck.provider(TransitUtilModule_ProvideSharedPreferencesTransitFactory.create(transitUtilModuleParam, applicationProvider));
        // The media-id generator is built from the Application and is only used as an input to the
        // media handler.
        this.provideGenerateMediaIdProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideGenerateMediaIdFactory.create(transitRepositoryModuleParam, applicationProvider));
        // Must come before the ticketing connection, because that factory takes this provider.
        this.provideLordenoProxyForGenerateProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory.create(transitRepositoryModuleParam, applicationProvider));
        // Built over the scoped proxy above, so the connection and the proxy handed separately to
        // QrCodeViewModel and to the login manager are one matching pair.
        this.provideTicketingSdkConnectionProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideTicketingSdkConnectionFactory.create(transitRepositoryModuleParam, applicationProvider, provideLordenoProxyForGenerateProvider));
        // Needs the transit preferences, media-id and connection providers already assigned above.
        // Being scoped, one media handler serves every transit view model and the login manager.
        this.provideMediaHandlerProvider = DoubleCheck.provider(TransitRepositoryModule_ProvideMediaHandlerFactory.create(transitRepositoryModuleParam, applicationProvider, provideSharedPreferencesTransitProvider, provideGenerateMediaIdProvider, provideTicketingSdkConnectionProvider));
        // The transit database must precede the transit repository on the next line, which takes
        // it.
        this.provideTransitDBProvider = DoubleCheck.provider(TransitDBModule_ProvideTransitDBFactory.create(transitDBModuleParam, applicationProvider));
        // One scoped transit repository over the one transit database; the basket-based view
        // models share it.
        this.provideTransitRepositoryProvider = DoubleCheck.provider(TransitDBModule_ProvideTransitRepositoryFactory.create(transitDBModuleParam, provideTransitDBProvider));
    }

    @Override
    public TransitUrlHandlerComponent.Factory transitUrlClickHandlerComponent() {
        // Each call returns a new factory that holds only this component. Callers can create as
        // many URL handler child components as they need, and each reads the same parent bindings.
        return new TransitUrlHandlerComponentFactory(flowbirdComponent);
    }

    @Override
    public TransitLoginComponent.Factory transitLoginComponent() {
        // Each call returns a new login factory over this component; the lifecycle owner and
        // operator id are given later, at create.
        return new TransitLoginComponentFactory(flowbirdComponent);
    }

    @Override
    public LordenoUrlInformationComponent.Factory lordenoUrlInformation() {
        // A new factory per call; its child builds URL information from the parent's Application.
        return new LordenoUrlInformationComponentFactory(flowbirdComponent);
    }

    @Override
    public PriceInformationComponent.Factory priceInformationComponent() {
        // A new factory per call; its child builds price information from the parent's
        // Application.
        return new PriceInformationComponentFactory(flowbirdComponent);
    }

    // Each inject override hands the instance to the matching private injector and drops the
    // returned reference; callers keep using the object they passed in. The overload is picked
    // from the static type at the call site.
    @Override
    public void inject(FiltersParkingTypeSwitch filtersParkingTypeSwitch) {
        injectFiltersParkingTypeSwitch(filtersParkingTypeSwitch);
    }

    // MediaHandlerViewModel receives only the scoped media handler.
    @Override
    public void inject(MediaHandlerViewModel viewModel) {
        injectMediaHandlerViewModel(viewModel);
    }

    // CreateBasketViewModel receives the media handler plus four basket fields; several transit
    // view models below go through the same five setters.
    @Override
    public void inject(CreateBasketViewModel viewModel) {
        injectCreateBasketViewModel(viewModel);
    }

    @Override
    public void inject(PurchaseCategoryViewModel viewModel) {
        injectPurchaseCategoryViewModel(viewModel);
    }

    // QrCodeViewModel receives the Lordeno proxy itself, not the ticketing connection.
    @Override
    public void inject(QrCodeViewModel viewModel) {
        injectQrCodeViewModel(viewModel);
    }

    @Override
    public void inject(StationViewModel viewModel) {
        injectStationViewModel(viewModel);
    }

    @Override
    public void inject(ThirdPartyCreditCardViewModel viewModel) {
        injectThirdPartyCreditCardViewModel(viewModel);
    }

    @Override
    public void inject(TransfolioServiceInfoViewModel viewModel) {
        injectTransfolioServiceInfoViewModel(viewModel);
    }

    @Override
    public void inject(TransitQrScannerViewModel viewModel) {
        injectTransitQrScannerViewModel(viewModel);
    }

    @Override
    public void inject(TransitTicketBuyPassCartViewModel viewModel) {
        injectTransitTicketBuyPassCartViewModel(viewModel);
    }

    @Override
    public void inject(ThirdPartyPurchaseViewBehavior thirdPartyPurchaseViewBehavior) {
        injectThirdPartyPurchaseViewBehavior(thirdPartyPurchaseViewBehavior);
    }

    // The application instance receives only the GA tracker.
    @Override
    public void inject(ApplicationParkeon application) {
        injectApplicationParkeon(application);
    }

    // A fragment passed through this overload gets the same nine fields as through the concrete
    // fragment overloads further down, except that BaseEPurseFragment also receives a view-model
    // map there.
    @Override
    public void inject(AbstractFragment abstractFragment) {
        injectAbstractFragment(abstractFragment);
    }

    // Activities receive the component itself among their fields, so they can reach this same
    // graph later.
    @Override
    public void inject(AbstractActivity abstractActivity) {
        injectAbstractActivity(abstractActivity);
    }

    @Override
    public void inject(BaseOverlayTutorialActivity baseOverlayTutorialActivity) {
        injectBaseOverlayTutorialActivity(baseOverlayTutorialActivity);
    }

    @Override
    public void inject(MTextInputLayout mTextInputLayout) {
        injectMTextInputLayout(mTextInputLayout);
    }

    @Override
    public void inject(FlowbirdWidget flowbirdWidget) {
        injectFlowbirdWidget(flowbirdWidget);
    }

    @Override
    public void inject(UiParamsPresenter uiParamsPresenter) {
        injectUiParamsPresenter(uiParamsPresenter);
    }

    @Override
    public void inject(MSwitch mSwitch) {
        injectMSwitch(mSwitch);
    }

    @Override
    public void inject(MButton mButton) {
        injectMButton(mButton);
    }

    @Override
    public void inject(MCheckBox mCheckBox) {
        injectMCheckBox(mCheckBox);
    }

    @Override
    public void inject(BaseAppCompatEditText baseAppCompatEditText) {
        injectBaseAppCompatEditText(baseAppCompatEditText);
    }

    @Override
    public void inject(MTextView mTextView) {
        injectMTextView(mTextView);
    }

    @Override
    public void inject(Popup popup) {
        injectPopup(popup);
    }

    // Caller has nothing to inject; the call returns with the instance unchanged.
    @Override
    public void inject(Caller caller) {
        injectCaller(caller);
    }

    @Override
    public void inject(ThreeDSecureChecker threeDSecureChecker) {
        injectThreeDSecureChecker(threeDSecureChecker);
    }

    @Override
    public void inject(AbstractTicketActions abstractTicketActions) {
        injectAbstractTicketActions(abstractTicketActions);
    }

    @Override
    public void inject(AbstractPaymentProvider abstractPaymentProvider) {
        injectAbstractPaymentProvider(abstractPaymentProvider);
    }

    // BaseMapFiltersState and FlowbirdMonitor have no setters here; their inject calls leave the
    // instances unchanged.
    @Override
    public void inject(BaseMapFiltersState baseMapFiltersState) {
        injectBaseMapFiltersState(baseMapFiltersState);
    }

    @Override
    public void inject(FlowbirdMonitor flowbirdMonitor) {
        injectFlowbirdMonitor(flowbirdMonitor);
    }

    @Override
    public void inject(DynamicUiParamsDialogFragment dynamicUiParamsDialogFragment) {
        injectDynamicUiParamsDialogFragment(dynamicUiParamsDialogFragment);
    }

    @Override
    public void inject(OrderConfirmationTracker orderConfirmationTracker) {
        injectOrderConfirmationTracker(orderConfirmationTracker);
    }

    @Override
    public void inject(TransactionNoteView transactionNoteView) {
        injectTransactionNoteView(transactionNoteView);
    }

    @Override
    public void inject(DotLoadingView dotLoadingView) {
        injectDotLoadingView(dotLoadingView);
    }

    @Override
    public void inject(MailInputLayoutValidator mailInputLayoutValidator) {
        injectMailInputLayoutValidator(mailInputLayoutValidator);
    }

    @Override
    public void inject(BankingCardWebViewClient bankingCardWebViewClient) {
        injectBankingCardWebViewClient(bankingCardWebViewClient);
    }

    @Override
    public void inject(MRadioButton mRadioButton) {
        injectMRadioButton(mRadioButton);
    }

    @Override
    public void inject(BaseWXPayActivity baseWXPayActivity) {
        injectBaseWXPayActivity(baseWXPayActivity);
    }

    // The EPurse, map filters and two parkbee view models get their inputs through the factories
    // built in initialize; these overloads set no fields.
    @Override
    public void inject(EPurseViewModel ePurseViewModel) {
        injectEPurseViewModel(ePurseViewModel);
    }

    @Override
    public void inject(MapFiltersViewModel mapFiltersViewModel) {
        injectMapFiltersViewModel(mapFiltersViewModel);
    }

    @Override
    public void inject(ParkbeeStartSessionViewModel parkbeeStartSessionViewModel) {
        injectParkbeeStartSessionViewModel(parkbeeStartSessionViewModel);
    }

    @Override
    public void inject(ParkbeeStopSessionViewModel parkbeeStopSessionViewModel) {
        injectParkbeeStopSessionViewModel(parkbeeStopSessionViewModel);
    }

    @Override
    public void inject(DetailField detailField) {
        injectDetailField(detailField);
    }

    @Override
    public void inject(MMaterialButtonToggle mMaterialButtonToggle) {
        injectMMaterialButtonToggle(mMaterialButtonToggle);
    }

    @Override
    public void inject(SwipeButton swipeButton) {
        injectSwipeButton(swipeButton);
    }

    @Override
    public void inject(CustomBottomSheet customBottomSheet) {
        injectCustomBottomSheet(customBottomSheet);
    }

    @Override
    public void inject(BookmarkListFragment bookmarkListFragment) {
        injectBookmarkListFragment(bookmarkListFragment);
    }

    @Override
    public void inject(BookmarkEditFragment bookmarkEditFragment) {
        injectBookmarkEditFragment(bookmarkEditFragment);
    }

    @Override
    public void inject(AddVehicleFragment addVehicleFragment) {
        injectAddVehicleFragment(addVehicleFragment);
    }

    @Override
    public void inject(EditVehicleListFragment editVehicleListFragment) {
        injectEditVehicleListFragment(editVehicleListFragment);
    }

    @Override
    public void inject(ViewModeVehicleListFragment viewModeVehicleListFragment) {
        injectViewModeVehicleListFragment(viewModeVehicleListFragment);
    }

    @Override
    public void inject(AddPickVehicleListFragment addPickVehicleListFragment) {
        injectAddPickVehicleListFragment(addPickVehicleListFragment);
    }

    @Override
    public void inject(UpdatePlateVehicleListFragment updatePlateVehicleListFragment) {
        injectUpdatePlateVehicleListFragment(updatePlateVehicleListFragment);
    }

    @Override
    public void inject(BaseAccountNotificationFragment baseAccountNotificationFragment) {
        injectBaseAccountNotificationFragment(baseAccountNotificationFragment);
    }

    @Override
    public void inject(AccountInformationViewFragment accountInformationViewFragment) {
        injectAccountInformationViewFragment(accountInformationViewFragment);
    }

    @Override
    public void inject(AccountCompanyFragment accountCompanyFragment) {
        injectAccountCompanyFragment(accountCompanyFragment);
    }

    @Override
    public void inject(AccountFacebookFragment accountFacebookFragment) {
        injectAccountFacebookFragment(accountFacebookFragment);
    }

    @Override
    public void inject(PersonalDataEditFragment personalDataEditFragment) {
        injectPersonalDataEditFragment(personalDataEditFragment);
    }

    @Override
    public void inject(BillingAddressStepFragment billingAddressStepFragment) {
        injectBillingAddressStepFragment(billingAddressStepFragment);
    }

    @Override
    public void inject(BaseAddressFragment baseAddressFragment) {
        injectBaseAddressFragment(baseAddressFragment);
    }

    @Override
    public void inject(FineSearchFragment fineSearchFragment) {
        injectFineSearchFragment(fineSearchFragment);
    }

    // The only fragment overload that also receives a map of view-model providers besides the
    // shared factory.
    @Override
    public void inject(BaseEPurseFragment baseEPurseFragment) {
        injectBaseEPurseFragment(baseEPurseFragment);
    }

    @Override
    public void inject(SavePaymentMethodFragment savePaymentMethodFragment) {
        injectSavePaymentMethodFragment(savePaymentMethodFragment);
    }

    @Override
    public void inject(QRScannerFragment qRScannerFragment) {
        injectQRScannerFragment(qRScannerFragment);
    }

    @Override
    public void inject(MMaterialButton mMaterialButton) {
        injectMMaterialButton(mMaterialButton);
    }

    @Override
    public void inject(FingerprintAuthentic fingerprintAuthentic) {
        injectFingerprintAuthentic(fingerprintAuthentic);
    }

    // FingerprintAuthentic and AuthInterceptor both receive only the scoped credentials keeper, so
    // they and the UI share one instance.
    @Override
    public void inject(AuthInterceptor authInterceptor) {
        injectAuthInterceptor(authInterceptor);
    }

    // Sets only the GA tracker; if no earlier injection asked for it, this get is what builds it.
    private ApplicationParkeon injectApplicationParkeon(ApplicationParkeon instance) {
        ApplicationParkeon_MembersInjector.injectTrackManager(instance, provideGATrackManagerProvider.get());
        return instance;
    }

    // Sets nine fields: the font manager through DynamicUiFragment_MembersInjector first, then
    // eight through AbstractFragment_MembersInjector. Each value comes from a scoped provider,
    // except secureV2Params, which is a plain value, so every fragment receives the same
    // instances.
    private AbstractFragment injectAbstractFragment(AbstractFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        // Passed as the stored value; no provider sits in between.
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        // The first fragment injected triggers the building of the map and the factory; later
        // fragments reuse them.
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Sets twelve fields: two through DynamicUIActivity_MembersInjector first, then ten through
    // AbstractActivity_MembersInjector. Every value except secureV2Params and the component
    // reference comes from a scoped provider.
    private AbstractActivity injectAbstractActivity(AbstractActivity instance) {
        DynamicUIActivity_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        DynamicUIActivity_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractActivity_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractActivity_MembersInjector.injectGaTrackManager(instance, provideGATrackManagerProvider.get());
        // The FA tracker reaches only activities; fragments are not given it.
        AbstractActivity_MembersInjector.injectFaTrackManager(instance, provideFATrackManagerProvider.get());
        AbstractActivity_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractActivity_MembersInjector.injectParkFacilityProvider(instance, provideParkFacilityProvider.get());
        AbstractActivity_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractActivity_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractActivity_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        // The activity receives this component itself, so it can later call inject or the child
        // component factories on the same graph.
        AbstractActivity_MembersInjector.injectFlowbirdComponent(instance, DaggerFlowbirdComponent.this);
        AbstractActivity_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        return instance;
    }

    // Sets only the two repositories: the main FlowbirdRepository and the FlowbirdDBRepository.
    private BaseOverlayTutorialActivity injectBaseOverlayTutorialActivity(
            BaseOverlayTutorialActivity instance) {
        BaseOverlayTutorialActivity_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        BaseOverlayTutorialActivity_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        return instance;
    }

    // Text input layouts receive the params manager and the font manager, both scoped.
    private MTextInputLayout injectMTextInputLayout(MTextInputLayout instance) {
        MTextInputLayout_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        MTextInputLayout_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // The widget receives the params manager and the resource helper, not the font manager.
    private FlowbirdWidget injectFlowbirdWidget(FlowbirdWidget instance) {
        FlowbirdWidget_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        FlowbirdWidget_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // Sets the params manager on a presenter the caller passes in; it is the same scoped instance
    // the presenter provider uses.
    private UiParamsPresenter injectUiParamsPresenter(UiParamsPresenter instance) {
        UiParamsPresenter_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // MSwitch gets the params manager before the font manager; the buttons below set the same two
    // fields in the opposite order, and since each setter only assigns a field, the order does not
    // change the result.
    private MSwitch injectMSwitch(MSwitch instance) {
        MSwitch_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        MSwitch_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // Buttons, check boxes, edit texts and text views each receive the same scoped font manager
    // and params manager.
    private MButton injectMButton(MButton instance) {
        MButton_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        MButton_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    private MCheckBox injectMCheckBox(MCheckBox instance) {
        MCheckBox_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        MCheckBox_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    private BaseAppCompatEditText injectBaseAppCompatEditText(BaseAppCompatEditText instance) {
        BaseAppCompatEditText_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        BaseAppCompatEditText_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    private MTextView injectMTextView(MTextView instance) {
        MTextView_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        MTextView_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // Popups receive the same two scoped dynamic-UI bindings as the text widgets.
    private Popup injectPopup(Popup instance) {
        Popup_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        Popup_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // Sets nothing; the instance is returned as given.
    private Caller injectCaller(Caller instance) {
        return instance;
    }

    // Sets only the main repository on the 3-D Secure checker.
    private ThreeDSecureChecker injectThreeDSecureChecker(ThreeDSecureChecker instance) {
        ThreeDSecureChecker_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
        return instance;
    }

    // Ticket actions receive the main repository and the GA tracker.
    private AbstractTicketActions injectAbstractTicketActions(AbstractTicketActions instance) {
        AbstractTicketActions_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
        AbstractTicketActions_MembersInjector.injectGaTrackManager(instance, provideGATrackManagerProvider.get());
        return instance;
    }

    // The payment provider receives the main repository and the params manager, stored under its
    // uiParamsManager setter.
    private AbstractPaymentProvider injectAbstractPaymentProvider(AbstractPaymentProvider instance) {
        AbstractPaymentProvider_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
        AbstractPaymentProvider_MembersInjector.injectUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // Sets nothing; the instance is returned as given.
    private BaseMapFiltersState injectBaseMapFiltersState(BaseMapFiltersState instance) {
        return instance;
    }

    // Sets nothing; the instance is returned as given.
    private FlowbirdMonitor injectFlowbirdMonitor(FlowbirdMonitor instance) {
        return instance;
    }

    // The dialog fragment receives only the GA tracker.
    private DynamicUiParamsDialogFragment injectDynamicUiParamsDialogFragment(
            DynamicUiParamsDialogFragment instance) {
        DynamicUiParamsDialogFragment_MembersInjector.injectGaTrackManager(instance, provideGATrackManagerProvider.get());
        return instance;
    }

    // The order confirmation tracker receives only the GA tracker.
    private OrderConfirmationTracker injectOrderConfirmationTracker(OrderConfirmationTracker instance) {
        OrderConfirmationTracker_MembersInjector.injectGaTrackManager(instance, provideGATrackManagerProvider.get());
        return instance;
    }

    // The note view receives only the params manager.
    private TransactionNoteView injectTransactionNoteView(TransactionNoteView instance) {
        TransactionNoteView_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // The filter switch receives only the params manager.
    private FiltersParkingTypeSwitch injectFiltersParkingTypeSwitch(FiltersParkingTypeSwitch instance) {
        FiltersParkingTypeSwitch_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // Reading provideMediaHandlerProvider here builds the media handler on its first use, together
    // with its preferences, media-id generator, proxy and connection.
    private MediaHandlerViewModel injectMediaHandlerViewModel(MediaHandlerViewModel instance) {
        MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, provideMediaHandlerProvider.get());
        return instance;
    }

    // Two injectors run in sequence on one instance: the MediaHandlerViewModel setter, then four
    // CreateBasketViewModel setters. The instance receives the fields declared through both.
    private CreateBasketViewModel injectCreateBasketViewModel(CreateBasketViewModel instance) {
        MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, provideMediaHandlerProvider.get());
        CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        // The proxy field receives the UI connection, not the Lordeno proxy it was built over.
        CreateBasketViewModel_MembersInjector.injectProxy(instance, provideTicketingSdkConnectionProvider.get());
        CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, provideSharedPreferencesTransitProvider.get());
        CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, provideTransitRepositoryProvider.get());
        return instance;
    }

    // Repeats the CreateBasketViewModel setup, then sets its own preferences field to the same
    // scoped transit preferences already passed as preferencesTransit.
    private PurchaseCategoryViewModel injectPurchaseCategoryViewModel(PurchaseCategoryViewModel instance) {
        MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, provideMediaHandlerProvider.get());
        CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        CreateBasketViewModel_MembersInjector.injectProxy(instance, provideTicketingSdkConnectionProvider.get());
        CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, provideSharedPreferencesTransitProvider.get());
        CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, provideTransitRepositoryProvider.get());
        PurchaseCategoryViewModel_MembersInjector.injectPreferences(instance, provideSharedPreferencesTransitProvider.get());
        return instance;
    }

    // Receives the Lordeno proxy directly; the other transit view models receive the connection
    // built over it.
    private QrCodeViewModel injectQrCodeViewModel(QrCodeViewModel instance) {
        QrCodeViewModel_MembersInjector.injectLordenoProxyForGenerateQrCode(instance, provideLordenoProxyForGenerateProvider.get());
        return instance;
    }

    // StationViewModel receives only the UI connection.
    private StationViewModel injectStationViewModel(StationViewModel instance) {
        StationViewModel_MembersInjector.injectProxy(instance, provideTicketingSdkConnectionProvider.get());
        return instance;
    }

    // ThirdPartyCreditCardViewModel and TransitTicketBuyPassCartViewModel declare no injected
    // fields of their own; only those of CreateBasketViewModel and MediaHandlerViewModel are set.
    private ThirdPartyCreditCardViewModel injectThirdPartyCreditCardViewModel(
            ThirdPartyCreditCardViewModel instance) {
        // The media handler setter runs first, as in the other basket-based injectors.
        MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, provideMediaHandlerProvider.get());
        CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        CreateBasketViewModel_MembersInjector.injectProxy(instance, provideTicketingSdkConnectionProvider.get());
        CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, provideSharedPreferencesTransitProvider.get());
        CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, provideTransitRepositoryProvider.get());
        return instance;
    }

    // The MediaHandlerViewModel setter runs first, then this class's own proxy and repository
    // setters; no CreateBasketViewModel fields are set.
    private TransfolioServiceInfoViewModel injectTransfolioServiceInfoViewModel(
            TransfolioServiceInfoViewModel instance) {
        MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, provideMediaHandlerProvider.get());
        TransfolioServiceInfoViewModel_MembersInjector.injectProxy(instance, provideTicketingSdkConnectionProvider.get());
        TransfolioServiceInfoViewModel_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        return instance;
    }

    // The QR scanner view model receives only the UI connection.
    private TransitQrScannerViewModel injectTransitQrScannerViewModel(
            TransitQrScannerViewModel instance) {
        TransitQrScannerViewModel_MembersInjector.injectProxy(instance, provideTicketingSdkConnectionProvider.get());
        return instance;
    }

    private TransitTicketBuyPassCartViewModel injectTransitTicketBuyPassCartViewModel(
            TransitTicketBuyPassCartViewModel instance) {
        MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, provideMediaHandlerProvider.get());
        CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        CreateBasketViewModel_MembersInjector.injectProxy(instance, provideTicketingSdkConnectionProvider.get());
        CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, provideSharedPreferencesTransitProvider.get());
        CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, provideTransitRepositoryProvider.get());
        return instance;
    }

    // The purchase behaviour receives the scoped media handler and the UI connection shared with
    // the transit view models.
    private ThirdPartyPurchaseViewBehavior injectThirdPartyPurchaseViewBehavior(
            ThirdPartyPurchaseViewBehavior instance) {
        ThirdPartyPurchaseViewBehavior_MembersInjector.injectMediaHandler(instance, provideMediaHandlerProvider.get());
        ThirdPartyPurchaseViewBehavior_MembersInjector.injectProxy(instance, provideTicketingSdkConnectionProvider.get());
        return instance;
    }

    // The loading view receives only the params manager.
    private DotLoadingView injectDotLoadingView(DotLoadingView instance) {
        DotLoadingView_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // The mail validator receives only the params manager.
    private MailInputLayoutValidator injectMailInputLayoutValidator(MailInputLayoutValidator instance) {
        MailInputLayoutValidator_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // The banking card web view client receives only the main repository.
    private BankingCardWebViewClient injectBankingCardWebViewClient(BankingCardWebViewClient instance) {
        BankingCardWebViewClient_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
        return instance;
    }

    // Radio buttons receive the params manager and the font manager.
    private MRadioButton injectMRadioButton(MRadioButton instance) {
        MRadioButton_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        MRadioButton_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // The pay activity receives only the main repository, and none of the AbstractActivity fields.
    private BaseWXPayActivity injectBaseWXPayActivity(BaseWXPayActivity instance) {
        BaseWXPayActivity_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        return instance;
    }

    // Sets nothing; EPurseViewModel's inputs come from its factory in initialize.
    private EPurseViewModel injectEPurseViewModel(EPurseViewModel instance) {
        return instance;
    }

    // Sets nothing; MapFiltersViewModel's inputs come from its factory in initialize.
    private MapFiltersViewModel injectMapFiltersViewModel(MapFiltersViewModel instance) {
        return instance;
    }

    // Sets nothing; the parkbee start view model's inputs come from its factory.
    private ParkbeeStartSessionViewModel injectParkbeeStartSessionViewModel(
            ParkbeeStartSessionViewModel instance) {
        return instance;
    }

    // Sets nothing; the parkbee stop view model's inputs come from its factory.
    private ParkbeeStopSessionViewModel injectParkbeeStopSessionViewModel(
            ParkbeeStopSessionViewModel instance) {
        return instance;
    }

    // Detail fields receive only the params manager.
    private DetailField injectDetailField(DetailField instance) {
        DetailField_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // The toggle receives the font manager and the params manager.
    private MMaterialButtonToggle injectMMaterialButtonToggle(MMaterialButtonToggle instance) {
        MMaterialButtonToggle_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        MMaterialButtonToggle_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // The swipe button receives only the params manager.
    private SwipeButton injectSwipeButton(SwipeButton instance) {
        SwipeButton_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // The bottom sheet receives only the params manager.
    private CustomBottomSheet injectCustomBottomSheet(CustomBottomSheet instance) {
        CustomBottomSheet_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment. The interface declares a separate overload for
    // this type, so the calls are repeated here rather than shared.
    private BookmarkListFragment injectBookmarkListFragment(BookmarkListFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        // The factory it receives maps BookmarkListViewModel to an unscoped provider over the
        // scoped bookmark repository, so each request made through the factory yields a new view
        // model over that same repository.
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as the other fragment injectors; none of them is specific to bookmark
    // editing.
    private BookmarkEditFragment injectBookmarkEditFragment(BookmarkEditFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters; the shared factory can build AddVehicleViewModel over the scoped vehicle
    // repository.
    private AddVehicleFragment injectAddVehicleFragment(AddVehicleFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private EditVehicleListFragment injectEditVehicleListFragment(EditVehicleListFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters; the font manager is set through DynamicUiFragment_MembersInjector before
    // the eight AbstractFragment fields.
    private ViewModeVehicleListFragment injectViewModeVehicleListFragment(
            ViewModeVehicleListFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private AddPickVehicleListFragment injectAddPickVehicleListFragment(
            AddPickVehicleListFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private UpdatePlateVehicleListFragment injectUpdatePlateVehicleListFragment(
            UpdatePlateVehicleListFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters; the values are the scoped instances shared with every other fragment.
    private BaseAccountNotificationFragment injectBaseAccountNotificationFragment(
            BaseAccountNotificationFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private AccountInformationViewFragment injectAccountInformationViewFragment(
            AccountInformationViewFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private AccountCompanyFragment injectAccountCompanyFragment(AccountCompanyFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private AccountFacebookFragment injectAccountFacebookFragment(AccountFacebookFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters; the credentials keeper set last is the scoped instance also held by
    // RegistrationViewModel.
    private PersonalDataEditFragment injectPersonalDataEditFragment(PersonalDataEditFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private BillingAddressStepFragment injectBillingAddressStepFragment(
            BillingAddressStepFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private BaseAddressFragment injectBaseAddressFragment(BaseAddressFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters; the shared factory can build FineSearchViewModel over the vehicle, fine
    // and main repositories.
    private FineSearchFragment injectFineSearchFragment(FineSearchFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Runs the same nine setters, then sets a second, fragment-held map of view-model providers.
    private BaseEPurseFragment injectBaseEPurseFragment(BaseEPurseFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        // A new ImmutableMap is built on every injection. Its 37 entries follow the shared map's
        // key order and use the same unscoped provider objects, so view models obtained through
        // either map are built the same way. ImmutableMap's build throws IllegalArgumentException
        // if any key is put twice.
        BaseEPurseFragment_MembersInjector.injectViewModels(instance, ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builder()
                .put(BookmarkListViewModel.class, ((Provider) (bookmarkListViewModelProvider)))
                .put(BookmarkEditViewModel.class, ((Provider) (bookmarkEditViewModelProvider)))
                .put(AddVehicleViewModel.class, ((Provider) (addVehicleViewModelProvider)))
                .put(VehicleListViewModel.class, ((Provider) (vehicleListViewModelProvider)))
                .put(EditVehicleListViewModel.class, ((Provider) (editVehicleListViewModelProvider)))
                .put(UpdatePlateVehicleListViewModel.class, ((Provider) (updatePlateVehicleListViewModelProvider)))
                .put(AddPickVehicleListViewModel.class, ((Provider) (addPickVehicleListViewModelProvider)))
                .put(AccountNotificationViewModel.class, ((Provider) (accountNotificationViewModelProvider)))
                .put(AccountInformationViewModel.class, ((Provider) (AccountInformationViewModel_Factory.create())))
                .put(FineSearchViewModel.class, ((Provider) (fineSearchViewModelProvider)))
                .put(OnStreetFinesViewModel.class, ((Provider) (onStreetFinesViewModelProvider)))
                .put(PayForParkingViewModel.class, ((Provider) (payForParkingViewModelProvider)))
                .put(ParkingMapViewModel.class, ((Provider) (parkingMapViewModelProvider)))
                .put(SavePaymentMethodViewModel.class, ((Provider) (savePaymentMethodViewModelProvider)))
                .put(MapFiltersViewModel.class, ((Provider) (mapFiltersViewModelProvider)))
                .put(ParkbeeStartSessionViewModel.class, ((Provider) (parkbeeStartSessionViewModelProvider)))
                .put(ParkbeeStopSessionViewModel.class, ((Provider) (parkbeeStopSessionViewModelProvider)))
                .put(PedestrianDoorSelectionViewModel.class, ((Provider) (pedestrianDoorSelectionViewModelProvider)))
                .put(InvoiceAnnotationViewModel.class, ((Provider) (invoiceAnnotationViewModelProvider)))
                .put(BillingAddressViewModel.class, ((Provider) (billingAddressViewModelProvider)))
                .put(CartListViewModel.class, ((Provider) (cartListViewModelProvider)))
                .put(UpdateCartArticlesViewModel.class, ((Provider) (updateCartArticlesViewModelProvider)))
                .put(ProductOrderListViewModel.class, ((Provider) (productOrderListViewModelProvider)))
                .put(EditCartListViewModel.class, ((Provider) (editCartListViewModelProvider)))
                .put(InvoiceHistoryListViewModel.class, ((Provider) (InvoiceHistoryListViewModel_Factory.create())))
                .put(AddDirectDebitViewModel.class, ((Provider) (addDirectDebitViewModelProvider)))
                .put(DirectDebitAccountViewModel.class, ((Provider) (directDebitAccountViewModelProvider)))
                .put(PaymentStepViewModel.class, ((Provider) (paymentStepViewModelProvider)))
                .put(PaymentSectionViewModel.class, ((Provider) (paymentSectionViewModelProvider)))
                .put(PaymentTypeListViewModel.class, ((Provider) (paymentTypeListViewModelProvider)))
                .put(BillingAccountDetailsViewModel.class, ((Provider) (BillingAccountDetailsViewModel_Factory.create())))
                .put(EPurseViewModel.class, ((Provider) (ePurseViewModelProvider)))
                .put(CircularPaymentViewModel.class, ((Provider) (circularPaymentViewModelProvider)))
                .put(EvCircularPaymentsViewModel.class, ((Provider) (evCircularPaymentsViewModelProvider)))
                .put(VarioflexViewModel.class, ((Provider) (varioflexViewModelProvider)))
                .put(ManualZoneEnterViewModel.class, ((Provider) (manualZoneEnterViewModelProvider)))
                .put(RegistrationViewModel.class, ((Provider) (registrationViewModelProvider)))
                .build());
        // Returned for symmetry with the other injectors; the inject override ignores it.
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private SavePaymentMethodFragment injectSavePaymentMethodFragment(
            SavePaymentMethodFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Same nine setters as injectAbstractFragment.
    private QRScannerFragment injectQRScannerFragment(QRScannerFragment instance) {
        DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectResourceHelper(instance, provideResourceHelper$whoosh_parkdetroitProdProvider.get());
        AbstractFragment_MembersInjector.injectModuleManager(instance, provideSplitInstallManagerProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, provideRepositoryProvider.get());
        AbstractFragment_MembersInjector.injectSharedPreferences(instance, provideSharedPreferencesProvider.get());
        AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, provideRepositoryProvider2.get());
        AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2Params);
        AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Material buttons receive the font manager and the params manager.
    private MMaterialButton injectMMaterialButton(MMaterialButton instance) {
        MMaterialButton_MembersInjector.injectFontManager(instance, fontManager$whoosh_parkdetroitProdProvider.get());
        MMaterialButton_MembersInjector.injectDynamicUiParamsManager(instance, provideDynamicUiParamsManager$whoosh_parkdetroitProdProvider.get());
        return instance;
    }

    // Receives the scoped credentials keeper shared with fragments, activities and
    // AuthInterceptor.
    private FingerprintAuthentic injectFingerprintAuthentic(FingerprintAuthentic instance) {
        FingerprintAuthentic_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Receives the same scoped credentials keeper as FingerprintAuthentic.
    private AuthInterceptor injectAuthInterceptor(AuthInterceptor instance) {
        AuthInterceptor_MembersInjector.injectCredentialsKeeper(instance, provideCredentialsKeeperProvider.get());
        return instance;
    }

    // Holds only the parent component; each create call builds a new child over it.
    private static final class TransitUrlHandlerComponentFactory implements TransitUrlHandlerComponent.Factory {
        private final DaggerFlowbirdComponent flowbirdComponent;

        private TransitUrlHandlerComponentFactory(DaggerFlowbirdComponent flowbirdComponent) {
            this.flowbirdComponent = flowbirdComponent;
        }

        // The context is bound as nullable, so only the lifecycle is checked.
        @Override
        public TransitUrlHandlerComponent create(Context context, Lifecycle lifecycle) {
            Preconditions.checkNotNull(lifecycle);
            // A new child per call. The context and lifecycle given here stay fixed for every
            // handler that child builds.
            return new TransitUrlHandlerComponentImpl(flowbirdComponent, context, lifecycle);
        }
    }

    // Holds only the parent component; each create call builds a new login child.
    private static final class TransitLoginComponentFactory implements TransitLoginComponent.Factory {
        private final DaggerFlowbirdComponent flowbirdComponent;

        private TransitLoginComponentFactory(DaggerFlowbirdComponent flowbirdComponent) {
            this.flowbirdComponent = flowbirdComponent;
        }

        @Override
        public TransitLoginComponent create(LifecycleOwner lifecycle, String operatorId) {
            // Both inputs are required: a null lifecycle owner or operator id throws
            // NullPointerException here, before any child is built.
            Preconditions.checkNotNull(lifecycle);
            Preconditions.checkNotNull(operatorId);
            // The child keeps the lifecycle owner and the operator id and passes them into each
            // login manager it makes.
            return new TransitLoginComponentImpl(flowbirdComponent, lifecycle, operatorId);
        }
    }

    // Holds only the parent component; create takes no inputs.
    private static final class LordenoUrlInformationComponentFactory implements LordenoUrlInformationComponent.Factory {
        private final DaggerFlowbirdComponent flowbirdComponent;

        private LordenoUrlInformationComponentFactory(DaggerFlowbirdComponent flowbirdComponent) {
            this.flowbirdComponent = flowbirdComponent;
        }

        @Override
        public LordenoUrlInformationComponent create() {
            // A new child per call; every child reads the same parent Application.
            return new LordenoUrlInformationComponentImpl(flowbirdComponent);
        }
    }

    // Holds only the parent component; create takes no inputs.
    private static final class PriceInformationComponentFactory implements PriceInformationComponent.Factory {
        private final DaggerFlowbirdComponent flowbirdComponent;

        private PriceInformationComponentFactory(DaggerFlowbirdComponent flowbirdComponent) {
            this.flowbirdComponent = flowbirdComponent;
        }

        @Override
        public PriceInformationComponent create() {
            // A new child per call; every child reads the same parent Application.
            return new PriceInformationComponentImpl(flowbirdComponent);
        }
    }

    // Unscoped: each onUrlClickHandler() call builds a new handler over the bound context and
    // lifecycle.
    private static final class TransitUrlHandlerComponentImpl implements TransitUrlHandlerComponent {
        private final Context context;

        private final Lifecycle lifecycle;

        private final DaggerFlowbirdComponent flowbirdComponent;

        private final TransitUrlHandlerComponentImpl transitUrlHandlerComponentImpl = this;

        private TransitUrlHandlerComponentImpl(DaggerFlowbirdComponent flowbirdComponent,
                Context contextParam, Lifecycle lifecycleParam) {
            this.flowbirdComponent = flowbirdComponent;
            this.context = contextParam;
            this.lifecycle = lifecycleParam;
        }

        @Override
        public PdfOrHtmlUrlClickHandler onUrlClickHandler() {
            return new PdfOrHtmlUrlClickHandler(context, lifecycle);
        }
    }

    // The login manager takes the parent's scoped media handler, UI connection and proxy; the
    // authorization and media-assignment managers are unscoped and built fresh for it.
    private static final class TransitLoginComponentImpl implements TransitLoginComponent {
        /**
         * Passed unchanged to each login manager this child builds.
         */
        private final LifecycleOwner lifecycle;

        /**
         * Fixed at create time; each login manager from this child receives the same operator id.
         */
        private final String operatorId;

        private final DaggerFlowbirdComponent flowbirdComponent;

        private final TransitLoginComponentImpl transitLoginComponentImpl = this;

        private TransitLoginComponentImpl(DaggerFlowbirdComponent flowbirdComponent,
                LifecycleOwner lifecycleParam, String operatorIdParam) {
            this.flowbirdComponent = flowbirdComponent;
            this.lifecycle = lifecycleParam;
            this.operatorId = operatorIdParam;
        }

        /**
         * Builds a new authorization manager on each call, over the parent's scoped UI connection.
         * Two login managers from one child therefore get separate authorization managers that
         * share one connection.
         */
        private TransitAuthorizationManager transitAuthorizationManager() {
            return new TransitAuthorizationManager(flowbirdComponent.provideTicketingSdkConnectionProvider.get());
        }

        @Override
        public TransitLoginManager transitLoginManager() {
            // Arguments in order: the scoped media handler, a new authorization manager, a new
            // AssignMediaTransitManager, the UI connection, the Lordeno proxy, then the lifecycle
            // owner and operator id fixed when this child was created.
            return new TransitLoginManager(flowbirdComponent.provideMediaHandlerProvider.get(), transitAuthorizationManager(), new AssignMediaTransitManager(), flowbirdComponent.provideTicketingSdkConnectionProvider.get(), flowbirdComponent.provideLordenoProxyForGenerateProvider.get(), lifecycle, operatorId);
        }
    }

    private static final class LordenoUrlInformationComponentImpl implements LordenoUrlInformationComponent {
        private final DaggerFlowbirdComponent flowbirdComponent;

        private final LordenoUrlInformationComponentImpl lordenoUrlInformationComponentImpl = this;

        private LordenoUrlInformationComponentImpl(DaggerFlowbirdComponent flowbirdComponent) {
            this.flowbirdComponent = flowbirdComponent;
        }

        @Override
        public LordenoUrlInformation urlInformation() {
            // Each call builds a new LordenoUrlInformation from the parent's single Application
            // instance.
            return new LordenoUrlInformation(flowbirdComponent.applicationProvider.get());
        }
    }

    private static final class PriceInformationComponentImpl implements PriceInformationComponent {
        private final DaggerFlowbirdComponent flowbirdComponent;

        private final PriceInformationComponentImpl priceInformationComponentImpl = this;

        private PriceInformationComponentImpl(DaggerFlowbirdComponent flowbirdComponent) {
            this.flowbirdComponent = flowbirdComponent;
        }

        @Override
        public ConfirmationPriceInformation priceInformation() {
            // Each call builds a new ConfirmationPriceInformation from the parent's single
            // Application instance.
            return new ConfirmationPriceInformation(flowbirdComponent.applicationProvider.get());
        }
    }

    // Collects the component's inputs. Each setter rejects null at once with NullPointerException
    // and returns this for chaining; calling a setter twice keeps the last value.
    private static final class Builder implements FlowbirdComponent.Builder {
        private WhooshModule whooshModule;

        private DynamicUiModule dynamicUiModule;

        /**
         * Optional: build creates a DBModule when none was set.
         */
        private DBModule dBModule;

        private Application application;

        private SharedPreferencesManager sharedPreferencesManager;

        /**
         * Required by build, which passes it on to the constructor along with the other inputs.
         */
        private String apiUrl;

        private SecureV2Params secureV2Params;

        @Override
        public Builder whooshModule(WhooshModule whooshModuleParam) {
            this.whooshModule = Preconditions.checkNotNull(whooshModuleParam);
            return this;
        }

        @Override
        public Builder dynamicUiModule(DynamicUiModule dynamicUiModuleParam) {
            this.dynamicUiModule = Preconditions.checkNotNull(dynamicUiModuleParam);
            return this;
        }

        @Override
        public Builder dbModule(DBModule dbModuleParam) {
            this.dBModule = Preconditions.checkNotNull(dbModuleParam);
            return this;
        }

        @Override
        public Builder application(Application applicationParam) {
            this.application = Preconditions.checkNotNull(applicationParam);
            return this;
        }

        @Override
        public Builder sharedPreferencesManager(SharedPreferencesManager sharedPreferencesManagerParam) {
            this.sharedPreferencesManager = Preconditions.checkNotNull(sharedPreferencesManagerParam);
            return this;
        }

        @Override
        public Builder apiUrl(String apiUrlParam) {
            this.apiUrl = Preconditions.checkNotNull(apiUrlParam);
            return this;
        }

        @Override
        public Builder secureV2Params(SecureV2Params secureV2ParamsParam) {
            this.secureV2Params = Preconditions.checkNotNull(secureV2ParamsParam);
            return this;
        }

        /**
         * Checks six required inputs in a fixed order: application, preferences manager, API URL,
         * secure params, Whoosh module, then the dynamic UI module. It throws
         * IllegalStateException naming the first one missing. The DB module is the only optional
         * one and is defaulted.
         */
        @Override
        public FlowbirdComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            Preconditions.checkBuilderRequirement(sharedPreferencesManager, SharedPreferencesManager.class);
            Preconditions.checkBuilderRequirement(apiUrl, String.class);
            Preconditions.checkBuilderRequirement(secureV2Params, SecureV2Params.class);
            Preconditions.checkBuilderRequirement(whooshModule, WhooshModule.class);
            // A missing DB module is replaced with a new one rather than failing; the dynamic UI
            // check after it can still throw.
            if (dBModule == null) {
                this.dBModule = new DBModule();
            }
            Preconditions.checkBuilderRequirement(dynamicUiModule, DynamicUiModule.class);
            // StateViewModelModule, RepositoryModule and the three transit modules have no setters
            // and are created fresh here. Each build therefore returns a distinct component with
            // its own scoped instances, sharing none with components from earlier builds.
            return new DaggerFlowbirdComponent(whooshModule, dynamicUiModule, dBModule, new StateViewModelModule(), new RepositoryModule(), new TransitRepositoryModule(), new TransitDBModule(), new TransitUtilModule(), application, sharedPreferencesManager, apiUrl, secureV2Params);
        }
    }
}
