/*
 * Writes the mediaHandler field from its Provider, calling get() once per injectMembers call.
 */
package group.flowbird.transit.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.transit.media.MediaHandler;

import javax.inject.Provider;

/**
 * Field injector for MediaHandlerViewModel and the view models built on it.
 */
@DaggerGenerated
public final class MediaHandlerViewModel_MembersInjector implements MembersInjector<MediaHandlerViewModel> {
  /**
   * Not asked for an instance until injectMembers runs.
   */
  private final Provider<MediaHandler> mediaHandlerProvider;

  public MediaHandlerViewModel_MembersInjector(Provider<MediaHandler> mediaHandlerProvider) {
    this.mediaHandlerProvider = mediaHandlerProvider;
  }

  public static MembersInjector<MediaHandlerViewModel> create(Provider<MediaHandler> mediaHandlerProvider) {
    return new MediaHandlerViewModel_MembersInjector(mediaHandlerProvider);
  }

  @Override
  public void injectMembers(MediaHandlerViewModel instance) {
    MediaHandlerViewModel_MembersInjector.injectMediaHandler(instance, mediaHandlerProvider.get());
  }

  /**
   * The injectors of CreateBasketViewModel, PurchaseCategoryViewModel and
   * TransfolioServiceInfoViewModel call this first, so those view models get mediaHandler by the
   * same path; the field must stay visible from this package for the direct assignment.
   */
  @InjectedFieldSignature("group.flowbird.transit.viewmodel.MediaHandlerViewModel.mediaHandler")
  public static void injectMediaHandler(MediaHandlerViewModel instance, MediaHandler mediaHandler) {
    instance.mediaHandler = mediaHandler;
  }
}
