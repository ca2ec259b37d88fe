/*
 * Dagger factory producing DeleteFavoritePoiUseCase; get fetches a BookmarkRepository from its
 * provider and builds the use case through newInstance.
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
public final class DeleteFavoritePoiUseCase_Factory implements Factory<DeleteFavoritePoiUseCase> {
  /**
   * The single dependency, read in get each time a use case is requested.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteFavoritePoiUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public DeleteFavoritePoiUseCase get() {
    // No caching: two calls give two distinct use case objects.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  /**
   * create and the public constructor are interchangeable; both just store the provider.
   */
  public static DeleteFavoritePoiUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoritePoiUseCase_Factory(bookmarkRepositoryProvider);
  }

  public static DeleteFavoritePoiUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new DeleteFavoritePoiUseCase(bookmarkRepository);
  }
}
