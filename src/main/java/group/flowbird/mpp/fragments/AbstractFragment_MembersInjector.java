/*
 * Fills the nine injectable fields of an AbstractFragment from providers held by this injector.
 * The constructor and create only store the providers; nothing is fetched until injectMembers,
 * which calls get() on each provider in a fixed order and passes each result to a static setter.
 * The font manager goes through DynamicUiFragment_MembersInjector, while the other eight go
 * through this class's own public static setters. Subclass injectors such as
 * BaseEPurseFragment_MembersInjector call those setters directly, so each of these assignments
 * lives in one place.
 */
package group.flowbird.mpp.fragments;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.di.ViewModelFactory;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment_MembersInjector;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AbstractFragment_MembersInjector implements MembersInjector<AbstractFragment> {
  // Each provider is final and set once in the constructor; it is queried only when injectMembers
  // runs, so every injected fragment triggers its own get() calls.
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  private final Provider<SplitInstallManager> moduleManagerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider;

  private final Provider<SecureV2Params> secureV2ParamsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  // Stores the nine providers as given, without calling or checking them, so a null provider only
  // fails later with a NullPointerException when injectMembers calls get() on it.
  public AbstractFragment_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> moduleManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
    this.moduleManagerProvider = moduleManagerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.flowbirdDBRepositoryProvider = flowbirdDBRepositoryProvider;
    this.secureV2ParamsProvider = secureV2ParamsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.credentialsKeeperProvider = credentialsKeeperProvider;
  }

  // Equivalent to the constructor, but returns the injector typed as
  // MembersInjector<AbstractFragment>, so callers never depend on the concrete class.
  public static MembersInjector<AbstractFragment> create(
      Provider<FontManager> fontManagerProvider, Provider<ResourceHelper> resourceHelperProvider,
      Provider<SplitInstallManager> moduleManagerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<FlowbirdDBRepository> flowbirdDBRepositoryProvider,
      Provider<SecureV2Params> secureV2ParamsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    return new AbstractFragment_MembersInjector(fontManagerProvider, resourceHelperProvider, moduleManagerProvider, flowbirdRepositoryProvider, sharedPreferencesProvider, flowbirdDBRepositoryProvider, secureV2ParamsProvider, viewModelFactoryProvider, credentialsKeeperProvider);
  }

  // Calls get() once per provider per invocation; calling it twice on the same fragment fetches
  // new values and overwrites every field, and an exception from any provider leaves the fields
  // after it in this sequence unset.
  @Override
  public void injectMembers(AbstractFragment instance) {
    // fontManager is assigned through DynamicUiFragment_MembersInjector's static setter rather
    // than one in this class, so that setter must accept an AbstractFragment instance.
    DynamicUiFragment_MembersInjector.injectFontManager(instance, fontManagerProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
    injectModuleManager(instance, moduleManagerProvider.get());
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectFlowbirdDBRepository(instance, flowbirdDBRepositoryProvider.get());
    injectSecureV2Params(instance, secureV2ParamsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
  }

  // Each static setter below is a single field write with no checks, so a null value is stored as
  // is. Being public and static, they let other injectors set these fields without creating this
  // injector, as BaseEPurseFragment_MembersInjector does.
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.resourceHelper")
  public static void injectResourceHelper(AbstractFragment instance,
      ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.moduleManager")
  public static void injectModuleManager(AbstractFragment instance,
      SplitInstallManager moduleManager) {
    instance.moduleManager = moduleManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.flowbirdRepository")
  public static void injectFlowbirdRepository(AbstractFragment instance,
      FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.sharedPreferences")
  public static void injectSharedPreferences(AbstractFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.flowbirdDBRepository")
  public static void injectFlowbirdDBRepository(AbstractFragment instance,
      FlowbirdDBRepository flowbirdDBRepository) {
    instance.flowbirdDBRepository = flowbirdDBRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.secureV2Params")
  public static void injectSecureV2Params(AbstractFragment instance,
      SecureV2Params secureV2Params) {
    instance.secureV2Params = secureV2Params;
  }

  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.viewModelFactory")
  public static void injectViewModelFactory(AbstractFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  // credentialsKeeper is written last in injectMembers, so it stays unset if any earlier provider
  // throws.
  @InjectedFieldSignature("group.flowbird.mpp.fragments.AbstractFragment.credentialsKeeper")
  public static void injectCredentialsKeeper(AbstractFragment instance,
      CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }
}
