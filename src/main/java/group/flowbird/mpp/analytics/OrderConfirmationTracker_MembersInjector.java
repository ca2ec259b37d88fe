/*
 * Dagger-generated injector that writes a GATrackManager into the package-visible gaTrackManager
 * field of an OrderConfirmationTracker. create wraps a provider, and each injectMembers call asks
 * that provider for a value and passes it to the static setter, which can also be called directly.
 */
package group.flowbird.mpp.analytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
		"unchecked",
		"rawtypes"
})
public final class OrderConfirmationTracker_MembersInjector implements MembersInjector<OrderConfirmationTracker> {
	private final Provider<GATrackManager> gaTrackManagerProvider;

	public OrderConfirmationTracker_MembersInjector(Provider<GATrackManager> gaTrackManagerProvider) {
		this.gaTrackManagerProvider = gaTrackManagerProvider;
	}

	public static MembersInjector<OrderConfirmationTracker> create(
			Provider<GATrackManager> gaTrackManagerProvider) {
		return new OrderConfirmationTracker_MembersInjector(gaTrackManagerProvider);
	}

	@Override
	public void injectMembers(OrderConfirmationTracker instance) {
		// The provider is queried on every call, so each injected instance gets whatever the
		// provider returns at that moment.
		injectGaTrackManager(instance, gaTrackManagerProvider.get());
	}

	@InjectedFieldSignature("group.flowbird.mpp.analytics.OrderConfirmationTracker.gaTrackManager")
	public static void injectGaTrackManager(OrderConfirmationTracker instance,
			GATrackManager gaTrackManager) {
		instance.gaTrackManager = gaTrackManager;
	}
}
