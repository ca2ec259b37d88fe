/*
 * Supplies the UI-typed object to a Dagger graph by passing the Application and the LordenoProxy
 * from their providers to TransitRepositoryModule.provideTicketingSdkConnection. Each get()
 * resolves both dependencies and calls the module again, so sharing one instance depends on the
 * binding's scope. A null from the module is rejected before injection.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import group.flowbird.lordeno.sdk.LordenoProxy;
import lordeno.UI;

import javax.inject.Provider;

/**
 * Dagger factory for the ticketing SDK UI connection over the shared proxy.
 */
@DaggerGenerated
public final class TransitRepositoryModule_ProvideTicketingSdkConnectionFactory implements Factory<UI> {
  private final TransitRepositoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<LordenoProxy> lordenoProxyProvider;

  public TransitRepositoryModule_ProvideTicketingSdkConnectionFactory(TransitRepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<LordenoProxy> lordenoProxyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.lordenoProxyProvider = lordenoProxyProvider;
  }

  @Override
  public UI get() {
    // The Application is resolved first, then the LordenoProxy. The proxy request may run its own
    // factory, which also takes the Application.
    return provideTicketingSdkConnection(module, applicationProvider.get(), lordenoProxyProvider.get());
  }

  public static TransitRepositoryModule_ProvideTicketingSdkConnectionFactory create(TransitRepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<LordenoProxy> lordenoProxyProvider) {
    return new TransitRepositoryModule_ProvideTicketingSdkConnectionFactory(module, applicationProvider, lordenoProxyProvider);
  }

  public static UI provideTicketingSdkConnection(TransitRepositoryModule instance, Application application, LordenoProxy lordenoProxy) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException, so no
    // consumer receives a null value of this type.
    return Preconditions.checkNotNullFromProvides(instance.provideTicketingSdkConnection(application, lordenoProxy));
  }
}
