/*
 * Dagger factory for DeleteFavoriteJourneyUseCase, wired to a BookmarkRepository provider: get
 * resolves the provider and passes the repository to newInstance.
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
public final class DeleteFavoriteJourneyUseCase_Factory implements Factory<DeleteFavoriteJourneyUseCase> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteFavoriteJourneyUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public DeleteFavoriteJourneyUseCase get() {
    // A new use case per call; the provider decides whether the repository behind it is new or
    // shared.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static DeleteFavoriteJourneyUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoriteJourneyUseCase_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Lets code that already holds a repository build the use case directly, without going through
   * the provider.
   */
  public static DeleteFavoriteJourneyUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new DeleteFavoriteJourneyUseCase(bookmarkRepository);
  }
}
