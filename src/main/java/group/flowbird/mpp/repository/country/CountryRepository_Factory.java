/*
 * Supplies CountryRepository objects for dependency injection from providers of the Application,
 * the database and the app repository. The constructor stores the providers. get() reads all three
 * and passes them to newInstance, which runs the CountryRepository constructor.
 */
package group.flowbird.mpp.repository.country;

import android.app.Application;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import group.flowbird.mpp.db.FlowbirdDB;
import group.flowbird.mpp.di.FlowbirdRepository;
import javax.inject.Provider;

/**
 * The metadata records the Singleton scope declared on CountryRepository. get() itself keeps no
 * instance and builds a new repository on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CountryRepository_Factory implements Factory<CountryRepository> {
  private final Provider<Application> applicationProvider;

  private final Provider<FlowbirdDB> databaseProvider;

  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public CountryRepository_Factory(Provider<Application> applicationProvider, Provider<FlowbirdDB> databaseProvider, Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.databaseProvider = databaseProvider;
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  @Override
  public CountryRepository get() {
    return newInstance(applicationProvider.get(), databaseProvider.get(), flowbirdRepositoryProvider.get());
  }

  // Static entry point that builds the factory from providers without resolving any of them.
  public static CountryRepository_Factory create(Provider<Application> applicationProvider, Provider<FlowbirdDB> databaseProvider, Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new CountryRepository_Factory(applicationProvider, databaseProvider, flowbirdRepositoryProvider);
  }

  public static CountryRepository newInstance(Application application, FlowbirdDB database, FlowbirdRepository flowbirdRepository) {
    return new CountryRepository(application, database, flowbirdRepository);
  }
}
