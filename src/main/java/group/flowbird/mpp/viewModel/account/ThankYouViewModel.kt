/*
 * Injectable thank-you view model that adds nothing of its own and passes both repositories to
 * BaseThankYouViewModel.
 */
package group.flowbird.mpp.viewModel.account

import group.flowbird.mpp.db.PaymentMethodsRepository
import group.flowbird.mpp.di.FlowbirdRepository

import javax.inject.Inject

class ThankYouViewModel @Inject constructor(
    repository: FlowbirdRepository,
    paymentMethodsRep: PaymentMethodsRepository
) : BaseThankYouViewModel(repository, paymentMethodsRep)
