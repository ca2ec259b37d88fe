/*
 * Sets the viewModelFactory field of an existing GuidanceFragment from a provider of
 * ViewModelProvider.Factory. injectMembers asks the provider for a value on each call and passes
 * it to the static injectViewModelFactory, which writes the field directly and runs no
 * constructor.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class GuidanceFragment_MembersInjector implements MembersInjector<GuidanceFragment> {
  /**
   * The provider is stored without being resolved, so nothing is fetched until injectMembers runs.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public GuidanceFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<GuidanceFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new GuidanceFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(GuidanceFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment.viewModelFactory")
  public static void injectViewModelFactory(GuidanceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A direct field write, so the field must be visible from this package; a null factory is
    // stored as given, without a check.
    instance.viewModelFactory = viewModelFactory;
  }
}
