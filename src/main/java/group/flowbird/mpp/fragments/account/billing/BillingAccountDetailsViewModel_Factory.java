/*
 * Supplies BillingAccountDetailsViewModel instances: create returns one shared, stateless factory,
 * and each get() builds a new view model through newInstance.
 */
package group.flowbird.mpp.fragments.account.billing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BillingAccountDetailsViewModel_Factory implements Factory<BillingAccountDetailsViewModel> {
  @Override
  public BillingAccountDetailsViewModel get() {
    return newInstance();
  }

  public static BillingAccountDetailsViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BillingAccountDetailsViewModel newInstance() {
    return new BillingAccountDetailsViewModel();
  }

  // The holder class is initialized on first access, so INSTANCE is built lazily on the first
  // create() call, with the JVM's class initialization making that thread-safe.
  private static final class InstanceHolder {
    private static final BillingAccountDetailsViewModel_Factory INSTANCE = new BillingAccountDetailsViewModel_Factory();
  }
}
