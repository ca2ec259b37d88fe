/*
 * Sends the product and the caller's callback unchanged to ProposalRepository.updateProposal, so
 * the result and its timing come straight from the repository, with no checks or mapping added.
 */
package lordeno.domain.usecases.proposal

import lordeno.domain.TicketingResult
import lordeno.domain.repository.ProposalRepository
import lordeno.domain.usecases.UseCase
import lordeno.response.error.UpdateProposalError
import lordeno.response.model.Product

internal class UpdateProposalUseCase(
        private val product: Product,
        private val proposalRepository: ProposalRepository
) : UseCase<Product, UpdateProposalError> {
    override fun execute(ticketingResult: (TicketingResult<Product, UpdateProposalError>) -> Unit) {
        proposalRepository.updateProposal(product, ticketingResult)
    }
}
