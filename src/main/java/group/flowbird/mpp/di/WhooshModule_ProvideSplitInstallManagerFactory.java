/*
 * Supplies the Play Core SplitInstallManager through WhooshModule. get() delegates to the static
 * provideSplitInstallManager, which calls the module's method every time. The module takes no
 * arguments here, so any context it needs must come from the module itself.
 */
package group.flowbird.mpp.di;

import com.google.android.play.core.splitinstall.SplitInstallManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class WhooshModule_ProvideSplitInstallManagerFactory implements Factory<SplitInstallManager> {
  private final WhooshModule module;

  public WhooshModule_ProvideSplitInstallManagerFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public SplitInstallManager get() {
    return provideSplitInstallManager(module);
  }

  public static WhooshModule_ProvideSplitInstallManagerFactory create(WhooshModule module) {
    return new WhooshModule_ProvideSplitInstallManagerFactory(module);
  }

  public static SplitInstallManager provideSplitInstallManager(WhooshModule instance) {
    // If the module returns null, this throws a NullPointerException instead of injecting null.
    return Preconditions.checkNotNullFromProvides(instance.provideSplitInstallManager());
  }
}
