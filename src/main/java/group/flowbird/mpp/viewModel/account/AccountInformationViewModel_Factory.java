/*
 * Dagger factory for AccountInformationViewModel, which takes no dependencies. Each get call
 * builds a new view model, while the factory itself is one shared instance.
 */
package group.flowbird.mpp.viewModel.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AccountInformationViewModel_Factory implements Factory<AccountInformationViewModel> {
  @Override
  public AccountInformationViewModel get() {
    return newInstance();
  }

  public static AccountInformationViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AccountInformationViewModel newInstance() {
    return new AccountInformationViewModel();
  }

  /**
   * Holder class: the JVM initializes INSTANCE on first use of create, with no explicit locking.
   */
  private static final class InstanceHolder {
    private static final AccountInformationViewModel_Factory INSTANCE = new AccountInformationViewModel_Factory();
  }
}
