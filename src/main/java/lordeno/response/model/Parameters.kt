/*
 * Reads one product parameter from its JSON on each access. Text fields are returned as found, the
 * type and icon codes go through their factories, and every flag goes through a single
 * string-to-boolean helper. Options are left to the caller, who passes the constructor of the
 * options class it expects.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData

/**
 * One parameter of a product, as declared in its "parameters" array. Flags may be stored as JSON
 * booleans or as "true"/"false" strings; a missing flag is false.
 */
class Parameters(jsonData: String? = null) : TicketingResponseData(jsonData) {

    val code: String?
        get() = getString(KEY_CODE)

    val label: String?
        get() = getString(KEY_LABEL)

    /**
     * The label shown on the purchase confirmation, when it differs from label.
     */
    val confirmationLabel: String?
        get() = getString("confirmationLabel")

    /**
     * The raw code, possibly null, goes to the factory, which decides what an unknown code gives.
     */
    val type: TypeProductParameter
        get() = TypeProductParameter.Factory.getType(getString(KEY_TYPE))

    val icon: TypeIconParameter
        get() = TypeIconParameter.Factory.getType(getString(KEY_ICON))

    val isEditable: Boolean
        get() = getFlag("editable")

    val isHidden: Boolean
        get() = getFlag("hidden")

    val isMandatory: Boolean
        get() = getFlag("mandatory")

    val isMultiChoice: Boolean
        get() = getFlag("multiChoice")

    val isShownOnConfirmation: Boolean
        get() = getFlag("showOnConfirmation")

    /** A change of this parameter changes the price. */
    val isUpdatePrice: Boolean
        get() = getFlag("updatePrice")

    /** A change of this parameter changes the proposals (other parameters depend on it). */
    val isLinked: Boolean
        get() = getFlag("isLinked")

    /**
     * String?.toBoolean is true only for "true", ignoring case; "yes", "1", null or a missing key
     * therefore give false.
     */
    private fun getFlag(key: String): Boolean = getString(key).toBoolean()

    /**
     * The "options" object built by instantiateFunc from its JSON text, or null when the
     * parameter has no options.
     */
    fun <T> getOptions(instantiateFunc: (String) -> T): T? =
        getDataJsonObject(KEY_OPTIONS)?.let { instantiateFunc(it.toString()) }

    /**
     * Like getOptions, but a parameter without options gets options built from an empty object,
     * so the default value is then empty.
     */
    fun <T> getDefaultValueOptions(instantiateFunc: (String) -> T): T =
        instantiateFunc(getDataJsonObject(KEY_OPTIONS)?.toString() ?: "{}")

    /**
     * Same as getDefaultValueOptions: a multi-choice parameter reads its default options in the
     * same way.
     */
    fun <T> getMultiChoiceDefaultValueOptions(instantiateFunc: (String) -> T): T =
        getDefaultValueOptions(instantiateFunc)

    companion object {
        const val KEY_CODE = "code"
        const val KEY_ICON = "icon"
        const val KEY_LABEL = "label"
        const val KEY_OPTIONS = "options"
        const val KEY_TYPE = "type"
    }
}
