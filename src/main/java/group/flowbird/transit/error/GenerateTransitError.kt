/*
 * Turns an ErrorType into the text shown to the user. getError first returns the error's own
 * message when it has non-whitespace content. Otherwise it picks a string resource by the error's
 * concrete class and translates it through the fragment given to the constructor. Branches are
 * tested top to bottom and the first match wins. Several types share one resource, such as the
 * general API error text, and types with no branch reach the final fallback.
 */
package group.flowbird.transit.error

import androidx.annotation.StringRes
import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.AbstractFragment

/**
 * Every resource lookup in this class goes through this fragment's getTranslatedString.
 */
class GenerateTransitError(
    private val abstractFragment: AbstractFragment
) {

    private fun translate(
        @StringRes stringId: Int
    ) = abstractFragment.getTranslatedString(stringId)

    fun getError(type: ErrorType): String =
        when {
            // A non-blank message overrides the type mapping. For example, CityErrorType("Server
            // down") returns "Server down", while CityErrorType("  ") goes on to the general API
            // error text. The null check lets the compiler smart-cast message to String.
            type.message != null && type.message.isNotBlank() ->
                type.message
            type is CheckMediaErrorType ->
                translate(R.string.transit_general_check_media_error_popup_message)
            type is IssueMediaErrorType ->
                translate(R.string.transit_general_issue_media_error_popup_message)
            type is CreateBasketErrorType ->
                translate(R.string.transit_general_create_basket_error_popup_message)
            type is CategoriesErrorType ->
                translate(R.string.transit_general_get_categories_error_popup_message)
            type is ManifestErrorType ->
                translate(R.string.transit_general_get_manifest_error_popup_message)
            type is ProductsErrorType ->
                translate(R.string.transit_general_get_products_error_popup_message)
            type is ProductErrorType ->
                translate(R.string.transit_general_get_product_error_popup_message)
            type is ProductInfoErrorType ->
                translate(R.string.transit_general_get_product_info_error_popup_message)
            type is ProductPriceErrorType ->
                translate(R.string.transit_general_get_product_price_error_popup_message)
            type is AddProductErrorType ->
                translate(R.string.transit_general_add_products_error_popup_message)
            type is DistributeErrorType ->
                translate(R.string.transit_general_distribute_error_popup_message)
            type is ValidateErrorType ->
                translate(R.string.transit_general_validate_product_error_popup_message)
            type is RemoveErrorType ->
                translate(R.string.transit_general_remove_product_error_popup_message)
            type is ServicesErrorType ->
                translate(R.string.transit_general_get_service_error_popup_message)
            // InternalServiceErrorType uses the common error popup text rather than a
            // call-specific one.
            type is InternalServiceErrorType ->
                translate(R.string.transit_general_common_error_popup_message)
            type is ThirdPartyParamsError ->
                translate(R.string.transit_general_get_third_party_params_error_popup_message)
            // Both login error types map to the same authentication-failed text.
            type is LogInErrorType ->
                translate(R.string.authent_authent_authent_failed_message_text)
            type is InvalidLoginErrorType ->
                translate(R.string.authent_authent_authent_failed_message_text)
            type is ThirdPartyLogoutErrorType ->
                translate(R.string.general_api_error_message_text)
            type is StationErrorType ->
                translate(R.string.general_api_error_message_text)
            type is GenerateCodeErrorType ->
                translate(R.string.general_api_error_message_text)
            type is UnlockErrorType ->
                translate(R.string.transit_bought_product_qr_scan_unlock_fail_popup_message)
            type is ExtendTimeErrorType ->
                translate(R.string.general_api_error_message_text)
            type is HistoryExpiredTicketsErrorType ->
                translate(R.string.general_api_error_message_text)
            type is RegexErrorType ->
                translate(R.string.transit_service_regex_checking_popup_message)
            type is CityErrorType ->
                translate(R.string.general_api_error_message_text)
            // This is the last mapped type. Any other ErrorType, such as MWalletFeature, returns
            // its own message, or a fixed fallback string when that message is null.
            type is GetPaymentMeansType ->
                translate(R.string.general_api_error_message_text)
            else ->
                type.message ?: "TODO "
        }
}
