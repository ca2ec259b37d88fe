/*
 * Fills the font manager and dynamic UI parameter manager fields of a BaseAppCompatEditText from
 * two providers. A caller builds the injector through create or the constructor and then calls
 * injectMembers on each instance. That call asks each provider for a value, font manager first,
 * and hands it to the matching static setter. The static setters can also be called alone to set
 * one field. Each one only assigns the field, with no null check.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseAppCompatEditText_MembersInjector implements MembersInjector<BaseAppCompatEditText> {
  /**
   * Source of the value written to fontManager; get is called once on each injectMembers call.
   */
  private final Provider<FontManager> fontManagerProvider;

  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public BaseAppCompatEditText_MembersInjector(Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<BaseAppCompatEditText> create(
      Provider<FontManager> fontManagerProvider,
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new BaseAppCompatEditText_MembersInjector(fontManagerProvider, dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(BaseAppCompatEditText instance) {
    injectFontManager(instance, fontManagerProvider.get());
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.BaseAppCompatEditText.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(BaseAppCompatEditText instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.BaseAppCompatEditText.fontManager")
  public static void injectFontManager(BaseAppCompatEditText instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
