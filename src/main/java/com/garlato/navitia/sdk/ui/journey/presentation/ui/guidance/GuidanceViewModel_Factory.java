/*
 * Builds GuidanceViewModel instances from five use-case providers. The constructor or the static
 * create stores the providers without resolving them. Each get() call resolves all five and passes
 * them to newInstance, which calls the GuidanceViewModel constructor directly. Nothing is cached
 * here, so every get() returns a new view model. newInstance lets a caller that already holds the
 * use cases skip the providers.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchVehiclePositionsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GuidanceViewModel_Factory implements Factory<GuidanceViewModel> {
  /**
   * None of the five providers is checked for null here; a null one fails with a
   * NullPointerException only when get() dereferences it.
   */
  private final Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;

  private final Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider;

  private final Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider;

  private final Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider;

  private final Provider<FetchVehiclePositionsUseCase> fetchVehiclePositionsUseCaseProvider;

  public GuidanceViewModel_Factory(
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<FetchVehiclePositionsUseCase> fetchVehiclePositionsUseCaseProvider) {
    this.fetchDeparturesUseCaseProvider = fetchDeparturesUseCaseProvider;
    this.fetchNearbyStopPointsUseCaseProvider = fetchNearbyStopPointsUseCaseProvider;
    this.fetchRealTimeAvailabilityUseCaseProvider = fetchRealTimeAvailabilityUseCaseProvider;
    this.fetchRoadmapUseCaseProvider = fetchRoadmapUseCaseProvider;
    this.fetchVehiclePositionsUseCaseProvider = fetchVehiclePositionsUseCaseProvider;
  }

  @Override
  public GuidanceViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in declared order. If
    // one throws, the later ones are not asked and no view model is built. Each argument's
    // position pairs it with the matching GuidanceViewModel constructor parameter.
    return newInstance(fetchDeparturesUseCaseProvider.get(), fetchNearbyStopPointsUseCaseProvider.get(), fetchRealTimeAvailabilityUseCaseProvider.get(), fetchRoadmapUseCaseProvider.get(), fetchVehiclePositionsUseCaseProvider.get());
  }

  /**
   * Same effect as the constructor, exposed as a static entry point that returns this concrete
   * factory type.
   */
  public static GuidanceViewModel_Factory create(
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<FetchVehiclePositionsUseCase> fetchVehiclePositionsUseCaseProvider) {
    return new GuidanceViewModel_Factory(fetchDeparturesUseCaseProvider, fetchNearbyStopPointsUseCaseProvider, fetchRealTimeAvailabilityUseCaseProvider, fetchRoadmapUseCaseProvider, fetchVehiclePositionsUseCaseProvider);
  }

  /**
   * Uses no providers: the five use cases supplied by the caller reach the GuidanceViewModel
   * constructor unchanged and in the same order.
   */
  public static GuidanceViewModel newInstance(
      FetchDeparturesUseCase fetchDeparturesUseCase,
      FetchNearbyStopPointsUseCase fetchNearbyStopPointsUseCase,
      FetchRealTimeAvailabilityUseCase fetchRealTimeAvailabilityUseCase,
      FetchRoadmapUseCase fetchRoadmapUseCase,
      FetchVehiclePositionsUseCase fetchVehiclePositionsUseCase) {
    return new GuidanceViewModel(fetchDeparturesUseCase, fetchNearbyStopPointsUseCase, fetchRealTimeAvailabilityUseCase, fetchRoadmapUseCase, fetchVehiclePositionsUseCase);
  }
}
