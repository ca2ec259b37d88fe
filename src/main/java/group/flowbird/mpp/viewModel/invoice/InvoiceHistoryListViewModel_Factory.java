/*
 * Supplies InvoiceHistoryListViewModel objects, which need no dependencies, through one shared
 * factory instance.
 */
package group.flowbird.mpp.viewModel.invoice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class InvoiceHistoryListViewModel_Factory implements Factory<InvoiceHistoryListViewModel> {
  @Override
  public InvoiceHistoryListViewModel get() {
    return newInstance();
  }

  public static InvoiceHistoryListViewModel_Factory create() {
    // Always returns the same factory held in InstanceHolder, which the JVM initialises lazily on
    // first access, while get() still builds a new view model per call.
    return InstanceHolder.INSTANCE;
  }

  public static InvoiceHistoryListViewModel newInstance() {
    return new InvoiceHistoryListViewModel();
  }

  private static final class InstanceHolder {
    private static final InvoiceHistoryListViewModel_Factory INSTANCE = new InvoiceHistoryListViewModel_Factory();
  }
}
