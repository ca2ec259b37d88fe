/*
 * Fills the ten injectable fields of a BaseEPurseFragment: the nine it shares with
 * AbstractFragment plus a viewModels map. The constructor and create only store providers.
 * injectMembers then calls get() on each in a fixed order, delegating the font manager to
 * DynamicUiFragment_MembersInjector and the next eight to AbstractFragment_MembersInjector's
 * static setters, and it writes viewModels itself, last. Only the viewModels setter is defined
 * here, so changes to how the shared fields are assigned belong in those other injectors.
 */
package group.flowbird.mpp.fragments.epurse;

import androidx.lifecycle.ViewModel;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.ViewModelFactory;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.fragments.AbstractFragment_MembersInjector;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseEPurseFragment_MembersInjector implements MembersInjector<BaseEPurseFragment> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<SplitInstallManager> moduleManagerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;

  private final Provider<SecureV2Params> secureV2ParamsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  // Provides a map from ViewModel class to a Provider for that ViewModel; the map is fetched once
  // per injection, and its inner providers are stored without being called, so no view model is
  // created during injection.
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  // Stores the ten providers without calling or checking them; a null provider surfaces as a
  // NullPointerException from injectMembers.
  public BaseEPurseFragment_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> moduleManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.flowbirdDBRepositoryProvider = flowbirdDBRepositoryProvider;
    this.secureV2ParamsProvider = secureV2ParamsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
    this.viewModelsProvider = viewModelsProvider;
  }

  // Same as the constructor but returns the interface type MembersInjector<BaseEPurseFragment>.
  public static MembersInjector<BaseEPurseFragment> create(
      Provider<FontManager> fontManagerProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> moduleManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider,
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new BaseEPurseFragment_MembersInjector(fontManagerProvider, resourceHelperProvider, moduleManagerProvider, flowbirdRepositoryProvider, sharedPreferencesProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, viewModelFactoryProvider, credentialsKeeperProvider, viewModelsProvider);
  }

  // Each call fetches a fresh value from every provider and overwrites all ten fields. If a
  // provider throws, the fields later in this sequence keep their previous values, and viewModels
  // is always the last to be set.
  @Override
  public void injectMembers(BaseEPurseFragment instance) {
    // The font manager goes through DynamicUiFragment_MembersInjector, which owns that setter, not
    // through AbstractFragment_MembersInjector.
    DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    // These eight calls reuse AbstractFragment_MembersInjector's public static setters, so the
    // same single assignment serves both fragment types; their order mirrors
    // AbstractFragment_MembersInjector.injectMembers.
    AbstractFragment_MembersInjector.injectResourceHelper(instance, resourceHelperProvider.get());
    AbstractFragment_MembersInjector.injectModuleManager(instance, moduleManagerProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    AbstractFragment_MembersInjector.injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    AbstractFragment_MembersInjector.injectSecureV2Params(instance, secureV2ParamsProvider.get());
    AbstractFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    AbstractFragment_MembersInjector.injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
    injectViewModels(instance, viewModelsProvider.get());
  }

  // A plain field write with no check: an empty or null map is stored like any other, and the
  // fragment keeps the very map instance the provider returned, not a copy.
  @InjectedFieldSignature("group.flowbird.mpp.fragments.epurse.BaseEPurseFragment.viewModels")
  public static void injectViewModels(BaseEPurseFragment instance,
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    instance.viewModels = viewModels;
  }
}
