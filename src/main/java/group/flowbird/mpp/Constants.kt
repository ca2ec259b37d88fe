/*
 * Holds the app's fixed identifiers in one Kotlin object: numeric limits, header names, HTTP
 * status codes, preference and bundle keys, payment and amenity keys, date patterns, and tables
 * that turn error texts or codes into Android string resource ids. Most members are compile-time
 * constants grouped into nested objects that callers read by name. The error tables are mutable
 * HashMaps declared empty and filled by the single init block when the object is first
 * initialized. Many error texts are stored twice, once wrapped in an opening and closing error tag
 * and once bare, so an exact lookup finds the resource id in either form.
 */
package group.flowbird.mpp

import group.flowbird.mpp.enumeration.ProductType

import kotlin.jvm.JvmField

/**
 * The const members are copied into the calling code at compile time, while the maps and vars are
 * real fields of this single instance and are read at run time, so edits to the maps or vars are
 * seen by every caller at once.
 */
object Constants {
    /** A value between 0 and 255 representing the Alpha channel at 50% */
    const val ALPHA_50 = 127
    /** A value between 0 and 255 representing the Alpha channel at 100% */
    const val ALPHA_100 = 255
    /**
     * Nested object holding only length figures; nothing in this object compares any length
     * against them.
     */
    object SizeLimit {
        /**
         * Minimum and maximum password lengths, 8 and 32; any check that reads them decides
         * whether each end is inclusive.
         */
        const val PASSWORD_MINIMUM_LENGTH = 8
        const val PASSWORD_MAXIMUM_LENGTH = 32
        const val PCARD_LENGTH = 16
        const val SALT_LENGTH = 8
    }

    /**
     * Stored with its braces, so any concatenation or startsWith test against it must match the
     * braces and the letter case exactly.
     */
    const val SHA256_ENCODE_PREFIX = "{SSHA256}"
    const val CONSUMER_ID_MAX_LENGTH = 30
    /**
     * The standard namespace URI of Android XML attributes; it must stay byte-for-byte equal to
     * the platform value to match android-prefixed attributes.
     */
    const val ANDROID_SCHEMA = "http://schemas.android.com/apk/res/android"
    const val CITIES_FILE = "com.parkeon-mpp.androidapp.cities"
    const val CLIENT_ID = "android"
    const val CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER"
    const val BUCKAROO_VALIDATION_TIMER = 30000L
    const val TMP_VEHICLE_ID = 1
    const val CHANNEL_ACTIVE_SESSIONS = "channel_active_session"
    const val EXPIRATION_DATE_ALARM = 2
    /**
     * The standard HTTP header name; HTTP treats header names case-insensitively, but comparisons
     * of this String in Kotlin are case-sensitive.
     */
    const val CONTENT_TYPE_KEY = "Content-Type"
    const val BUCKAROO_BANK_LIST_FILE_NAME = "buckaroo_banks.json"
    const val DONT_SHOW_AGAIN = "dont_show_again"
    const val DONT_SHOW_AGAIN_OLD_EMAIL = "dont_show_again_old_email"
    /**
     * 422 is the HTTP Unprocessable Entity status, kept here as a plain Int for comparison with
     * response codes.
     */
    const val DEPRECATED_HTTP_UNPROCESSABLE_ENTITY_CODE = 422
    /**
     * Both names follow the X- prefix convention for non-standard HTTP headers and differ only in
     * the provider word, so a typo in either sends a header that nothing matches.
     */
    const val GOOGLE_ACCESS_TOKEN_KEY = "X-MPP-Google-AccessToken"
    const val FB_ACCESS_TOKEN_KEY = "X-MPP-Facebook-AccessToken"
    /**
     * Matches the first-argument placeholder syntax of java.text.MessageFormat; a plain
     * String.replace with this text replaces every occurrence of it, not just the first.
     */
    const val PLACEHOLDER = "{0}"
    /**
     * In the HTTP standard 402 is Payment Required, 409 Conflict and 423 Locked; the constant
     * names give each its own meaning in this app.
     */
    const val PAYMENT_STILL_IN_PROGRESS_CODE = 402
    const val PAYMENT_LOCKING_MECHANISM = 409
    const val THIRDPARTY_PSP_CODE_ALREADY_PAID = 423
    /**
     * Two-letter country code in ISO 3166-1 form; string comparisons against it are
     * case-sensitive, so "nl" does not match.
     */
    const val NETHERLANDS = "NL"
    const val IDEAL = "ideal"
    const val PENDING_ORDER_STATUS = "pending"
    const val STATUS_AUTO = "auto"
    const val STATUS_USER = "user"
    const val IPV4 = "IPv4"
    const val POS_CLASS_TARIFF_AREA = "tariffArea"
    const val NOTIFICATION_ID_ACTIVE_SESSION = 99
    const val CUSTOMER_DEFAULT_FONT_FAMILY_CODE = "systemDefault"
    const val TRIGGER_AFTER_REGISTRATION = "afterRegistration"
    const val VERIFICATION_TYPE_EMAIL = "email"
    const val VERIFICATION_TYPE_PHONE = "phone"
    const val VERIFIED = "verified"

    /**
     * Holds the same text as Payment.KEY_CLASS_DIRECT_DEBIT and Payment.KEY_PAYMENT_DIRECT_DEBIT,
     * so equality tests cannot tell these three apart.
     */
    const val DIRECT_DEBIT = "directDebit"
    const val DBBAHN_FLAVOR = "dbbahn"

