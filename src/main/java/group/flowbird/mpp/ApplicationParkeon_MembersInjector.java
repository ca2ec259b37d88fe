/*
 * Sets the injected trackManager field of ApplicationParkeon for Dagger. create wraps a Provider
 * of GATrackManager. Each injectMembers call asks that provider for an instance and hands it to
 * injectTrackManager, which only assigns the field. The static setter can also be called directly
 * with an instance already at hand. Because the field is written from outside its class, it must
 * stay non-private.
 */
package group.flowbird.mpp;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import group.flowbird.mpp.analytics.GATrackManager;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationParkeon_MembersInjector implements MembersInjector<ApplicationParkeon> {
  private final Provider<GATrackManager> trackManagerProvider;

  public ApplicationParkeon_MembersInjector(Provider<GATrackManager> trackManagerProvider) {
    this.trackManagerProvider = trackManagerProvider;
  }

  public static MembersInjector<ApplicationParkeon> create(Provider<GATrackManager> trackManagerProvider) {
    return new ApplicationParkeon_MembersInjector(trackManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationParkeon instance) {
    injectTrackManager(instance, trackManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.ApplicationParkeon.trackManager")
  public static void injectTrackManager(ApplicationParkeon instance, GATrackManager trackManager) {
    instance.trackManager = trackManager;
  }
}
