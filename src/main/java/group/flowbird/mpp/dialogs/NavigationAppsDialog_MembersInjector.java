/*
 * Sets the faTrackManager field of a NavigationAppsDialog. injectMembers asks the provider for a
 * value and passes it to the static helper, which other code can also call directly with a value
 * it already has.
 */
package group.flowbird.mpp.dialogs;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.analytics.FATrackManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class NavigationAppsDialog_MembersInjector implements MembersInjector<NavigationAppsDialog> {
  private final Provider<FATrackManager> faTrackManagerProvider;

  public NavigationAppsDialog_MembersInjector(Provider<FATrackManager> faTrackManagerProvider) {
    this.faTrackManagerProvider = faTrackManagerProvider;
  }

  public static MembersInjector<NavigationAppsDialog> create(
      Provider<FATrackManager> faTrackManagerProvider) {
    return new NavigationAppsDialog_MembersInjector(faTrackManagerProvider);
  }

  @Override
  public void injectMembers(NavigationAppsDialog instance) {
    // The provider is asked again on each injection, so each dialog gets whatever instance the
    // provider returns at that moment.
    injectFaTrackManager(instance, faTrackManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.dialogs.NavigationAppsDialog.faTrackManager")
  public static void injectFaTrackManager(NavigationAppsDialog instance,
      FATrackManager faTrackManager) {
    // This is a direct field write, so the field must not be private or final for this assignment
    // to compile from this package.
    instance.faTrackManager = faTrackManager;
  }
}
