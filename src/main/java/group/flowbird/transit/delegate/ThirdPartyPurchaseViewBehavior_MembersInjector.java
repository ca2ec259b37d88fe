/*
 * Fills in the mediaHandler and proxy fields of an already constructed
 * ThirdPartyPurchaseViewBehavior from two Dagger providers. injectMembers takes a value from each
 * provider on every call, mediaHandler first and then proxy. The static inject methods assign one
 * field each, so a component can set a field without holding this object. Because fields are
 * assigned directly, they must not be private in the target class.
 */
package group.flowbird.transit.delegate;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.transit.media.MediaHandler;
import lordeno.UI;

import javax.inject.Provider;

/**
 * Field injector for ThirdPartyPurchaseViewBehavior, which is constructed outside the graph.
 */
@DaggerGenerated
public final class ThirdPartyPurchaseViewBehavior_MembersInjector implements MembersInjector<ThirdPartyPurchaseViewBehavior> {
  private final Provider<MediaHandler> mediaHandlerProvider;

  private final Provider<UI> proxyProvider;

  public ThirdPartyPurchaseViewBehavior_MembersInjector(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> proxyProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
    this.proxyProvider = proxyProvider;
  }

  public static MembersInjector<ThirdPartyPurchaseViewBehavior> create(Provider<MediaHandler> mediaHandlerProvider,
      Provider<UI> proxyProvider) {
    return new ThirdPartyPurchaseViewBehavior_MembersInjector(mediaHandlerProvider, proxyProvider);
  }

  @Override
  public void injectMembers(ThirdPartyPurchaseViewBehavior instance) {
    // Whether each get() returns a new instance or a shared one depends on the scope of that
    // binding, not on this class.
    ThirdPartyPurchaseViewBehavior_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
    ThirdPartyPurchaseViewBehavior_MembersInjector.injectProxy(instance, proxyProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior.mediaHandler")
  public static void injectMediaHandler(ThirdPartyPurchaseViewBehavior instance, MediaHandler mediaHandler) {
    // Plain assignment: any value the field already held is overwritten.
    instance.mediaHandler = mediaHandler;
  }

  @InjectedFieldSignature("group.flowbird.transit.delegate.ThirdPartyPurchaseViewBehavior.proxy")
  public static void injectProxy(ThirdPartyPurchaseViewBehavior instance, UI proxy) {
    instance.proxy = proxy;
  }
}
