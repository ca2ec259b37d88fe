/*
 * Fills two fields of an MTextInputLayout, dynamicUiParamsManager and fontManager, each from its
 * own provider. injectMembers fetches one value from each provider per call and passes it to the
 * matching static setter; the setters are public, so other code can set either field on its own.
 */
package group.flowbird.mpp.views.viewFields;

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
public final class MTextInputLayout_MembersInjector implements MembersInjector<MTextInputLayout> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  public MTextInputLayout_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<MTextInputLayout> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MTextInputLayout_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(MTextInputLayout instance) {
    // The order is fixed: the params manager is written first, so if the font provider's get()
    // throws, dynamicUiParamsManager is already set while fontManager keeps its previous value.
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.MTextInputLayout.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MTextInputLayout instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.viewFields.MTextInputLayout.fontManager")
  public static void injectFontManager(MTextInputLayout instance, FontManager fontManager) {
    // Direct write with no null check; the field must be visible to this package for the
    // assignment to compile.
    instance.fontManager = fontManager;
  }
}
