/*
 * Writes five view model fields from their Providers: mediaHandler through
 * MediaHandlerViewModel_MembersInjector, then the four fields declared on CreateBasketViewModel
 * through the static inject methods here. PurchaseCategoryViewModel_MembersInjector calls these
 * same static methods for the same fields, so they are the shared writers for subclasses.
 * Injection happens only after the view model is constructed, so code that runs during its
 * construction cannot rely on these fields.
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
 * Field injector for CreateBasketViewModel; the media handler field of its base class is written first.
 */
@DaggerGenerated
public final class CreateBasketViewModel_MembersInjector implements MembersInjector<CreateBasketViewModel> {
  /**
   * There is one provider per field, and none is asked for an instance until injectMembers runs,
   * so building this injector resolves nothing.
   */
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  private final Provider<UI> proxyProvider;

  private final Provider<ISharedPreferencesTransit> preferencesTransitProvider;

  private final Provider<TransitDBRepository> transitDBRepositoryProvider;

  public CreateBasketViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<UI> proxyProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
    this.proxyProvider = proxyProvider;
    this.preferencesTransitProvider = preferencesTransitProvider;
    this.transitDBRepositoryProvider = transitDBRepositoryProvider;
  }

  /**
   * Does nothing beyond the constructor and takes the providers in the same field order, with
   * mediaHandler first.
   */
  public static MembersInjector<CreateBasketViewModel> create(Provider<MediaHandler> mediaHandlerProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider,
      Provider<UI> proxyProvider,
      Provider<ISharedPreferencesTransit> preferencesTransitProvider,
      Provider<TransitDBRepository> transitDBRepositoryProvider) {
    return new CreateBasketViewModel_MembersInjector(mediaHandlerProvider, flowbirdRepositoryProvider, proxyProvider, preferencesTransitProvider, transitDBRepositoryProvider);
  }

  @Override
  public void injectMembers(CreateBasketViewModel instance) {
    // Each get() runs once per call, in this order, so two injections receive the same object only
    // if the binding hands out a single instance.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    CreateBasketViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
    CreateBasketViewModel_MembersInjector.injectProxy(instance, proxyProvider.get());
    CreateBasketViewModel_MembersInjector.injectPreferencesTransit(instance, preferencesTransitProvider.get());
    CreateBasketViewModel_MembersInjector.injectTransitDBRepository(instance, transitDBRepositoryProvider.get());
  }

  /**
   * Static so that subclass injectors can write this field without an instance of this injector;
   * the direct assignment needs the field to be visible from this package.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.flowbirdRepository")
  public static void injectFlowbirdRepository(CreateBasketViewModel instance, FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }

  /**
   * Like the other three writers, it only assigns, so whatever the provider returned is stored
   * unchecked.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.proxy")
  public static void injectProxy(CreateBasketViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.preferencesTransit")
  public static void injectPreferencesTransit(CreateBasketViewModel instance, ISharedPreferencesTransit preferencesTransit) {
    instance.preferencesTransit = preferencesTransit;
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.CreateBasketViewModel.transitDBRepository")
  public static void injectTransitDBRepository(CreateBasketViewModel instance, TransitDBRepository transitDBRepository) {
    instance.transitDBRepository = transitDBRepository;
  }
}
