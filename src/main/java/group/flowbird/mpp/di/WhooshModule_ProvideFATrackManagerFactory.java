/*
 * Supplies FATrackManager from WhooshModule. get() delegates to the static provideFATrackManager,
 * which calls the module on each request and caches nothing.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.analytics.FATrackManager;

@DaggerGenerated
public final class WhooshModule_ProvideFATrackManagerFactory implements Factory<FATrackManager> {
  private final WhooshModule module;

  public WhooshModule_ProvideFATrackManagerFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public FATrackManager get() {
    return provideFATrackManager(module);
  }

  public static WhooshModule_ProvideFATrackManagerFactory create(WhooshModule module) {
    return new WhooshModule_ProvideFATrackManagerFactory(module);
  }

  public static FATrackManager provideFATrackManager(WhooshModule instance) {
    // A null manager from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFATrackManager());
  }
}
