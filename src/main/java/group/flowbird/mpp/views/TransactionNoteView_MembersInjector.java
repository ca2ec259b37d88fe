/*
 * Injects the DynamicUiParamsManager field of a TransactionNoteView that has already been created.
 * create and the constructor only store the Provider. The value is fetched in injectMembers, one
 * get() per call, and written by the static injectDynamicUiParamsManager, which code holding its
 * own manager can call directly to skip the Provider.
 */
package group.flowbird.mpp.views;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.whitebranding.ui.dynamic.manager.DynamicUiParamsManager;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionNoteView_MembersInjector implements MembersInjector<TransactionNoteView> {
  private final Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider;

  public TransactionNoteView_MembersInjector(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    this.dynamicUiParamsManagerProvider = dynamicUiParamsManagerProvider;
  }

  public static MembersInjector<TransactionNoteView> create(
      Provider<DynamicUiParamsManager> dynamicUiParamsManagerProvider) {
    return new TransactionNoteView_MembersInjector(dynamicUiParamsManagerProvider);
  }

  @Override
  public void injectMembers(TransactionNoteView instance) {
    injectDynamicUiParamsManager(instance, dynamicUiParamsManagerProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.views.TransactionNoteView.dynamicUiParamsManager")
  public static void injectDynamicUiParamsManager(TransactionNoteView instance,
      DynamicUiParamsManager dynamicUiParamsManager) {
    // The field must be reachable from this package, since the assignment writes it directly
    // rather than through a setter.
    instance.dynamicUiParamsManager = dynamicUiParamsManager;
  }
}