    @JvmField
    val ERROR_MESSAGE_MAP: MutableMap<String, Int> = HashMap()
    val STOP_ORDER_ERROR: MutableMap<String, Int> = HashMap()
    /**
     * Every entry added to this map in init points to the same general error title.
     */
    val TRANSACTION_ERROR_MESSAGE_TITLE_MAP: MutableMap<String, Int> = HashMap()
    @JvmField
    val TRANSACTION_ERROR_MESSAGE_TEXT_MAP: MutableMap<String, Int> = HashMap()
    val USER_UPDATING_ERRORS: MutableMap<String, Int> = HashMap()
    val ORDER_ERRORS: MutableMap<String, Int> = HashMap()
    val TARIFF_ERRORS: MutableMap<String, Int> = HashMap()
    val ORDER_CONFIRM_ERRORS: MutableMap<String, Int> = HashMap()
    /**
     * The init block gives this map one key that has an opening error tag but no closing one, so
     * an exact get with a full message will not find that entry.
     */
    val PARTIALLY_COMPARABLE_ERRORS: MutableMap<String, Int> = HashMap()
    val VERIFICATION_ERRORS: MutableMap<String, Int> = HashMap()
    val DIRECT_DEBIT_CANCEL_ERRORS: MutableMap<String, Int> = HashMap()

    /**
     * Nested object holding error texts as const values, so the init block can build both the
     * wrapped and the bare form of a key from one definition.
     */
    object ErrorLabel {
        const val PREPAYMENT_ERROR_ACCOUNT_BLOCKED = "eWhoosh account blocked"
        // This text begins with the whole of PREPAYMENT_ERROR_ACCOUNT_BLOCKED, so a prefix or
        // contains match would hit both labels, while an exact map lookup keeps them apart.
        const val PREPAYMENT_ERROR_SECOND_LEVEL = "eWhoosh account blocked - reason : second level reached"
        const val FIELD_TELEPHONE_ALREADY_USED = "Field 'telephone' already used"
        const val FIELD_EMAIL_ALREADY_USED = "Field 'email' already used"
        const val FIELD_PLATE_ERROR = "Field 'plate' invalid, contains non-alphanumeric characters"
        // Used as a key in ERROR_MESSAGE_MAP, TARIFF_ERRORS and ORDER_ERRORS, and the init block
        // maps it to different resources depending on which of those maps is consulted.
        const val FORCED_ROTATION_MESSAGE = "max_end_time reached"
        const val STOP_NOT_ALLOWED_MESSAGE = "According to the parking tariff policy, you are not currently allowed to stop this ticket"
    }

    /**
     * Patterns use the pattern letters of java.text.SimpleDateFormat: EEE is the short weekday
     * name, MMM the short month name, MM the month number, dd the day, HH the 24-hour hour, mm
     * minutes and yyyy the year; names depend on the formatter's locale.
     */
    object DateTimeFormats {
        const val CUSTOM_DATE_TYPE_ONE = "EEE, MMM dd HH:mm"
        const val CUSTOM_DATE_TYPE_TWO = "EEE, MMM dd"
        /**
         * Same pattern as EXPIRE_DATE_HARD_CODE_PATTERN, so both render a month and year in
         * month-first order.
         */
        const val CUSTOM_DATE_TYPE_THREE = "MM/yyyy"
        const val CUSTOM_DATE_TYPE_FOUR = "EEE, MMM dd, yyyy"
        const val CUSTOM_DATE_TYPE_FIVE = "MMM dd HH:mm"
        const val CUSTOM_DATE_TYPE_SIX = "dd.MM.yyyy"
        const val EXPIRE_DATE_HARD_CODE_PATTERN = "MM/yyyy"
        /**
         * Year first with a dash, the reverse of the month-first slash patterns above, so turning
         * text parsed with this pattern into the displayed form needs a second formatter with one
         * of those patterns.
         */
        const val EXP_DATE_PARSE_FORMAT = "yyyy-MM"
    }

    /**
     * The three request codes are distinct from one another, so a result handler can tell which of
     * these three requests a result answers.
     */
    object RequestCode {
        const val CAMERA_REQUEST_CODE = 25
        const val LOCATION_SETTINGS_RESOLUTION_REQUEST = 29
        const val GOOGLE_PAY_APP_REQUEST_CODE = 38
    }

    /**
     * Values start with a capital letter, and String equality is case-sensitive, so "entry" does
     * not match ENTRY.
     */
    object DoorTypes {
        const val ENTRY = "Entry"
        const val EXIT = "Exit"
        const val HUMAN = "Human"
    }

    /**
     * Several keys here hold the same text as one another, for example KEY_CLASS_TYPE_BANKCARD and
     * KEY_PAYMENT_BANK_CARD, KEY_CLASS_TYPE_PCARD and KEY_PAYMENT_PCARD, and KEY_CLASS_TYPE_WALLET
     * and WALLET_CLASS, so a string equal to one always equals the other.
     */
    object Payment {
        const val KEY_CLASS_TYPE_BANKCARD = "bankCard"
        const val KEY_CLASS_TYPE_AFTER_PAY = "afterPay"
        const val KEY_CLASS_TYPE_EPURSE = "ePurse"
        const val KEY_CLASS_TYPE_PCARD = "pCard"
        const val KEY_CLASS_TYPE_NATIVE_WALLET = "nativeWallet"
        const val KEY_CLASS_TYPE_WALLET = "wallet"
        const val KEY_CLASS_DIRECT_DEBIT = "directDebit"
        const val KEY_PAYMENT_MASTERCARD = "mastercard"
        const val KEY_PAYMENT_VISA = "visa"
        /**
         * The short id and the spelled-out lowercase name are different strings, so a match on
         * either one alone misses text written in the other form.
         */
        const val KEY_PAYMENT_AMERICAN_EXPRESS = "amex"
        const val KEY_PAYMENT_AMERICAN_EXPRESS_FULL_NAME = "american express"
        const val KEY_PAYMENT_DISCOVER = "discover"
        const val KEY_PAYMENT_UPOP = "unionpay"
        const val KEY_PAYMENT_MAESTRO = "maestro"
        const val KEY_PAYMENT_BANK_CARD = "bankCard"
        const val KEY_PAYMENT_PCARD = "pCard"
        const val KEY_PAYMENT_PSP_DATA = "missing_token"
        const val KEY_PAYMENT_PCARD_PROVIDER = "servipark"
        const val KEY_PAYMENT_EPURSE = "ePurse"
        const val KEY_PAYMENT_OCTOPUS = "octopus"
        const val KEY_PAYMENT_WECHAT = "swiftpasswechatpay"
        const val KEY_PAYMENT_ALIPAY = "swiftpassalipay"
        const val KEY_PAYMENT_NATIVE = "nativeWallet"
        const val KEY_PAYMENT_DIRECT_DEBIT = "directDebit"
        const val KEY_PAYMENT_AFTER_PAY = "afterPay"
        const val KEY_PAYMENT_FPS = "fps"
        const val KEY_PAYMENT_SWISH = "swish"
        const val KEY_PAYMENT_PAYEX_SWISH = "payexSwish"
        const val KEY_PAYMENT_GOOGLE_PAY = "googlePay"
        const val KEY_PAYMENT_SAMSUNG_PAY = "samsungPay"
        const val ORDER_STATUS_CONFIRMED = "confirmed"
        const val WALLET_CLASS = "wallet"
    }

