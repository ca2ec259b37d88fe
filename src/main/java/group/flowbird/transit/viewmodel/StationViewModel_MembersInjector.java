/*
 * Writes StationViewModel's proxy field, of type UI, from its Provider when injectMembers runs;
 * unlike CreateBasketViewModel_MembersInjector, it calls no base class writer first.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import javax.inject.Provider;

/**
 * Field injector for StationViewModel.
 */
@DaggerGenerated
public final class StationViewModel_MembersInjector implements MembersInjector<StationViewModel> {
  private final Provider<UI> proxyProvider;

  public StationViewModel_MembersInjector(Provider<UI> proxyProvider) {
    this.proxyProvider = proxyProvider;
  }

  public static MembersInjector<StationViewModel> create(Provider<UI> proxyProvider) {
    return new StationViewModel_MembersInjector(proxyProvider);
  }

  @Override
  public void injectMembers(StationViewModel instance) {
    StationViewModel_MembersInjector.injectProxy(instance, proxyProvider.get());
  }

  /**
   * A writer separate from CreateBasketViewModel's injectProxy, because this field is declared on
   * StationViewModel.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.StationViewModel.proxy")
  public static void injectProxy(StationViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }
}
