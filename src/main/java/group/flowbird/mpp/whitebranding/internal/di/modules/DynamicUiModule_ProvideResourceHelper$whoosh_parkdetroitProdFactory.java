/*
 * Supplies a ResourceHelper by calling the DynamicUiModule held at construction; create builds the
 * factory and the static provide method does the real work, so get() is a single delegating line.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.helpers.ResourceHelper;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DynamicUiModule_ProvideResourceHelper$whoosh_parkdetroitProdFactory implements Factory<ResourceHelper> {
  private final DynamicUiModule module;

  // The module reference is stored unchecked; a null module only fails later, when get()
  // dereferences it.
  public DynamicUiModule_ProvideResourceHelper$whoosh_parkdetroitProdFactory(
      DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public ResourceHelper get() {
    return provideResourceHelper$whoosh_parkdetroitProd(module);
  }

  public static DynamicUiModule_ProvideResourceHelper$whoosh_parkdetroitProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_ProvideResourceHelper$whoosh_parkdetroitProdFactory(module);
  }

  public static ResourceHelper provideResourceHelper$whoosh_parkdetroitProd(
      DynamicUiModule instance) {
    // A null return from the module method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceHelper$whoosh_parkdetroitProd());
  }
}
