/*
 * Holds one transit product and turns its parameters into LiveData for the screen: titles,
 * editable and info parameter lists, validity flags, update events and panoramic-view requests.
 * initProduct must run first, since it sets the lateinit product that most other methods read. It
 * recomputes the mandatory/condition flags, fills a missing mandatory start date with today, then
 * publishes the lists. Each later edit goes through parameterIsChanged, which writes the value,
 * refreshes the flags, decides what kind of product update is needed and emits it. Binary
 * parameters are two-step: parameterBinaryIsPressed records the code, and addIdCard later stores a
 * file path under it.
 */
package group.flowbird.transit.viewmodel

import android.graphics.Bitmap
import android.text.format.DateFormat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import lordeno.response.model.ParameterValue
import lordeno.response.model.Parameters
import lordeno.response.model.Product
import lordeno.response.model.SingleChoice
import lordeno.response.model.TypeProductParameter
import lordeno.response.model.options.DateOption

import group.flowbird.transit.utils.CompressImage
import group.flowbird.transit.utils.DateUtil
import group.flowbird.transit.utils.checkAllConditionsApplied
import group.flowbird.transit.utils.checkAllMandatoryFieldsAreSet

import kotlinx.coroutines.launch

import java.util.Date

class TransitParametersViewModel(savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Lazy, so the compressor and its saved-state lookup of "parent_canonical_name" happen only on
     * the first compressImage call.
     */
    private val imageCompressor by lazy { CompressImage(parentDestinationCanonicalName = savedStateHandle.get<String>("parent_canonical_name")) }

    /**
     * Reading this before initProduct throws UninitializedPropertyAccessException.
     */
    private lateinit var product: Product

    private val editableTitle_: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private val infoTitle_: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private val editableParameters_: MutableLiveData<List<Pair<Parameters, ParameterValue?>>> by lazy { MutableLiveData<List<Pair<Parameters, ParameterValue?>>>() }

    private val infoParameters_: MutableLiveData<List<Pair<Parameters, ParameterValue?>>> by lazy { MutableLiveData<List<Pair<Parameters, ParameterValue?>>>() }

    private val parameterBinary_: MutableLiveData<String> by lazy { MutableLiveData<String>() }

    private val productIsUpdated_: MutableLiveData<UpdateProductWithAction> by lazy { MutableLiveData<UpdateProductWithAction>() }

    private val parametersConditionsAndMandatory_: MutableLiveData<ParametersConditionsAndMandatory> by lazy { MutableLiveData() }

    val openPanoramicView = MutableLiveData<PanoramicViewData>()

    val editableTitleLiveData: MutableLiveData<String> get() {
        return editableTitle_
    }

    val infoTitleLiveData: MutableLiveData<String> get() {
        return infoTitle_
    }

    val editableParametersLiveData: MutableLiveData<List<Pair<Parameters, ParameterValue?>>> get() {
        return editableParameters_
    }

    val infoParametersLiveData: MutableLiveData<List<Pair<Parameters, ParameterValue?>>> get() {
        return infoParameters_
    }

    val parameterBinaryIsPressed: MutableLiveData<String> get() {
        return parameterBinary_
    }

    val parametersConditionsAndMandatory: MutableLiveData<ParametersConditionsAndMandatory> get() {
        return parametersConditionsAndMandatory_
    }

    /**
     * isSeparated is set before the defaulting step because parameterIsChanged, reached from
     * updateStartDateDefault, filters with it. So a defaulted start date can already emit
     * productIsUpdated before the lists are published.
     */
    fun initProduct(product: Product, editableTitle: String?, infoTitle: String?, isSeparated: Boolean) {
        this.product = product
        this.isSeparated = isSeparated

        updateParametersConditions()
        updateStartDateDefault(product.parametersWithValueOrDefault)
        publishParameters(product, editableTitle, infoTitle)
    }

    private fun updateParametersConditions() {
        this.parametersConditionsAndMandatory_.value = ParametersConditionsAndMandatory(
            allMandatory = product.checkAllMandatoryFieldsAreSet(),
            allConditions = product.checkAllConditionsApplied()
        )
    }

    val productIsUpdated: MutableLiveData<UpdateProductWithAction> get() {
        return productIsUpdated_
    }

    /**
     * An explicit block wins and skips reading product. Otherwise the sector parameter's value is
     * used. If neither gives a value, nothing is emitted.
     */
    fun openPanoramicView(block: String? = null, seat: String? = null) {
        (block ?: getSectorValue(product))?.let { sector ->
            openPanoramicView.value = PanoramicViewData(sector, seat)
        }
    }

    fun parameterBinaryIsPressed(code: String) {
        parameterBinary_.value = code
    }

    fun parameterIsChanged(code: String, value: String?) {
        updateProductValue(code, value)

        // The lookup happens after the write. An unknown code gives null, which falls through to
        // NONE.
        val parameter = product.parametersWithValueOrDefault.find { it.first.code == code }?.first

        // The checks run in priority order: a parameter that is both linked and price-updating
        // yields PROPOSALS, and a linked TEXT parameter also yields PROPOSALS, not NONE_TEXT.
        val updateProductStatus =
            if(parameter?.isLinked == true) {
                UpdateProductStatus.PROPOSALS
            } else if (parameter?.isUpdatePrice == true) {
                UpdateProductStatus.PRICE
            } else if (parameter?.type == TypeProductParameter.TEXT) {
                UpdateProductStatus.NONE_TEXT
            } else {
                UpdateProductStatus.NONE
            }

        // Only PROPOSALS and PRICE refresh the editable list; NONE and NONE_TEXT leave the
        // currently shown list as is.
        if (updateProductStatus != UpdateProductStatus.NONE && updateProductStatus != UpdateProductStatus.NONE_TEXT) {
            editableParameters_.value = filterEditableParameters(product.parametersWithValueOrDefault, isSeparated)
        }

        // Emitted for every change, including NONE. The seat flag is true only for the exact pair
        // code "seatOption" and value "manual".
        this.productIsUpdated_.value = UpdateProductWithAction(product, updateProductStatus, isNeedToOpenSeatAfterUpdate = code == "seatOption" && value == "manual")
    }

    private fun updateProductValue(code: String, value: String?) {
        product.apply {
            setValue(code, value)
            // The flags are recomputed after each single write, so they always reflect the latest
            // value.
            updateParametersConditions()
        }
    }

    private fun getSectorValue(product: Product): String? {
        // Only a SingleChoice value counts; any other value type, or no "sector" entry, gives
        // null.
        return product.parametersWithValue.find { it.first.code == "sector" }?.let {
            (it.second as? SingleChoice)?.value
        }
    }

    fun addIdCard(filePath: String) {
        // Does nothing unless a binary parameter code was recorded earlier.
        parameterBinaryIsPressed.value?.let {
            parameterIsChanged(it, filePath)
            // Republished unconditionally, because parameterIsChanged only republishes for
            // PROPOSALS or PRICE.
            editableParameters_.value = filterEditableParameters(product.parametersWithValueOrDefault, isSeparated)
        }
    }

    /**
     * Stays false until initProduct sets it.
     */
    private var isSeparated = false

    /**
     * Publishes the parameters to the ui. When the parameters are separated into tabs, the editable and the
     * info parameters are sent apart, each with its title.
     */
    private fun publishParameters(product: Product, editableTitle: String?, infoTitle: String?) {
        // Hidden parameters are dropped only in separated mode; otherwise the full list, hidden
        // ones included, goes to the editable LiveData.
        val productParameters = product.parametersWithValueOrDefault

        if (isSeparated) {
            val editableParameterList = mutableListOf<Pair<Parameters, ParameterValue?>>()
            val infoParameterList = mutableListOf<Pair<Parameters, ParameterValue?>>()

            productParameters.forEach {
                if (!it.first.isHidden) {
                    if (it.first.isEditable) editableParameterList.add(it) else infoParameterList.add(it)
                }
            }

            // An empty group is not emitted, so its LiveData keeps any earlier value. A null title
            // likewise leaves the previous title in place.
            if (infoParameterList.isNotEmpty()) {
                infoParameters_.value = infoParameterList

                if (infoTitle != null) {
                    infoTitle_.value = infoTitle
                }
            }

            if (editableParameterList.isNotEmpty()) {
                editableParameters_.value = editableParameterList
                if (editableTitle != null) {
                    editableTitle_.value = editableTitle
                }
            }
        } else {
            if (productParameters.isNotEmpty()) {
                if (editableTitle != null) {
                    editableTitle_.value = editableTitle
                }

                editableParameters_.value = productParameters

            }
        }
    }

    private fun filterEditableParameters(parameters: List<Pair<Parameters, ParameterValue?>>, isSeparated: Boolean)
            : List<Pair<Parameters, ParameterValue?>> {
        return if (!isSeparated) {
            parameters
        } else {
            // Matches the editable branch of publishParameters. For example, with separation on,
            // an editable hidden parameter is excluded, and so is a visible read-only one.
            parameters.filter { !it.first.isHidden && it.first.isEditable }
        }
    }

    private fun updateStartDateDefault(parameters: List<Pair<Parameters, ParameterValue?>>) {
        parameters.forEach {
            // Only a DATE parameter whose code equals "startDate", ignoring case, is defaulted.
            if (it.first.type == TypeProductParameter.DATE && it.first.code.equals("startDate", ignoreCase = true)) {
                val parameterValue = it.second
                // A SingleChoice with an empty string is treated the same as no value at all.
                if (parameterValue == null || (parameterValue is SingleChoice && parameterValue.value.isEmpty())) {
                    if (it.first.isMandatory) {
                        // The option's type picks the date pattern, and today's date is formatted
                        // with it and written through the normal change path.
                        val dateOption = it.first.getOptions { option -> DateOption(option) }
                        val code = it.first.code
                        if (code != null) {
                            parameterIsChanged(
                                code,
                                DateFormat.format(DateUtil.getDatePattern(dateOption?.type), Date()).toString()
                            )
                        }
                    }
                }
            }
        }
    }

    fun compressImage(data: Bitmap){
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared; nothing is
        // returned to the caller here.
        viewModelScope.launch {
            imageCompressor.compressBitmap(data)
        }
    }

    fun compressImage(data: ByteArray){
        viewModelScope.launch {
           imageCompressor.compressBytes(data)
        }
    }

    /**
     * Both flags default to true.
     */
    data class ParametersConditionsAndMandatory(val allMandatory: Boolean = true, val allConditions: Boolean = true)
}
