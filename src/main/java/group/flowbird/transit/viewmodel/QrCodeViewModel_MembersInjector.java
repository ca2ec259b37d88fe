/*
 * Writes the lordenoProxyForGenerateQrCode field, a LordenoProxy, from its Provider when
 * injectMembers runs; no base class field is set here.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.lordeno.sdk.LordenoProxy;

import javax.inject.Provider;

/**
 * Field injector for QrCodeViewModel.
 */
@DaggerGenerated
public final class QrCodeViewModel_MembersInjector implements MembersInjector<QrCodeViewModel> {
  /**
   * Asked for an instance only in injectMembers, once per call.
   */
  private final Provider<LordenoProxy> lordenoProxyForGenerateQrCodeProvider;

  public QrCodeViewModel_MembersInjector(Provider<LordenoProxy> lordenoProxyForGenerateQrCodeProvider) {
    this.lordenoProxyForGenerateQrCodeProvider = lordenoProxyForGenerateQrCodeProvider;
  }

  public static MembersInjector<QrCodeViewModel> create(Provider<LordenoProxy> lordenoProxyForGenerateQrCodeProvider) {
    return new QrCodeViewModel_MembersInjector(lordenoProxyForGenerateQrCodeProvider);
  }

  @Override
  public void injectMembers(QrCodeViewModel instance) {
    QrCodeViewModel_MembersInjector.injectLordenoProxyForGenerateQrCode(instance, lordenoProxyForGenerateQrCodeProvider.get());
  }

  /**
   * Static so that other injectors can write this field too, and assigned directly, so the field
   * must stay visible from this package; its type is LordenoProxy rather than UI.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.QrCodeViewModel.lordenoProxyForGenerateQrCode")
  public static void injectLordenoProxyForGenerateQrCode(QrCodeViewModel instance, LordenoProxy lordenoProxyForGenerateQrCode) {
    instance.lordenoProxyForGenerateQrCode = lordenoProxyForGenerateQrCode;
  }
}
