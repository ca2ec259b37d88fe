/*
 * Wires the journey feature's object graph and hands a shared ViewModelFactory to the four journey
 * fragments. A caller gets a Builder, must supply a JourneyModule, and calls build(). That builds
 * JourneyComponentImpl, whose initialize() chains providers from repositories through use cases to
 * view models. Each repository and the Context are wrapped so they are made once per component,
 * while use cases and view models are built fresh on every request. The four view-model providers
 * are gathered into a class-keyed map behind a single ViewModelFactory, and each inject(...) call
 * writes that factory into the fragment passed in.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.garlato.navitia.sdk.engine.design.di.ViewModelFactory;
import com.garlato.navitia.sdk.engine.design.di.ViewModelFactory_Factory;
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI;
import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteAutoCompletionUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteAddressUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoriteJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteFavoritePoiUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.DeleteHistoryJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchAutoCompletionUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchBikeJourneysUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchDeparturesUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchFavoriteJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchIsJourneyBookmarkedUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchJourneysUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchNearbyStopPointsUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRealTimeAvailabilityUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingJourneysUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRidesharingUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchRoadmapUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchSavedJourneysUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchVehiclePositionsUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.FetchVehiclePositionsUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveFavoriteJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryAutoCompletionUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase;
import com.garlato.navitia.sdk.ui.journey.domain.interactor.SaveHistoryJourneyUseCase_Factory;
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.guidance.GuidanceViewModel_Factory;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.journeys.JourneysViewModel_Factory;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.ridesharing.RidesharingViewModel_Factory;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapFragment_MembersInjector;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapViewModel;
import com.garlato.navitia.sdk.ui.journey.presentation.ui.roadmap.RoadmapViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Entry point that cannot be instantiated. The only way in is builder(), so every component is
 * built through the module check in Builder.build().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerJourneyComponent {
  // Kept private so callers must go through builder() instead of creating an empty holder.
  private DaggerJourneyComponent() {
  }

  // Returns a new Builder on each call. Builders share no state, so two builders give two
  // independent component graphs.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one input the graph needs, the JourneyModule that supplies the Context and the
  // concrete repository bindings.
  public static final class Builder {
    /**
     * Stays null until journeyModule(...) is called. build() refuses to proceed while it is null.
     */
    private JourneyModule journeyModule;

    private Builder() {
    }

    /**
     * Rejects null here, at the call site, rather than later in build(). Calling it again replaces
     * the earlier module. It returns this so calls can be chained, as in
     * builder().journeyModule(m).build().
     */
    public Builder journeyModule(JourneyModule journeyModule) {
      this.journeyModule = Preconditions.checkNotNull(journeyModule);
      return this;
    }

    /**
     * Throws IllegalStateException if no module was set. Each call makes a new
     * JourneyComponentImpl with its own cached repositories, so calling build() twice yields two
     * sets of repositories that share nothing.
     */
    public JourneyComponent build() {
      Preconditions.checkBuilderRequirement(journeyModule, JourneyModule.class);
      return new com.garlato.navitia.sdk.ui.journey.core.di.DaggerJourneyComponent.JourneyComponentImpl(journeyModule);
    }
  }

  // Holds every provider as a field so that later providers can be built from earlier ones. Only
  // the fields wrapped with DoubleCheck in initialize() keep a single instance for the component's
  // life.
  private static final class JourneyComponentImpl implements JourneyComponent {
    /**
     * Cached per component: all use cases that read real-time data (departures, availability,
     * vehicle positions) receive this same repository instance.
     */
    private Provider<RealTimeRepository> providesRealTimeRepository$journey_remoteReleaseProvider;

    /**
     * Not cached: each get() builds a new FetchDeparturesUseCase over the shared real-time
     * repository.
     */
    private Provider<FetchDeparturesUseCase> fetchDeparturesUseCaseProvider;

    /**
     * Cached module Context. Only the journey repository's factory consumes it.
     */
    private Provider<Context> provideContextProvider;

    /**
     * Cached journey repository, built from ExpertJourneyRepository with the Context above.
     * Roadmap, nearby stop points and all journey-search use cases share it.
     */
    private Provider<JourneyRepository> providesJourneyRepository$journey_remoteReleaseProvider;

    private Provider<FetchNearbyStopPointsUseCase> fetchNearbyStopPointsUseCaseProvider;

    private Provider<FetchRealTimeAvailabilityUseCase> fetchRealTimeAvailabilityUseCaseProvider;

    private Provider<FetchRoadmapUseCase> fetchRoadmapUseCaseProvider;

    private Provider<FetchVehiclePositionsUseCase> fetchVehiclePositionsUseCaseProvider;

    /**
     * Unscoped, so every get() yields a new GuidanceViewModel with new use-case instances. Any
     * reuse across configuration changes has to come from the ViewModelFactory's caller, not from
     * here.
     */
    private Provider<GuidanceViewModel> guidanceViewModelProvider;

    /**
     * Cached history repository. The autocompletion delete, save and fetch use cases and the
     * saved-journeys use case read and write this one instance.
     */
    private Provider<HistoryRepository> providesHistoryRepository$journey_remoteReleaseProvider;

    private Provider<DeleteAutoCompletionUseCase> deleteAutoCompletionUseCaseProvider;

    /**
     * Cached bookmark repository, shared by the favourite delete and save use cases and by the
     * bookmark check.
     */
    private Provider<BookmarkRepository> providesBookmarkRepository$journey_remoteReleaseProvider;

    private Provider<DeleteFavoriteAddressUseCase> deleteFavoriteAddressUseCaseProvider;

    private Provider<DeleteFavoriteJourneyUseCase> deleteFavoriteJourneyUseCaseProvider;

    private Provider<DeleteFavoritePoiUseCase> deleteFavoritePoiUseCaseProvider;

    private Provider<DeleteHistoryJourneyUseCase> deleteHistoryJourneyUseCaseProvider;

    /**
     * Cached autocompletion repository. Only FetchAutoCompletionUseCase consumes it.
     */
    private Provider<AutoCompletionRepository> providesAutoCompletionRepository$journey_remoteReleaseProvider;

    private Provider<FetchAutoCompletionUseCase> fetchAutoCompletionUseCaseProvider;

    private Provider<FetchBikeJourneysUseCase> fetchBikeJourneysUseCaseProvider;

    private Provider<FetchFavoriteJourneyUseCase> fetchFavoriteJourneyUseCaseProvider;

    private Provider<FetchJourneysUseCase> fetchJourneysUseCaseProvider;

    private Provider<FetchRidesharingJourneysUseCase> fetchRidesharingJourneysUseCaseProvider;

    private Provider<FetchSavedJourneysUseCase> fetchSavedJourneysUseCaseProvider;

    private Provider<SaveHistoryAutoCompletionUseCase> saveHistoryAutoCompletionUseCaseProvider;

    private Provider<SaveHistoryJourneyUseCase> saveHistoryJourneyUseCaseProvider;

    /**
     * Built from fourteen use-case providers in initialize(). It is the widest consumer in the
     * graph.
     */
    private Provider<JourneysViewModel> journeysViewModelProvider;

    private Provider<FetchRidesharingUseCase> fetchRidesharingUseCaseProvider;

    private Provider<RidesharingViewModel> ridesharingViewModelProvider;

    private Provider<FetchIsJourneyBookmarkedUseCase> fetchIsJourneyBookmarkedUseCaseProvider;

    private Provider<SaveFavoriteJourneyUseCase> saveFavoriteJourneyUseCaseProvider;

    private Provider<RoadmapViewModel> roadmapViewModelProvider;

    /**
     * Cached, so every fragment injected by this component receives the same ViewModelFactory and
     * therefore the same view-model map.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Builds the whole provider graph eagerly at construction. No repository is created yet,
     * because DoubleCheck only calls through on the first get().
     */
    private JourneyComponentImpl(JourneyModule journeyModuleParam) {

      initialize(journeyModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final JourneyModule journeyModuleParam) {
      // DoubleCheck.provider makes the first get() call the module method once, under a lock, and
      // then return that cached repository. The same result comes back on every later get() from
      // any thread.
      this.providesRealTimeRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory.create(journeyModuleParam, ExpertRealTimeRepository_Factory.create()));
      this.fetchDeparturesUseCaseProvider = FetchDeparturesUseCase_Factory.create(providesRealTimeRepository$journey_remoteReleaseProvider);
      this.provideContextProvider = DoubleCheck.provider(JourneyModule_ProvideContextFactory.create(journeyModuleParam));
      this.providesJourneyRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory.create(journeyModuleParam, ExpertJourneyRepository_Factory.create(provideContextProvider)));
      this.fetchNearbyStopPointsUseCaseProvider = FetchNearbyStopPointsUseCase_Factory.create(providesJourneyRepository$journey_remoteReleaseProvider);
      this.fetchRealTimeAvailabilityUseCaseProvider = FetchRealTimeAvailabilityUseCase_Factory.create(providesRealTimeRepository$journey_remoteReleaseProvider);
      this.fetchRoadmapUseCaseProvider = FetchRoadmapUseCase_Factory.create(providesJourneyRepository$journey_remoteReleaseProvider);
      this.fetchVehiclePositionsUseCaseProvider = FetchVehiclePositionsUseCase_Factory.create(providesRealTimeRepository$journey_remoteReleaseProvider);
      // Guidance needs five use cases. Three read the real-time repository and two read the
      // journey repository.
      this.guidanceViewModelProvider = GuidanceViewModel_Factory.create(fetchDeparturesUseCaseProvider, fetchNearbyStopPointsUseCaseProvider, fetchRealTimeAvailabilityUseCaseProvider, fetchRoadmapUseCaseProvider, fetchVehiclePositionsUseCaseProvider);
      this.providesHistoryRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory.create(journeyModuleParam, DatabaseHistoryRepository_Factory.create()));
      this.deleteAutoCompletionUseCaseProvider = DeleteAutoCompletionUseCase_Factory.create(providesHistoryRepository$journey_remoteReleaseProvider);
      this.providesBookmarkRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory.create(journeyModuleParam, JourneyBookmarkRepository_Factory.create()));
      this.deleteFavoriteAddressUseCaseProvider = DeleteFavoriteAddressUseCase_Factory.create(providesBookmarkRepository$journey_remoteReleaseProvider);
      this.deleteFavoriteJourneyUseCaseProvider = DeleteFavoriteJourneyUseCase_Factory.create(providesBookmarkRepository$journey_remoteReleaseProvider);
      this.deleteFavoritePoiUseCaseProvider = DeleteFavoritePoiUseCase_Factory.create(providesBookmarkRepository$journey_remoteReleaseProvider);
      this.deleteHistoryJourneyUseCaseProvider = DeleteHistoryJourneyUseCase_Factory.create(providesHistoryRepository$journey_remoteReleaseProvider);
      this.providesAutoCompletionRepository$journey_remoteReleaseProvider = DoubleCheck.provider(JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory.create(journeyModuleParam, ExpertAutoCompletionRepository_Factory.create()));
      // Because the three repository providers are cached, autocompletion results read the same
      // history and bookmark instances that the delete and save use cases modify.
      this.fetchAutoCompletionUseCaseProvider = FetchAutoCompletionUseCase_Factory.create(providesAutoCompletionRepository$journey_remoteReleaseProvider, providesHistoryRepository$journey_remoteReleaseProvider, providesBookmarkRepository$journey_remoteReleaseProvider);
      this.fetchBikeJourneysUseCaseProvider = FetchBikeJourneysUseCase_Factory.create(providesJourneyRepository$journey_remoteReleaseProvider);
      this.fetchFavoriteJourneyUseCaseProvider = FetchFavoriteJourneyUseCase_Factory.create(providesJourneyRepository$journey_remoteReleaseProvider);
      this.fetchJourneysUseCaseProvider = FetchJourneysUseCase_Factory.create(providesJourneyRepository$journey_remoteReleaseProvider);
      this.fetchRidesharingJourneysUseCaseProvider = FetchRidesharingJourneysUseCase_Factory.create(providesJourneyRepository$journey_remoteReleaseProvider);
      this.fetchSavedJourneysUseCaseProvider = FetchSavedJourneysUseCase_Factory.create(providesHistoryRepository$journey_remoteReleaseProvider, providesBookmarkRepository$journey_remoteReleaseProvider);
      this.saveHistoryAutoCompletionUseCaseProvider = SaveHistoryAutoCompletionUseCase_Factory.create(providesHistoryRepository$journey_remoteReleaseProvider);
      this.saveHistoryJourneyUseCaseProvider = SaveHistoryJourneyUseCase_Factory.create(providesHistoryRepository$journey_remoteReleaseProvider);
      this.journeysViewModelProvider = JourneysViewModel_Factory.create(deleteAutoCompletionUseCaseProvider, deleteFavoriteAddressUseCaseProvider, deleteFavoriteJourneyUseCaseProvider, deleteFavoritePoiUseCaseProvider, deleteHistoryJourneyUseCaseProvider, fetchAutoCompletionUseCaseProvider, fetchBikeJourneysUseCaseProvider, fetchFavoriteJourneyUseCaseProvider, fetchDeparturesUseCaseProvider, fetchJourneysUseCaseProvider, fetchRidesharingJourneysUseCaseProvider, fetchSavedJourneysUseCaseProvider, saveHistoryAutoCompletionUseCaseProvider, saveHistoryJourneyUseCaseProvider);
      this.fetchRidesharingUseCaseProvider = FetchRidesharingUseCase_Factory.create(providesJourneyRepository$journey_remoteReleaseProvider);
      this.ridesharingViewModelProvider = RidesharingViewModel_Factory.create(fetchRidesharingUseCaseProvider);
      this.fetchIsJourneyBookmarkedUseCaseProvider = FetchIsJourneyBookmarkedUseCase_Factory.create(providesBookmarkRepository$journey_remoteReleaseProvider);
      this.saveFavoriteJourneyUseCaseProvider = SaveFavoriteJourneyUseCase_Factory.create(providesBookmarkRepository$journey_remoteReleaseProvider);
      // Shares the nearby stop point, real-time availability and roadmap use-case providers with
      // Guidance, plus three bookmark-based use cases.
      this.roadmapViewModelProvider = RoadmapViewModel_Factory.create(deleteFavoriteJourneyUseCaseProvider, fetchIsJourneyBookmarkedUseCaseProvider, fetchNearbyStopPointsUseCaseProvider, fetchRealTimeAvailabilityUseCaseProvider, fetchRoadmapUseCaseProvider, saveFavoriteJourneyUseCaseProvider);
      // Builds a four-entry map from view-model class to provider; the builder is sized 4 to match
      // the four puts. The raw Provider casts let typed providers fit the map's ViewModel value
      // type. A new view model needs its own put here, or the factory has no entry for it.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4).put(GuidanceViewModel.class, (Provider) guidanceViewModelProvider).put(JourneysViewModel.class, (Provider) journeysViewModelProvider).put(RidesharingViewModel.class, (Provider) ridesharingViewModelProvider).put(RoadmapViewModel.class, (Provider) roadmapViewModelProvider).build()));
    }

    /**
     * Accepts a JourneyUI but sets none of its fields.
     */
    @Override
    public void inject(JourneyUI journeyUI) {
    }

    /**
     * Each public inject overload delegates to a private helper that fills the fragment's
     * ViewModelFactory field.
     */
    @Override
    public void inject(GuidanceFragment guidanceFragment) {
      injectGuidanceFragment(guidanceFragment);
    }

    @Override
    public void inject(JourneysFragment journeysFragment) {
      injectJourneysFragment(journeysFragment);
    }

    @Override
    public void inject(RidesharingFragment ridesharingFragment) {
      injectRidesharingFragment(ridesharingFragment);
    }

    @Override
    public void inject(RoadmapFragment roadmapFragment) {
      injectRoadmapFragment(roadmapFragment);
    }

    /**
     * Writes the cached factory into the fragment through its members injector. The returned
     * instance is the same object passed in, and the public inject ignores it.
     */
    private GuidanceFragment injectGuidanceFragment(GuidanceFragment instance) {
      GuidanceFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Same pattern as the guidance helper. Because the factory is cached, this fragment receives
     * the identical factory object.
     */
    private JourneysFragment injectJourneysFragment(JourneysFragment instance) {
      JourneysFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Fills the ridesharing fragment's factory field with the shared ViewModelFactory.
     */
    private RidesharingFragment injectRidesharingFragment(RidesharingFragment instance) {
      RidesharingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Fills the roadmap fragment's factory field. All four helpers read viewModelFactoryProvider,
     * so initialize() must have run first, which the constructor guarantees.
     */
    private RoadmapFragment injectRoadmapFragment(RoadmapFragment instance) {
      RoadmapFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }
  }
}
