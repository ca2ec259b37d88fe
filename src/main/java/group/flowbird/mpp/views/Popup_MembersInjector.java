/*
 * Fills a Popup's dynamicUiParamsManager and fontManager fields from two Providers once the popup
 * exists. Unlike the button injectors, the dynamic UI params Provider comes first here, both in
 * the constructor and create parameters and in the order injectMembers writes the fields. Each
 * injectMembers call takes one value from each Provider and passes it to the static setter for
 * that field.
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
public final class Popup_MembersInjector implements MembersInjector<Popup> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  public Popup_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<Popup> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new Popup_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(Popup instance) {
    // Both writes are independent field assignments, so swapping their order would not change the
    // injected state.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.Popup.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(Popup instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.Popup.fontManager")
  public static void injectFontManager(Popup instance, FontManager fontManager) {
    // Stored without a null check.
    instance.fontManager = fontManager;
  }
}
