/*
 * Writes TransitQrScannerViewModel's proxy field from its Provider when injectMembers runs, with
 * no base class writer before it.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import lordeno.UI;

import javax.inject.Provider;

/**
 * Field injector for TransitQrScannerViewModel.
 */
@DaggerGenerated
public final class TransitQrScannerViewModel_MembersInjector implements MembersInjector<TransitQrScannerViewModel> {
  /**
   * Not asked for an instance until injectMembers runs, once per call, so two injections get one
   * object only if the binding hands out a single instance.
   */
  private final Provider<UI> proxyProvider;

  public TransitQrScannerViewModel_MembersInjector(Provider<UI> proxyProvider) {
    this.proxyProvider = proxyProvider;
  }

  public static MembersInjector<TransitQrScannerViewModel> create(Provider<UI> proxyProvider) {
    return new TransitQrScannerViewModel_MembersInjector(proxyProvider);
  }

  @Override
  public void injectMembers(TransitQrScannerViewModel instance) {
    TransitQrScannerViewModel_MembersInjector.injectProxy(instance, proxyProvider.get());
  }

  /**
   * Static; the direct assignment needs the field to be visible from this package.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.TransitQrScannerViewModel.proxy")
  public static void injectProxy(TransitQrScannerViewModel instance, UI proxy) {
    instance.proxy = proxy;
  }
}
