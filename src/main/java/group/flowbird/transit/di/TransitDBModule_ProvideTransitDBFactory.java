/*
 * Supplies TransitDB to a Dagger graph by passing the Application from its provider to
 * TransitDBModule.provideTransitDB. get() does this on every request. Whether one database
 * instance is shared is decided by the binding's scope, not here.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import group.flowbird.transit.database.TransitDB;

import javax.inject.Provider;

/**
 * Dagger factory for the named transit database.
 */
@DaggerGenerated
public final class TransitDBModule_ProvideTransitDBFactory implements Factory<TransitDB> {
  private final TransitDBModule module;

  private final Provider<Application> applicationProvider;

  public TransitDBModule_ProvideTransitDBFactory(TransitDBModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TransitDB get() {
    // The Application is fetched from its provider on each get() before the module is called.
    return provideTransitDB(module, applicationProvider.get());
  }

  public static TransitDBModule_ProvideTransitDBFactory create(TransitDBModule module,
      Provider<Application> applicationProvider) {
    return new TransitDBModule_ProvideTransitDBFactory(module, applicationProvider);
  }

  public static TransitDB provideTransitDB(TransitDBModule instance, Application application) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideTransitDB(application));
  }
}
