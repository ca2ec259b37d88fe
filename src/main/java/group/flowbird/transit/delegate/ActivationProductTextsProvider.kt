/*
 * Builds one pair of activation texts when the provider is created and returns that same pair from
 * both getTexts overloads, whatever their arguments. The title and confirm message come translated
 * through the activity, or are empty strings when no activity is given.
 */
package group.flowbird.transit.delegate

import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import utils.ActivationProductTexts
import utils.ActivationProductTextsToShow

class ActivationProductTextsProvider(private val activity: AbstractActivity?) {
    private lateinit var defaultValue: ActivationProductTextsToShow
    private val productTexts: ActivationProductTexts = ActivationProductTexts()

    /**
     * Runs during construction, so defaultValue is set before any getTexts call can read the
     * lateinit field.
     */
    init {
        initTexts()
    }

    private fun initTexts() {
        defaultValue = if (activity != null) {
            ActivationProductTextsToShow(activity.getTranslatedString(R.string.transit_bought_product_activate_product_title),
                activity.getTranslatedString(R.string.transit_bought_product_activate_product_confirm_popup_message))
        } else {
            ActivationProductTextsToShow("", "")
        }

    }

    fun getTexts(boughtProduct: BoughtProduct): ActivationProductTextsToShow {
        return defaultValue
    }

    fun getTexts(code: String?, operatorId: String?): ActivationProductTextsToShow {
        return defaultValue
    }
}
