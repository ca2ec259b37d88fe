/*
 * Dagger factory for ParkingRepositoryImpl. Each get() takes one options mapper and one tariff
 * mapper from the providers and builds a new repository. This class caches nothing.
 */
package group.flowbird.mpp.parking.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import group.flowbird.mpp.parking.data.repository.mapper.ParkingOptionsMapper;
import group.flowbird.mpp.parking.data.repository.mapper.TariffGeneralInfoMapper;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingRepositoryImpl_Factory implements Factory<ParkingRepositoryImpl> {
  // Queried on every get(); whether it returns the same mapper depends on the provider's binding.
  private final Provider<ParkingOptionsMapper> optionsMapperProvider;

  private final Provider<TariffGeneralInfoMapper> tariffMapperProvider;

  public ParkingRepositoryImpl_Factory(Provider<ParkingOptionsMapper> optionsMapperProvider, Provider<TariffGeneralInfoMapper> tariffMapperProvider) {
    this.optionsMapperProvider = optionsMapperProvider;
    this.tariffMapperProvider = tariffMapperProvider;
  }

  @Override
  public ParkingRepositoryImpl get() {
    // Reads the options provider first, then the tariff provider, and builds a new repository each
    // call.
    return newInstance(optionsMapperProvider.get(), tariffMapperProvider.get());
  }

  public static ParkingRepositoryImpl_Factory create(Provider<ParkingOptionsMapper> optionsMapperProvider, Provider<TariffGeneralInfoMapper> tariffMapperProvider) {
    return new ParkingRepositoryImpl_Factory(optionsMapperProvider, tariffMapperProvider);
  }

  // Builds the repository directly from ready mappers, without providers.
  public static ParkingRepositoryImpl newInstance(ParkingOptionsMapper optionsMapper, TariffGeneralInfoMapper tariffMapper) {
    return new ParkingRepositoryImpl(optionsMapper, tariffMapper);
  }
}
