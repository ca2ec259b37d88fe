/*
 * Supplies PaymentMethodsRepository objects by resolving a FlowbirdDB and a FlowbirdRepository
 * from their providers and handing both to RepositoryModule.providePaymentMethodsRepository. A
 * caller can go through get on a factory built by create, or call the static helper with values
 * already in hand; both paths end in the same null check.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.db.PaymentMethodsRepository;

import javax.inject.Provider;

/**
 * The annotation records Singleton scope, but get keeps no instance and calls the module method
 * again on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RepositoryModule_ProvidePaymentMethodsRepositoryFactory implements Factory<PaymentMethodsRepository> {
  private final RepositoryModule module;

  private final Provider<FlowbirdDB> dbProvider;

  private final Provider<FlowbirdRepository> repositoryProvider;

  public RepositoryModule_ProvidePaymentMethodsRepositoryFactory(RepositoryModule module,
      Provider<FlowbirdDB> dbProvider, Provider<FlowbirdRepository> repositoryProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentMethodsRepository get() {
    // Both providers are asked for a value on every call, the database first and then the
    // repository, before the module method runs.
    return providePaymentMethodsRepository(module, dbProvider.get(), repositoryProvider.get());
  }

  public static RepositoryModule_ProvidePaymentMethodsRepositoryFactory create(
      RepositoryModule module, Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    return new RepositoryModule_ProvidePaymentMethodsRepositoryFactory(module, dbProvider, repositoryProvider);
  }

  public static PaymentMethodsRepository providePaymentMethodsRepository(RepositoryModule instance,
      FlowbirdDB db, FlowbirdRepository repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // no caller ever receives a null repository.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodsRepository(db, repository));
  }
}
