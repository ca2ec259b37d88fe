/*
 * Produces the RealTimeRepository by passing an ExpertRealTimeRepository from repositoryProvider
 * into the module's provides method. Each get() creates a new concrete instance and calls the
 * module again; the component keeps one by wrapping this in DoubleCheck. A null result from the
 * module raises NullPointerException.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertRealTimeRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.RealTimeRepository;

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
public final class JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory implements Factory<RealTimeRepository> {
  private final JourneyModule module;

  // Supplies the concrete real-time repository, resolved anew on every get().
  private final Provider<ExpertRealTimeRepository> repositoryProvider;

  public JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<ExpertRealTimeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  // Resolves the dependency first, then delegates to the static method so both paths share one
  // null check.
  @Override
  public RealTimeRepository get() {
    return providesRealTimeRepository$journey_remoteRelease(module, repositoryProvider.get());
  }

  public static JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<ExpertRealTimeRepository> repositoryProvider) {
    return new JourneyModule_ProvidesRealTimeRepository$journey_remoteReleaseFactory(module, repositoryProvider);
  }

  // Returns the module's result for the concrete repository, rejecting null with
  // NullPointerException.
  public static RealTimeRepository providesRealTimeRepository$journey_remoteRelease(
      JourneyModule instance, ExpertRealTimeRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesRealTimeRepository$journey_remoteRelease(repository));
  }
}
