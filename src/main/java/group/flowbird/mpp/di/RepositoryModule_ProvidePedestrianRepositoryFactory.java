/*
 * Supplies PedestrianDoorRepository, although the methods are named providePedestrianRepository.
 * get() delegates to the static method, which calls the module on every request. Because the
 * factory stores only the module, it returns no cached value.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;

@DaggerGenerated
public final class RepositoryModule_ProvidePedestrianRepositoryFactory implements Factory<PedestrianDoorRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidePedestrianRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public PedestrianDoorRepository get() {
    return providePedestrianRepository(module);
  }

  public static RepositoryModule_ProvidePedestrianRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidePedestrianRepositoryFactory(module);
  }

  public static PedestrianDoorRepository providePedestrianRepository(RepositoryModule instance) {
    // A null from the module throws a NullPointerException here instead of being handed to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.providePedestrianRepository());
  }
}
