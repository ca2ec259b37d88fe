/*
 * Reads a received spectator's fields from its JSON through getString on every property access,
 * turning the flag strings into booleans and joining the name parts for display.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * Classe che rappresenta le informazioni di uno spettatore una volta ricevute
 *
 * @property customerId id del cliente
 */
class Spectator(jsonData: String? = null) : TicketingResponseData(jsonData) {
    val customerId: String? get() = getString("customerId")
    val firstName: String? get() = getString("firstName")
    val lastName: String? get() = getString("lastName")
    /**
     * A missing name part becomes empty, so with both absent the result is a single space.
     */
    val fullName: String get() = "$firstNameOrEmpty $lastNameOrEmpty"
    val fullNameWithLastNameFirst: String get() = "$lastNameOrEmpty $firstNameOrEmpty"
    private val firstNameOrEmpty get() = firstName.orEmpty()
    private val lastNameOrEmpty get() = lastName.orEmpty()
    val email: String? get() = getString("email")
    val endSetSpectatorDate: String? get() = getString("endSetSpectatorDate")
    /**
     * A missing value gives false; only "true", in any case, gives true.
     */
    val isSpectatorAmendable: Boolean get() = getString("isSpectatorAmendable").toBoolean()
    /**
     * Strict parsing: a missing value, or anything other than exactly "true" or "false", counts as
     * true.
     */
    val isSpectatorRequired: Boolean get() = getString("isSpectatorRequired")?.toBooleanStrictOrNull() ?: true
}
