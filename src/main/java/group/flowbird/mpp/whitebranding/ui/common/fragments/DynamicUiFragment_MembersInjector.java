/*
 * Sets only the fontManager field of an existing DynamicUiFragment from a single provider; unlike
 * the activity injector, no params manager is written here. injectMembers fetches a new provider
 * value on each call and passes it to the public static setter.
 */
package group.flowbird.mpp.whitebranding.ui.common.fragments;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.FontManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DynamicUiFragment_MembersInjector implements MembersInjector<DynamicUiFragment> {
  private final Provider<FontManager> fontManagerProvider;

  public DynamicUiFragment_MembersInjector(Provider<FontManager> fontManagerProvider) {
    this.fontManagerProvider = fontManagerProvider;
  }

  public static MembersInjector<DynamicUiFragment> create(Provider<FontManager> fontManagerProvider) {
    return new DynamicUiFragment_MembersInjector(fontManagerProvider);
  }

  @Override
  public void injectMembers(DynamicUiFragment instance) {
    // Repeated calls replace the field with whatever the provider returns next.
    injectFontManager(instance, fontManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.whitebranding.ui.common.fragments.DynamicUiFragment.fontManager")
  public static void injectFontManager(DynamicUiFragment instance, FontManager fontManager) {
    // No null check is made on the stored value.
    instance.fontManager = fontManager;
  }
}
