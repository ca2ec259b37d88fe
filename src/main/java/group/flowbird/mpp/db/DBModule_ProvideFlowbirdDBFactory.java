/*
 * Supplies FlowbirdDB instances to Dagger by calling DBModule's provideFlowbirdDB with the
 * Application taken from applicationProvider.
 */
package group.flowbird.mpp.db;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DBModule_ProvideFlowbirdDBFactory implements Factory<FlowbirdDB> {
  private final DBModule module;

  private final Provider<Application> applicationProvider;

  public DBModule_ProvideFlowbirdDBFactory(DBModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FlowbirdDB get() {
    // Nothing is cached here: each get() fetches the Application again and asks the module for a
    // value. Any reuse must come from the scoping applied around this factory.
    return provideFlowbirdDB(module, applicationProvider.get());
  }

  public static DBModule_ProvideFlowbirdDBFactory create(DBModule module,
      Provider<Application> applicationProvider) {
    return new DBModule_ProvideFlowbirdDBFactory(module, applicationProvider);
  }

  public static FlowbirdDB provideFlowbirdDB(DBModule instance, Application application) {
    // A null return from the module method raises a NullPointerException instead of being handed
    // to injection sites.
    return Preconditions.checkNotNullFromProvides(instance.provideFlowbirdDB(application));
  }
}
