/*
 * Builds ExpertJourneyRepository objects for Dagger in two steps: the no-argument constructor runs
 * first, then a Context taken from the supplied provider is written into the new object's field.
 * The provider is read again on each get, so every repository receives whatever Context the
 * provider returns at that moment.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import android.content.Context;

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
public final class ExpertJourneyRepository_Factory implements Factory<ExpertJourneyRepository> {
  private final Provider<Context> contextProvider;

  public ExpertJourneyRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ExpertJourneyRepository get() {
    ExpertJourneyRepository instance = newInstance();
    // The Context is set only after construction, so the repository's constructor cannot use it;
    // calling newInstance alone leaves the field unset.
    ExpertJourneyRepository_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static ExpertJourneyRepository_Factory create(Provider<Context> contextProvider) {
    return new ExpertJourneyRepository_Factory(contextProvider);
  }

  public static ExpertJourneyRepository newInstance() {
    return new ExpertJourneyRepository();
  }
}
