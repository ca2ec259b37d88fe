/*
 * Builds RidesharingViewModel instances from one FetchRidesharingUseCase provider. get() resolves
 * the provider on each call and passes the result to newInstance, which calls the
 * RidesharingViewModel constructor, so every get() returns a new view model.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RidesharingViewModel_Factory implements Factory<RidesharingViewModel> {
  private final Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider;

  public RidesharingViewModel_Factory(
      Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider) {
    this.fetchRidesharingUseCaseProvider = fetchRidesharingUseCaseProvider;
  }

  @Override
  public RidesharingViewModel get() {
    // The provider is asked once per call. If it throws, no view model is built, and a null
    // provider fails with a NullPointerException here rather than when the factory is constructed.
    return newInstance(fetchRidesharingUseCaseProvider.get());
  }

  public static RidesharingViewModel_Factory create(
      Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider) {
    return new RidesharingViewModel_Factory(fetchRidesharingUseCaseProvider);
  }

  public static RidesharingViewModel newInstance(
      FetchRidesharingUseCase fetchRidesharingUseCase) {
    return new RidesharingViewModel(fetchRidesharingUseCase);
  }
}
