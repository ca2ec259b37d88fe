/*
 * Supplies GenerateMediaId to a Dagger graph by passing the Application from its provider to
 * TransitRepositoryModule.provideGenerateMediaId. Each get() calls the module again, so sharing
 * one generator depends on the binding's scope.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import group.flowbird.transit.media.GenerateMediaId;

import javax.inject.Provider;

/**
 * Dagger factory for the media id generator.
 */
@DaggerGenerated
public final class TransitRepositoryModule_ProvideGenerateMediaIdFactory implements Factory<GenerateMediaId> {
  private final TransitRepositoryModule module;

  private final Provider<Application> applicationProvider;

  public TransitRepositoryModule_ProvideGenerateMediaIdFactory(TransitRepositoryModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GenerateMediaId get() {
    // The Application is resolved before the module method runs, on each request.
    return provideGenerateMediaId(module, applicationProvider.get());
  }

  public static TransitRepositoryModule_ProvideGenerateMediaIdFactory create(TransitRepositoryModule module,
      Provider<Application> applicationProvider) {
    return new TransitRepositoryModule_ProvideGenerateMediaIdFactory(module, applicationProvider);
  }

  public static GenerateMediaId provideGenerateMediaId(TransitRepositoryModule instance, Application application) {
    // checkNotNullFromProvides rejects a null from the module with NullPointerException, so a
    // missing generator fails where it is provided.
    return Preconditions.checkNotNullFromProvides(instance.provideGenerateMediaId(application));
  }
}
