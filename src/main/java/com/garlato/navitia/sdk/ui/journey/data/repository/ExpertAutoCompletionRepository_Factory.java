/*
 * Hands Dagger a single shared factory that builds a fresh ExpertAutoCompletionRepository from its
 * no-argument constructor each time get is called; no state is held beyond the shared factory
 * itself.
 */
package com.garlato.navitia.sdk.ui.journey.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExpertAutoCompletionRepository_Factory implements Factory<ExpertAutoCompletionRepository> {
  @Override
  public ExpertAutoCompletionRepository get() {
    return newInstance();
  }

  // Returns the same factory every time instead of allocating one per binding, since the factory
  // carries no fields.
  public static ExpertAutoCompletionRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExpertAutoCompletionRepository newInstance() {
    return new ExpertAutoCompletionRepository();
  }

  private static final class InstanceHolder {
    private static final ExpertAutoCompletionRepository_Factory INSTANCE = new ExpertAutoCompletionRepository_Factory();
  }
}
