package lordeno.response.model

/**
 * The Poi association used when the point of interest is associated with a proposal.
 */
class ProposalPoiAssociation(jsonData: String? = null) : PoiAssociation(jsonData)
