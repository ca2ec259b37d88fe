/*
 * Creates OnStreetFinesViewModel objects for Dagger from a FineRepository and a
 * FlowbirdRepository. Both are held as providers; get() resolves them in constructor order and
 * hands them to newInstance, which calls the constructor, so each call produces a fresh view
 * model.
 */
package group.flowbird.mpp.viewModel.fines;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.FineRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class OnStreetFinesViewModel_Factory implements Factory<OnStreetFinesViewModel> {
  /**
   * Kept as a provider so the fine repository is looked up at each get() rather than when the
   * factory is built.
   */
  private final Provider<FineRepository> fineRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public OnStreetFinesViewModel_Factory(Provider<FineRepository> fineRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.fineRepositoryProvider = fineRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public OnStreetFinesViewModel get() {
    // Fine repository is resolved first, then the general repository, matching the constructor's
    // parameter order.
    return newInstance(fineRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static OnStreetFinesViewModel_Factory create(
      Provider<FineRepository> fineRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new OnStreetFinesViewModel_Factory(fineRepositoryProvider, flowbirdRepositoryProvider);
  }

  /**
   * Lets callers construct the view model with ready repositories, bypassing both providers.
   */
  public static OnStreetFinesViewModel newInstance(FineRepository fineRepository,
      FlowbirdRepository flowbirdRepository) {
    return new OnStreetFinesViewModel(fineRepository, flowbirdRepository);
  }
}
