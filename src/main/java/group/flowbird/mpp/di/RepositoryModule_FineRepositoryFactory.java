/*
 * Supplies FineRepository to the dependency graph: get() forwards to the static fineRepository
 * method, which calls the module each time and keeps no instance between calls.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.FineRepository;

@DaggerGenerated
public final class RepositoryModule_FineRepositoryFactory implements Factory<FineRepository> {
  private final RepositoryModule module;

  public RepositoryModule_FineRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public FineRepository get() {
    return fineRepository(module);
  }

  public static RepositoryModule_FineRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_FineRepositoryFactory(module);
  }

  public static FineRepository fineRepository(RepositoryModule instance) {
    // If the module returns null, a NullPointerException is thrown here, so the null never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.fineRepository());
  }
}
