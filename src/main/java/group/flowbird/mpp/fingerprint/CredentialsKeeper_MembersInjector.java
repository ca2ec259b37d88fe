/*
 * Fills the dynamicUiParamsManager field of a CredentialsKeeper. injectMembers takes one value
 * from the provider per call and passes it to the static helper, and the helper can also be called
 * on its own with a value already resolved.
 */
package group.flowbird.mpp.fingerprint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CredentialsKeeper_MembersInjector implements MembersInjector<CredentialsKeeper> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public CredentialsKeeper_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<CredentialsKeeper> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new CredentialsKeeper_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(CredentialsKeeper instance) {
    // Nothing checks the value, so whatever the provider returns, including null, is stored in the
    // field.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.fingerprint.CredentialsKeeper.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(CredentialsKeeper instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // The field is assigned directly from outside its class, so it cannot be private or final in
    // CredentialsKeeper.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
