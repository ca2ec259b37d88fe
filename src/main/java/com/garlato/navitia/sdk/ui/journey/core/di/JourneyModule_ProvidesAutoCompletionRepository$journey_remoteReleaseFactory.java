/*
 * Produces the AutoCompletionRepository by passing an ExpertAutoCompletionRepository from
 * repositoryProvider into the module's provides method. Each get() builds a new concrete
 * repository and calls the module again; one-instance behaviour comes from the DoubleCheck wrapper
 * in the component. A null result from the module raises NullPointerException.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.ExpertAutoCompletionRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;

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
public final class JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory implements Factory<AutoCompletionRepository> {
  private final JourneyModule module;

  // Supplies the concrete repository, fetched again on each get() before being handed to the
  // module.
  private final Provider<ExpertAutoCompletionRepository> repositoryProvider;

  public JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory(
      JourneyModule module, Provider<ExpertAutoCompletionRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  // Resolves the dependency first, then delegates to the static method so both paths share the
  // same null check.
  @Override
  public AutoCompletionRepository get() {
    return providesAutoCompletionRepository$journey_remoteRelease(module, repositoryProvider.get());
  }

  public static JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<ExpertAutoCompletionRepository> repositoryProvider) {
    return new JourneyModule_ProvidesAutoCompletionRepository$journey_remoteReleaseFactory(module, repositoryProvider);
  }

  // Returns whatever the module maps the concrete repository to, and rejects a null return with
  // NullPointerException.
  public static AutoCompletionRepository providesAutoCompletionRepository$journey_remoteRelease(
      JourneyModule instance, ExpertAutoCompletionRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesAutoCompletionRepository$journey_remoteRelease(repository));
  }
}
