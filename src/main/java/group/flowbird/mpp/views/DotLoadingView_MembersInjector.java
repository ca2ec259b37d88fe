/*
 * Injects a DynamicUiParamsManager into a DotLoadingView after the view exists, writing straight
 * to its dynamicUiParamsManager field. The constructor or create keeps the Provider. injectMembers
 * fetches one value per call and passes it to the static injectDynamicUiParamsManager, which does
 * the plain field assignment.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DotLoadingView_MembersInjector implements MembersInjector<DotLoadingView> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public DotLoadingView_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<DotLoadingView> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new DotLoadingView_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(DotLoadingView instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.DotLoadingView.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DotLoadingView instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // A plain assignment with no null check, so a null argument is stored as is.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
