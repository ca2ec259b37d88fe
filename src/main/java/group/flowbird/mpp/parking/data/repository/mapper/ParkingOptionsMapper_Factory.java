/*
 * Dagger factory for ParkingOptionsMapper. Each get() builds a new mapper around the
 * UserTypeMapper that its provider returns at that call, and nothing is cached here.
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
public final class ParkingOptionsMapper_Factory implements Factory<ParkingOptionsMapper> {
  private final Provider<UserTypeMapper> userTypeMapperProvider;

  public ParkingOptionsMapper_Factory(Provider<UserTypeMapper> userTypeMapperProvider) {
    this.userTypeMapperProvider = userTypeMapperProvider;
  }

  @Override
  public ParkingOptionsMapper get() {
    // The provider is read at each get(), so with an unscoped binding every mapper gets a new
    // UserTypeMapper.
    return newInstance(userTypeMapperProvider.get());
  }

  public static ParkingOptionsMapper_Factory create(Provider<UserTypeMapper> userTypeMapperProvider) {
    return new ParkingOptionsMapper_Factory(userTypeMapperProvider);
  }

  // Builds the mapper directly from a ready UserTypeMapper.
  public static ParkingOptionsMapper newInstance(UserTypeMapper userTypeMapper) {
    return new ParkingOptionsMapper(userTypeMapper);
  }
}
