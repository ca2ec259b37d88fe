/*
 * Fills the uiParamsManager field of an already constructed BottomSheetControlsView with a
 * DynamicUiParamsManager taken from a provider. injectMembers fetches one value per call and hands
 * it to the static injectUiParamsManager, which assigns the field directly. That direct assignment
 * only works if the field is visible from this package, so the field cannot be private.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BottomSheetControlsView_MembersInjector implements MembersInjector<BottomSheetControlsView> {
  private final Provider<DynamicUiParamsManager> uiParamsManagerProvider;

  public BottomSheetControlsView_MembersInjector(
      Provider<DynamicUiParamsManager> uiParamsManagerProvider) {
    this.uiParamsManagerProvider = uiParamsManagerProvider;
  }

  public static MembersInjector<BottomSheetControlsView> create(
      Provider<DynamicUiParamsManager> uiParamsManagerProvider) {
    return new BottomSheetControlsView_MembersInjector(uiParamsManagerProvider);
  }

  /**
   * Injecting the same view twice calls the provider again and overwrites the field with the newly
   * returned value.
   */
  @Override
  public void injectMembers(BottomSheetControlsView instance) {
    injectUiParamsManager(instance, uiParamsManagerProvider.get());
  }

  /**
   * Names the exact field that the assignment below writes.
   */
  @InjectedFieldSignature("group.flowbird.mpp.views.BottomSheetControlsView.uiParamsManager")
  public static void injectUiParamsManager(BottomSheetControlsView instance,
      DynamicUiParamsManager uiParamsManager) {
    instance.uiParamsManager = uiParamsManager;
  }
}
