/*
 * Wraps a product record held as JSON and exposes its fields as typed getters and setters that
 * read and write named keys through the base data class. Besides plain fields, the record carries
 * a "parameters" list describing configurable parameters and a "values" object holding the chosen
 * value for each one, keyed by parameter code. Every value write fetches the values object,
 * changes it, then writes it back under "values" through storeValues. At construction the init
 * block seeds default and variable text values, so a freshly built product already holds them. The
 * parameter readers pair each parameter with its stored value, optionally falling back to its
 * configured default.
 */
package lordeno.response.model

import lordeno.response.json.TicketingResponseData
import lordeno.response.json.toJsonArray
import lordeno.response.model.datablock.options.DataBlockSpecificParams
import lordeno.response.model.options.DefaultValuesOption
import lordeno.response.model.options.TextOption
import lordeno.response.model.options.value
import lordeno.response.model.options.multichoice.list.MultiChoiceDefaultValuesOption
import lordeno.response.model.payment.PaymentType
import lordeno.ui.ParameterUi
import lordeno.ui.toParameterUiList
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import utils.parameterValuesToString

/**
 * Open, so subclasses inherit the init block, which runs during construction after the base class
 * has received jsonData and after the jsonData field below is assigned.
 */
open class Product(jsonData: String? = null) : TicketingResponseData(jsonData) {

    /**
     * Keeps the exact constructor string, which is immutable; equals, hashCode and toString use it
     * rather than the data as later changed by setters.
     */
    val jsonData: String? = jsonData

    /**
     * Reads the parameter's multi-choice default option; its defaultValue list is used both for
     * seeding in init and as a fallback in the readers.
     */
    private fun getMultiChoiceDefaultValuesOption(
        parameter: Parameters
    ): MultiChoiceDefaultValuesOption = parameter.getMultiChoiceDefaultValueOptions { MultiChoiceDefaultValuesOption(it) }

    /**
     * Single-value counterpart; its defaultValue may be null, in which case no default is applied.
     */
    private fun getDefaultValuesOption(
        parameter: Parameters
    ): DefaultValuesOption = parameter.getDefaultValueOptions { DefaultValuesOption(it) }

    /**
     * Null when the "parameters" key is absent, which makes init skip all seeding and the
     * string-pair readers return null.
     */
    private fun getParameterList(): List<Parameters>? = getList(KEY_PARAMETERS) { Parameters(it) }

    @Deprecated(
        message = "Since 2.4.0. It's not allow to return multi choice values as not as String"
    )
    /**
     * Shared by the two deprecated properties; multi-choice values are turned into a single
     * string, so callers receive text rather than a list.
     */
    private fun getParametersAsStringPairs(
        applyDefaultValue: Boolean
    ): List<Pair<Parameters, String?>>? = getParameterList()?.mapNotNull {
        // Parameters without a code cannot be looked up in values, so they are dropped from the
        // result rather than paired with null.
        val parameterCode = it.code ?: return@mapNotNull null
        Pair(
            first = it,
            second = if (it.type == TypeProductParameter.LOCALIZATION) {
                // Localization values are returned as the JSON text of the stored object, with no
                // default fallback.
                values.getDataObject(parameterCode) { dataAsJson -> Localization(dataAsJson) }.jsonDataAsString
            } else if (it.isMultiChoice) {
                // The raw JSON array text is used, so ["A","B"] comes back as that bracketed
                // string; the default applies only when the key holds no array.
                values.getArray(parameterCode)?.toString()
                    ?: if (applyDefaultValue) {
                        getMultiChoiceDefaultValuesOption(it).defaultValue.parameterValuesToString()
                    } else {
                        null
                    }
            } else {
                values.getString(parameterCode)
                    ?: if (applyDefaultValue) {
                        getDefaultValuesOption(it).defaultValue
                    } else {
                        null
                    }
            }
        )
    }

