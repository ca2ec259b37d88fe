/*
 * Supplies ManualZoneEnterViewModel objects that depend on one FlowbirdRepository, read from a
 * stored provider. create and the constructor just keep the provider. get() fetches the repository
 * and delegates to newInstance, which calls the view model constructor.
 */
package group.flowbird.mpp.viewModel.zone_code;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ManualZoneEnterViewModel_Factory implements Factory<ManualZoneEnterViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public ManualZoneEnterViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The provider is called once per get(), and each call yields a new view model. Whether the
   * repository is shared between view models depends on how the provider is bound.
   */
  @Override
  public ManualZoneEnterViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ManualZoneEnterViewModel_Factory create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new ManualZoneEnterViewModel_Factory(repositoryProvider);
  }

  /**
   * Lets callers build the view model from their own repository, without any provider.
   */
  public static ManualZoneEnterViewModel newInstance(FlowbirdRepository repository) {
    return new ManualZoneEnterViewModel(repository);
  }
}
