/*
 * Fills two fields of an existing DynamicUIActivity, dynamicUiParamsManager and fontManager, from
 * separate providers. The activity is not created here: injectMembers works on an instance made
 * elsewhere, fetches one value from each provider per call, and hands each to the matching public
 * static setter.
 */
package group.flowbird.mpp.whitebranding.ui.common.activities;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DynamicUIActivity_MembersInjector implements MembersInjector<DynamicUIActivity> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  // Both providers are stored without being queried; nothing is fetched until injectMembers runs.
  public DynamicUIActivity_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<DynamicUIActivity> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new DynamicUIActivity_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(DynamicUIActivity instance) {
    // The params manager is written before the font manager, so a failure in the font provider's
    // get() leaves the activity with the new params manager but its previous fontManager value.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(DynamicUIActivity instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.activities.DynamicUIActivity.fontManager")
  public static void injectFontManager(DynamicUIActivity instance, FontManager fontManager) {
    // Stores the argument as given, null included.
    instance.fontManager = fontManager;
  }
}
