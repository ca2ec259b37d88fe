/*
 * Dagger factory for DeleteFavoriteAddressUseCase: get pulls a BookmarkRepository from the stored
 * provider and hands it to newInstance, which calls the constructor.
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
public final class DeleteFavoriteAddressUseCase_Factory implements Factory<DeleteFavoriteAddressUseCase> {
  /**
   * Resolved in get, not in the constructor, so creating the factory does not create a repository.
   */
  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public DeleteFavoriteAddressUseCase_Factory(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public DeleteFavoriteAddressUseCase get() {
    // Every call yields a fresh use case; whether the repository behind it is shared depends on
    // the provider.
    return newInstance(bookmarkRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the factory keeps no state beyond this provider.
   */
  public static DeleteFavoriteAddressUseCase_Factory create(
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new DeleteFavoriteAddressUseCase_Factory(bookmarkRepositoryProvider);
  }

  public static DeleteFavoriteAddressUseCase newInstance(BookmarkRepository bookmarkRepository) {
    return new DeleteFavoriteAddressUseCase(bookmarkRepository);
  }
}
