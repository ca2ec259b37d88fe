package group.flowbird.transit.viewmodel

// The data class holding the image, label, description and options of a ticket's info details
data class InfoDetailsData(
    val image: String?,
    val label: String?,
    val description: String?,
    val options: InfoTicketOptions
)
