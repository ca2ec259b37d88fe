/*
 * Dagger factory for FetchAutoCompletionUseCase, which needs three repositories: auto-completion,
 * history and bookmark. get resolves one instance from each stored provider and passes them to
 * newInstance, which calls the use case constructor in that same order.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.AutoCompletionRepository;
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
public final class FetchAutoCompletionUseCase_Factory implements Factory<FetchAutoCompletionUseCase> {
  /**
   * The three providers are kept unresolved; none is called until get runs.
   */
  private final Provider<AutoCompletionRepository> autoCompletionRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public FetchAutoCompletionUseCase_Factory(
      Provider<AutoCompletionRepository> autoCompletionRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.autoCompletionRepositoryProvider = autoCompletionRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  @Override
  public FetchAutoCompletionUseCase get() {
    // Java evaluates the arguments left to right, so the auto-completion provider is asked first,
    // then history, then bookmark. If one of them throws, the later ones are not called and no use
    // case is built.
    return newInstance(autoCompletionRepositoryProvider.get(), historyRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  public static FetchAutoCompletionUseCase_Factory create(
      Provider<AutoCompletionRepository> autoCompletionRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new FetchAutoCompletionUseCase_Factory(autoCompletionRepositoryProvider, historyRepositoryProvider, bookmarkRepositoryProvider);
  }

  /**
   * The parameter order mirrors the constructor. The three repositories have distinct types, so a
   * swap would fail to compile rather than mis-wire.
   */
  public static FetchAutoCompletionUseCase newInstance(
      AutoCompletionRepository autoCompletionRepository, HistoryRepository historyRepository,
      BookmarkRepository bookmarkRepository) {
    return new FetchAutoCompletionUseCase(autoCompletionRepository, historyRepository, bookmarkRepository);
  }
}
