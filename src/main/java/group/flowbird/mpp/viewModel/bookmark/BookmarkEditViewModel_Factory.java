/*
 * Dagger factory that builds BookmarkEditViewModel from a BookMarkRepository and a
 * FlowbirdRepository. Both providers are captured once at construction, and create is a static
 * shortcut for the constructor. Each get call reads both providers and passes the two repositories
 * to newInstance, which calls the view model constructor.
 */
package group.flowbird.mpp.viewModel.bookmark;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.repository.BookMarkRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BookmarkEditViewModel_Factory implements Factory<BookmarkEditViewModel> {
  private final Provider<BookMarkRepository> bookMarkRepositoryProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BookmarkEditViewModel_Factory(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.bookMarkRepositoryProvider = bookMarkRepositoryProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public BookmarkEditViewModel get() {
    // The bookmark provider is read before the Flowbird provider. The arguments are positional, so
    // their order must match the constructor signature of the view model.
    return newInstance(bookMarkRepositoryProvider.get(), flowbirdRepositoryProvider.get());
  }

  public static BookmarkEditViewModel_Factory create(
      Provider<BookMarkRepository> bookMarkRepositoryProvider,
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BookmarkEditViewModel_Factory(bookMarkRepositoryProvider, flowbirdRepositoryProvider);
  }

  public static BookmarkEditViewModel newInstance(BookMarkRepository bookMarkRepository,
      FlowbirdRepository flowbirdRepository) {
    return new BookmarkEditViewModel(bookMarkRepository, flowbirdRepository);
  }
}
