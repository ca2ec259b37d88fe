/*
 * Sets the dynamicUiParamsManager field of an already created UiParamsPresenter. injectMembers
 * pulls one value from the provider per call, and UiParamsPresenter_Factory calls the same static
 * setter right after construction, so both routes write the field the same way.
 */
package group.flowbird.mpp.whitebranding.ui.common;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UiParamsPresenter_MembersInjector implements MembersInjector<UiParamsPresenter> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public UiParamsPresenter_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<UiParamsPresenter> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new UiParamsPresenter_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(UiParamsPresenter instance) {
    // Calling injectMembers again overwrites the field with a new provider value rather than
    // keeping the first one.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(UiParamsPresenter instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // No null check is made; whatever the caller passes, including null, is stored.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
