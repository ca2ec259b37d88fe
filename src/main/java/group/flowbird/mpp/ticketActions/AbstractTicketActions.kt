/*
 * Base for the action controls shown on a ticket screen. The constructor's init block injects the
 * tracker and repository from the application's root component. Subclasses override
 * initActionsViews and use initTicketActionView to bind each view, which gets a visibility and a
 * click listener. The UI params presenter is created lazily on first access, and getGAManager uses
 * it to decide whether tracking is allowed.
 */
package group.flowbird.mpp.ticketActions

import android.view.View
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.analytics.GATrackManager
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import javax.inject.Inject

abstract class AbstractTicketActions(
    protected val ticketActionFragment: TicketActionFragment
) {
    @Inject
    protected lateinit var gaTrackManager: GATrackManager

    @Inject
    protected lateinit var repository: FlowbirdRepository

    private val uiParamsPresenterLazy = lazy { UiParamsPresenter() }
    protected val uiParamsPresenter: UiParamsPresenter?
        get() = uiParamsPresenterLazy.value

    init {
        // Injection runs during construction, so subclasses can read the lateinit fields. If
        // rootComponent is null, the fields stay unset and reading them throws.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    // Returns the tracker only when app analytics are enabled in the UI params.
    protected fun getGAManager(): GATrackManager? {
        // A null uiParams counts as analytics disabled, so the result is null.
        return uiParamsPresenter?.uiParams
            .takeIf { it?.isAppAnalyticsEnabled ?: false }
            ?.let { gaTrackManager }
    }

    abstract fun initActionsViews()

    protected fun initTicketActionView(
        ticketActionView: View,
        isVisible: Boolean,
        clickListener: View.OnClickListener
    ){
        settActionViewVisibility(ticketActionView, isVisible)
        ticketActionView.setOnClickListener(clickListener)
    }

    /**
     * GONE removes the view from layout rather than only hiding it.
     */
    protected fun settActionViewVisibility(ticketActionView: View, isVisible: Boolean) {
        ticketActionView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
