/*
 * Sets the dynamic UI parameter manager and font manager fields of an MRadioButton from two
 * providers. The constructor and create take the dynamic UI parameter provider first. The two
 * Provider type arguments differ, so a call with the arguments swapped fails to compile.
 * injectMembers takes one value from each provider in that same order and hands each to its static
 * setter.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MRadioButton_MembersInjector implements MembersInjector<MRadioButton> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  public MRadioButton_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<MRadioButton> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MRadioButton_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(MRadioButton instance) {
    // Asking for the dynamic UI parameter manager first only changes which provider is called
    // first, because the two assignments are independent.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MRadioButton.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MRadioButton instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  /**
   * Plain assignment of the field the annotation names; a null value is stored as it is.
   */
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MRadioButton.fontManager")
  public static void injectFontManager(MRadioButton instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
