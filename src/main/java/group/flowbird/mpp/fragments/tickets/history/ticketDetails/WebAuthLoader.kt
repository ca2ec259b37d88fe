/*
 * Wraps a suspending request for web authorization made with the given Context, which runs when
 * the object is invoked from a coroutine.
 */
package group.flowbird.mpp.fragments.tickets.history.ticketDetails

import android.content.Context
import group.flowbird.mpp.model.pojo.webAuth.WebAuth
import group.flowbird.mpp.rest.Rest
import retrofit2.Response

internal class WebAuthLoader(
        private val context: Context) {

    suspend operator fun invoke(): Response<WebAuth> = Rest.getWebAuthorization(context)

}
