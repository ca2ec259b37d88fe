/*
 * Dagger factory for TariffStepMapper, which needs no dependencies. Each get() returns a new
 * instance, and create() returns a new factory.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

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
public final class TariffStepMapper_Factory implements Factory<TariffStepMapper> {
  public TariffStepMapper_Factory() {
  }

  @Override
  public TariffStepMapper get() {
    // Nothing is cached, so callers needing one shared mapper rely on the binding's scope.
    return newInstance();
  }

  public static TariffStepMapper_Factory create() {
    return new TariffStepMapper_Factory();
  }

  public static TariffStepMapper newInstance() {
    return new TariffStepMapper();
  }
}
