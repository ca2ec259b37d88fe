package lordeno.response.model

/**
 * Enum representing the Point Of Interest (POI) Association Type.
 */
enum class PoiAssociationType {
	/**
	 * Enum constant representing the Proposal Association Type.
	 * It is used to indicate that the Point Of Interest is proposed.
	 */
	PROPOSAL,

	/**
	 * Enum constant representing the Undefined Association Type.
	 * It is used to indicate that the Point Of Interest type is not defined.
	 */
	UNDEFINED
}
