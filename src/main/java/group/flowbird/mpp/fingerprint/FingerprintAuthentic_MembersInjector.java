/*
 * Sets the credentialsKeeper field of a FingerprintAuthentic from a Provider. create wraps the
 * provider in an injector, and injectMembers pulls one value per call and hands it to the static
 * injectCredentialsKeeper, which does the plain field assignment.
 */
package group.flowbird.mpp.fingerprint;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FingerprintAuthentic_MembersInjector implements MembersInjector<FingerprintAuthentic> {
  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public FingerprintAuthentic_MembersInjector(Provider<CredentialsKeeper> credentialsKeeperProvider) {
    this.credentialsKeeperProvider = credentialsKeeperProvider;
  }

  public static MembersInjector<FingerprintAuthentic> create(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    return new FingerprintAuthentic_MembersInjector(credentialsKeeperProvider);
  }

  @Override
  public void injectMembers(FingerprintAuthentic instance) {
    // get() runs on every injection, so whether instances share one CredentialsKeeper depends on
    // the provider, not on this class.
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.fingerprint.FingerprintAuthentic.credentialsKeeper")
  public static void injectCredentialsKeeper(FingerprintAuthentic instance,
      CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }
}
