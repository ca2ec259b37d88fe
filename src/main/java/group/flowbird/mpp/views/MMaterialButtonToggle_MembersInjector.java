/*
 * Supplies an MMaterialButtonToggle with two dependencies, a FontManager and a
 * DynamicUiParamsManager, by assigning its fields after the view has been created. Both Providers
 * are captured at construction or through create, in that same order. injectMembers then pulls one
 * value from each and routes it through the matching static setter, which can also be called on
 * its own to set a single field.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MMaterialButtonToggle_MembersInjector implements MembersInjector<MMaterialButtonToggle> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MMaterialButtonToggle_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MMaterialButtonToggle> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MMaterialButtonToggle_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MMaterialButtonToggle instance) {
    // The font manager is written before the dynamic UI params manager; both are plain field
    // assignments, so neither write depends on the other.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButtonToggle.fontManager")
  public static void injectFontManager(MMaterialButtonToggle instance, FontManager fontManager) {
    // Stores the argument as given, with no null check.
    instance.fontManager = fontManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButtonToggle.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MMaterialButtonToggle instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
