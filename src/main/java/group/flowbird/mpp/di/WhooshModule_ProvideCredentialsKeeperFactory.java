/*
 * Supplies CredentialsKeeper through WhooshModule. get() forwards to the static
 * provideCredentialsKeeper, which calls the module every time. The factory holds only the module,
 * so any sharing of one keeper must come from the module or from outer scoping.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.fingerprint.CredentialsKeeper;

@DaggerGenerated
public final class WhooshModule_ProvideCredentialsKeeperFactory implements Factory<CredentialsKeeper> {
  private final WhooshModule module;

  public WhooshModule_ProvideCredentialsKeeperFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public CredentialsKeeper get() {
    return provideCredentialsKeeper(module);
  }

  public static WhooshModule_ProvideCredentialsKeeperFactory create(WhooshModule module) {
    return new WhooshModule_ProvideCredentialsKeeperFactory(module);
  }

  public static CredentialsKeeper provideCredentialsKeeper(WhooshModule instance) {
    // The module's result is checked, and a null ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCredentialsKeeper());
  }
}
