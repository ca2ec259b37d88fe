/*
 * Supplies ParkbeeSessionRepository. get() delegates to the static provideParkbeeRepository, which
 * calls the module's provideParkbeeRepository each time. The factory holds only the module, so
 * every request goes back to that module.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;

@DaggerGenerated
public final class RepositoryModule_ProvideParkbeeRepositoryFactory implements Factory<ParkbeeSessionRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideParkbeeRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public ParkbeeSessionRepository get() {
    return provideParkbeeRepository(module);
  }

  public static RepositoryModule_ProvideParkbeeRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideParkbeeRepositoryFactory(module);
  }

  public static ParkbeeSessionRepository provideParkbeeRepository(RepositoryModule instance) {
    // The null check stops a null from the module with a NullPointerException before it reaches an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideParkbeeRepository());
  }
}
