/*
 * Dagger factory that builds BookmarkListViewModel from a BookMarkRepository and a
 * FlowbirdRepository. Both providers are captured once at construction, and create is a static
 * shortcut for the constructor. Each get call reads both providers and passes the two repositories
 * to newInstance, which creates a new list view model.
 */
package group.flowbird.mpp.viewModel.bookmark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.BookMarkRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BookmarkListViewModel_Factory implements Factory<BookmarkListViewModel> {
  private final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BookmarkListViewModel_Factory(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.bookMarkRepositoryProvider = bookMarkRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public BookmarkListViewModel get() {
    // Each call yields a new view model. The repositories are shared between view models only if
    // their providers return shared objects.
    return newInstance(bookMarkRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static BookmarkListViewModel_Factory create(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BookmarkListViewModel_Factory(bookMarkRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static BookmarkListViewModel newInstance(BookMarkRepository bookMarkRepository,
      FlowbirdRepository flowbirdRepository) {
    return new BookmarkListViewModel(bookMarkRepository, flowbirdRepository);
  }
}
