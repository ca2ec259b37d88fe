/*
 * Builds EPurseViewModel objects for Dagger from two providers, a FlowbirdRepository and an
 * androidx SavedStateHandle. get() reads both afresh and passes them to the view model constructor
 * through newInstance.
 */
package group.flowbird.mpp.viewModel.epurse;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class EPurseViewModel_Factory implements Factory<EPurseViewModel> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  /**
   * The saved-state provider is resolved per view model, so each EPurseViewModel receives whatever
   * SavedStateHandle the provider yields at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EPurseViewModel_Factory(Provider<FlowbirdRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EPurseViewModel get() {
    // The two values are resolved in constructor order, repository first and then saved state,
    // matching newInstance's parameter list.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static EPurseViewModel_Factory create(Provider<FlowbirdRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EPurseViewModel_Factory(repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Skips both providers, letting a caller pass ready dependencies, for example a hand-built
   * SavedStateHandle.
   */
  public static EPurseViewModel newInstance(FlowbirdRepository repository,
      SavedStateHandle savedStateHandle) {
    return new EPurseViewModel(repository, savedStateHandle);
  }
}
