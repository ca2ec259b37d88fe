/*
 * Supplies TransitDBRepository to a Dagger graph by passing the TransitDB from its provider to
 * TransitDBModule.provideTransitRepository. Each get() resolves the database first, which may in
 * turn run the database factory, and then builds the repository over it.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.transit.database.TransitDB;
import group.flowbird.transit.repository.TransitDBRepository;

import javax.inject.Provider;

/**
 * Dagger factory for the transit database repository over the named transit database.
 */
@DaggerGenerated
public final class TransitDBModule_ProvideTransitRepositoryFactory implements Factory<TransitDBRepository> {
  private final TransitDBModule module;

  private final Provider<TransitDB> transitDBProvider;

  public TransitDBModule_ProvideTransitRepositoryFactory(TransitDBModule module,
      Provider<TransitDB> transitDBProvider) {
    this.module = module;
    this.transitDBProvider = transitDBProvider;
  }

  @Override
  public TransitDBRepository get() {
    // The TransitDB is taken from its provider on every call, so the repository is built over
    // whatever that binding hands out.
    return provideTransitRepository(module, transitDBProvider.get());
  }

  public static TransitDBModule_ProvideTransitRepositoryFactory create(TransitDBModule module,
      Provider<TransitDB> transitDBProvider) {
    return new TransitDBModule_ProvideTransitRepositoryFactory(module, transitDBProvider);
  }

  public static TransitDBRepository provideTransitRepository(TransitDBModule instance, TransitDB transitDB) {
    // A null from the module is turned into a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTransitRepository(transitDB));
  }
}
