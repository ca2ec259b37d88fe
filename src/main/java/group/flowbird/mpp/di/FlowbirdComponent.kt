/*
 * Dagger component that builds the singleton object graph from the listed modules, then fills
 * @Inject members of activities, fragments, custom views, view models and helpers that are
 * constructed outside the graph. The builder binds four instances straight into the graph and
 * accepts three module instances; build() is called once every required instance is set. An object
 * is passed to the matching inject method before its injected members are used, and child
 * components are created through the exposed factories.
 */
package group.flowbird.mpp.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.activities.BaseOverlayTutorialActivity
import group.flowbird.mpp.analytics.OrderConfirmationTracker
import group.flowbird.mpp.data.Caller
import group.flowbird.mpp.db.DBModule
import group.flowbird.mpp.di.transit.TransitLoginComponent
import group.flowbird.mpp.di.transit.TransitUrlHandlerComponent
import group.flowbird.mpp.fingerprint.FingerprintAuthentic
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.fragments.QRScannerFragment
import group.flowbird.mpp.fragments.account.AccountCompanyFragment
import group.flowbird.mpp.fragments.account.AccountFacebookFragment
import group.flowbird.mpp.fragments.account.AccountInformationViewFragment
import group.flowbird.mpp.fragments.account.BaseAccountNotificationFragment
import group.flowbird.mpp.fragments.account.BaseAddressFragment
import group.flowbird.mpp.fragments.account.personalData.PersonalDataEditFragment
import group.flowbird.mpp.fragments.account.vehicle.AddVehicleFragment
import group.flowbird.mpp.fragments.account_setup.BillingAddressStepFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkEditFragment
import group.flowbird.mpp.fragments.bookmarks.BookmarkListFragment
import group.flowbird.mpp.fragments.epurse.BaseEPurseFragment
import group.flowbird.mpp.fragments.more.FineSearchFragment
import group.flowbird.mpp.fragments.save_payment_method.SavePaymentMethodFragment
import group.flowbird.mpp.fragments.vehicles.AddPickVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.EditVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.UpdatePlateVehicleListFragment
import group.flowbird.mpp.fragments.vehicles.ViewModeVehicleListFragment
import group.flowbird.mpp.interfaces.BankingCardWebViewClient
import group.flowbird.mpp.model.card.AbstractPaymentProvider
import group.flowbird.mpp.model.map.data.BaseMapFiltersState
import group.flowbird.mpp.monitor.FlowbirdMonitor
import group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi.BaseWXPayActivity
import group.flowbird.mpp.psd2.models.SecureV2Params
import group.flowbird.mpp.rest.interceptor.AuthInterceptor
import group.flowbird.mpp.ticketActions.AbstractTicketActions
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.translation.model.BaseAppCompatEditText
import group.flowbird.mpp.translation.model.MButton
import group.flowbird.mpp.translation.model.MCheckBox
import group.flowbird.mpp.translation.model.MRadioButton
import group.flowbird.mpp.translation.model.MSwitch
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.ThreeDSecureChecker
import group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator
import group.flowbird.mpp.viewModel.epurse.EPurseViewModel
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStartSessionViewModel
import group.flowbird.mpp.viewModel.parkbee.ParkbeeStopSessionViewModel
import group.flowbird.mpp.views.CustomBottomSheet
import group.flowbird.mpp.views.DotLoadingView
import group.flowbird.mpp.views.FiltersParkingTypeSwitch
import group.flowbird.mpp.views.MMaterialButton
import group.flowbird.mpp.views.MMaterialButtonToggle
import group.flowbird.mpp.views.Popup
import group.flowbird.mpp.views.SwipeButton
import group.flowbird.mpp.views.TransactionNoteView
import group.flowbird.mpp.views.viewFields.DetailField
import group.flowbird.mpp.views.viewFields.MTextInputLayout
import group.flowbird.mpp.whitebranding.internal.di.modules.DynamicUiModule
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment
import group.flowbird.mpp.widget.FlowbirdWidget
import group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior
import group.flowbird.transit.di.LordenoUrlInformationComponent
import group.flowbird.transit.di.PriceInformationComponent
import group.flowbird.transit.di.TransitRepositoryModule
import group.flowbird.transit.viewmodel.CreateBasketViewModel
import group.flowbird.transit.viewmodel.MediaHandlerViewModel
import group.flowbird.transit.viewmodel.PurchaseCategoryViewModel
import group.flowbird.transit.viewmodel.QrCodeViewModel
import group.flowbird.transit.viewmodel.StationViewModel
import group.flowbird.transit.viewmodel.ThirdPartyCreditCardViewModel
import group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel
import group.flowbird.transit.viewmodel.TransitQrScannerViewModel
import group.flowbird.transit.viewmodel.TransitTicketBuyPassCartViewModel

