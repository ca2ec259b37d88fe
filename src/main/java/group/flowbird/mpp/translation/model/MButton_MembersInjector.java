/*
 * Sets the font manager and dynamic UI parameter manager fields of an MButton from two providers,
 * in the same way for every instance passed to injectMembers. Building the injector only stores
 * the providers, so nothing is fetched until injectMembers runs. That call takes one value from
 * each provider, font manager first, and passes it to the matching static setter.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MButton_MembersInjector implements MembersInjector<MButton> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MButton_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MButton> create(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MButton_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MButton instance) {
    // The two fields are independent, so this order only decides which provider is asked first.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MButton.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MButton instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  /**
   * Assigns the field directly and replaces any earlier value; the annotation names that field.
   */
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MButton.fontManager")
  public static void injectFontManager(MButton instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
