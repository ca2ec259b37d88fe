/*
 * Supplies FetchIsJourneyBookmarkedUseCase objects for dependency injection: the constructor only
 * stores a BookmarkRepository provider, and each get() call asks that provider for a repository
 * and hands it to newInstance, which builds a new use case.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchIsJourneyBookmarkedUseCase_Factory implements Factory<FetchIsJourneyBookmarkedUseCase> {
  /**
   * Kept unresolved, so no repository is requested until get() runs.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public FetchIsJourneyBookmarkedUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public FetchIsJourneyBookmarkedUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static FetchIsJourneyBookmarkedUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchIsJourneyBookmarkedUseCase_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the use case without going through a
   * Provider; get() also routes through here.
   */
  public static FetchIsJourneyBookmarkedUseCase newInstance(
      BookmarkRepository bookmarkRepository) {
    return new FetchIsJourneyBookmarkedUseCase(bookmarkRepository);
  }
}
