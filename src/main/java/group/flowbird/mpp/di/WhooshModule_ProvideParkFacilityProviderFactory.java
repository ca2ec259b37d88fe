/*
 * Supplies ParkFacilityProvider through WhooshModule. get() forwards to the static
 * provideParkFacilityProvider, which asks the module each time. The factory keeps only the module
 * reference, so it never returns a stored value.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import group.flowbird.mpp.utils.ParkFacilityProvider;

@DaggerGenerated
public final class WhooshModule_ProvideParkFacilityProviderFactory implements Factory<ParkFacilityProvider> {
  private final WhooshModule module;

  public WhooshModule_ProvideParkFacilityProviderFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public ParkFacilityProvider get() {
    return provideParkFacilityProvider(module);
  }

  public static WhooshModule_ProvideParkFacilityProviderFactory create(WhooshModule module) {
    return new WhooshModule_ProvideParkFacilityProviderFactory(module);
  }

  public static ParkFacilityProvider provideParkFacilityProvider(WhooshModule instance) {
    // A null from the module produces a NullPointerException here, so dependents never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideParkFacilityProvider());
  }
}
