/*
 * Fills the context field of an ExpertJourneyRepository that already exists, either through
 * injectMembers with the stored provider or directly through the static injectContext, which is
 * also the method the factory calls after building a repository.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpertJourneyRepository_MembersInjector implements MembersInjector<ExpertJourneyRepository> {
  private final Provider<Context> contextProvider;

  public ExpertJourneyRepository_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<ExpertJourneyRepository> create(
      Provider<Context> contextProvider) {
    return new ExpertJourneyRepository_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(ExpertJourneyRepository instance) {
    injectContext(instance, contextProvider.get());
  }

  // Writes the field directly and overwrites any earlier value, storing null as is if null is
  // passed; the annotation records which field this setter targets.
  @InjectedFieldSignature("com.garlato.navitia.sdk.ui.journey.data.repository.ExpertJourneyRepository.context")
  public static void injectContext(ExpertJourneyRepository instance, Context context) {
    instance.context = context;
  }
}
