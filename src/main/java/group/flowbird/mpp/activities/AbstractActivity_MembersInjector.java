/*
 * Static setters that write AbstractActivity's injected dependencies straight into its fields for
 * Dagger, one method per field. The dependencies are the resource helper, the analytics trackers,
 * preferences, the park facility provider, the database and app repositories, the secure payment
 * parameters, the credentials keeper and the component itself. The class holds no state and has no
 * instances; everything passes through the instance and value given to each call. Each method is a
 * single assignment, so injection order among fields does not matter. The fields only hold values
 * once the injector has run.
 */
package group.flowbird.mpp.activities;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import group.flowbird.mpp.analytics.FATrackManager;
import group.flowbird.mpp.analytics.GATrackManager;
import group.flowbird.mpp.data.SharedPreferences;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.di.FlowbirdComponent;
import group.flowbird.mpp.di.FlowbirdRepository;
import group.flowbird.mpp.fingerprint.CredentialsKeeper;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.psd2.models.SecureV2Params;
import group.flowbird.mpp.utils.ParkFacilityProvider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AbstractActivity_MembersInjector {
  // Plain assignment with no null check. Every target field must be non-private and reachable from
  // this package, because it is written from outside AbstractActivity.
  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.resourceHelper")
  public static void injectResourceHelper(AbstractActivity instance, ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.gaTrackManager")
  public static void injectGaTrackManager(AbstractActivity instance, GATrackManager gaTrackManager) {
    instance.gaTrackManager = gaTrackManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.faTrackManager")
  public static void injectFaTrackManager(AbstractActivity instance, FATrackManager faTrackManager) {
    instance.faTrackManager = faTrackManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.sharedPreferences")
  public static void injectSharedPreferences(AbstractActivity instance, SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.parkFacilityProvider")
  public static void injectParkFacilityProvider(AbstractActivity instance, ParkFacilityProvider parkFacilityProvider) {
    instance.parkFacilityProvider = parkFacilityProvider;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.flowbirdDBRepository")
  public static void injectFlowbirdDBRepository(AbstractActivity instance, FlowbirdDBRepository flowbirdDBRepository) {
    instance.flowbirdDBRepository = flowbirdDBRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.secureV2Params")
  public static void injectSecureV2Params(AbstractActivity instance, SecureV2Params secureV2Params) {
    instance.secureV2Params = secureV2Params;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.credentialsKeeper")
  public static void injectCredentialsKeeper(AbstractActivity instance, CredentialsKeeper credentialsKeeper) {
    instance.credentialsKeeper = credentialsKeeper;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.flowbirdComponent")
  public static void injectFlowbirdComponent(AbstractActivity instance, FlowbirdComponent flowbirdComponent) {
    instance.flowbirdComponent = flowbirdComponent;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.AbstractActivity.flowbirdRepository")
  public static void injectFlowbirdRepository(AbstractActivity instance, FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }
}
