/*
 * Builds a VehicleRepository from a FlowbirdDB. get() resolves the database through dbProvider and
 * passes it, along with the module, to the static provideVehicleRepository, which asks the module
 * for the repository. The factory stores only the module and the provider, so each call goes
 * through both again.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.repository.VehicleRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryModule_ProvideVehicleRepositoryFactory implements Factory<VehicleRepository> {
  private final RepositoryModule module;

  private final Provider<FlowbirdDB> dbProvider;

  public RepositoryModule_ProvideVehicleRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleRepository get() {
    // The database is obtained first and on every call, so the module always receives whatever the
    // provider currently yields.
    return provideVehicleRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideVehicleRepositoryFactory create(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    return new RepositoryModule_ProvideVehicleRepositoryFactory(module, dbProvider);
  }

  public static VehicleRepository provideVehicleRepository(RepositoryModule instance,
      FlowbirdDB db) {
    // A null from the module is rejected with a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVehicleRepository(db));
  }
}
