/*
 * Builds a BookMarkRepository from a FlowbirdDB. get() pulls the database from dbProvider and
 * passes it, along with the module, to the static provideBookmarkRepository, which calls the
 * module's method of the same name. No result is kept, so each get() returns whatever the module
 * produces on that call.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.repository.BookMarkRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class RepositoryModule_ProvideBookmarkRepositoryFactory implements Factory<BookMarkRepository> {
  private final RepositoryModule module;

  private final Provider<FlowbirdDB> dbProvider;

  public RepositoryModule_ProvideBookmarkRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public BookMarkRepository get() {
    // The database is fetched from its provider on every call, and before the module method runs.
    return provideBookmarkRepository(module, dbProvider.get());
  }

  public static RepositoryModule_ProvideBookmarkRepositoryFactory create(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider) {
    return new RepositoryModule_ProvideBookmarkRepositoryFactory(module, dbProvider);
  }

  public static BookMarkRepository provideBookmarkRepository(RepositoryModule instance,
      FlowbirdDB db) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBookmarkRepository(db));
  }
}