    /**
     * Lowercase provider ids; string comparisons against them are case-sensitive.
     */
    object PaymentProvider {
        const val KEY_PAYMENT_PROVIDER_SERVIPARK = "servipark"
        const val KEY_PAYMENT_PROVIDER_OGONE = "ogone"
        const val KEY_PAYMENT_PROVIDER_CYBERSOURCE = "cybersource"
        const val KEY_PAYMENT_PROVIDER_PAYEX = "payex"
        const val KEY_PAYMENT_PROVIDER_SIMPLEPAY = "simplepay"
    }

    /**
     * Every value in this object is distinct, so no two keys name the same entry; changing a value
     * means anything already stored under the old text no longer matches the new key.
     */
    object PreferencesKey {

        const val PARKEON_PREFS = "com.parkeon-mpp.androidapp.preferences"
        const val PARKEON_TRANSLATIONS = "group.flowbird.mpp.translations"
        const val PARKEON_FIRST_LAUNCH_APP = "com.parkeon-mpp.androidapp.preferences_first_launch"
        const val PARKEON_USERNAME = "com.parkeon-mpp.androidapp.preferences_username"
        const val PARKEON_TRANSLATIONS_HASH_CODE = "com.parkeon-mpp.androidapp.preferences_translations_hash"
        const val SHOW_LEGAL_EXPLANATION_MESSAGE = "com.parkeon-mpp.androidapp.preferences_show_legal_explanation_message"
        const val SHOW_MAP_EXPLANATION_MESSAGE = "com.parkeon-mpp.androidapp.preferences_show_map_explanation_message"
        const val SUGGEST_FINGERPRINT_USERS = "com.parkeon-mpp.androidapp.preferences_suggest_fingerprint_users"
        const val SHOW_WITHDRAWAL_EXPLANATION_MESSAGE = "com.parkeon-mpp.androidapp.preferences_show_withdrawal_explanation_message"
        const val FAVOURITE_COUNTRY = "com.parkeon-mpp.androidapp.favourite_country"
        const val FAVOURITE_COUNTRY_PHONE_CODE = "com.parkeon-mpp.androidapp.phone_code"
        /**
         * The constant name and its value differ in wording; code reads the value, so only the
         * value text matters for matching.
         */
        const val WIDGET_AUTH_STRNG = "widget_id"
        const val ENCRYPTED_PASSWORD = "com.parkeon-mpp.androidapp.preferences_encrypted_password"
        const val LAST_LOCATION = "last_location"
        const val LAST_ZOOM = "last_zoom"
        const val YELLOW_BRICK_USER_TOKEN = "yellow_brick_user_token"
        const val LAST_PARK_FACILITY_NAME = "last_park_facility_name"
        const val PREF_ENCRYPTION = "group.flowbird.mpp.encryption"
        const val MAIN_AUTHORIZATION_DATA = "m_authorization_data"
        const val SOCIAL_AUTHORIZATION_DATA = "s_authorization_data"
        const val SOCIAL_AUTHORIZATION_TYPE = "s_authorization_type"
        const val LOGIN_TYPE = "login_type"
        const val REMEMBER_PASSWORD = "remember_password"
        const val KEEP_ME_LOGGED_IN = "group.flowbird.mpp.keep_me_logged_in"
        const val IS_TUTORIAL_SHOWN = "group.flowbird.mpp.flowbird.is_tutorial_shown"
        const val HK_APP_LANGUAGE = "group.flowbird.mpp.hong_kong.app_language"
        /**
         * Short bare names with no package-like prefix, unlike most keys above, so they would
         * clash with any other use of the same words in the same store.
         */
        const val JWT_APP_TOKEN = "app_token"
        const val JWT_REFRESH_TOKEN = "refresh_token"
        const val JWT_ACCESS_TOKEN = "access_token"
    }

