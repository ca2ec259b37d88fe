/*
 * Fills the single injected field of RoadmapFragment. create wraps a factory provider, and
 * injectMembers asks it for a factory and assigns it through the static setter, which other code
 * may also call directly.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Sets the viewModelFactory field of a RoadmapFragment from a provider, calling get() once per
 * injected instance.
 */
@DaggerGenerated
@QualifierMetadata
public final class RoadmapFragment_MembersInjector implements MembersInjector<RoadmapFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RoadmapFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RoadmapFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RoadmapFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RoadmapFragment instance) {
    // Calls get() anew for each injected fragment; whether the factories are shared depends on the
    // provider's own scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment.viewModelFactory")
  public static void injectViewModelFactory(RoadmapFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Direct assignment works because viewModelFactory is a public lateinit property, which
    // exposes its backing field.
    instance.viewModelFactory = viewModelFactory;
  }
}
