/*
 * Dagger factory that builds a PaymentMethodsRepository from a database and a repository supplied
 * through providers. get asks each provider for a value on every call and passes both to
 * newInstance, which calls the constructor. create wraps two providers into a factory, while
 * newInstance can also build a repository directly without providers.
 */
package group.flowbird.mpp.db;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentMethodsRepository_Factory implements Factory<PaymentMethodsRepository> {
  private final Provider<FlowbirdDB> dbProvider;

  private final Provider<FlowbirdRepository> repositoryProvider;

  public PaymentMethodsRepository_Factory(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    this.dbProvider = dbProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PaymentMethodsRepository get() {
    // Both providers are read on every call, the database first.
    return newInstance(dbProvider.get(), repositoryProvider.get());
  }

  public static PaymentMethodsRepository_Factory create(Provider<FlowbirdDB> dbProvider,
      Provider<FlowbirdRepository> repositoryProvider) {
    return new PaymentMethodsRepository_Factory(dbProvider, repositoryProvider);
  }

  public static PaymentMethodsRepository newInstance(FlowbirdDB db,
      FlowbirdRepository repository) {
    return new PaymentMethodsRepository(db, repository);
  }
}
