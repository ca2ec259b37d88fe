/*
 * Builds RoadmapViewModel instances for dependency injection. The constructor, or create, stores
 * one provider per use case. get pulls one value from each provider and hands them to newInstance,
 * which calls the ViewModel constructor. The argument order in get, newInstance and the
 * constructor follows the ViewModel's parameter list, since all six values are passed by position.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds RoadmapViewModel from six providers, resolved per get() call in constructor order.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RoadmapViewModel_Factory implements Factory<RoadmapViewModel> {
  /**
   * The six provider fields are fixed at construction and read on every get, so one factory serves
   * any number of ViewModels.
   */
  private final Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;

  private final Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider;

  private final Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider;

  private final Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider;

  private final Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider;

  private final Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider;

  /**
   * Takes the providers in the same order as the ViewModel's constructor parameters.
   */
  public RoadmapViewModel_Factory(
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider,
      Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider) {
    // Stores the providers without calling them, so no use case is obtained until get runs.
    this.deleteFavoriteJourneyUseCaseProvider = deleteFavoriteJourneyUseCaseProvider;
    this.fetchIsJourneyBookmarkedUseCaseProvider = fetchIsJourneyBookmarkedUseCaseProvider;
    this.fetchNearbyStopPointsUseCaseProvider = fetchNearbyStopPointsUseCaseProvider;
    this.fetchRealTimeAvailabilityUseCaseProvider = fetchRealTimeAvailabilityUseCaseProvider;
    this.fetchRoadmapUseCaseProvider = fetchRoadmapUseCaseProvider;
    this.saveFavoriteJourneyUseCaseProvider = saveFavoriteJourneyUseCaseProvider;
  }

  @Override
  public RoadmapViewModel get() {
    // Each call builds a new ViewModel; whether the six use cases are new or shared depends on
    // each provider's scope.
    return newInstance(deleteFavoriteJourneyUseCaseProvider.get(), fetchIsJourneyBookmarkedUseCaseProvider.get(), fetchNearbyStopPointsUseCaseProvider.get(), fetchRealTimeAvailabilityUseCaseProvider.get(), fetchRoadmapUseCaseProvider.get(), saveFavoriteJourneyUseCaseProvider.get());
  }

  /**
   * Static entry equivalent to the constructor, for code that wires the factory from providers.
   */
  public static RoadmapViewModel_Factory create(
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider,
      Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider,
      Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider,
      Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider,
      Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider) {
    return new RoadmapViewModel_Factory(deleteFavoriteJourneyUseCaseProvider, fetchIsJourneyBookmarkedUseCaseProvider, fetchNearbyStopPointsUseCaseProvider, fetchRealTimeAvailabilityUseCaseProvider, fetchRoadmapUseCaseProvider, saveFavoriteJourneyUseCaseProvider);
  }

  /**
   * Builds a ViewModel from ready values without providers, and is the single place where get
   * reaches the constructor.
   */
  public static RoadmapViewModel newInstance(
      DeleteFavoriteJourneyUseCase deleteFavoriteJourneyUseCase,
      FetchIsJourneyBookmarkedUseCase fetchIsJourneyBookmarkedUseCase,
      FetchNearbyStopPointsUseCase fetchNearbyStopPointsUseCase,
      FetchRealTimeAvailabilityUseCase fetchRealTimeAvailabilityUseCase,
      FetchRoadmapUseCase fetchRoadmapUseCase,
      SaveFavoriteJourneyUseCase saveFavoriteJourneyUseCase) {
    // Positional call in constructor order: deleteFavorite, fetchIsJourneyBookmarked,
    // fetchNearbyStopPoints, fetchRealTimeAvailability, fetchRoadmap, then saveFavorite.
    return new RoadmapViewModel(deleteFavoriteJourneyUseCase, fetchIsJourneyBookmarkedUseCase, fetchNearbyStopPointsUseCase, fetchRealTimeAvailabilityUseCase, fetchRoadmapUseCase, saveFavoriteJourneyUseCase);
  }
}
