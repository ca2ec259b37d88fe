/*
 * Supplies MediaHandler to a Dagger graph. It gathers four dependencies from their providers and
 * passes them, together with the module, to TransitRepositoryModule.provideMediaHandler. Each
 * get() resolves every dependency afresh and calls the module again, so sharing one handler
 * depends on the binding's scope. The result is checked for null before it is returned.
 */
package group.flowbird.transit.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.app.Application;
import group.flowbird.transit.media.GenerateMediaId;
import group.flowbird.transit.media.MediaHandler;
import group.flowbird.transit.utils.ISharedPreferencesTransit;
import lordeno.UI;

import javax.inject.Provider;

/**
 * Dagger factory for the media handler.
 */
@DaggerGenerated
public final class TransitRepositoryModule_ProvideMediaHandlerFactory implements Factory<MediaHandler> {
  /**
   * The module instance whose provideMediaHandler builds the handler.
   */
  private final TransitRepositoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<ISharedPreferencesTransit> preferencesProvider;

  /**
   * Yields the GenerateMediaId the handler receives, from whatever binding the graph has for that
   * type.
   */
  private final Provider<GenerateMediaId> generateMediaIdProvider;

  private final Provider<UI> proxyProvider;

  public TransitRepositoryModule_ProvideMediaHandlerFactory(TransitRepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider,
      Provider<GenerateMediaId> generateMediaIdProvider,
      Provider<UI> proxyProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.preferencesProvider = preferencesProvider;
    this.generateMediaIdProvider = generateMediaIdProvider;
    this.proxyProvider = proxyProvider;
  }

  @Override
  public MediaHandler get() {
    // Providers are called left to right: Application, preferences, GenerateMediaId, then the
    // UI-typed proxy. Each may construct its own dependencies before the module method runs, so a
    // failure in any of them stops the handler from being built.
    return provideMediaHandler(module, applicationProvider.get(), preferencesProvider.get(), generateMediaIdProvider.get(), proxyProvider.get());
  }

  public static TransitRepositoryModule_ProvideMediaHandlerFactory create(TransitRepositoryModule module,
      Provider<Application> applicationProvider,
      Provider<ISharedPreferencesTransit> preferencesProvider,
      Provider<GenerateMediaId> generateMediaIdProvider,
      Provider<UI> proxyProvider) {
    return new TransitRepositoryModule_ProvideMediaHandlerFactory(module, applicationProvider, preferencesProvider, generateMediaIdProvider, proxyProvider);
  }

  public static MediaHandler provideMediaHandler(TransitRepositoryModule instance, Application application, ISharedPreferencesTransit preferences, GenerateMediaId generateMediaId, UI proxy) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so the
    // failure shows where the handler is provided, not where it is used.
    return Preconditions.checkNotNullFromProvides(instance.provideMediaHandler(application, preferences, generateMediaId, proxy));
  }
}
