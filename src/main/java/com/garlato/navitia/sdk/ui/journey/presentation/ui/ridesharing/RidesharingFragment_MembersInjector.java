/*
 * Sets the viewModelFactory field of an existing RidesharingFragment from a provider of
 * ViewModelProvider.Factory. injectMembers resolves the provider on each call and passes the
 * result to the static injectViewModelFactory, which performs the direct field assignment.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class RidesharingFragment_MembersInjector implements MembersInjector<RidesharingFragment> {
  /**
   * The provider is kept unresolved; it is consulted once for every injectMembers call.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RidesharingFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RidesharingFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RidesharingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RidesharingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment.viewModelFactory")
  public static void injectViewModelFactory(RidesharingFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct write to a field visible from this package; the value is stored as given, null
    // included.
    instance.viewModelFactory = viewModelFactory;
  }
}
