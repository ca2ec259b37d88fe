/*
 * Creates ParkbeeStopSessionViewModel objects for Dagger, pairing a FlowbirdRepository with a
 * ParkbeeSessionRepository. Both sit behind providers that get() reads afresh on each call before
 * handing them to newInstance, which runs the constructor. Each call yields a separate view model,
 * while repository sharing depends on how the providers are scoped.
 */
package group.flowbird.mpp.viewModel.parkbee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkbeeStopSessionViewModel_Factory implements Factory<ParkbeeStopSessionViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  /**
   * Resolved lazily at get(), so this factory can exist before any session repository is
   * available.
   */
  private final Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider;

  public ParkbeeStopSessionViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.parkbeeSessionRepositoryProvider = parkbeeSessionRepositoryProvider;
  }

  @Override
  public ParkbeeStopSessionViewModel get() {
    // The general repository is resolved first and the session repository second, matching the
    // constructor's parameter order.
    return newInstance(repositoryProvider.get(), parkbeeSessionRepositoryProvider.get());
  }

  public static ParkbeeStopSessionViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    // Only wraps the two providers, so building the factory triggers no repository lookup.
    return new ParkbeeStopSessionViewModel_Factory(repositoryProvider, parkbeeSessionRepositoryProvider);
  }

  public static ParkbeeStopSessionViewModel newInstance(FlowbirdRepository repository,
      ParkbeeSessionRepository parkbeeSessionRepository) {
    // Lets callers build the view model with repositories they already hold, bypassing the
    // providers.
    return new ParkbeeStopSessionViewModel(repository, parkbeeSessionRepository);
  }
}
