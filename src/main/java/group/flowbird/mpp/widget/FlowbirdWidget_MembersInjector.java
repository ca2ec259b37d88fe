/*
 * Fills a FlowbirdWidget's injected fields. The injector keeps one provider per field, and
 * injectMembers asks each provider for a value and writes it into the widget. The static methods
 * let the same writes happen without an injector instance.
 */
package group.flowbird.mpp.widget;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import group.flowbird.mpp.helpers.ResourceHelper;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlowbirdWidget_MembersInjector implements MembersInjector<FlowbirdWidget> {
  // Providers are kept instead of values, so each injection gets whatever the provider yields at
  // that moment.
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<ResourceHelper> resourceHelperProvider;

  public FlowbirdWidget_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider, Provider<ResourceHelper> resourceHelperProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.resourceHelperProvider = resourceHelperProvider;
  }

  public static MembersInjector<FlowbirdWidget> create(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider, Provider<ResourceHelper> resourceHelperProvider) {
    return new FlowbirdWidget_MembersInjector(dynamicUiParamsManagerProvider, resourceHelperProvider);
  }

  @Override
  public void injectMembers(FlowbirdWidget instance) {
    // The manager is set before the resource helper, and each provider's get runs once per
    // injected widget.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectResourceHelper(instance, resourceHelperProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.widget.FlowbirdWidget.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(FlowbirdWidget instance, DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.widget.FlowbirdWidget.resourceHelper")
  public static void injectResourceHelper(FlowbirdWidget instance, ResourceHelper resourceHelper) {
    instance.resourceHelper = resourceHelper;
  }
}
