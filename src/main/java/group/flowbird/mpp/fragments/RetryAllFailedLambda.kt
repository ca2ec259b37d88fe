/*
 * Retries failed loads on whichever SessionsDataSource the factory currently holds; when it holds
 * none, invoking does nothing and returns Unit.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsDataSource
import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsSourceFactory

internal class RetryAllFailedLambda(private val factory: SessionsSourceFactory) : () -> Unit {
    override fun invoke() = (factory.bookingLiveDataSource.value as SessionsDataSource?)?.retryAllFailed() ?: Unit
}
