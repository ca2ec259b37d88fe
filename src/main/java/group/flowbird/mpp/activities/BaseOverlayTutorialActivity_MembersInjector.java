/*
 * Static setters that write BaseOverlayTutorialActivity's two injected repositories, for app data
 * and for the local database, straight into its fields for Dagger. Each is a plain assignment with
 * no state or checks, so both fields must be non-private and reachable from this package.
 */
package group.flowbird.mpp.activities;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import group.flowbird.mpp.db.FlowbirdDBRepository;
import group.flowbird.mpp.di.FlowbirdRepository;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BaseOverlayTutorialActivity_MembersInjector {
  @InjectedFieldSignature("group.flowbird.mpp.activities.BaseOverlayTutorialActivity.flowbirdRepository")
  public static void injectFlowbirdRepository(BaseOverlayTutorialActivity instance, FlowbirdRepository flowbirdRepository) {
    instance.flowbirdRepository = flowbirdRepository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.activities.BaseOverlayTutorialActivity.flowbirdDBRepository")
  public static void injectFlowbirdDBRepository(BaseOverlayTutorialActivity instance, FlowbirdDBRepository flowbirdDBRepository) {
    instance.flowbirdDBRepository = flowbirdDBRepository;
  }
}
