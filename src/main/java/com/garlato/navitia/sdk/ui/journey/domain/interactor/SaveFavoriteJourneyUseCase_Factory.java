/*
 * Builds SaveFavoriteJourneyUseCase instances that depend on a BookmarkRepository. The factory
 * stores the provider when it is constructed and, on every get(), looks up a repository and passes
 * it to newInstance, which returns a new use case.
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
public final class SaveFavoriteJourneyUseCase_Factory implements Factory<SaveFavoriteJourneyUseCase> {
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public SaveFavoriteJourneyUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public SaveFavoriteJourneyUseCase get() {
    return newInstance(bookmarkRepositoryProvider.get());
  }

  public static SaveFavoriteJourneyUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new SaveFavoriteJourneyUseCase_Factory(bookmarkRepositoryProvider);
  }

  /**
   * Usable without a factory when the caller already holds a BookmarkRepository; get() also routes
   * through here.
   */
  public static SaveFavoriteJourneyUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new SaveFavoriteJourneyUseCase(bookmarkRepository);
  }
}