    /**
     * Keys are plain strings, so changing one changes what both the writing and the reading side
     * must use; values here are not all distinct from one another.
     */
    object BundleKey {
        const val DATA_TO_LOAD = "com.parkeon-mpp.androidapp.datatoload"
        const val ORDER_DETAILS = "com.parkeon-mpp.androidapp.order_details"
        const val ORDER_ID = "com.parkeon-mpp.androidapp.order_id"
        const val PBS_LETTER = "com.parkeon-mpp.androidapp.pbs_letter"
        const val URL_TO_LOAD = "com.parkeon-mpp.androidapp.urltoload"
        const val CITY_CHOSEN = "com.parkeon-mpp.androidapp.city_chosen"
        const val PAYMENT_MEANS = "com.parkeon-mpp.androidapp.payment_means"
        const val DURATION_BOOKMARK = "com.parkeon-mpp.androidapp.payment_means"
        const val ADDRESS_SEARCH_LOCATION = "address_search_location"
        const val PRODUCT_LIST = "com.parkeon-mpp.androidapp.product_list_key"
        const val CIRCULAR_EDIT_BOOKMARK = "com.parkeon-mpp.androidapp.circular_edit_bookmark"
        const val CIRCULAR_ARGUMENT_BOOKMARK = "com.parkeon-mpp.androidapp.circular_argument_bookmark"
        const val SAVING_FUNCTIONALITY_NEEDED = "saving_functionality_needed"
        const val REGISTRATION_SOCIAL_PROFILE = "com.parkeon-mpp.androidapp.registration_social_profile"
        const val ORDER_EXTEND_DATA = "com.parkeon-mpp.androidapp.ticket_to_extend"
        const val REMAINING_TIME = "com.parkeon-mpp.androidapp.remaining_time"
        const val ORDER_TYPE = "com.parkeon-mpp.androidapp.order_type"
        const val POS_URL = "pos_url"
        const val IPO_THEME = "com.parkeon-mpp.androidapp.sis_theme"
        const val FORCE_ANTIDUPLICATE = "com.parkeon-mpp.androidapp.force_antiduplicate"
        const val LANGUAGE_LABEL = "com.parkeon-mpp.androidapp.language_label_bundle_key"
        const val COUNTRY_LABEL = "com.parkeon-mpp.androidapp.country_label_bundle_key"
        /**
         * Both values are upper case with underscores, unlike the dotted lowercase keys around
         * them; equality is case-sensitive.
         */
        const val DEEP_LINK_TOKEN = "SET_DEEP_LINK_TOKEN"
        const val DEEP_LINK_PLATFORM = "SET_LINK_PLATFORM"
        const val SENDER_ACTIVITY_CLASS = "com.parkeon-mpp.androidapp.sender_activity_class_key"
        const val ORIGIN = "com.parkeon-mpp.androidapp.origin"
        const val UPDATE = "com.parkeon-mpp.androidapp.update"
        const val FINE_ORDER_DETAILS_BUNDLE = "fineOrderDetails"
        const val EWALLET_DIRECT_TOPUP = "ewallet_direct_topup"
        const val PAYMENT_SERVICE_PROVIDER = "com.parkeon-mpp.androidapp.payment_srvice_provider"
        const val CMI_ARGUMENT_USER_TYPE = "com.parkeon-mpp.androidapp.user_type"
        const val CMI_ARGUMENT_USER_TYPES = "com.parkeon-mpp.androidapp.user_types"
        const val MODE_EDIT = "com.parkeon-mpp.androidapp.mode_edit"
        const val PAYMENT_ACCOUNT_UID = "payment_account"
        const val CHOSEN_PAYMENT_METHOD = "chosen_payment_method"
        const val IBAN_REDIRECT = "iban_redirect"
        const val SEND_PHONE_VERIFICATION_CODE = "sendPhoneVerificationCode"
        const val CONFIRMATION_MODEL = "confirmation_model"
        const val IS_ORDER_CART_CONFIRMATION = "is_order_cart_confirmation"
        const val ORDER_CART_CONFIRMATION_ADDRESS = "order_cart_confirmation_address"
        const val PAYMENT_METHODS_BUNDLE_KEY = "group.flowbird.mpp.payment_methods"
        const val SELECTED_MY_SESSIONS_PAGE_CANONICAL_NAME = "selected_my_sessions_page_canonical_name"
        const val NAVIGATION_BAR_INDEX_INSTANCE_STATE = "navigation_bar_index_instance_state"
        const val PAYMENT_METHOD_SAVED = "paymentMethodSaved"
        const val PAYMENT_SYSTEM_NAME = "paymentSystemName"
        const val PAYMENT_METHOD_DELETED = "paymentMethodDeleted"
        const val CARD_ACTION_BUNDLE = "card_action"
        const val SAVE_PAYMENT_METHOD_DATA = "save_payment_method_data"
        const val CONFIRMATION_PAYMENT_METHOD = "confirmation_payment_method"
        const val KEY_EXPIRED_EMAIL_VERIFICATION = "expired_email_verification"
        const val ARG_PARKBEE_PARKING = "group.flowbird.parkbee_current_parking"
        const val ARG_PEDESTRIAN_DOORS_ORDER_ID = "group.flowbird.pedestrian_doors_order_id"
        const val ARG_PEDESTRIAN_DOORS_PLATFORM = "group.flowbird.pedestrian_doors_platform"
        const val ARG_PEDESTRIAN_DOORS_LIST_OF_DOORS = "group.flowbird.pedestrian_doors_list_of_doors"
        const val ARG_RESERVATION_CURRENT_PARKING = "group.flowbird.reservation_current_parking"
        const val ARG_RESERVATION_EVENT = "group.flowbird.reservation_event"
        const val TICKET_MODE_EXTRA = "ticket_mode_extra"
        const val KEY_BILLING_DATA = "billing_data"
        const val KEY_IDENTIFIER = "identifier"
        const val KEY_CODE = "code"
        const val KEY_TRAVEL_CARD_NUMBER = "travel_card_number"
        const val KEY_TRAVEL_CARD_PARENT_ID = "travel_card_parent_id"
        const val ADDING_WITH_PAYMENT_DATA_BUNDLE = "adding_with_payment_data_bundle"
        /**
         * The value contains a '#' between its prefix and the word email; the whole text,
         * including that character, is the key.
         */
        const val KEY_EMAIL = "group.flowbird.mpp#email"
        const val KEY_LTT_MAX_TIME_EXCEEDED ="ltt_max_time_exceeded"
        const val TICKET_ID = "ticketId"
        const val KEY_PHONE_VERIFICATION_LATER = "phone_verification_later"
        const val KEY_REGISTER_CUSTOMER_FROM = "register_customer_form"
        const val TUTORIAL_ARG = "is_show_tutorial_arg"
        const val KEY_START_PARKING_ACTIVITY_AFTER_TICKET_BOUGHT = "group.flowbird.ticket.bought"
    }

