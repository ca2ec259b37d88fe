/*
 * Injects a FlowbirdRepository and a GATrackManager into the repository and gaTrackManager fields
 * of an AbstractTicketActions through Dagger's MembersInjector. Both providers are stored by the
 * constructor or by create. injectMembers asks each provider for a value and passes it to its own
 * static setter. The two fields are therefore filled independently, and either can be set alone by
 * calling its setter directly.
 */
package group.flowbird.mpp.ticketActions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.analytics.GATrackManager;
import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class AbstractTicketActions_MembersInjector implements MembersInjector<AbstractTicketActions> {
  private final Provider<FlowbirdRepository> repositoryProvider;

  private final Provider<GATrackManager> gaTrackManagerProvider;

  public AbstractTicketActions_MembersInjector(Provider<FlowbirdRepository> repositoryProvider,
      Provider<GATrackManager> gaTrackManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.gaTrackManagerProvider = gaTrackManagerProvider;
  }

  public static MembersInjector<AbstractTicketActions> create(
      Provider<FlowbirdRepository> repositoryProvider,
      Provider<GATrackManager> gaTrackManagerProvider) {
    return new AbstractTicketActions_MembersInjector(repositoryProvider, gaTrackManagerProvider);
  }

  @Override
  public void injectMembers(AbstractTicketActions instance) {
    // The repository is assigned before the tracker. Neither setter reads the other field, so the
    // order does not affect the result.
    injectRepository(instance, repositoryProvider.get());
    injectGaTrackManager(instance, gaTrackManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.ticketActions.AbstractTicketActions.repository")
  public static void injectRepository(AbstractTicketActions instance,
      FlowbirdRepository repository) {
    // This is a plain field write, so the field must stay visible to this package.
    instance.repository = repository;
  }

  @InjectedFieldSignature("group.flowbird.mpp.ticketActions.AbstractTicketActions.gaTrackManager")
  public static void injectGaTrackManager(AbstractTicketActions instance,
      GATrackManager gaTrackManager) {
    instance.gaTrackManager = gaTrackManager;
  }
}
