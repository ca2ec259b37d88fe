/*
 * Produces JourneyBookmarkRepository instances for Dagger through a stateless factory shared via a
 * lazily initialized holder; every get delegates to newInstance and so returns a separate
 * repository.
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
public final class JourneyBookmarkRepository_Factory implements Factory<JourneyBookmarkRepository> {
  // No caching here: two get calls give two distinct JourneyBookmarkRepository objects.
  @Override
  public JourneyBookmarkRepository get() {
    return newInstance();
  }

  public static JourneyBookmarkRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JourneyBookmarkRepository newInstance() {
    return new JourneyBookmarkRepository();
  }

  private static final class InstanceHolder {
    private static final JourneyBookmarkRepository_Factory INSTANCE = new JourneyBookmarkRepository_Factory();
  }
}
