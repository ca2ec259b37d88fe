/*
 * Produces RatePlanViewModel instances that need only a FlowbirdRepository, which the factory
 * takes from a single stored provider. get() reads that provider on each call and passes the value
 * to newInstance, which calls the constructor.
 */
package group.flowbird.mpp.viewModel.rateplan;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RatePlanViewModel_Factory implements Factory<RatePlanViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public RatePlanViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call builds a new view model. The repository is looked up at this point, not when the
   * factory is created.
   */
  @Override
  public RatePlanViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static RatePlanViewModel_Factory create(Provider<FlowbirdRepository> repositoryProvider) {
    return new RatePlanViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds the view model directly from a repository the caller supplies.
   */
  public static RatePlanViewModel newInstance(FlowbirdRepository repository) {
    return new RatePlanViewModel(repository);
  }
}
