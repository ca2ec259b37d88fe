/*
 * Builds a fresh UiParamsPresenter on every get() call, then sets its dynamicUiParamsManager
 * through the presenter's members injector.
 */
package group.flowbird.mpp.whitebranding.ui.common;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UiParamsPresenter_Factory implements Factory<UiParamsPresenter> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public UiParamsPresenter_Factory(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  @Override
  public UiParamsPresenter get() {
    // The no-argument constructor runs before the field is set, so the presenter's constructor
    // cannot rely on the manager; it is usable only once get() returns.
    UiParamsPresenter instance = newInstance();
    // Each presenter gets one provider value; two get() calls create two presenters, which share a
    // manager only if the provider returns the same one.
    UiParamsPresenter_MembersInjector.injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    return instance;
  }

  public static UiParamsPresenter_Factory create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new UiParamsPresenter_Factory(dynamicUiParamsManagerProvider);
  }

  public static UiParamsPresenter newInstance() {
    return new UiParamsPresenter();
  }
}
