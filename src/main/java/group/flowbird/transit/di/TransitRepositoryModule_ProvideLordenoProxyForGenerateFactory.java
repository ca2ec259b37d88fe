/*
 * Supplies LordenoProxy to a Dagger graph by passing the Application from its provider to
 * TransitRepositoryModule.provideLordenoProxyForGenerate. Each get() calls that module method
 * again, so whether one proxy is shared depends on the binding's scope. The result is checked for
 * null before it is handed out.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import group.flowbird.lordeno.sdk.LordenoProxy;

import javax.inject.Provider;

/**
 * Dagger factory for the ticketing SDK proxy configured from string resources.
 */
@DaggerGenerated
public final class TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory implements Factory<LordenoProxy> {
  private final TransitRepositoryModule module;

  private final Provider<Application> applicationProvider;

  public TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory(TransitRepositoryModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LordenoProxy get() {
    // Resolves the Application, then asks the module for the proxy.
    return provideLordenoProxyForGenerate(module, applicationProvider.get());
  }

  public static TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory create(TransitRepositoryModule module,
      Provider<Application> applicationProvider) {
    return new TransitRepositoryModule_ProvideLordenoProxyForGenerateFactory(module, applicationProvider);
  }

  public static LordenoProxy provideLordenoProxyForGenerate(TransitRepositoryModule instance, Application application) {
    // A null from the module becomes a NullPointerException here, so the proxy is never injected
    // as null.
    return Preconditions.checkNotNullFromProvides(instance.provideLordenoProxyForGenerate(application));
  }
}
