/*
 * Sets six fields. mediaHandler and the four CreateBasketViewModel fields are set by calling the
 * static writers of the injectors that declare them, and then the class's own preferences field is
 * set through injectPreferences. Only preferences is written by code in this class. Each provider
 * is asked once per injectMembers call, in the listed order.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.repository.TransitDBRepository;
import group.flowbird.transit.utils.ISharedPreferencesTransit;
import lordeno.UI;

import javax.inject.Provider;

/**
 * Field injector for PurchaseCategoryViewModel, base class fields first.
 */
@DaggerGenerated
public final class PurchaseCategoryViewModel_MembersInjector implements MembersInjector<PurchaseCategoryViewModel> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<UI> proxyProvider;

  private final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  private final Provider<TransitDBRepository> transitDBRepositoryProvider;

  /**
   * Same type as preferencesTransitProvider but a separate argument, so preferences and
   * preferencesTransit hold one object only if the binding hands out a single instance.
   */
  private final Provider<ISharedPreferencesTransit> preferencesProvider;

  public PurchaseCategoryViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<UI> proxyProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.proxyProvider = proxyProvider;
    this.preferencesTransitProvider = preferencesTransitProvider;
    this.transitDBRepositoryProvider = transitDBRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Takes the providers in field order; the two ISharedPreferencesTransit arguments share a type,
   * so swapping them still compiles and crosses the two fields.
   */
  public static MembersInjector<PurchaseCategoryViewModel> create(Provider<MediaHandler> mediaHandlerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<UI> proxyProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider) {
    return new PurchaseCategoryViewModel_MembersInjector(mediaHandlerProvider, flowbirdRepositoryProvider, proxyProvider, preferencesTransitProvider, transitDBRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(PurchaseCategoryViewModel instance) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    // CreateBasketViewModel_MembersInjector's writers accept this instance because
    // PurchaseCategoryViewModel is a CreateBasketViewModel.
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(instance, proxyProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, preferencesTransitProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
    // Set last, after every inherited field.
    PurchaseCategoryViewModel_MembersInjector.injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static and public, so the injector of a subclass can write this field the same way this class
   * reuses CreateBasketViewModel's writers.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.PurchaseCategoryViewModel.preferences")
  public static void injectPreferences(PurchaseCategoryViewModel instance, ISharedPreferencesTransit preferences) {
    instance.preferences = preferences;
  }
}
