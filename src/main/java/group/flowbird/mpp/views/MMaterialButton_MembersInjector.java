/*
 * Gives an MMaterialButton its FontManager and DynamicUiParamsManager through field injection once
 * the button exists. The two Providers are kept from the constructor or create, font first. Each
 * injectMembers call asks both for a value and writes it through the static setter for that field;
 * the setters are public, so a caller can fill one field without the other.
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
public final class MMaterialButton_MembersInjector implements MembersInjector<MMaterialButton> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MMaterialButton_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MMaterialButton> create(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MMaterialButton_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MMaterialButton instance) {
    // Each Provider's get() runs once per injected button, so whether buttons share managers
    // follows the Providers' bindings.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButton.fontManager")
  public static void injectFontManager(MMaterialButton instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.MMaterialButton.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MMaterialButton instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // Overwrites any value the field already held.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
