/*
 * Fills the repository field of an already-constructed StateViewModelFactory. injectMembers takes
 * a FlowbirdRepository from repositoryProvider and passes it to the static injectRepository, which
 * assigns the field directly. Each injectMembers call asks the provider again.
 */
package group.flowbird.mpp.di;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class StateViewModelFactory_MembersInjector implements MembersInjector<StateViewModelFactory> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public StateViewModelFactory_MembersInjector(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<StateViewModelFactory> create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new StateViewModelFactory_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(StateViewModelFactory instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this method writes.
   */
  @InjectedFieldSignature("group.flowbird.mpp.di.StateViewModelFactory.repository")
  public static void injectRepository(StateViewModelFactory instance,
      FlowbirdRepository repository) {
    // Direct assignment needs the field to be reachable from this package, so it cannot be
    // private.
    instance.repository = repository;
  }
}
