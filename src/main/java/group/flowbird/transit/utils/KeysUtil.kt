/*
 * Holds shared constants in a companion object: bundle and intent keys, request codes, Batch
 * attribute and tag names, product and category strings, and the online or offline access-mode
 * enum. Nothing here holds state. Any two screens that exchange data must read and write the same
 * key.
 */
package group.flowbird.transit.utils

class KeysUtil {
    // region Keys From App
    companion object {
        /**
         * Values that go with the APP_ACCESS_MODE key.
         */
        enum class AppAccessMode {
            ONLINE, OFFLINE
        }

        /**
         * Together with the camera, gallery and scanner codes (100 to 102), each request code has
         * its own value, so results can be told apart by code.
         */
        const val LOCATION_REQUEST_CODE = 103

        const val BATCH_COLLECTION_OPERATOR_ID = "operator_ids"

        /**
         * Format template whose %s takes an operator id; for example, id 12 gives operator_12.
         */
        const val BATCH_TAG_OPERATOR_ID = "operator_%s"

        const val KEY_UPDATE_PRICE = "update_price"

        const val LAYOUT_TYPE_INFO = "INFO"

        const val KEY_PROFILE = "profile"
        const val KEY_CATEGORY = "key_category"
        const val KEY_SPECIFIC_PROPOSAL_TO_OPEN = "key_specific_proposal_to_open"
        const val KEY_DEFAULT_CATEGORY = "key_default_category"
        const val KEY_PRODUCT = "product"
        const val KEY_PRODUCT_GROUP_PAGE = "product_group_page"
        const val KEY_PRODUCT_GROUP = "product_group"
        const val KEY_IS_LOGGED = "is_logged"
        const val KEY_MODIFY = "modify"
        const val KEY_ALL_PROFILES = "all_profiles"
        const val KEY_TRANSIT_CITY = "filter_transit_city"
        const val KEY_ACCOUNT = "account"
        const val KEY_TRANSFOLIO = "transfolio"
        const val KEY_TRANSFER_MOBILE = "transfer_mobile"
        const val KEY_TRANSFER_AUTH = "authorization"
        const val KEY_TRANSFER = "transfer"
        const val KEY_UNLOCKED_RESULT = "unlock_result"
        const val KEY_CART_FAST = "cart_fast"
        const val ADDITIONAL_TRANSIT_DATA = "additional_transit_data"
        /**
         * Upper case, unlike the other lower-case keys, so readers must use this constant rather
         * than retype the text.
         */
        const val KEY_SPECIAL_FARES = "SPECIAL_FARES"
        const val KEY_INACTIVE_TICKETS = "inactive_tickets"
        const val SSO_ACTION = "sso_action"
        const val SSO_ACTION_LOGIN = "sso_action_login"
        const val SSO_ACTION_LOGOUT = "sso_action_logout"
        const val SSO_ACTION_UPDATE_PROFILE = "sso_action_update_profile"
        const val SSO_ERROR_MESSAGE = "sso_error_message"
        const val GROUP_TICKETS = "group_tickets"
        const val KEY_COMBINED_PRODUCT = "combined_product"

        const val REGISTER_SERVICE = "register_service"
        const val DOWNLOAD_FILE_FEATURE = "download_file_feature"
        const val OPEN_BROWSER_FEATURE = "open_browser_feature"
        const val KEY_FILE_URI = "key_file_uri"

        const val OPEN_CATEGORY_VIA_GUIDE = "open_category"
        const val OPEN_SPECIAL_SERVICE = "open_special_service"
        const val OPEN_PARKING_MAP_VIA_GUIDE = "open_parking_map"
        const val OPEN_SERVICES = "open_services"

        const val OPEN_TRANSIT_TAB = "open_transit_tab"

        const val APP_ACCESS_MODE = "access_mode"
        const val IS_OFFLINE_MODE = "is_offline_mode"

        // Camera, gallery and QR scanner request codes
        const val REQUEST_CODE_OPEN_CAMERA = 102
        /**
         * Changing any of these codes to match another one would make their results
         * indistinguishable.
         */
        const val REQUEST_CODE_LOAD_PHOTO = 101
        const val QR_SCANNER_PERMISSION_REQUEST_CODE = 100

        const val BATCH_ATTRIBUTE_PURCHASE_PARKING_TICKET = "parking_mobile_lastoptin"
        const val BATCH_ALLOW_NOTIFICATIONS_ATTRIBUTE_KEY =  "allow_notifications"

        /**
         * These are upper-case values, not bundle keys.
         */
        const val PRODUCT_ACTION = "PRODUCT"
        const val PRODUCT_TYPE_GROUP = "GROUP"
        const val PRODUCT_TYPE_COUNTER = "COUNTER"
        const val PRODUCT_TYPE_REACH = "REACH"

        const val COMPRESSED_IMAGE = "compressed_image"
        const val FINALIZATION_KEY = "finalization"
        const val UNLOCK_VIA_GENERATE_CODE = "unlock_generate_code"

        const val ON_TRANSIT_RESET_AND_CREATE_BASKET = "reset_and_create_basket"
        const val ON_TRANSIT_CREATE_NEW_BASKET = "create_new_basket"

        const val CANONICAL_NAME = "canonical_name"

        /**
         * String form of true, for places that hold booleans as text.
         */
        const val BOOLEAN_TRUE = "true"
        const val CATEGORY_TRANSPORT = "TRANSPORT"
        const val CATEGORY_BIKE = "BIKE"

        // DeepLink data
        const val DEEPLINK_DATA = "deeplink_data"
        const val IS_GROUP_MODE = "is_group_mode"

        const val THIRD_PARTY_CREDIT_CARD_REDIRECT_URL_TO_MATCH = "match_url"
        const val THIRD_PARTY_CREDIT_CARD_URL_TO_LOAD = "webview_url"
        const val THIRD_PARTY_CREDIT_CARD_REDIRECTION_DATA = "redirection_data"
        const val THIRD_PARTY_CREDIT_CARD_REDIRECTION_VERSION = "redirection_version"
        const val THIRD_PARTY_CREDIT_CARD_IS_NEED_CALLBACK_REQUEST = "is_need_callback_request"
        const val IS_SUCCESS_UPDATE_CREDIT_CARD = "is_success_update_credit_card"

        const val PASSENGER_NUMBER = "passengerNumber"

        const val PICKED_PRODUCT = "picked_product"

        const val IS_SHOW_TOOLBAR = "is_show_toolbar"

        /**
         * Mixed case, unlike the other keys.
         */
        const val UNAUTHORIZED_MESSAGE = "Unauthorized_Message"
    }
    // endregion
}
