/*
 * Produces the JourneyRepository by passing an ExpertJourneyRepository from repositoryProvider
 * into the module's provides method. The component feeds that provider the cached Context. Each
 * get() builds anew; the component's DoubleCheck wrapper makes it one instance. A null result
 * raises NullPointerException.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.JourneyRepository;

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
public final class JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory implements Factory<JourneyRepository> {
  private final JourneyModule module;

  // Supplies the concrete journey repository. In the component this provider is itself built from
  // the Context provider.
  private final Provider<ExpertJourneyRepository> repositoryProvider;

  public JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<ExpertJourneyRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  // Resolves the concrete repository, then routes through the static method for the null check.
  @Override
  public JourneyRepository get() {
    return providesJourneyRepository$journey_remoteRelease(module, repositoryProvider.get());
  }

  public static JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<ExpertJourneyRepository> repositoryProvider) {
    return new JourneyModule_ProvidesJourneyRepository$journey_remoteReleaseFactory(module, repositoryProvider);
  }

  // Passes the concrete repository to the module and throws NullPointerException on a null return.
  public static JourneyRepository providesJourneyRepository$journey_remoteRelease(
      JourneyModule instance, ExpertJourneyRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesJourneyRepository$journey_remoteRelease(repository));
  }
}
