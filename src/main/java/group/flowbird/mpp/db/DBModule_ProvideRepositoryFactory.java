/*
 * Lets Dagger obtain a FlowbirdDBRepository by resolving a FlowbirdDB from dbProvider and passing
 * it to the module's provideRepository.
 */
package group.flowbird.mpp.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DBModule_ProvideRepositoryFactory implements Factory<FlowbirdDBRepository> {
  private final DBModule module;

  private final Provider<FlowbirdDB> dbProvider;

  public DBModule_ProvideRepositoryFactory(DBModule module, Provider<FlowbirdDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FlowbirdDBRepository get() {
    // dbProvider.get() runs on every call, so which database the repository receives depends on
    // how that provider is scoped.
    return provideRepository(module, dbProvider.get());
  }

  public static DBModule_ProvideRepositoryFactory create(DBModule module,
      Provider<FlowbirdDB> dbProvider) {
    return new DBModule_ProvideRepositoryFactory(module, dbProvider);
  }

  /**
   * Static so that a caller already holding a database can invoke the module directly. A null
   * result from the module is rejected with a NullPointerException.
   */
  public static FlowbirdDBRepository provideRepository(DBModule instance, FlowbirdDB db) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(db));
  }
}
