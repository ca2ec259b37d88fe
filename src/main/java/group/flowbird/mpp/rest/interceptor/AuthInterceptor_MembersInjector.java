/*
 * Injects a CredentialsKeeper into the credentialsKeeper field of an AuthInterceptor through
 * Dagger's MembersInjector. The provider is stored by the constructor or by create. injectMembers
 * fetches one keeper from it and hands it to the static injectCredentialsKeeper, which only
 * assigns the field.
 */
package group.flowbird.mpp.rest.interceptor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.fingerprint.CredentialsKeeper;

import javax.inject.Provider;

@DaggerGenerated
public final class AuthInterceptor_MembersInjector implements MembersInjector<AuthInterceptor> {
  private final Provider<CredentialsKeeper> credentialsKeeperProvider;

  public AuthInterceptor_MembersInjector(Provider<CredentialsKeeper> credentialsKeeperProvider) {
    this.credentialsKeeperProvider = credentialsKeeperProvider;
  }

  public static MembersInjector<AuthInterceptor> create(
      Provider<CredentialsKeeper> credentialsKeeperProvider) {
    return new AuthInterceptor_MembersInjector(credentialsKeeperProvider);
  }

  @Override
  public void injectMembers(AuthInterceptor instance) {
    // The provider is queried on every call, so two interceptors may receive distinct keepers
    // unless the provider caches one.
    injectCredentialsKeeper(instance, credentialsKeeperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.rest.interceptor.AuthInterceptor.credentialsKeeper")
  public static void injectCredentialsKeeper(AuthInterceptor instance,
      CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }
}
