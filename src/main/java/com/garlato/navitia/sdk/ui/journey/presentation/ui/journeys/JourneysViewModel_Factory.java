/*
 * Creates JourneysViewModel instances from fourteen use-case providers that cover delete, fetch
 * and save operations. The constructor or create stores the providers without resolving them. Each
 * get() resolves every one of them and hands the results to newInstance, which calls the
 * JourneysViewModel constructor. The same positional order runs through the fields, the
 * constructor, create, get and newInstance, and that order alone decides which use case fills
 * which constructor parameter.
 */
package com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys;

import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class JourneysViewModel_Factory implements Factory<JourneysViewModel> {
  /**
   * The five delete providers come first in every parameter list. Keeping this order identical
   * across all five places is what pairs each provider with its JourneysViewModel parameter.
   */
  private final Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider;

  private final Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider;

  private final Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;

  private final Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider;

  private final Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider;

  /**
   * The seven fetch providers follow. Favorite journey comes before departures, so the sequence
   * follows the JourneysViewModel constructor rather than alphabetical order.
   */
  private final Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider;

  private final Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider;

  private final Provider<FetchFavoriteJourneyUseCase> fetchFavoriteJourneyUseCaseProvider;

  /**
   * GuidanceViewModel_Factory also takes a FetchDeparturesUseCase provider. This factory holds its
   * own, and the provider passed in decides whether both view models get one shared instance.
   */
  private final Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;

  private final Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider;

  private final Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider;

  private final Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider;

  /**
   * The two save providers close the list, bringing the total to fourteen; every one of them is
   * resolved on each get() call.
   */
  private final Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider;

  private final Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider;

  /**
   * Only stores the providers. No use case is created until get(), and no argument is checked for
   * null here.
   */
  public JourneysViewModel_Factory(
      Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider,
      Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider,
      Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider,
      Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider,
      Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider,
      Provider<FetchFavoriteJourneyUseCase> fetchFavoriteJourneyUseCaseProvider,
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider,
      Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider,
      Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider,
      Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider,
      Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider) {
    this.deleteAutoCompletionUseCaseProvider = deleteAutoCompletionUseCaseProvider;
    this.deleteFavoriteAddressUseCaseProvider = deleteFavoriteAddressUseCaseProvider;
    this.deleteFavoriteJourneyUseCaseProvider = deleteFavoriteJourneyUseCaseProvider;
    this.deleteFavoritePoiUseCaseProvider = deleteFavoritePoiUseCaseProvider;
    this.deleteHistoryJourneyUseCaseProvider = deleteHistoryJourneyUseCaseProvider;
    this.fetchAutoCompletionUseCaseProvider = fetchAutoCompletionUseCaseProvider;
    this.fetchBikeJourneysUseCaseProvider = fetchBikeJourneysUseCaseProvider;
    this.fetchFavoriteJourneyUseCaseProvider = fetchFavoriteJourneyUseCaseProvider;
    this.fetchDeparturesUseCaseProvider = fetchDeparturesUseCaseProvider;
    this.fetchJourneysUseCaseProvider = fetchJourneysUseCaseProvider;
    this.fetchRidesharingJourneysUseCaseProvider = fetchRidesharingJourneysUseCaseProvider;
    this.fetchSavedJourneysUseCaseProvider = fetchSavedJourneysUseCaseProvider;
    this.saveHistoryAutoCompletionUseCaseProvider = saveHistoryAutoCompletionUseCaseProvider;
    this.saveHistoryJourneyUseCaseProvider = saveHistoryJourneyUseCaseProvider;
  }

  @Override
  public JourneysViewModel get() {
    // Resolves all fourteen providers left to right and builds one new JourneysViewModel per call,
    // with no caching. For example, two get() calls make fourteen provider lookups each,
    // twenty-eight in total, and return two distinct view models; whether the use cases inside
    // them are shared depends on each provider. If the sixth lookup, auto completion, throws, the
    // remaining eight providers are never asked and no view model is returned.
    return newInstance(deleteAutoCompletionUseCaseProvider.get(), deleteFavoriteAddressUseCaseProvider.get(), deleteFavoriteJourneyUseCaseProvider.get(), deleteFavoritePoiUseCaseProvider.get(), deleteHistoryJourneyUseCaseProvider.get(), fetchAutoCompletionUseCaseProvider.get(), fetchBikeJourneysUseCaseProvider.get(), fetchFavoriteJourneyUseCaseProvider.get(), fetchDeparturesUseCaseProvider.get(), fetchJourneysUseCaseProvider.get(), fetchRidesharingJourneysUseCaseProvider.get(), fetchSavedJourneysUseCaseProvider.get(), saveHistoryAutoCompletionUseCaseProvider.get(), saveHistoryJourneyUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order. It returns the concrete
   * factory type, so the result can be used wherever a Factory or Provider of JourneysViewModel is
   * expected.
   */
  public static JourneysViewModel_Factory create(
      Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider,
      Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider,
      Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider,
      Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider,
      Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider,
      Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider,
      Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider,
      Provider<FetchFavoriteJourneyUseCase> fetchFavoriteJourneyUseCaseProvider,
      Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider,
      Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider,
      Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider,
      Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider,
      Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider,
      Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider) {
    return new JourneysViewModel_Factory(deleteAutoCompletionUseCaseProvider, deleteFavoriteAddressUseCaseProvider, deleteFavoriteJourneyUseCaseProvider, deleteFavoritePoiUseCaseProvider, deleteHistoryJourneyUseCaseProvider, fetchAutoCompletionUseCaseProvider, fetchBikeJourneysUseCaseProvider, fetchFavoriteJourneyUseCaseProvider, fetchDeparturesUseCaseProvider, fetchJourneysUseCaseProvider, fetchRidesharingJourneysUseCaseProvider, fetchSavedJourneysUseCaseProvider, saveHistoryAutoCompletionUseCaseProvider, saveHistoryJourneyUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the fourteen use cases build the view model without
   * providers. The arguments are forwarded unchanged, so any null passes straight to the
   * JourneysViewModel constructor. Departures is the ninth argument and journeys the tenth.
   */
  public static JourneysViewModel newInstance(
      DeleteAutoCompletionUseCase deleteAutoCompletionUseCase,
      DeleteFavoriteAddressUseCase deleteFavoriteAddressUseCase,
      DeleteFavoriteJourneyUseCase deleteFavoriteJourneyUseCase,
      DeleteFavoritePoiUseCase deleteFavoritePoiUseCase,
      DeleteHistoryJourneyUseCase deleteHistoryJourneyUseCase,
      FetchAutoCompletionUseCase fetchAutoCompletionUseCase,
      FetchBikeJourneysUseCase fetchBikeJourneysUseCase,
      FetchFavoriteJourneyUseCase fetchFavoriteJourneyUseCase,
      FetchDeparturesUseCase fetchDeparturesUseCase, FetchJourneysUseCase fetchJourneysUseCase,
      FetchRidesharingJourneysUseCase fetchRidesharingJourneysUseCase,
      FetchSavedJourneysUseCase fetchSavedJourneysUseCase,
      SaveHistoryAutoCompletionUseCase saveHistoryAutoCompletionUseCase,
      SaveHistoryJourneyUseCase saveHistoryJourneyUseCase) {
    return new JourneysViewModel(deleteAutoCompletionUseCase, deleteFavoriteAddressUseCase, deleteFavoriteJourneyUseCase, deleteFavoritePoiUseCase, deleteHistoryJourneyUseCase, fetchAutoCompletionUseCase, fetchBikeJourneysUseCase, fetchFavoriteJourneyUseCase, fetchDeparturesUseCase, fetchJourneysUseCase, fetchRidesharingJourneysUseCase, fetchSavedJourneysUseCase, saveHistoryAutoCompletionUseCase, saveHistoryJourneyUseCase);
  }
}
