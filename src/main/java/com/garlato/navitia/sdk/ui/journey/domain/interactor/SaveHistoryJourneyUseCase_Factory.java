/*
 * Creates SaveHistoryJourneyUseCase instances on demand from a HistoryRepository provider. Each
 * get() performs one provider lookup and one construction through newInstance, so this factory
 * never returns a cached use case.
 */
package com.garlato.navitia.sdk.ui.journey.domain.interactor;

import com.garlato.navitia.sdk.ui.journey.domain.repository.HistoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SaveHistoryJourneyUseCase_Factory implements Factory<SaveHistoryJourneyUseCase> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  public SaveHistoryJourneyUseCase_Factory(
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public SaveHistoryJourneyUseCase get() {
    // A null from the provider is not checked and is passed on to the use case constructor.
    return newInstance(historyRepositoryProvider.get());
  }

  public static SaveHistoryJourneyUseCase_Factory create(
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new SaveHistoryJourneyUseCase_Factory(historyRepositoryProvider);
  }

  public static SaveHistoryJourneyUseCase newInstance(HistoryRepository historyRepository) {
    return new SaveHistoryJourneyUseCase(historyRepository);
  }
}
