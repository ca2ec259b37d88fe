/*
 * Sets the font manager and dynamic UI parameter manager fields of an MTextView, which are the two
 * fields applyAttributes reads right after calling inject on the root component. The injector
 * holds one provider per field. injectMembers takes a value from each, font manager first, and
 * passes it to the matching static setter.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MTextView_MembersInjector implements MembersInjector<MTextView> {
  /**
   * Both providers are stored without a check; a null provider only fails when injectMembers calls
   * get on it.
   */
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public MTextView_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<MTextView> create(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new MTextView_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(MTextView instance) {
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MTextView.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MTextView instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  /**
   * Assigns the annotated field directly and can be used alone; a null value is stored as given.
   */
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MTextView.fontManager")
  public static void injectFontManager(MTextView instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
