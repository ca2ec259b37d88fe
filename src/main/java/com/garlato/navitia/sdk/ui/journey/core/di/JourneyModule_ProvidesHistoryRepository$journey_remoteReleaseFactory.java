/*
 * Produces the HistoryRepository by passing a DatabaseHistoryRepository from repositoryProvider
 * into the module's provides method. Every get() creates a new concrete instance and calls the
 * module again; the component's DoubleCheck wrapper supplies the single shared instance. A null
 * result from the module raises NullPointerException.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.DatabaseHistoryRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory implements Factory<HistoryRepository> {
  private final JourneyModule module;

  // Supplies the concrete history repository, resolved on each get().
  private final Provider<DatabaseHistoryRepository> repositoryProvider;

  public JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory(JourneyModule module,
      Provider<DatabaseHistoryRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  // Resolves the dependency, then defers to the static method so both entry points share one null
  // check.
  @Override
  public HistoryRepository get() {
    return providesHistoryRepository$journey_remoteRelease(module, repositoryProvider.get());
  }

  public static JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<DatabaseHistoryRepository> repositoryProvider) {
    return new JourneyModule_ProvidesHistoryRepository$journey_remoteReleaseFactory(module, repositoryProvider);
  }

  // Returns the module's mapping of the concrete repository, rejecting null with
  // NullPointerException.
  public static HistoryRepository providesHistoryRepository$journey_remoteRelease(
      JourneyModule instance, DatabaseHistoryRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesHistoryRepository$journey_remoteRelease(repository));
  }
}