import javax.inject.Singleton

@Singleton
@Component(
    modules = [WhooshModule::class, DynamicUiModule::class,DBModule::class, ViewModelModule::class, StateViewModelModule::class, RepositoryModule::class, TransitRepositoryModule::class, AppSubComponents::class]
)
interface FlowbirdComponent {

    @Component.Builder
    interface Builder {
        /**
         * Makes the Application injectable anywhere in the graph and in its child components.
         */
        @BindsInstance
        fun application(application: Application): Builder
        /**
         * Bound as an unqualified String, so every unqualified String injection receives this URL,
         * and a second unqualified String binding would fail compilation as a duplicate.
         */
        @BindsInstance
        fun apiUrl(apiUrl:String): Builder
        /**
         * The SecureV2Params object passed here is the same instance handed to every injection
         * point that asks for it.
         */
        @BindsInstance
        fun secureV2Params(module: SecureV2Params): Builder
        /**
         * Bound as a given instance, so the graph never constructs its own
         * SharedPreferencesManager.
         */
        @BindsInstance
        fun sharedPreferencesManager(sharedPreferencesManager: SharedPreferencesManager):Builder
        /**
         * Module setters let callers supply configured module instances; Dagger requires them only
         * for modules it cannot construct itself, such as ones without a visible no-argument
         * constructor.
         */
        fun whooshModule(module: WhooshModule): Builder
        fun dynamicUiModule(module: DynamicUiModule): Builder
        fun dbModule(module: DBModule):Builder

        /**
         * Each call returns a new component with its own singletons.
         */
        fun build(): FlowbirdComponent
    }

