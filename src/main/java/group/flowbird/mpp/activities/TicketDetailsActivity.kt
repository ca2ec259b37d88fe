/*
 * Puts TicketDetailsFragment in the content frame, with the intent extras as its arguments and the
 * saved state passed along.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

import group.flowbird.mpp.fragments.tickets.history.ticketDetails.TicketDetailsFragment

/**
 * Shows one ticket's details; the extras are TicketDetailsFragment's arguments.
 */
class TicketDetailsActivity : ResultActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showInContentFrame(TicketDetailsFragment::class.java, intent.extras, savedInstanceState)
    }
}
