/*
 * Sets the dynamicUiParamsManager field of a MailInputLayoutValidator from a Dagger provider, so
 * the validator gets that dependency after it is constructed. create wraps a provider in a new
 * injector. injectMembers asks the provider for a value and passes it to the static setter, which
 * other generated code can also call directly.
 */
package group.flowbird.mpp.validation.inputLayout;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MailInputLayoutValidator_MembersInjector implements MembersInjector<MailInputLayoutValidator> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MailInputLayoutValidator_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MailInputLayoutValidator> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MailInputLayoutValidator_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MailInputLayoutValidator instance) {
    // The provider is queried once for each injected instance. Whether it returns a shared manager
    // or a fresh one depends on its binding.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.validation.inputLayout.MailInputLayoutValidator.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MailInputLayoutValidator instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // Assigns the field directly, so the field must not be private for this class to reach it.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
