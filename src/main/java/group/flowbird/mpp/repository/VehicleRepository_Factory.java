/*
 * Builds a VehicleRepository for Dagger. Each get asks the stored FlowbirdDB provider for a
 * database and passes it to the static newInstance, which can also be called directly with a
 * database.
 */
package group.flowbird.mpp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.FlowbirdDB;

import javax.inject.Provider;

@DaggerGenerated
public final class VehicleRepository_Factory implements Factory<VehicleRepository> {
  private final Provider<FlowbirdDB> dbProvider;

  public VehicleRepository_Factory(Provider<FlowbirdDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public VehicleRepository get() {
    // Each call constructs a new repository; whether they share a database depends on the
    // provider.
    return newInstance(dbProvider.get());
  }

  public static VehicleRepository_Factory create(Provider<FlowbirdDB> dbProvider) {
    return new VehicleRepository_Factory(dbProvider);
  }

  public static VehicleRepository newInstance(FlowbirdDB db) {
    return new VehicleRepository(db);
  }
}
