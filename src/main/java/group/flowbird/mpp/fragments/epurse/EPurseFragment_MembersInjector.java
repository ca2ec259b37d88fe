/*
 * Populates an EPurseFragment with sixteen dependencies, each taken from its own provider on every
 * injectMembers call. One value is set through the DynamicUiFragment_MembersInjector helper and
 * fourteen through AbstractFragment_MembersInjector helpers. This class writes only the viewModels
 * map itself. The constructor and create take the same sixteen providers in the same order, and
 * every provider has a distinct type, so a misplaced argument fails to compile rather than wiring
 * the wrong value.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.ViewModel;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.db.PaymentMethodsRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.ViewModelFactory;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.fragments.AbstractFragment_MembersInjector;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.parking.data.repository.ParkingRepository;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.repository.BookMarkRepository;
import group.flowbird.mpp.repository.country.CountryRepository;
import group.flowbird.mpp.repository.parkFacility.ParkFacilityRepository;
import group.flowbird.mpp.utils.ParkFacilityProvider;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class EPurseFragment_MembersInjector implements MembersInjector<EPurseFragment> {
  /**
   * The only provider whose value goes through the DynamicUiFragment helper instead of an
   * AbstractFragment helper.
   */
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  /**
   * The SplitInstallManager from this provider is stored by injectModuleManager, so the name on
   * the fragment side is moduleManager, not the type name.
   */
  private final Provider<SplitInstallManager> moduleManagerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<BookMarkRepository> bookmarkRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;

  /**
   * The SecureV2Params from this provider is handed over as is, with no check on its contents.
   */
  private final Provider<SecureV2Params> secureV2ParamsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  private final Provider<CountryRepository> countryRepositoryProvider;

  /**
   * Read by the helper named injectPaymentMethodsRep, so renaming the provider does not change the
   * helper that must be called.
   */
  private final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  private final Provider<ParkFacilityRepository> parkFacilityRepositoryProvider;

  private final Provider<ParkingRepository> parkingRepositoryProvider;

  /**
   * A provider whose values are ParkFacilityProvider objects. It is read by the last of the
   * AbstractFragment helper calls.
   */
  private final Provider<ParkFacilityProvider> parkFacilityProviderProvider;

  /**
   * The fragment receives the map of ViewModel class to Provider<ViewModel>, not built view
   * models. A ViewModel is only created later, when code on the fragment side calls get on one of
   * those inner providers.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  /**
   * Only stores the sixteen providers and calls none of them, so no dependency is resolved until
   * injectMembers runs.
   */
  public EPurseFragment_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> moduleManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<BookMarkRepository> bookmarkRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.flowbirdDBRepositoryProvider = flowbirdDBRepositoryProvider;
    this.secureV2ParamsProvider = secureV2ParamsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.parkFacilityRepositoryProvider = parkFacilityRepositoryProvider;
    this.parkingRepositoryProvider = parkingRepositoryProvider;
    this.parkFacilityProviderProvider = parkFacilityProviderProvider;
    this.viewModelsProvider = viewModelsProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the MembersInjector
   * interface, so callers depend only on that type.
   */
  public static MembersInjector<EPurseFragment> create(
      Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> moduleManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<BookMarkRepository> bookmarkRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<CountryRepository> countryRepositoryProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      Provider<ParkFacilityRepository> parkFacilityRepositoryProvider,
      Provider<ParkingRepository> parkingRepositoryProvider,
      Provider<ParkFacilityProvider> parkFacilityProviderProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new EPurseFragment_MembersInjector(fontManagerProvider, resourceHelperProvider, moduleManagerProvider, flowbirdRepositoryProvider, bookmarkRepositoryProvider, sharedPreferencesProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, viewModelFactoryProvider, credentialsKeeperProvider, countryRepositoryProvider, paymentMethodsRepositoryProvider, parkFacilityRepositoryProvider, parkingRepositoryProvider, parkFacilityProviderProvider, viewModelsProvider);
  }

  @Override
  public void injectMembers(EPurseFragment instance) {
    // Each line asks one provider for a value and passes it to a static helper. The providers are
    // invoked one after another in exactly this order on every injection, starting with the font
    // manager.
    DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    AbstractFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(instance, moduleManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectBookmarkRepository(instance, bookmarkRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2ParamsProvider.get());
    AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
    AbstractFragment_MembersInjector.injectCountryRepository(instance, countryRepositoryProvider.get());
    // The helper name ends in PaymentMethodsRep while the provider is
    // paymentMethodsRepositoryProvider. This call has to match the helper's actual name, not the
    // provider's.
    AbstractFragment_MembersInjector.injectPaymentMethodsRep(instance, paymentMethodsRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkFacilityRepository(instance, parkFacilityRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectParkingRepository(instance, parkingRepositoryProvider.get());
    // This is the last of the fourteen AbstractFragment_MembersInjector steps; the only field
    // still to set after it is the view model map.
    AbstractFragment_MembersInjector.injectParkFacilityProvider(instance, parkFacilityProviderProvider.get());
    // Goes through this class's own helper rather than a superclass injector, and runs after every
    // inherited field has been set.
    injectViewModels(instance, viewModelsProvider.get());
  }

  /**
   * Assigns the map reference without copying it, so later changes to that map object are seen
   * through the fragment's field. The field must be reachable from this package and must not be
   * final.
   */
  @InjectedFieldSignature("group.flowbird.mpp.fragments.epurse.EPurseFragment.viewModels")
  public static void injectViewModels(EPurseFragment instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    instance.viewModels = viewModels;
  }
}
