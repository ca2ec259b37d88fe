/*
 * Provides the Context held by JourneyModule. get() calls module.provideContext() on each
 * invocation and throws NullPointerException if it returns null. The Singleton scope metadata is
 * honoured by the component, which wraps this factory in DoubleCheck.
 */
package com.garlato.navitia.sdk.ui.journey.core.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JourneyModule_ProvideContextFactory implements Factory<Context> {
  // The module whose provideContext() is called on every get().
  private final JourneyModule module;

  public JourneyModule_ProvideContextFactory(JourneyModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static JourneyModule_ProvideContextFactory create(JourneyModule module) {
    return new JourneyModule_ProvideContextFactory(module);
  }

  // The static form lets callers apply the same null check without holding a factory instance.
  public static Context provideContext(JourneyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
