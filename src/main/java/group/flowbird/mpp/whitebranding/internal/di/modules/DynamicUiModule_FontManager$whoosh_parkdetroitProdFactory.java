/*
 * Supplies a FontManager by calling the font manager method of the DynamicUiModule held at
 * construction. get() and the static method share one path, and each get() call invokes the module
 * method again, so any caching is left to the module or the caller.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.whitebranding.FontManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DynamicUiModule_FontManager$whoosh_parkdetroitProdFactory implements Factory<FontManager> {
  private final DynamicUiModule module;

  public DynamicUiModule_FontManager$whoosh_parkdetroitProdFactory(DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public FontManager get() {
    return fontManager$whoosh_parkdetroitProd(module);
  }

  public static DynamicUiModule_FontManager$whoosh_parkdetroitProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_FontManager$whoosh_parkdetroitProdFactory(module);
  }

  public static FontManager fontManager$whoosh_parkdetroitProd(DynamicUiModule instance) {
    // A null return from the module method raises a NullPointerException here instead of being
    // passed on.
    return Preconditions.checkNotNullFromProvides(instance.fontManager$whoosh_parkdetroitProd());
  }
}
