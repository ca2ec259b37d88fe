/*
 * Factory that turns the module and the graph's Application provider into the transit preferences
 * store. The static create builds the factory and get resolves an instance. Both get and the
 * static helper go through the module's provides method, and a null result from that method
 * becomes an error.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import group.flowbird.transit.utils.ISharedPreferencesTransit;

import javax.inject.Provider;

/**
 * Dagger factory for the transit preferences, built from the Application in the graph.
 */
@DaggerGenerated
public final class TransitUtilModule_ProvideSharedPreferencesTransitFactory implements Factory<ISharedPreferencesTransit> {
  private final TransitUtilModule module;

  private final Provider<Application> applicationProvider;

  public TransitUtilModule_ProvideSharedPreferencesTransitFactory(TransitUtilModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ISharedPreferencesTransit get() {
    // The Application is asked of the provider on every call, and the module builds a new store
    // each time.
    return provideSharedPreferencesTransit(module, applicationProvider.get());
  }

  public static TransitUtilModule_ProvideSharedPreferencesTransitFactory create(TransitUtilModule module,
      Provider<Application> applicationProvider) {
    return new TransitUtilModule_ProvideSharedPreferencesTransitFactory(module, applicationProvider);
  }

  public static ISharedPreferencesTransit provideSharedPreferencesTransit(TransitUtilModule instance, Application application) {
    // A null from the module throws here, so it never reaches the object graph.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferencesTransit(application));
  }
}
