/*
 * Supplies FlowbirdRepository, the type that StateViewModelFactory_MembersInjector writes into
 * StateViewModelFactory. get() delegates to the static provideRepository, which calls the module
 * on every request. The type needs no import because it lives in this package.
 */
package group.flowbird.mpp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class WhooshModule_ProvideRepositoryFactory implements Factory<FlowbirdRepository> {
  private final WhooshModule module;

  public WhooshModule_ProvideRepositoryFactory(WhooshModule module) {
    this.module = module;
  }

  @Override
  public FlowbirdRepository get() {
    return provideRepository(module);
  }

  public static WhooshModule_ProvideRepositoryFactory create(WhooshModule module) {
    return new WhooshModule_ProvideRepositoryFactory(module);
  }

  public static FlowbirdRepository provideRepository(WhooshModule instance) {
    // A null repository from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository());
  }
}
