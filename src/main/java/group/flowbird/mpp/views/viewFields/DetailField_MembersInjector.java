/*
 * Fills the dynamicUiParamsManager field of a DetailField from a provider. injectMembers asks the
 * provider for one value per call and hands it to the static setter, which other code can also
 * call directly with a manager it already holds.
 */
package group.flowbird.mpp.views.viewFields;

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
public final class DetailField_MembersInjector implements MembersInjector<DetailField> {
  // Stored without being queried; get() is first called only when injectMembers runs, not at
  // construction.
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public DetailField_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<DetailField> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new DetailField_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(DetailField instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature(
      "group.flowbird.mpp.views.viewFields.DetailField.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DetailField instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // Plain field write with no null check, so a null argument leaves the field null.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
