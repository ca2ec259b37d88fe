/*
 * Fills the flowbirdRepository field of a BaseWXPayActivity through Dagger's MembersInjector
 * contract. The provider passed to the constructor or to create is stored. Each injectMembers call
 * asks that provider for a fresh value and hands it to the static injectFlowbirdRepository. That
 * static method only assigns the field and can also be called directly.
 */
package group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import group.flowbird.mpp.di.FlowbirdRepository;

import javax.inject.Provider;

@DaggerGenerated
public final class BaseWXPayActivity_MembersInjector implements MembersInjector<BaseWXPayActivity> {
  private final Provider<FlowbirdRepository> flowbirdRepositoryProvider;

  public BaseWXPayActivity_MembersInjector(Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    this.flowbirdRepositoryProvider = flowbirdRepositoryProvider;
  }

  public static MembersInjector<BaseWXPayActivity> create(
      Provider<FlowbirdRepository> flowbirdRepositoryProvider) {
    return new BaseWXPayActivity_MembersInjector(flowbirdRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseWXPayActivity instance) {
    injectFlowbirdRepository(instance, flowbirdRepositoryProvider.get());
  }

  @InjectedFieldSignature("group.flowbird.mpp.payment.thirdParties.wechatpay.wxapi.BaseWXPayActivity.flowbirdRepository")
  public static void injectFlowbirdRepository(BaseWXPayActivity instance,
      FlowbirdRepository flowbirdRepository) {
    // This assigns the field directly, so the field must stay visible to this package for the code
    // to compile.
    instance.flowbirdRepository = flowbirdRepository;
  }
}
