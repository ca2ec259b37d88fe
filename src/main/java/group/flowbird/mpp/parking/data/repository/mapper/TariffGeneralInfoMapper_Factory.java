/*
 * Dagger factory for TariffGeneralInfoMapper. Each get() builds a new mapper around the
 * TariffStepMapper that its provider returns at that call, and nothing is cached here.
 */
package group.flowbird.mpp.parking.data.repository.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TariffGeneralInfoMapper_Factory implements Factory<TariffGeneralInfoMapper> {
  private final Provider<TariffStepMapper> tariffStepMapperProvider;

  public TariffGeneralInfoMapper_Factory(Provider<TariffStepMapper> tariffStepMapperProvider) {
    this.tariffStepMapperProvider = tariffStepMapperProvider;
  }

  @Override
  public TariffGeneralInfoMapper get() {
    // The step mapper provider is queried on every call, not once at construction.
    return newInstance(tariffStepMapperProvider.get());
  }

  public static TariffGeneralInfoMapper_Factory create(Provider<TariffStepMapper> tariffStepMapperProvider) {
    return new TariffGeneralInfoMapper_Factory(tariffStepMapperProvider);
  }

  // Builds the mapper directly from a ready TariffStepMapper.
  public static TariffGeneralInfoMapper newInstance(TariffStepMapper tariffStepMapper) {
    return new TariffGeneralInfoMapper(tariffStepMapper);
  }
}
