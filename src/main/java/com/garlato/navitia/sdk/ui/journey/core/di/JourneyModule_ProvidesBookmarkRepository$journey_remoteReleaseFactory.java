/*
 * Produces the BookmarkRepository by passing a JourneyBookmarkRepository from repositoryProvider
 * into the module's provides method. Each get() makes a new concrete repository and module call;
 * the component keeps one instance by wrapping this in DoubleCheck. A null result from the module
 * raises NullPointerException.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import com.garlato.navitia.sdk.ui.journey.data.repository.JourneyBookmarkRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;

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
public final class JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory implements Factory<BookmarkRepository> {
  private final JourneyModule module;

  // Source of the concrete bookmark repository, resolved anew on each get().
  private final Provider<JourneyBookmarkRepository> repositoryProvider;

  public JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory(JourneyModule module,
      Provider<JourneyBookmarkRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  // Fetches the concrete repository, then routes through the static method so the null check
  // applies.
  @Override
  public BookmarkRepository get() {
    return providesBookmarkRepository$journey_remoteRelease(module, repositoryProvider.get());
  }

  public static JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory create(
      JourneyModule module, Provider<JourneyBookmarkRepository> repositoryProvider) {
    return new JourneyModule_ProvidesBookmarkRepository$journey_remoteReleaseFactory(module, repositoryProvider);
  }

  // Hands the concrete repository to the module and throws NullPointerException if the module
  // returns null.
  public static BookmarkRepository providesBookmarkRepository$journey_remoteRelease(
      JourneyModule instance, JourneyBookmarkRepository repository) {
    return Preconditions.checkNotNullFromProvides(instance.providesBookmarkRepository$journey_remoteRelease(repository));
  }
}
