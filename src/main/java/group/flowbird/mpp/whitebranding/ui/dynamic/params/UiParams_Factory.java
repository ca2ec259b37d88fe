/*
 * Dagger factory for UiParams with no scope: get builds a new, empty UiParams on every call, and
 * create always hands out one shared factory.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.params;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UiParams_Factory implements Factory<UiParams> {
  @Override
  public UiParams get() {
    return newInstance();
  }

  public static UiParams_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UiParams newInstance() {
    return new UiParams();
  }

  // The holder class delays building the factory until create first runs, and JVM class
  // initialisation builds it exactly once even under concurrent calls.
  private static final class InstanceHolder {
    private static final UiParams_Factory INSTANCE = new UiParams_Factory();
  }
}
