/*
 * Builds this package tree's own SharedPreferences type, imported from group.flowbird.mpp.data
 * rather than the Android one, from an Application. get() pulls the Application from
 * applicationProvider and passes it, along with the module, to the static
 * provideSharedPreferences, which calls the module. Nothing is cached, so each get() repeats both
 * steps.
 */
package group.flowbird.mpp.di;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.data.SharedPreferences;

import javax.inject.Provider;

@DaggerGenerated
public final class WhooshModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final WhooshModule module;

  private final Provider<Application> applicationProvider;

  public WhooshModule_ProvideSharedPreferencesFactory(WhooshModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // The Application is resolved on every call, before the module is asked for preferences.
    return provideSharedPreferences(module, applicationProvider.get());
  }

  public static WhooshModule_ProvideSharedPreferencesFactory create(WhooshModule module,
      Provider<Application> applicationProvider) {
    return new WhooshModule_ProvideSharedPreferencesFactory(module, applicationProvider);
  }

  public static SharedPreferences provideSharedPreferences(WhooshModule instance,
      Application application) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(application));
  }
}
