/*
 * Exposes the networkState property of SessionsDataSource as a property reference object; get
 * casts its receiver, so a null or other-typed receiver throws.
 */
package group.flowbird.mpp.fragments

import group.flowbird.mpp.fragments.tickets.paging.active_upcoming.SessionsDataSource
import kotlin.jvm.internal.PropertyReference1Impl

internal object NetworkStatePropertyRef : PropertyReference1Impl(SessionsDataSource::class.java, "networkState", "getNetworkState()Landroidx/lifecycle/MutableLiveData;", 0) {
    override fun get(receiver: Any?) = (receiver as SessionsDataSource).networkState
}
