/*
 * Sets the repository field of a ThreeDSecureChecker for Dagger injection. create wraps a
 * provider, and injectMembers asks that provider for a repository on each call, then hands it to
 * injectRepository, which assigns the field directly.
 */
package group.flowbird.mpp.utils;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ThreeDSecureChecker_MembersInjector implements MembersInjector<ThreeDSecureChecker> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public ThreeDSecureChecker_MembersInjector(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<ThreeDSecureChecker> create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new ThreeDSecureChecker_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(ThreeDSecureChecker instance) {
    // The provider is asked again for every instance, so separate instances may receive different
    // repository objects.
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.utils.ThreeDSecureChecker.repository")
  public static void injectRepository(ThreeDSecureChecker instance, FlowbirdRepository repository) {
    instance.repository = repository;
  }
}
