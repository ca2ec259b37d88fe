/*
 * Writes an already obtained GATrackManager straight into the dialog fragment's gaTrackManager
 * field, so that field must be visible from this package. Nothing here obtains the value itself.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import group.flowbird.mpp.analytics.GATrackManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DynamicUiParamsDialogFragment_MembersInjector {
  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.dynamic.setters.fragment.DynamicUiParamsDialogFragment.gaTrackManager")
  public static void injectGaTrackManager(DynamicUiParamsDialogFragment instance, GATrackManager gaTrackManager) {
    instance.gaTrackManager = gaTrackManager;
  }
}
