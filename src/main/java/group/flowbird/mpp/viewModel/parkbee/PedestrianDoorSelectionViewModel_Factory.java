/*
 * Produces PedestrianDoorSelectionViewModel objects for Dagger by taking a
 * PedestrianDoorRepository from its provider on each get() call and passing it through newInstance
 * to the view model constructor.
 */
package group.flowbird.mpp.viewModel.parkbee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.repository.parkbee.PedestrianDoorRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class PedestrianDoorSelectionViewModel_Factory implements Factory<PedestrianDoorSelectionViewModel> {
  /**
   * Kept as a provider, so the repository is looked up at each get() rather than when the factory
   * is built.
   */
  private final Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider;

  public PedestrianDoorSelectionViewModel_Factory(
      Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider) {
    this.pedestrianDoorRepositoryProvider = pedestrianDoorRepositoryProvider;
  }

  @Override
  public PedestrianDoorSelectionViewModel get() {
    // Nothing is cached here, so every call returns a new view model.
    return newInstance(pedestrianDoorRepositoryProvider.get());
  }

  public static PedestrianDoorSelectionViewModel_Factory create(
      Provider<PedestrianDoorRepository> pedestrianDoorRepositoryProvider) {
    // Stores the provider without calling it, deferring any repository lookup until get().
    return new PedestrianDoorSelectionViewModel_Factory(pedestrianDoorRepositoryProvider);
  }

  public static PedestrianDoorSelectionViewModel newInstance(
      PedestrianDoorRepository pedestrianDoorRepository) {
    // Direct construction for callers that already have a PedestrianDoorRepository.
    return new PedestrianDoorSelectionViewModel(pedestrianDoorRepository);
  }
}
