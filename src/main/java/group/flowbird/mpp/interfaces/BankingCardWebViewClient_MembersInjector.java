/*
 * Dagger members injector that fills the repository field of a BankingCardWebViewClient. create
 * wraps a Provider. injectMembers asks that provider for a FlowbirdRepository on every call and
 * passes it to injectRepository, which assigns the field.
 */
package group.flowbird.mpp.interfaces;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BankingCardWebViewClient_MembersInjector implements MembersInjector<BankingCardWebViewClient> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  public BankingCardWebViewClient_MembersInjector(Provider<FlowbirdRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BankingCardWebViewClient> create(
      Provider<FlowbirdRepository> repositoryProvider) {
    return new BankingCardWebViewClient_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BankingCardWebViewClient instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  // Static, so generated components can call it without an injector instance. It writes the field
  // directly, so the field must stay visible to this package.
  @InjectedFieldSignature("group.flowbird.mpp.interfaces.BankingCardWebViewClient.repository")
  public static void injectRepository(BankingCardWebViewClient instance,
      FlowbirdRepository repository) {
    instance.repository = repository;
  }
}
