/*
 * Supplies CartRepository through the module's provideCartRepository. get() delegates to the
 * static method of the same name, which callers can also use directly with a module instance. No
 * instance is kept between calls.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.product_order.CartRepository;

@DaggerGenerated
public final class RepositoryModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideCartRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CartRepository get() {
    return provideCartRepository(module);
  }

  public static RepositoryModule_ProvideCartRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideCartRepositoryFactory(module);
  }

  public static CartRepository provideCartRepository(RepositoryModule instance) {
    // A null from the module throws a NullPointerException here, so no null is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCartRepository());
  }
}
