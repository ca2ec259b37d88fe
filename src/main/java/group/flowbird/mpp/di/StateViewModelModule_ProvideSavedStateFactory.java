/*
 * Supplies SavedStateHandle from StateViewModelModule. get() delegates to the static
 * provideSavedState, which calls the module on each request and keeps no handle of its own.
 * Callers holding a module instance can use the static method directly.
 */
package group.flowbird.mpp.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class StateViewModelModule_ProvideSavedStateFactory implements Factory<SavedStateHandle> {
  private final StateViewModelModule module;

  public StateViewModelModule_ProvideSavedStateFactory(StateViewModelModule module) {
    this.module = module;
  }

  @Override
  public SavedStateHandle get() {
    return provideSavedState(module);
  }

  public static StateViewModelModule_ProvideSavedStateFactory create(StateViewModelModule module) {
    return new StateViewModelModule_ProvideSavedStateFactory(module);
  }

  public static SavedStateHandle provideSavedState(StateViewModelModule instance) {
    // A null handle from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSavedState());
  }
}
