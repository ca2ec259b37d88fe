/*
 * Supplies DatabaseHistoryRepository instances to Dagger from one shared factory object; the
 * repository needs no dependencies, so get simply builds a new one on every call and keeps nothing
 * between calls.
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
public final class DatabaseHistoryRepository_Factory implements Factory<DatabaseHistoryRepository> {
  @Override
  public DatabaseHistoryRepository get() {
    return newInstance();
  }

  public static DatabaseHistoryRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DatabaseHistoryRepository newInstance() {
    return new DatabaseHistoryRepository();
  }

  // Lazy holder: the JVM creates INSTANCE once, on the first create call, even if several threads
  // call create at the same moment.
  private static final class InstanceHolder {
    private static final DatabaseHistoryRepository_Factory INSTANCE = new DatabaseHistoryRepository_Factory();
  }
}
