/*
 * Supplies a DynamicUiParamsManager by delegating to the DynamicUiModule given at construction.
 * get() runs the module's provide method on every call, so whether callers share one manager
 * depends on that method or on how this factory is wrapped.
 */
package group.flowbird.mpp.whitebranding.internal.di.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_parkdetroitProdFactory implements Factory<DynamicUiParamsManager> {
  private final DynamicUiModule module;

  public DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_parkdetroitProdFactory(
      DynamicUiModule module) {
    this.module = module;
  }

  @Override
  public DynamicUiParamsManager get() {
    // The static helper lets code that holds a module but no factory take the same null-checked
    // path.
    return provideDynamicUiParamsManager$whoosh_parkdetroitProd(module);
  }

  public static DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_parkdetroitProdFactory create(
      DynamicUiModule module) {
    return new DynamicUiModule_ProvideDynamicUiParamsManager$whoosh_parkdetroitProdFactory(module);
  }

  public static DynamicUiParamsManager provideDynamicUiParamsManager$whoosh_parkdetroitProd(
      DynamicUiModule instance) {
    // A null result is rejected with a NullPointerException, so consumers never receive null from
    // here.
    return Preconditions.checkNotNullFromProvides(instance.provideDynamicUiParamsManager$whoosh_parkdetroitProd());
  }
}
