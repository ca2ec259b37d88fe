/*
 * Supplies UserTypeMapper objects to the dependency graph. The two providers are stored at
 * construction. Each get() pulls one TariffGeneralInfoMapper and one ProductsMapper from them and
 * passes both to newInstance. Nothing is cached, so every get() builds a fresh mapper. create()
 * builds the factory and newInstance() builds the mapper, so a caller can skip either step.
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
public final class UserTypeMapper_Factory implements Factory<UserTypeMapper> {
  private final Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider;

  private final Provider<ProductsMapper> productsMapperProvider;

  public UserTypeMapper_Factory(Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider, Provider<ProductsMapper> productsMapperProvider) {
    this.tariffGeneralInfoMapperProvider = tariffGeneralInfoMapperProvider;
    this.productsMapperProvider = productsMapperProvider;
  }

  @Override
  public UserTypeMapper get() {
    // The providers are read when get() is called, not at construction, so the mapper receives
    // whatever each provider returns at that moment.
    return newInstance(tariffGeneralInfoMapperProvider.get(), productsMapperProvider.get());
  }

  public static UserTypeMapper_Factory create(Provider<TariffGeneralInfoMapper> tariffGeneralInfoMapperProvider, Provider<ProductsMapper> productsMapperProvider) {
    return new UserTypeMapper_Factory(tariffGeneralInfoMapperProvider, productsMapperProvider);
  }

  public static UserTypeMapper newInstance(TariffGeneralInfoMapper tariffGeneralInfoMapper, ProductsMapper productsMapper) {
    return new UserTypeMapper(tariffGeneralInfoMapper, productsMapper);
  }
}
