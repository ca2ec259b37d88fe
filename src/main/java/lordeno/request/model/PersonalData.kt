/*
 * Holds optional personal details and turns them into a map of JSON elements keyed firstName,
 * lastName and email for request payloads.
 */
package lordeno.request.model

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

data class PersonalData(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
) {
    internal fun getPersonalDataAsMap(): Map<String, JsonElement> {
        val personalDataMap = mutableMapOf<String, JsonElement>()

        // A null field adds no key, so all-null data gives an empty map, while an empty string is
        // still written.
        firstName?.let { personalDataMap["firstName"] = JsonPrimitive(it) }
        lastName?.let { personalDataMap["lastName"] = JsonPrimitive(it) }
        email?.let { personalDataMap["email"] = JsonPrimitive(it) }
        return personalDataMap
    }
}