    /**
     * Values mix several spellings, all lowercase run-together words, snake_case and camelCase, so
     * each must be matched exactly as written.
     */
    object Amenities {
        const val OUTDOOR = "outdoor"
        const val INDOOR = "indoor"
        /**
         * The is-prefixed forms are separate strings from INDOOR and OUTDOOR, so a check for one
         * form does not match the other.
         */
        const val IS_INDOOR = "isindoor"
        const val IS_OUTDOOR = "isoutdoor"
        const val WHEEL_CHAIR_ACCESSIBLE = "wheelchairaccessible"
        const val HANDICAP = "handicap"
        const val RV = "rv"
        const val EV_CHARGING = "evcharging"
        const val VEHICLE_CHARGING = "vehicle_charging"
        const val VALET = "valet"
        const val REENTRY = "reentry"
        /**
         * CamelCase value that names its unit, metres; WIDTH_SPACE follows the same form.
         */
        const val HEIGHT_SPACE = "maximumHeadSpaceInMeters"
        const val WIDTH_SPACE = "widthRestrictionInMeters"
        const val SECURITY = "security"
        const val PRINTED_PASS = "printed_pass"
        const val UNOBSTRUCTED = "unobstructed"
        const val PRICE_PREMIUM = "price_premium"
        const val TAILGATE = "tailgate"
        const val SHUTTLE = "shuttle"
        const val SHUTTLE_FROM_VENUE = "shuttle_from_venue"
        const val SHUTTLE_TO_VENUE = "shuttle_to_venue"
        const val ATTENDED = "attended"
        const val MANNED = "manned"
        const val RESTROOM = "restroom"
    }

    object NoteCategory {
        const val CLASS_VALUE = "purpose"
    }

    object OrderChannels {
        /**
         * A plain val rather than const because its value is read from the ProductType.METER enum
         * entry, which is not a compile-time constant; it is set when OrderChannels is first
         * initialized.
         */
        val METER = ProductType.METER.type
        const val ANDROID = "android"
    }

    object Languages {
        const val DEFAULT_LANGUAGE = "en"
    }

    /**
     * Mixes Int dialing codes with one String country code, so US_COUNTRY cannot be compared with
     * the others without a conversion.
     */
    object CountryCode {
        /**
         * 886, 852, 853 and 86 are international telephone calling codes held as Ints without a
         * leading plus sign or zeros.
         */
        const val CHINA_TAIWAN = 886
        const val CHINA_HONGKONG = 852
        const val CHINA_MACAU = 853
        const val US_COUNTRY = "US"
        const val CHINA = 86
    }

