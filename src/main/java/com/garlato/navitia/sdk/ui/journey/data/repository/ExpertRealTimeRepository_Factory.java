/*
 * Provides ExpertRealTimeRepository objects to Dagger: create returns one lazily built, shared
 * factory, and each get call on it constructs a new repository with no injected dependencies.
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
public final class ExpertRealTimeRepository_Factory implements Factory<ExpertRealTimeRepository> {
  @Override
  public ExpertRealTimeRepository get() {
    return newInstance();
  }

  public static ExpertRealTimeRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Static path that builds a repository without going through the factory object.
  public static ExpertRealTimeRepository newInstance() {
    return new ExpertRealTimeRepository();
  }

  private static final class InstanceHolder {
    private static final ExpertRealTimeRepository_Factory INSTANCE = new ExpertRealTimeRepository_Factory();
  }
}