    /**
     * Builds typed pairs: SingleChoice for localization and plain values, MultiChoice for lists.
     * Unlike the string variant, it returns an empty list, not null, when there is no parameter
     * list.
     */
    private fun getParametersAsValuePairs(
        applyDefaultValue: Boolean
    ): List<Pair<Parameters, ParameterValue?>> = getParameterList()?.mapNotNull {
        val parameterCode = it.code ?: return@mapNotNull null
        Pair(
            first = it,
            second = if (it.type == TypeProductParameter.LOCALIZATION) {
                SingleChoice(values.getDataObject(parameterCode) { dataAsJson -> Localization(dataAsJson) }.jsonDataAsString)
            } else if (it.isMultiChoice) {
                // Primitive elements contribute their unquoted content and other elements their
                // JSON text, so ["A", 2, {"x":1}] becomes A, 2 and {"x":1}.
                values.getArray(parameterCode)
                    ?.map { element ->
                        (element as? JsonPrimitive)?.content ?: element.toString()
                    }
                    ?.let { parameterValues ->
                        MultiChoice(parameterValues)
                    }
                    ?: if (applyDefaultValue) {
                        val multiChoiceValues = getMultiChoiceDefaultValuesOption(it).defaultValue
                        // An empty default list yields null rather than an empty MultiChoice, so
                        // having no default looks the same to callers as having no value.
                        if (multiChoiceValues.isNotEmpty()) {
                            MultiChoice(multiChoiceValues)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
            } else {
                // A stored string always wins; the default is consulted only when getString
                // returns null.
                values.getString(parameterCode)
                    ?.let { parameterValue ->
                        SingleChoice(parameterValue)
                    }
                    ?: if (applyDefaultValue) {
                        getDefaultValuesOption(it).defaultValue?.let { defaultValue ->
                            SingleChoice(defaultValue)
                        }
                    } else {
                        null
                    }
            }
        )
    } ?: emptyList()

    /**
     * Central write path for single and multi values: a null element removes the key, anything
     * else replaces it, and the updated values object is then written back under "values".
     */
    private fun storeJsonElement(code: String, jsonElement: JsonElement?) {
        values.apply {
            if (jsonElement == null) {
                deleteElementByKey(code)
            } else {
                setJsonElement(code, jsonElement)
            }
        }.also {
            // Writing back is what stores the change under the product's "values" key; every
            // values mutation in this class ends with storeValues.
            storeValues(it)
        }
    }

    /**
     * Replaces the whole "values" object with the one passed in, so every key added or removed on
     * it is reflected at once.
     */
    private fun storeValues(value: Values) = setDataObject(
        key = "values",
        ticketingResponseDataObject = value
    )

    val barCodeType: String?
        get() = getString("barCodeType")

    val category: String?
        get() = getString(KEY_CATEGORY)

    val code: String?
        get() = getString(KEY_CODE)

    val color: String?
        get() = getString("color")

    val currency: String?
        get() = getString("currency")

    val descriptionBig: String?
        get() = getString(KEY_DESCRIPTION_BIG)

    val descriptionSmall: String?
        get() = getString(KEY_DESCRIPTION_SMALL)

    val formattedPrice: String?
        get() = getString("formattedPrice")

    val id: String?
        get() = getString("id")

    val imageBig: String?
        get() = getString(KEY_IMG_BIG)

    val imageSmall: String?
        get() = getString(KEY_IMG_SMALL)

    val label: String?
        get() = getString(KEY_LABEL)

    /**
     * Retrieves the layout type associated with this product.
     * Determines the layout by looking at the product type and layout type.
     *
     * @return The LayoutType of the product.
     */
    val layout: LayoutType
        get() = getLayoutTypeFromCode(type, layoutType)

    val layoutType: String?
        get() = getString(KEY_LAYOUT_TYPE)

    val linkedServices: List<LinkedService>
        get() = getList(
            key = "linkedServices",
            function = { LinkedService(it) }
        ) ?: emptyList()

    val operatorId: String?
        get() = getString(KEY_OPERATOR_ID)

    /**
     * Retrieves the specific layout parameters for the product layout.
     */
    val options: DataBlockSpecificParams
        get() = getDataObject(
            key = "options",
            converterFunc = { dataAsJson ->
                toSpecificParams(layout, dataAsJson)
            }
        )

    /**
     * Converts the stored-only typed pairs for the UI; the OrDefault variant below differs only in
     * applying defaults.
     */
    val parametersLayoutWithValue: List<ParameterUi>
        get() = parametersWithValue.toParameterUiList()

    val parametersLayoutWithValueOrDefault: List<ParameterUi>
        get() = parametersWithValueOrDefault.toParameterUiList()

    @Deprecated(
        message = "Since 2.4.0. The method doesn't allow to return multi choice values,\n                  to keep backward compatibility multi choice value converted to String.\n                  Use getParametersWithValueOrDefault()",
        replaceWith = ReplaceWith(expression = "getParametersWithValueOrDefault()")
    )
    val parametersListPair: List<Pair<Parameters, String?>>?
        get() = getParametersAsStringPairs(
            applyDefaultValue = true
        )

    @Deprecated(
        message = """Since 2.4.0. The method doesn't allow to return multi choice values,
            | to keep backward compatibility multi choice value converted to String.
            | Use getParametersWithValues() 
        """,
        replaceWith = ReplaceWith(expression = "getParametersWithValue()")
    )
    val parametersValues: List<Pair<Parameters, String?>>?
        get() = getParametersAsStringPairs(
            applyDefaultValue = false
        )

    /**
     * Only values actually stored; a parameter without one is paired with null.
     */
    val parametersWithValue: List<Pair<Parameters, ParameterValue?>>
        get() = getParametersAsValuePairs(
            applyDefaultValue = false
        )

    /**
     * Stored values with a fallback to defaults; a parameter can still pair with null when it has
     * neither.
     */
    val parametersWithValueOrDefault: List<Pair<Parameters, ParameterValue?>>
        get() = getParametersAsValuePairs(
            applyDefaultValue = true
        )

    val paymentProviderCode: String?
        get() = getString("paymentProviderCode")

    val paymentType: PaymentType
        get() = if (paymentProviderCode == "PBSC") {
            PaymentType.PBSC
        } else {
            PaymentType.FLOWBIRD
        }

    val price: String?
        get() = getString("price")

    val refreshRate: String?
        get() = getString("refreshRate")

    val serviceMainCategory: String?
        get() = getString("mainCategory")

    val thirdPartyAdapterId: String?
        get() = getString(KEY_THIRD_PARTY_ID)

    val type: String?
        get() = getString(KEY_TYPE)

    val values: Values
        get() = getDataObject(
            key = "values",
            converterFunc = { Values(it) }
        )

    fun hasDynamicParams(): Boolean {
        val hasDynamicParamsValue: String? = getString("hasDynamicParams")
        // String.toBoolean is true only for "true" in any letter case, so "TRUE" gives true while
        // "1" or "yes" give false; a missing key also gives false.
        return if (hasDynamicParamsValue == null) {
            false
        } else {
            hasDynamicParamsValue.toBoolean()
        }
    }

    /**
     * Reads and converts the whole linkedServices list on each call; a missing key counts as
     * empty.
     */
    fun hasLinkedService(): Boolean = linkedServices.isNotEmpty()

    val isAbt: Boolean
        get() {
            val abtAvailable: String? = getString(KEY_ABT)
            // Parsed like hasDynamicParams, as are the NFC and QR flags below: a missing key, or
            // any text other than "true" ignoring case, is false.
            return if (abtAvailable == null) {
                false
            } else {
                abtAvailable.toBoolean()
            }
        }

    val isFlowbirdCreditCard: Boolean
        get() = paymentType == PaymentType.FLOWBIRD

    val isNfcCodeAvailable: Boolean
        get() {
            val nfcAvailable: String? = getString(KEY_NFC)
            return if (nfcAvailable == null) {
                false
            } else {
                nfcAvailable.toBoolean()
            }
        }


    val isQrCodeAvailable: Boolean
        get() {
            val qrAvailable: String? = getString(KEY_QR)
            return if (qrAvailable == null) {
                false
            } else {
                qrAvailable.toBoolean()
            }
        }

    /**
     * Exact comparison, so a category of "service" does not count.
     */
    val isService: Boolean
        get() = category == "SERVICE"

    fun setBarCodeType(value: String) = setString(
        key = "barCodeType",
        value = value
    )

    fun setCategory(value: String) = setString(
        key = KEY_CATEGORY,
        value = value
    )

    fun setCode(value: String) = setString(
        key = KEY_CODE,
        value = value
    )

    fun setColor(value: String) = setString(
        key = "color",
        value = value
    )

    fun setDescriptionBig(value: String) = setString(
        key = KEY_DESCRIPTION_BIG,
        value = value
    )

    fun setDescriptionSmall(value: String) = setString(
        key = KEY_DESCRIPTION_SMALL,
        value = value
    )

    fun setFormattedPrice(value: String) = setString(
        key = "formattedPrice",
        value = value
    )

    fun setId(value: String) = setString(
        key = "id",
        value = value
    )

    fun setImageBig(value: String) = setString(
        key = KEY_IMG_BIG,
        value = value
    )

    fun setImageSmall(value: String) = setString(
        key = KEY_IMG_SMALL,
        value = value
    )

    fun setLabel(value: String) = setString(
        key = KEY_LABEL,
        value = value
    )

    fun setLayoutType(value: String) = setString(
        key = KEY_LAYOUT_TYPE,
        value = value
    )

    /**
     * Stores the Localization object itself under the code, not a string, which is why the readers
     * fetch it with getDataObject.
     */
    fun setLocalization(code: String, localization: Localization) = values.apply {
        setDataObject(
            key = code,
            ticketingResponseDataObject = localization
        )
    }.also {
        storeValues(it)
    }

    /**
     * The list, even when null, is passed to toJsonArray; whenever the result is null, the code's
     * key is removed from values.
     */
    fun setMultiChoiceValue(code: String, value: List<String>?) = storeJsonElement(code, value.toJsonArray())

    fun setOperatorId(value: String) = setString(
        key = KEY_OPERATOR_ID,
        value = value
    )

    fun setParametersList(list: List<Parameters>) = setList(
        key = KEY_PARAMETERS,
        list = list
    )

    fun setPrice(value: String) = setString(
        key = "price",
        value = value
    )

    fun setRefreshRate(value: String) = setString(
        key = "refreshRate",
        value = value
    )

    fun setType(value: String) = setString(
        key = KEY_TYPE,
        value = value
    )

    /**
     * Passing null removes the code's key; otherwise the string is stored as a JSON primitive.
     */
    fun setValue(code: String, value: String?) = storeJsonElement(code, value?.let { JsonPrimitive(it) })

    /**
     * This overload and the two below do nothing when the parameter has no code.
     */
    fun setMultiChoiceValue(parameter: Parameters, value: List<String>?) {
        parameter.code?.let { code ->
            setMultiChoiceValue(code, value)
        }
    }

    fun setValue(parameter: Parameters, value: String) {
        parameter.code?.let { code ->
            setValue(code, value)
        }
    }

    fun setLocalization(parameter: Parameters, value: Localization) {
        parameter.code?.let { code ->
            setLocalization(code, value)
        }
    }

    /**
     * Compares only the constructor strings, so two products built from differently formatted but
     * equivalent JSON are not equal.
     */
    override fun equals(other: Any?): Boolean = if (other is Product) {
        other.jsonData == jsonData
    } else {
        false
    }

    /**
     * Consistent with equals because both depend only on jsonData; a null jsonData hashes to 101.
     */
    override fun hashCode(): Int = 101 + (jsonData?.hashCode() ?: 0)

    override fun toString(): String = "Product: $jsonData"

    companion object {

        const val KEY_ABT = "abt"
        const val KEY_CATEGORY = "category"
        const val KEY_CODE = "code"
        const val KEY_DESCRIPTION_BIG = "descriptionBig"
        const val KEY_DESCRIPTION_SMALL = "descriptionSmall"
        const val KEY_IMG_BIG = "imageBig"
        const val KEY_IMG_SMALL = "imageSmall"
        const val KEY_LABEL = "label"
        const val KEY_LAYOUT_TYPE = "layoutType"
        const val KEY_NFC = "nfc"
        const val KEY_OPERATOR_ID = "operatorId"
        const val KEY_PARAMETERS = "parameters"
        const val KEY_QR = "qr"
        const val KEY_THIRD_PARTY_ID = "thirdPartyAdapterId"
        const val KEY_TYPE = "type"

    }

    init {
        // With no parameter list, nothing is seeded and values is not rewritten; otherwise values
        // is written back once at the end, even if unchanged.
        getParameterList()?.let { parameterList ->
            values.also { values ->
                // valeurs par défaut des paramètres obligatoires ou non modifiables
                // quand aucune valeur n'est encore enregistrée
                if (values.jsonDataAsMap.isNullOrEmpty()) {
                    // Any stored value at all disables this seeding. Example: a mandatory
                    // single-value parameter "zone" with default "Z1" and empty values gets
                    // values["zone"] = "Z1"; localization parameters are never seeded.
                    parameterList.forEach { parameter ->
                        if (((parameter.isMandatory || !parameter.isEditable)
                                && parameter.type != TypeProductParameter.LOCALIZATION)
                        ) {
                            parameter.code?.also { parameterCode ->
                                if (parameter.isMultiChoice) {
                                    // An empty default list is not stored, so the key stays absent
                                    // and readers report no value.
                                    getMultiChoiceDefaultValuesOption(parameter).defaultValue.toJsonArray()?.also { jsonArray ->
                                        if (jsonArray.isNotEmpty()) {
                                            values.setJsonElement(parameterCode, jsonArray)
                                        }
                                    }
                                } else {
                                    // A null default leaves the key absent.
                                    getDefaultValuesOption(parameter).defaultValue?.also { jsonPrimitive ->
                                        values.setString(parameterCode, jsonPrimitive)
                                    }
                                }
                            }
                        }
                    }
                }
                // valeurs des paramètres texte de type variable
                parameterList.forEach { parameter ->
                    if (parameter.type == TypeProductParameter.TEXT) {
                        // Variable text values are applied on every construction and overwrite
                        // anything stored under the code, including values seeded above or present
                        // in the input JSON.
                        parameter.getOptions { TextOption(it) }?.also { textOption ->
                            if (textOption.type == TextOption.TextType.VARIABLE) {
                                parameter.code?.also { parameterCode ->
                                    textOption.value?.also { value ->
                                        values.setString(
                                            key = parameterCode,
                                            value = value
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // enregistrement des valeurs
                storeValues(values)
            }
        }
    }

}
