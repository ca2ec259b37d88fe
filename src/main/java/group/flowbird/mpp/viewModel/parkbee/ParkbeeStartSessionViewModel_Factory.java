/*
 * Builds ParkbeeStartSessionViewModel objects for Dagger from a FlowbirdRepository and a
 * ParkbeeSessionRepository. Both arrive as providers; get() resolves them in constructor order and
 * passes them through newInstance to the view model constructor. No view model is cached, so every
 * get() returns a new one.
 */
package group.flowbird.mpp.viewModel.parkbee;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.parkbee.ParkbeeSessionRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class ParkbeeStartSessionViewModel_Factory implements Factory<ParkbeeStartSessionViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  /**
   * Held as a provider, so the session repository is only looked up when get() runs and its
   * lifetime follows that provider's scope.
   */
  private final Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider;

  public ParkbeeStartSessionViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.parkbeeSessionRepositoryProvider = parkbeeSessionRepositoryProvider;
  }

  @Override
  public ParkbeeStartSessionViewModel get() {
    // Repository is resolved before the session repository, the same order as newInstance's
    // parameters.
    return newInstance(repositoryProvider.get(), parkbeeSessionRepositoryProvider.get());
  }

  public static ParkbeeStartSessionViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<ParkbeeSessionRepository> parkbeeSessionRepositoryProvider) {
    // Stores the providers without calling them, so creating the factory resolves nothing.
    return new ParkbeeStartSessionViewModel_Factory(repositoryProvider, parkbeeSessionRepositoryProvider);
  }

  public static ParkbeeStartSessionViewModel newInstance(FlowbirdRepository repository,
      ParkbeeSessionRepository parkbeeSessionRepository) {
    // Direct construction path for callers that already hold both repositories.
    return new ParkbeeStartSessionViewModel(repository, parkbeeSessionRepository);
  }
}
