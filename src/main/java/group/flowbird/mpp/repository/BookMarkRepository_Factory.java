/*
 * Builds a BookMarkRepository for Dagger. Each get asks the stored FlowbirdDB provider for a
 * database and passes it to the static newInstance, which can also be called directly with a
 * database.
 */
package group.flowbird.mpp.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.db.FlowbirdDB;

import javax.inject.Provider;

@DaggerGenerated
public final class BookMarkRepository_Factory implements Factory<BookMarkRepository> {
  private final Provider<FlowbirdDB> dbProvider;

  public BookMarkRepository_Factory(Provider<FlowbirdDB> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public BookMarkRepository get() {
    // Each call constructs a new repository; whether they share a database depends on the
    // provider.
    return newInstance(dbProvider.get());
  }

  public static BookMarkRepository_Factory create(Provider<FlowbirdDB> dbProvider) {
    return new BookMarkRepository_Factory(dbProvider);
  }

  public static BookMarkRepository newInstance(FlowbirdDB db) {
    return new BookMarkRepository(db);
  }
}
