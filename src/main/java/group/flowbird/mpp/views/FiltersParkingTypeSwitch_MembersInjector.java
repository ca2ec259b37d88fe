/*
 * Sets the dynamicUiParamsManager field on an existing FiltersParkingTypeSwitch, using a
 * DynamicUiParamsManager from a stored provider. The injector does not create the view. It only
 * writes this field, after the view exists. injectMembers reads the provider and passes the value
 * to the static injectDynamicUiParamsManager, which does a plain field assignment. That assignment
 * requires the field to be accessible from this package.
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
public final class FiltersParkingTypeSwitch_MembersInjector implements MembersInjector<FiltersParkingTypeSwitch> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public FiltersParkingTypeSwitch_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<FiltersParkingTypeSwitch> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new FiltersParkingTypeSwitch_MembersInjector(dynamicUiParamsManagerProvider);
  }

  /**
   * The provider is read on each call, so a repeated injection replaces the earlier manager with
   * whatever the provider now returns.
   */
  @Override
  public void injectMembers(FiltersParkingTypeSwitch instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  /**
   * Records the fully qualified field that the static method writes.
   */
  @InjectedFieldSignature("group.flowbird.mpp.views.FiltersParkingTypeSwitch.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(FiltersParkingTypeSwitch instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
