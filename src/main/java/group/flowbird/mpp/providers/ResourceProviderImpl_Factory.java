/*
 * Supplies ResourceProviderImpl objects for dependency injection. The Application provider is
 * stored at construction and read on each get(), which passes the Application to newInstance. No
 * instance is kept, so each get() returns a new ResourceProviderImpl wrapping whatever Application
 * the provider returns at that moment.
 */
package group.flowbird.mpp.providers;

import android.app.Application;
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
public final class ResourceProviderImpl_Factory implements Factory<ResourceProviderImpl> {
  private final Provider<Application> applicationProvider;

  public ResourceProviderImpl_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ResourceProviderImpl get() {
    return newInstance(applicationProvider.get());
  }

  public static ResourceProviderImpl_Factory create(Provider<Application> applicationProvider) {
    return new ResourceProviderImpl_Factory(applicationProvider);
  }

  public static ResourceProviderImpl newInstance(Application application) {
    return new ResourceProviderImpl(application);
  }
}
