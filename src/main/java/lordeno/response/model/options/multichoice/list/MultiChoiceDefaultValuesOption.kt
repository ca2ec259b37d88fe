package lordeno.response.model.options.multichoice.list

import lordeno.response.model.options.Options
import kotlinx.serialization.json.jsonPrimitive

// The manager of the options that applies to a multiple selection set of choices.
open class MultiChoiceDefaultValuesOption : Options {

  /**
   * The constructor of this manager.
   * @param jsonData The options information encoded with a JSON format.
   */
  constructor(jsonData: String) : super(jsonData)

  /**
   * Allows to retrieve the list of choices selected by default by the spectator.
   * @return The default value of the option, or an empty list if it can't be parsed.
   * @see getListWithParseJsonElement
   */
val defaultValue: List<String>
	get() = try {
		// Each entry is read as a JSON primitive's content, so a number or boolean comes back as
		// its text form, such as "3" or "true".
		getListWithParseJsonElement("defaultValue") { it.jsonPrimitive.content }
	} catch (e: IllegalArgumentException) {
		// An IllegalArgumentException, such as one raised when an entry is an object or array
		// rather than a primitive, yields an empty list instead of failing the whole option.
		listOf()
	}
}
