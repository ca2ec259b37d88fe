/*
 * Supplies GATrackManager from WhooshModule. get() delegates to the static provideGATrackManager,
 * which calls the module on each request and caches nothing.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.analytics.GATrackManager;

@DaggerGenerated
public final class WhooshModule_ProvideGATrackManagerFactory implements Factory<GATrackManager> {
  private final WhooshModule module;

  public WhooshModule_ProvideGATrackManagerFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public GATrackManager get() {
    return provideGATrackManager(module);
  }

  public static WhooshModule_ProvideGATrackManagerFactory create(WhooshModule module) {
    return new WhooshModule_ProvideGATrackManagerFactory(module);
  }

  public static GATrackManager provideGATrackManager(WhooshModule instance) {
    // A null manager from the module fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGATrackManager());
  }
}
