package group.flowbird.transit.viewmodel

// The optional sub text and learn-more link of a ticket's info details
data class InfoTicketOptions(
    val subText: String?,
    val learnMoreLink: String?)