    /**
     * Mutable var, so any caller can reassign it at run time. Its initial text is the wrapped form
     * of ErrorLabel.FIELD_EMAIL_ALREADY_USED, which is also a key in USER_UPDATING_ERRORS.
     */
    var ERROR_EMAIL_EXISTED = "<error>Field 'email' already used</error>"
    /**
     * Its initial text is the wrapped form of ErrorLabel.FIELD_TELEPHONE_ALREADY_USED and equals a
     * USER_UPDATING_ERRORS key.
     */
    var ERROR_TELEPHONE_EXISTED = "<error>Field 'telephone' already used</error>"
    /**
     * This text is not a key in any of the maps filled below, so looking it up there returns null.
     */
    var ERROR_IDENTIFIER_NOT_FOUND = "<error>Identifier is not found</error>"
    var KEY_REGISTER_TYPE = "type"

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so the maps
     * declared above are already empty HashMaps here; moving this block above those declarations
     * would make every put hit a null field and fail with a NullPointerException.
     */
    init {
        // Each text is stored twice, first wrapped in an opening and closing error tag, then bare,
        // so an exact lookup succeeds whether or not the error text still carries the tags.
        STOP_ORDER_ERROR["<error>" + ErrorLabel.STOP_NOT_ALLOWED_MESSAGE + "</error>"] =
            R.string.parkings_create_ticket_confirmation_ticket_cant_stop_error_message
        STOP_ORDER_ERROR[ErrorLabel.STOP_NOT_ALLOWED_MESSAGE] =
            R.string.parkings_create_ticket_confirmation_ticket_cant_stop_error_message

        // For the forced rotation label, this map gives
        // parkings_create_ticket_forced_rotation_max_reached, unlike ORDER_ERRORS below.
        TARIFF_ERRORS["<error>" + ErrorLabel.FORCED_ROTATION_MESSAGE + "</error>" ] =
            R.string.parkings_create_ticket_forced_rotation_max_reached
        TARIFF_ERRORS[ErrorLabel.FORCED_ROTATION_MESSAGE] =
            R.string.parkings_create_ticket_forced_rotation_max_reached

        // Only bare label texts are added to this map, so a lookup with the wrapped form of the
        // same text returns null.
        ERROR_MESSAGE_MAP[ErrorLabel.FIELD_TELEPHONE_ALREADY_USED] = R.string.authent_create_account_step_one_unavailable_phone_message_text
        ERROR_MESSAGE_MAP[ErrorLabel.FIELD_EMAIL_ALREADY_USED] = R.string.authent_create_account_step_one_unavailable_email_message_text
        ERROR_MESSAGE_MAP[ErrorLabel.FIELD_PLATE_ERROR] = R.string.parking_vehicle_error_plate_invalid_character
        ERROR_MESSAGE_MAP[ErrorLabel.PREPAYMENT_ERROR_ACCOUNT_BLOCKED] = R.string.parkings_create_ticket_confirmation_prepayment_blocked_message
        // The second-level label and the account-blocked label are separate keys with separate
        // resources, because HashMap lookup compares the whole string.
        ERROR_MESSAGE_MAP[ErrorLabel.PREPAYMENT_ERROR_SECOND_LEVEL] = R.string.parkings_create_ticket_confirmation_missing_documents_message
        ERROR_MESSAGE_MAP[ErrorLabel.FORCED_ROTATION_MESSAGE] = R.string.parkings_create_ticket_forced_rotation_max_reached
        ERROR_MESSAGE_MAP[ErrorLabel.STOP_NOT_ALLOWED_MESSAGE] =
            R.string.parkings_create_ticket_confirmation_ticket_cant_stop_error_message
        // All 11 codes added to this title map share general_error_title; codes that appear only
        // in the text map below, such as badMAC, return null here.
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["expiredCard"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["unknownAlias"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["cardRefused"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["technical"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["orderAlreadyProcessed"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["invalidCurrency"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["badPspConfiguration"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["badShaIn"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["cardTypeNotAccepted"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["bankRefused"] = R.string.general_error_title
        TRANSACTION_ERROR_MESSAGE_TITLE_MAP["invalidMerchantNumber"] = R.string.general_error_title
        // This text map holds 17 codes. For expiredCard and unknownAlias it gives the web variants
        // of the messages, while ORDER_CONFIRM_ERRORS maps the same code texts to the non-web
        // variants.
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["expiredCard"] = R.string.parkings_create_ticket_confirmation_expired_card_web_message_text
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["unknownAlias"] = R.string.parkings_create_ticket_confirmation_unknown_alias_web_message_text
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["cardRefused"] = R.string.parkings_create_ticket_confirmation_card_refused_message_text
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["orderAlreadyProcessed"] = R.string.parkings_create_ticket_confirmation_order_already_processed_message_text
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["invalidCurrency"] = R.string.parkings_create_ticket_confirmation_invalid_currency_message_text
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["badPspConfiguration"] = R.string.parkings_create_ticket_confirmation_bad_psp_configuration_message_text
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["badShaIn"] = R.string.parkings_create_ticket_confirmation_bad_shain_message_text
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["cardTypeNotAccepted"] = R.string.parkings_create_ticket_confirmation_card_type_not_accepted_text
        // For bankRefused this map gives the not-stocked-account message, while
        // ORDER_CONFIRM_ERRORS maps bankRefused to the card-refused message.
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["bankRefused"] = R.string.parkings_create_ticket_confirmation_not_stocked_account_message_text
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["technical"] = R.string.parkings_create_ticket_confirmation_technical_error_message
        // technical, badMAC, unknownMerchant and operationAlreadyProcessed all resolve to the same
        // technical error message.
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["badMAC"] = R.string.parkings_create_ticket_confirmation_technical_error_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["blockedAccount"] = R.string.parkings_create_ticket_confirmation_prepayment_blocked_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["blockedAccountMissingDocument"] = R.string.parkings_create_ticket_confirmation_missing_documents_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["blockedAccountMissingInformations"] = R.string.parkings_create_ticket_confirmation_missing_information_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["unknownMerchant"] = R.string.parkings_create_ticket_confirmation_technical_error_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["operationAlreadyProcessed"] = R.string.parkings_create_ticket_confirmation_technical_error_message
        TRANSACTION_ERROR_MESSAGE_TEXT_MAP["invalidMerchantNumber"] = R.string.parkings_create_ticket_confirmation_invalid_merchant_number_message_text

        //ACCOUNT UPDATING ERRORS
        USER_UPDATING_ERRORS["<error>Field 'facebookId' already used</error>"] = R.string.social_networks_facebook_facebbok_id_already_used_message_text
        // The bare facebookId and telephone texts resolve here to the same resources as their
        // wrapped forms.
        USER_UPDATING_ERRORS["Field 'facebookId' already used"] = R.string.social_networks_facebook_facebbok_id_already_used_message_text
        USER_UPDATING_ERRORS["<error>Field 'telephone' already used</error>"] = R.string.authent_create_account_step_one_unavailable_phone_message_text
        USER_UPDATING_ERRORS["Field 'telephone' already used"] = R.string.authent_create_account_step_one_unavailable_phone_message_text
        // For the email-already-used text this map gives
        // my_account_informations_edit_unavailable_email_message_text, whereas ERROR_MESSAGE_MAP
        // maps the bare text to the account-creation message, so the result depends on which map
        // is consulted.
        USER_UPDATING_ERRORS["<error>Field 'email' already used</error>"] = R.string.my_account_informations_edit_unavailable_email_message_text

        USER_UPDATING_ERRORS["Field 'email' already used"] = R.string.my_account_informations_edit_unavailable_email_message_text //ACCOUNT UPDATING ERRORS End



        //ORDER ERRORS
        ORDER_ERRORS["<error>Duplicate tickets found</error>"] = R.string.parkings_create_ticket_confirmation_duplicate_tickets_found
        // The duplicate-tickets text resolves to the same resource here and in
        // ORDER_CONFIRM_ERRORS, but to parking_start_ticket_error_already_exists in
        // PARTIALLY_COMPARABLE_ERRORS.
        ORDER_ERRORS["Duplicate tickets found"] = R.string.parkings_create_ticket_confirmation_duplicate_tickets_found
        ORDER_ERRORS["<error>Creation time expired</error>"] = R.string.reservation_creation_time_expired_error_message
        ORDER_ERRORS["Creation time expired"] = R.string.reservation_creation_time_expired_error_message
        ORDER_ERRORS["<error>Product out of sale</error>"] = R.string.parking_epermit_error_out_of_sale
        ORDER_ERRORS["Product out of sale"] = R.string.parking_epermit_error_out_of_sale
        ORDER_ERRORS["<error>Product instances limit reached</error>"] = R.string.parking_epermit_error_limit_of_instances
        ORDER_ERRORS["Product instances limit reached"] = R.string.parking_epermit_error_limit_of_instances
        ORDER_ERRORS["<error>Product disabled</error>"] = R.string.parking_epermit_error_product_disabled
        ORDER_ERRORS["Product disabled"] = R.string.parking_epermit_error_product_disabled
        ORDER_ERRORS["<error>Product not found</error>"] = R.string.parking_epermit_error_product_not_exist
        ORDER_ERRORS["Product not found"] = R.string.parking_epermit_error_product_not_exist
        ORDER_ERRORS["<error>Parking session already paid</error>"] = R.string.parking_offstreet_error_session_already_paid
        ORDER_ERRORS["Parking session already paid"] = R.string.parking_offstreet_error_session_already_paid
        ORDER_ERRORS["<error>No matching entrance found</error>"] = R.string.parking_offstreet_error_no_entrance_for_plate
        ORDER_ERRORS["No matching entrance found"] = R.string.parking_offstreet_error_no_entrance_for_plate
        ORDER_ERRORS["<error>Field 'plate' contains non-alphanumeric character</error>"] = R.string.parking_vehicle_error_plate_invalid_character
        ORDER_ERRORS["Field 'plate' contains non-alphanumeric character"] = R.string.parking_vehicle_error_plate_invalid_character
        ORDER_ERRORS["<error>Field 'plate' too long</error>"] = R.string.parking_vehicle_error_plate_max_size
        ORDER_ERRORS["Field 'plate' too long"] = R.string.parking_vehicle_error_plate_max_size
        ORDER_ERRORS["<error>Payment account missing, please contact your administrator</error>"] = R.string.employee_payment_account_missing_message
        ORDER_ERRORS["Payment account missing, please contact your administrator"] = R.string.employee_payment_account_missing_message
        ORDER_ERRORS["<error>Minimum interruption not respected</error>"] = R.string.parking_select_location_min_interruption_error_message
        ORDER_ERRORS["Minimum interruption not respected"] = R.string.parking_select_location_min_interruption_error_message
        ORDER_ERRORS["<error>Vehicle has already an existing right</error>"] = R.string.parking_select_location_existing_right_error_message
        ORDER_ERRORS["Vehicle has already an existing right"] = R.string.parking_select_location_existing_right_error_message
        ORDER_ERRORS["<error>Maximum usage reached</error>"] = R.string.parking_maximum_tickets_tariff_reached_error_message
        ORDER_ERRORS["Maximum usage reached"] = R.string.parking_maximum_tickets_tariff_reached_error_message
        ORDER_ERRORS["<error>Payment rejected</error>"] = R.string.parking_non_operating_period_error_message
        ORDER_ERRORS["Payment rejected"] = R.string.parking_non_operating_period_error_message
        // Only a bare, all-lowercase key is added for this text, so a wrapped or capitalized
        // variant returns null from this map.
        ORDER_ERRORS["payment disabled"] = R.string.parking_qr_code_scan_payment_not_allowed_message
        ORDER_ERRORS["<error>Incorrect duration requested</error>"] =
            R.string.parkings_currents_extend_ticket_duration_choice_empty_message_text
        ORDER_ERRORS["Incorrect duration requested"] =
            R.string.parkings_currents_extend_ticket_duration_choice_empty_message_text
        // In this map the forced rotation label resolves to the empty duration choice message, not
        // the forced rotation message used by TARIFF_ERRORS and ERROR_MESSAGE_MAP.
        ORDER_ERRORS["<error>" + ErrorLabel.FORCED_ROTATION_MESSAGE + "</error>" ] =
            R.string.parkings_currents_extend_ticket_duration_choice_empty_message_text
        ORDER_ERRORS[ErrorLabel.FORCED_ROTATION_MESSAGE] =
            R.string.parkings_currents_extend_ticket_duration_choice_empty_message_text
        ORDER_ERRORS["<error>Ongoing parking sessions limit exceeded</error>"] =
            R.string.parking_eligibility_start_parking_error_message
        ORDER_ERRORS["Ongoing parking sessions limit exceeded"] =
            R.string.parking_eligibility_start_parking_error_message
        //ORDER ERRORS END

        //ORDER CONFIRM ERRORS
        ORDER_CONFIRM_ERRORS["<error>expiredCard</error>"] = R.string.parkings_create_ticket_confirmation_expired_card_message_text
        ORDER_CONFIRM_ERRORS["expiredCard"] = R.string.parkings_create_ticket_confirmation_expired_card_message_text
        ORDER_CONFIRM_ERRORS["<error>unknownAlias</error>"] = R.string.parkings_create_ticket_confirmation_unknown_alias_message_text
        ORDER_CONFIRM_ERRORS["unknownAlias"] = R.string.parkings_create_ticket_confirmation_unknown_alias_message_text
        ORDER_CONFIRM_ERRORS["<error>cardRefused</error>"] = R.string.parkings_create_ticket_confirmation_card_refused_message_text
        ORDER_CONFIRM_ERRORS["cardRefused"] = R.string.parkings_create_ticket_confirmation_card_refused_message_text
        ORDER_CONFIRM_ERRORS["<error>cardTypeNotAccepted</error>"] = R.string.parkings_create_ticket_confirmation_card_type_not_accepted_text
        ORDER_CONFIRM_ERRORS["cardTypeNotAccepted"] = R.string.parkings_create_ticket_confirmation_card_type_not_accepted_text
        // bankRefused shares the card-refused resource with cardRefused in this map.
        ORDER_CONFIRM_ERRORS["<error>bankRefused</error>"] = R.string.parkings_create_ticket_confirmation_card_refused_message_text
        ORDER_CONFIRM_ERRORS["bankRefused"] = R.string.parkings_create_ticket_confirmation_card_refused_message_text
        ORDER_CONFIRM_ERRORS["<error>technical</error>"] =
            R.string.parkings_create_ticket_confirmation_card_technical_error_message_text
        ORDER_CONFIRM_ERRORS["technical"] =
            R.string.parkings_create_ticket_confirmation_card_technical_error_message_text
        ORDER_CONFIRM_ERRORS["<error>orderAlreadyProcessed</error>"] = R.string.parkings_create_ticket_confirmation_order_already_processed_message_text
        ORDER_CONFIRM_ERRORS["orderAlreadyProcessed"] = R.string.parkings_create_ticket_confirmation_order_already_processed_message_text
        ORDER_CONFIRM_ERRORS["<error>invalidCurrency</error>"] = R.string.parkings_create_ticket_confirmation_invalid_currency_message_text
        ORDER_CONFIRM_ERRORS["invalidCurrency"] = R.string.parkings_create_ticket_confirmation_invalid_currency_message_text
        ORDER_CONFIRM_ERRORS["<error>badPspConfiguration</error>"] = R.string.parkings_create_ticket_confirmation_bad_psp_configuration_message_text
        ORDER_CONFIRM_ERRORS["badPspConfiguration"] = R.string.parkings_create_ticket_confirmation_bad_psp_configuration_message_text
        ORDER_CONFIRM_ERRORS["<error>badShaIn</error>"] = R.string.parkings_create_ticket_confirmation_bad_shain_message_text
        ORDER_CONFIRM_ERRORS["badShaIn"] = R.string.parkings_create_ticket_confirmation_bad_shain_message_text
        ORDER_CONFIRM_ERRORS["<error>Parking session already paid</error>"] = R.string.parking_offstreet_error_session_already_paid
        ORDER_CONFIRM_ERRORS["Parking session already paid"] = R.string.parking_offstreet_error_session_already_paid
        ORDER_CONFIRM_ERRORS["<error>Duplicate ticket</error>"] = R.string.parking_offstreet_error_duplicate_ticket
        ORDER_CONFIRM_ERRORS["Duplicate ticket"] = R.string.parking_offstreet_error_duplicate_ticket
        ORDER_CONFIRM_ERRORS["<error>Duplicate tickets found</error>"] = R.string.parkings_create_ticket_confirmation_duplicate_tickets_found
        ORDER_CONFIRM_ERRORS["Duplicate tickets found"] = R.string.parkings_create_ticket_confirmation_duplicate_tickets_found
        // A missing cardType field resolves to the card technical error message, the same resource
        // as the technical code.
        ORDER_CONFIRM_ERRORS["<error>Field cardType missing</error>"] =
            R.string.parkings_create_ticket_confirmation_card_technical_error_message_text
        ORDER_CONFIRM_ERRORS["Field cardType missing"] =
            R.string.parkings_create_ticket_confirmation_card_technical_error_message_text
        // An order already in confirmation resolves to the duplicate ticket message, the same
        // resource as the Duplicate ticket text.
        ORDER_CONFIRM_ERRORS["<error>This order is already in a confirmation process</error>"] =
            R.string.parking_offstreet_error_duplicate_ticket
        ORDER_CONFIRM_ERRORS["This order is already in a confirmation process"] = R.string.parking_offstreet_error_duplicate_ticket // PAYMENT IN PROGRESS error
        //ORDER CONFIRM ERRORS END

        // Keys matched partially against the error text
        PARTIALLY_COMPARABLE_ERRORS["<error>A problem occurred with external"] = R.string.parking_platform_not_reachable_error_message_text
        PARTIALLY_COMPARABLE_ERRORS["A problem occurred with external"] = R.string.parking_platform_not_reachable_error_message_text
        // Here the duplicate-tickets text maps to a different resource than in ORDER_ERRORS and
        // ORDER_CONFIRM_ERRORS.
        PARTIALLY_COMPARABLE_ERRORS["<error>Duplicate tickets found</error>" ] =
            R.string.parking_start_ticket_error_already_exists
        PARTIALLY_COMPARABLE_ERRORS["Duplicate tickets found"] =
            R.string.parking_start_ticket_error_already_exists
        PARTIALLY_COMPARABLE_ERRORS["<error>Payment method not supported in this location</error>"
        ] =
            R.string.parking_start_new_parking_country_check_error_message
        PARTIALLY_COMPARABLE_ERRORS["Payment method not supported in this location"] =
            R.string.parking_start_new_parking_country_check_error_message

        // A single text in wrapped and bare form, both pointing at the verification limit popup
        // text.
        VERIFICATION_ERRORS["<error>Usage limit exceeded</error>"
        ] =
             R.string.authent_create_account_code_verification_error_popup_limit_text
        VERIFICATION_ERRORS["Usage limit exceeded"] =
            R.string.authent_create_account_code_verification_error_popup_limit_text

        // A single text in wrapped and bare form, both pointing at the direct debit under review
        // text.
        DIRECT_DEBIT_CANCEL_ERRORS["<error>Customer in IBAN validation process</error>"] = R.string.account_setup_payment_method_direct_debit_under_review_text
        DIRECT_DEBIT_CANCEL_ERRORS["Customer in IBAN validation process"] = R.string.account_setup_payment_method_direct_debit_under_review_text
    }
}
