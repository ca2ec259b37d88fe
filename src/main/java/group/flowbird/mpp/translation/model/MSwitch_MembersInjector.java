/*
 * Sets the dynamic UI parameter manager and font manager fields of an MSwitch. The two providers
 * are stored at construction, and nothing is fetched until injectMembers runs. That call asks each
 * provider for a value, dynamic UI parameters first, and passes it to the matching static setter.
 * The constructor and create take the providers in that order, and their differing type arguments
 * make a swapped call fail to compile.
 */
package group.flowbird.mpp.translation.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;
import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
public final class MSwitch_MembersInjector implements MembersInjector<MSwitch> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  private final Provider<FontManager> fontManagerProvider;

  public MSwitch_MembersInjector(Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<MSwitch> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider,
      Provider<FontManager> fontManagerProvider) {
    return new MSwitch_MembersInjector(dynamicUiParamsManagerProvider, fontManagerProvider);
  }

  @Override
  public void injectMembers(MSwitch instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
    injectFontManager(instance, fontManagerProvider.get());
  }

  /**
   * Can be called alone to set just this field; it replaces any earlier value and stores null as
   * given.
   */
  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MSwitch.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(MSwitch instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }

  @InjectedFieldSignature("group.flowbird.mpp.translation.model.MSwitch.fontManager")
  public static void injectFontManager(MSwitch instance, FontManager fontManager) {
    instance.fontManager = fontManager;
  }
}
