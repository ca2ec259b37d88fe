/*
 * Answers per-country feature questions (phone and email verification, post-payment, recurrent
 * reminder) by resolving the app target from a fixed application id and checking its string form
 * against brand lists that TrademarkSingleton holds for a deployment country. The country code
 * comes from the customer model, from an explicit argument, from the current customer of an
 * activity or fragment context, or from the stored favourite country read through ParkeonUtils.
 * Both verification checks go through isBrandVerificationActive, which reads only the first brand
 * entry. No state is kept, so every call re-reads the singleton.
 */
package group.flowbird.mpp.utils

import android.content.Context
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.enumeration.CustomerCategory
import group.flowbird.mpp.fragments.AbstractFragment
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.customer.CustomerModel
import group.flowbird.mpp.model.pojo.trademark.BrandActive
import group.flowbird.mpp.whitebranding.ui.dynamic.initializer.UiParamsInitializer

object MigrationUtils {
    /**
     * Scans every telephoneVerificationActive entry of the customer's favourite deployment country
     * and returns the trigger of the first entry whose brand equals the app target. A null
     * customer, an unknown country, a missing list or no matching brand all give null.
     */
    fun getPhoneVerificationTrigger(customerModel: CustomerModel?): String? {
        customerModel?.let {
            val appTarget: String =
                    UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").toString()

            val phoneVerificationTriggerList =
                    TrademarkSingleton.getDeploymentCountry(customerModel.favouriteCountryCode)
                            ?.telephoneVerificationActive

            phoneVerificationTriggerList?.let { list ->
                for (brandActive in list) {
                    if (brandActive.brand == appTarget) {
                        return brandActive.trigger
                    }
                }
            }
        }
        return null
    }

    /**
     * Compares enum values rather than strings: true only when the fixed application id resolves
     * to YELLOWBRICK.
     */
    fun isDisplayRecurrentReminder(): Boolean {
        val appTarget = UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit")

        return appTarget == UiParamsInitializer.AppTargetType.YELLOWBRICK
    }

    /**
     * Checks only the first list entry: its brand must equal the app target and its textContent
     * must contain category.toString() as a substring, so textContent "A,B" with a category
     * printing "B" gives true. A null or empty list, a null category, a null textContent or a
     * brand mismatch gives false.
     */
    fun isBrandVerificationActive(
            brandActive: List<BrandActive>?, category: CustomerCategory?
    ): Boolean {
        val appTarget: String =
                UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").toString()

        // only the first entry of the list is taken into account
        brandActive?.firstOrNull()?.let { active ->
            if (category != null && active.brand == appTarget) {
                return active.textContent?.contains(category.toString()) == true
            }
        }
        return false
    }

    /**
     * A null customer short-circuits to false; otherwise the country's emailVerificationActive
     * list and the customer's category go to the shared first-entry check.
     */
    fun isEmailVerificationActive(customerModel: CustomerModel?): Boolean {
        if (customerModel == null) {
            return false
        }
        val emailVerificationList =
                TrademarkSingleton.getDeploymentCountry(customerModel.favouriteCountryCode)
                        ?.emailVerificationActive
        return isBrandVerificationActive(
                emailVerificationList, customerModel.customerCategory
        )
    }

    /**
     * A non-empty countryCode wins and the stored favourite country is not read; otherwise an
     * empty stored code returns false without a lookup, and an unknown country or a missing
     * postPaymentActive also gives false.
     */
    fun isPostPaymentCountry(context: Context, countryCode: String? = null): Boolean {
        val australianBrand: String =
                UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").toString()

        if (!countryCode.isNullOrEmpty()) {
            val deploymentCountry = TrademarkSingleton.getDeploymentCountry(countryCode)
            return deploymentCountry?.postPaymentActive?.contains(australianBrand) == true
        }

        val favouriteCountryCode = ParkeonUtils.getFavouriteCountryCode(context)
        return favouriteCountryCode.isNotEmpty() &&
                TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)?.postPaymentActive?.contains(australianBrand) == true
    }

    /**
     * Same flow as the email check, but reads the country's telephoneVerificationActive list.
     */
    fun isTelephoneVerificationActive(customerModel: CustomerModel?): Boolean {
        if (customerModel == null) {
            return false
        }
        val phoneVerificationList =
                TrademarkSingleton.getDeploymentCountry(customerModel.favouriteCountryCode)
                        ?.telephoneVerificationActive

        return isBrandVerificationActive(
                phoneVerificationList, customerModel.customerCategory
        )
    }

    /**
     * Prefers the favourite country of the repository's current customer when the context is an
     * AbstractFragment or an AbstractActivity, and uses the stored favourite country for any other
     * context or when the customer has no code.
     */
    fun isPostPaymentCountry(context: Context): Boolean {
        val favouriteCountryCodeFromPrefs: String = ParkeonUtils.getFavouriteCountryCode(context)
        var favouriteCountryCode: String? = null

        if (context is AbstractFragment) {
            favouriteCountryCode = context.repository.accountRepository.currentCustomer?.favouriteCountryCode
        } else if (context is AbstractActivity) {
            favouriteCountryCode = context.repository.accountRepository.currentCustomer?.favouriteCountryCode
        }

        // fall back to the stored favourite country when the customer has none
        if (favouriteCountryCode.isNullOrEmpty()) {
            favouriteCountryCode = favouriteCountryCodeFromPrefs
        }

        val australianBrand: String =
                UiParamsInitializer.AppTargetType.initWithApplicationId("group.flowbird.parkdetroit").toString()

        // The lookup runs with whichever code was chosen, including an empty one when both sources
        // are empty; a missing country or postPaymentActive then yields false.
        val deploymentCountry = TrademarkSingleton.getDeploymentCountry(favouriteCountryCode)


        return deploymentCountry?.postPaymentActive?.contains(australianBrand) == true
    }
}
