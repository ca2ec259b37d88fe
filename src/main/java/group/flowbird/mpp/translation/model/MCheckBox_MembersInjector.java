/*
 * Sets the two fields that the MCheckBox constructor reads after calling inject on the root
 * component: the font manager and the dynamic UI parameter manager. The injector keeps two
 * providers. injectMembers takes one value from each, font manager first, and passes it to the
 * matching static setter, and the setters can also be called on their own.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MCheckBox_MembersInjector implements MembersInjector<MCheckBox> {
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MCheckBox_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MCheckBox> create(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MCheckBox_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MCheckBox instance) {
    // Each setter assigns the value as given, so a null from a provider leaves that field null
    // with no error here.
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MCheckBox.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MCheckBox instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  /**
   * Writes the field the annotation names and replaces any earlier value.
   */
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MCheckBox.fontManager")
  public static void injectFontManager(MCheckBox instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
