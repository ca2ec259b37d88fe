/*
 * Sets the repository and UI-parameters fields of an AbstractPaymentProvider from two providers,
 * for a Dagger component to call once the object exists. The constructor or create captures the
 * providers. Each injectMembers call then draws one value from each provider and hands it to the
 * matching static setter, which writes the field directly. The static setters can also be called
 * alone with a value already in hand.
 */
package group.flowbird.mpp.model.card;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AbstractPaymentProvider_MembersInjector implements MembersInjector<AbstractPaymentProvider> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<DynamicUiParamsManager> uiParamsManagerProvider;

  public AbstractPaymentProvider_MembersInjector(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> uiParamsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.uiParamsManagerProvider = uiParamsManagerProvider;
  }

  public static MembersInjector<AbstractPaymentProvider> create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<DynamicUiParamsManager> uiParamsManagerProvider) {
    return new AbstractPaymentProvider_MembersInjector(repositoryProvider, uiParamsManagerProvider);
  }

  @Override
  public void injectMembers(AbstractPaymentProvider instance) {
    // The repository is set before the UI manager. Each call asks the providers anew, so an
    // unscoped provider may supply a fresh object for each injection.
    injectRepository(instance, repositoryProvider.get());
    injectUiParamsManager(instance, uiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.model.card.AbstractPaymentProvider.repository")
  public static void injectRepository(AbstractPaymentProvider instance,
      FlowbirdRepository repository) {
    // Writes the field directly, which works because this class shares the provider's package.
    // Neither argument is checked for null.
    instance.repository = repository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.model.card.AbstractPaymentProvider.uiParamsManager")
  public static void injectUiParamsManager(AbstractPaymentProvider instance,
      DynamicUiParamsManager uiParamsManager) {
    instance.uiParamsManager = uiParamsManager;
  }
}