    fun inject(application: ApplicationParkeon)
    /**
     * Injection follows the parameter's static type, so passing a subclass fills only members
     * declared on AbstractActivity and its supertypes, not those a subclass adds.
     */
    fun inject(abstractActivity: AbstractActivity)
    fun inject(tutorialActivity: BaseOverlayTutorialActivity)
    fun inject(orderConfirmationTracker: OrderConfirmationTracker)
    fun inject(caller: Caller)
    fun inject(fingerprintAuthentic: FingerprintAuthentic)
    /**
     * As with the activity, subclasses of AbstractFragment get only the base class members
     * injected through this method.
     */
    fun inject(abstractFragment: AbstractFragment)
    fun inject(fragment: QRScannerFragment)
    fun inject(fragment: AccountCompanyFragment)
    fun inject(fragment: AccountFacebookFragment)
    fun inject(fragment: AccountInformationViewFragment)
    fun inject(fragment: BaseAccountNotificationFragment)
    fun inject(fragment: BaseAddressFragment)
    fun inject(fragment: PersonalDataEditFragment)
    fun inject(fragment: AddVehicleFragment)
    fun inject(fragment: BillingAddressStepFragment)
    fun inject(fragment: BookmarkEditFragment)
    fun inject(fragment: BookmarkListFragment)
    /**
     * Passing a subclass injects only BaseEPurseFragment's own and inherited members.
     */
    fun inject(fragment: BaseEPurseFragment)
    fun inject(fragment: FineSearchFragment)
    fun inject(fragment: SavePaymentMethodFragment)
    fun inject(fragment: AddPickVehicleListFragment)
    fun inject(fragment: EditVehicleListFragment)
    fun inject(fragment: UpdatePlateVehicleListFragment)
    fun inject(fragment: ViewModeVehicleListFragment)
    fun inject(bankingCardWebViewClient: BankingCardWebViewClient)
    /**
     * The same static-type rule applies to AbstractPaymentProvider, AbstractTicketActions and the
     * other base types taken here.
     */
    fun inject(abstractPaymentProvider: AbstractPaymentProvider)
    fun inject(baseMapFiltersState: BaseMapFiltersState)
    fun inject(monitor: FlowbirdMonitor)
    fun inject(baseWXPayActivity: BaseWXPayActivity)
    fun inject(authInterceptor: AuthInterceptor)
    fun inject(abstractTicketActions: AbstractTicketActions)
    /**
     * Objects Dagger does not construct, such as views, receive dependencies only through members
     * injection like these methods.
     */
    fun inject(editText: BaseAppCompatEditText)
    fun inject(button: MButton)
    fun inject(checkBox: MCheckBox)
    fun inject(radioButton: MRadioButton)
    fun inject(mSwitch: MSwitch)
    fun inject(textView: MTextView)
    fun inject(threeDSecureChecker: ThreeDSecureChecker)
    fun inject(mailInputLayoutValidator: MailInputLayoutValidator)
    /**
     * Members injection runs on an existing view model, so any code in its constructor that runs
     * before this call cannot see the injected fields.
     */
    fun inject(ePurseViewModel: EPurseViewModel)
    fun inject(mapFiltersViewModel: MapFiltersViewModel)
    fun inject(parkbeeStartSessionViewModel: ParkbeeStartSessionViewModel)
    fun inject(parkbeeStopSessionViewModel: ParkbeeStopSessionViewModel)
    fun inject(customBottomSheet: CustomBottomSheet)
    fun inject(dotLoadingView: DotLoadingView)
    fun inject(filtersParkingTypeSwitch: FiltersParkingTypeSwitch)
    fun inject(materialButton: MMaterialButton)
    fun inject(materialButtonToggle: MMaterialButtonToggle)
    fun inject(popup: Popup)
    fun inject(swipeButton: SwipeButton)
    fun inject(transactionNoteView: TransactionNoteView)
    fun inject(detailField: DetailField)
    fun inject(mTextInputLayout: MTextInputLayout)
    fun inject(uiParamsPresenter: UiParamsPresenter)
    fun inject(dynamicUiParamsDialogFragment: DynamicUiParamsDialogFragment)
    fun inject(flowbirdWidget: FlowbirdWidget)
    /**
     * View models from the transit package are injected through the same component, sharing its
     * singletons.
     */
    fun inject(viewModel: MediaHandlerViewModel)
    fun inject(viewModel: CreateBasketViewModel)
    fun inject(viewModel: PurchaseCategoryViewModel)
    fun inject(viewModel: QrCodeViewModel)
    fun inject(viewModel: StationViewModel)
    fun inject(viewModel: ThirdPartyCreditCardViewModel)
    fun inject(viewModel: TransfolioServiceInfoViewModel)
    fun inject(viewModel: TransitQrScannerViewModel)
    fun inject(viewModel: TransitTicketBuyPassCartViewModel)
    /**
     * The transit purchase view behavior is injected here too, so it shares the graph used by the
     * transit view models.
     */
    fun inject(thirdPartyPurchaseViewBehavior: ThirdPartyPurchaseViewBehavior)

    /**
     * Each factory creates a child component that can use every binding of this component,
     * including its singletons, alongside its own.
     */
    fun transitUrlClickHandlerComponent(): TransitUrlHandlerComponent.Factory
    fun transitLoginComponent(): TransitLoginComponent.Factory
    fun lordenoUrlInformation(): LordenoUrlInformationComponent.Factory
    fun priceInformationComponent(): PriceInformationComponent.Factory

}
