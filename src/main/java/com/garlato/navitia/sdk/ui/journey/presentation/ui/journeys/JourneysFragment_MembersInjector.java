/*
 * Sets the viewModelFactory field of an existing JourneysFragment from a provider of
 * ViewModelProvider.Factory. injectMembers resolves the provider on every call and hands the
 * result to the static injectViewModelFactory, which assigns the field directly.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class JourneysFragment_MembersInjector implements MembersInjector<JourneysFragment> {
  /**
   * The provider stays unresolved until injectMembers runs, so each injection asks it again.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public JourneysFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<JourneysFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new JourneysFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(JourneysFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment.viewModelFactory")
  public static void injectViewModelFactory(JourneysFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // A plain field write with no null check, so the field must be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
