/*
 * Supplies FetchSavedJourneysUseCase objects that need both a HistoryRepository and a
 * BookmarkRepository. The factory keeps one provider for each, and every get() resolves both and
 * passes them to newInstance, which creates a new use case. History comes first and bookmark
 * second in the constructor, in create and in newInstance, matching the order of the use case
 * constructor.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.BookmarkRepository;
import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchSavedJourneysUseCase_Factory implements Factory<FetchSavedJourneysUseCase> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public FetchSavedJourneysUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public FetchSavedJourneysUseCase get() {
    // The history provider is queried before the bookmark provider, because Java evaluates
    // arguments from left to right.
    return newInstance(historyRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static FetchSavedJourneysUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchSavedJourneysUseCase_Factory(historyRepositoryProvider, bookmarkRepositoryProvider);
  }

  public static FetchSavedJourneysUseCase newInstance(HistoryRepository historyRepository,
      BookmarkRepository bookmarkRepository) {
    return new FetchSavedJourneysUseCase(historyRepository, bookmarkRepository);
  }
}
