/*
 * Supplies CustomerRepository by delegating get() to the static provideCustomerRepository. That
 * method calls the module on every request and keeps nothing, so any reuse depends on the module
 * or on scoping outside this class.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.repository.CustomerRepository;

@DaggerGenerated
public final class RepositoryModule_ProvideCustomerRepositoryFactory implements Factory<CustomerRepository> {
  private final RepositoryModule module;

  public RepositoryModule_ProvideCustomerRepositoryFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public CustomerRepository get() {
    return provideCustomerRepository(module);
  }

  public static RepositoryModule_ProvideCustomerRepositoryFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvideCustomerRepositoryFactory(module);
  }

  public static CustomerRepository provideCustomerRepository(RepositoryModule instance) {
    // A null return from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerRepository());
  }
}
