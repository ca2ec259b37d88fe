/*
 * Writes mediaHandler through MediaHandlerViewModel_MembersInjector, then proxy and
 * flowbirdRepository through its own static writers. As their field signatures show, those two
 * fields are declared on TransfolioServiceInfoViewModel itself, so CreateBasketViewModel's writers
 * of the same names do not apply. Here proxy is set before flowbirdRepository, the reverse of the
 * order in CreateBasketViewModel_MembersInjector.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.transit.media.MediaHandler;
import lordeno.UI;

import javax.inject.Provider;

/**
 * Field injector for TransfolioServiceInfoViewModel, base class fields first.
 */
@DaggerGenerated
public final class TransfolioServiceInfoViewModel_MembersInjector implements MembersInjector<TransfolioServiceInfoViewModel> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<UI> proxyProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  /**
   * Providers come in the order mediaHandler, proxy, flowbirdRepository, and create takes the same
   * order.
   */
  public TransfolioServiceInfoViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> proxyProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.proxyProvider = proxyProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<TransfolioServiceInfoViewModel> create(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> proxyProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new TransfolioServiceInfoViewModel_MembersInjector(mediaHandlerProvider, proxyProvider, flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(TransfolioServiceInfoViewModel instance) {
    // The base class field goes first, so the view model's own fields are set after it; each get()
    // runs once per call.
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    TransfolioServiceInfoViewModel_MembersInjector.injectProxy(instance, proxyProvider.get());
    TransfolioServiceInfoViewModel_MembersInjector.injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  /**
   * Static so that other injectors can reuse it; because it assigns directly, the field must stay
   * visible from this package.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel.proxy")
  public static void injectProxy(TransfolioServiceInfoViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }

  @InjectedFieldSignature("group.flowbird.transit.viewmodel.TransfolioServiceInfoViewModel.flowbirdRepository")
  public static void injectFlowbirdRepository(TransfolioServiceInfoViewModel instance, FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
