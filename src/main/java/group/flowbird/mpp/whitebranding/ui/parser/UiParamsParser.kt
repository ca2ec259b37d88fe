/*
 * Defines how a customer branding configuration becomes a UiParamsEntity, along with the shared
 * set of String keys used to name its colors, feature flags and values. Subclasses supply two
 * parse entry points that both return the same entity type, so a caller can use whichever source
 * it holds. One takes an Int paired with a Context, in the form of an Android resource id plus the
 * Context needed to resolve it. The other takes String content directly. The companion object
 * holds only compile-time constants, so no state is shared and no call order is required.
 */
package group.flowbird.mpp.whitebranding.ui.parser

import android.content.Context

import group.flowbird.mpp.whitebranding.ui.parser.params.UiParamsEntity

/**
 * Has no fields or constructor, so any caching or validation of parsed input belongs to the
 * subclass; this class only fixes the two signatures that every implementation must provide.
 */
abstract class UiParamsParser {

    /**
     * Parse and return UiParams based on specific customer config file.
     */
    abstract fun parse(
        inputResource: Int,
        context: Context
    ): UiParamsEntity

    /**
     * Parse and return UiParams based on specific customer config file.
     */
    abstract fun parse(input: String): UiParamsEntity

    /**
     * Every member is a const val String, which Kotlin inlines into each caller at compile time,
     * so changing a value takes effect only in modules that are recompiled. Kotlin names do not
     * always mirror their values; for example, KEY_PAYMENT_CONFIRMATION_COLOR holds
     * "ConfirmationMarkColor". Search by the string value when tracing where a key is read.
     */
    companion object {
        // color constants

        const val PRIMARY_100 = "Primary-100"
        /**
         * Palette keys follow a Name-Number pattern, and the number is part of the key text.
         * Because Kotlin String equality is exact, "Primary-50" and "Primary-40" are as unrelated
         * as any two other keys.
         */
        const val PRIMARY_50 = "Primary-50"
        const val PRIMARY_40 = "Primary-40"
        const val PRIMARY_20 = "Primary-20"
        const val SECONDARY_100 = "Secondary-100"
        const val SECONDARY_50 = "Secondary-50"
        const val SUCCESS_100 = "Success-100"
        const val SUCCESS_20 = "Success-20"
        const val WARNING_100 = "Warning-100"
        const val ERROR_100 = "Error-100"
        const val BLACK_100 = "Black-100"
        const val BLACK_50 = "Black-50"
        const val BLACK_40 = "Black-40"
        const val BLACK_30 = "Black-30"
        const val BLACK_20 = "Black-20"
        const val WHITE_100 = "White-100"
        const val ACCENT_100 = "Accent-100"
        const val SECONDARY_ICON_100 = "SecondaryIcon-100"
        const val PRIMARY_ICON_100 = "PrimaryIcon-100"

        /**
         * This block breaks the hyphen pattern above. "PrimaryButton-100" keeps a hyphenated
         * suffix, "SecondaryColor20" attaches its digits directly, and "PrimaryTabText" and
         * "SeparatorColor" have none, so a new key here cannot be derived by rule from its
         * neighbours.
         */
        const val PRIMARY_BUTTON_100 = "PrimaryButton-100"
        const val PRIMARY_TAB_TEXT = "PrimaryTabText"
        const val COLOR_MAIN_SECONDARY_20 = "SecondaryColor20"
        const val COLOR_MAIN_SECONDARY_40 = "SecondaryColor40"
        const val COLOR_SEPARATOR = "SeparatorColor"

        // features constants

        // EPURSE
        const val FEATURE_EPURSE = "ePurseFeature"
        /**
         * These values start with a lowercase "ePurse" prefix, unlike most keys in this object.
         * Kotlin String comparison is case-sensitive, so "EPurse..." would be a different key.
         */
        const val KEY_EPURSE_CARD_TITLE_TEXT_COLOR = "ePurseCardTitleTextColor"
        const val KEY_EPURSE_CARD_VALUE_TEXT_COLOR = "ePurseCardValueTextColor"
        const val KEY_EPURSE_MARKED_VALUE_TEXT_COLOR = "ePurseMarkedValueTextColor"
        const val KEY_EPURSE_AMOUNT_POSITIVE_TEXT_COLOR = "ePurseAmountPositiveTextColor"
        const val KEY_EPURSE_AMOUNT_NEGATIVE_TEXT_COLOR = "ePurseAmountNegativeTextColor"
        const val KEY_EPURSE_SCREEN_TITLE_TEXT_COLOR = "ePurseScreenTitleTextColor"
        const val KEY_EPURSE_TEXT_COLOR = "ePurseTextColor"

        /**
         * Label and switcher keys also use the ePurse prefix, which keeps them apart from the
         * general Switcher keys declared further down.
         */
        const val KEY_EPURSE_LABEL_TEXT_COLOR = "ePurseLabelTextColor"
        const val KEY_EPURSE_SWITCHER_TRACK_ACTIVE_COLOR = "ePurseSwitcherTrackActiveColor"
        const val KEY_EPURSE_SWITCHER_THUMB_ACTIVE_COLOR = "ePurseSwitcherThumbActiveColor"

        /**
         * "ErrorColor", "WarningColor" and "SuccessColor" are different strings from the palette
         * keys "Error-100", "Warning-100" and "Success-100", so a lookup by one never matches the
         * other.
         */
        const val KEY_ERROR_COLOR = "ErrorColor"
        const val KEY_WARNING_COLOR = "WarningColor"
        const val KEY_SUCCESS_COLOR = "SuccessColor"
        const val KEY_MAIN_BG_COLOR = "MainBGColor"
        const val KEY_SUB_VIEW_BG_COLOR = "SubViewBGColor"
        const val KEY_USE_LOGIN_SCREEN_BG_COLOR = "ColoredLoginBGEnabled" // Boolean
        /**
         * Sits next to the Boolean key "ColoredLoginBGEnabled", but this key holds a color, so the
         * two carry different kinds of value.
         */
        const val KEY_LOGIN_SCREEN_BG_COLOR = "LoginScreenBGColor"

        /**
         * "ThemeColor" and "SecondaryThemeColor" are independent keys. Neither value contains the
         * other as a whole key, so exact matching keeps them apart.
         */
        const val KEY_SECONDARY_THEME_COLOR = "SecondaryThemeColor"
        const val KEY_THEME_COLOR = "ThemeColor"

        // used for highlighting text like validation status or text into the screen
        const val KEY_LIST_ITEM_HEADER_COLOR = "ListItemHeaderColor"
        const val KEY_LIST_ITEM_MAIN_TEXT_COLOR = "ListItemMainTextColor"
        const val KEY_LIST_ITEM_SECONDARY_TEXT_COLOR = "ListItemSecondaryTextColor"
        const val KEY_MAIN_TEXT_COLOR = "MainTextColor"

        // cta element color like : forgot password, text for create new instance, cta with button design
        const val KEY_TEXT_THEME_COLOR = "TextThemeColor"

        // text for cta with button design
        const val KEY_TEXT_WHITE_COLOR = "TextWhiteColor"
        const val KEY_MAIN_BLACK_COLOR = "MainBlackColor"

        // text by color scheme
        const val KEY_PRIMARY_TEXT_COLOR = "PrimaryTextColor"

        // separator for tab, label, input text, selected etc
        const val KEY_INPUT_LINE_COLOR = "InputLineColor"
        const val KEY_INPUT_HINT_TEXT_COLOR = "InputHintTextColor"
        const val KEY_TICKET_MAIN_TEXT_COLOR = "TicketMainTextColor"

        /**
         * The five wheel keys share the "Wheel" value prefix and the KEY_ Kotlin prefix.
         * MAP_BUTTON_ICON_COLOR at the end of this block holds a color key of the same form but
         * has no KEY_ prefix in its name.
         */
        const val KEY_WHEEL_CENTER_BG_COLOR = "WheelCenterBgColor"
        const val KEY_WHEEL_CURSOR_BG_COLOR = "WheelCursorBgColor"
        const val KEY_WHEEL_INNER_ARC_BG_COLOR = "WheelInnerArcBgColor"
        const val KEY_WHEEL_PROGRESS_BG_COLOR = "WheelProgressBgColor"
        const val KEY_WHEEL_PROGRESS_COLOR = "WheelProgressColor"
        const val MAP_BUTTON_ICON_COLOR = "MapButtonIconColor"

        // login screen
        const val KEY_LOGIN_SCREEN_CHECKBOX_DEFAULT_COLOR = "LoginScreenCheckboxDefaultColor"
        const val KEY_LOGIN_SCREEN_CHECKBOX_CHECKED_COLOR = "LoginScreenCheckboxCheckedColor"
        const val KEY_LOGIN_FORGOT_PASSWORD_COLOR = "LoginScreenForgotPasswordColor"

        const val KEY_STATUS_BAR_COLOR = "StatusBarColor"

        /**
         * Flags and colors share the NavBar area here. Values ending in "Enabled" are switches,
         * while "NavBarGradientColor1" and "NavBarGradientColor2" are colors that the Kotlin names
         * call FIRST and SECOND.
         */
        const val KEY_CENTER_NAV_BAR_TEXT_LOGO_ENABLED = "CenterNavBarTextLogoEnabled"
        const val KEY_NAV_BAR_GRADIENT_FIRST_COLOR = "NavBarGradientColor1"
        const val KEY_NAV_BAR_GRADIENT_SECOND_COLOR = "NavBarGradientColor2"
        const val KEY_NAV_BAR_GRADIENT_ENABLED = "NavBarGradientEnabled"
        const val KEY_NAV_BAR_TINT_COLOR = "NavBarTintColor"
        const val KEY_NAV_BAR_ACTION_COLOR = "NavBarActionColor"

        /**
         * The value uses the short "NavBar" prefix while the Kotlin name spells out
         * NAVIGATION_BAR, so a search for one wording will not find the other.
         */
        const val KEY_NAVIGATION_BAR_TEXT_COLOR = "NavBarTextColor"

        const val KEY_FREE_TIME_COLOR = "FreeTimeColor"

        const val KEY_DIRECT_DEBIT_COLOR = "DirectDebitColor"
        const val KEY_PAYMENT_CONFIRMATION_COLOR = "ConfirmationMarkColor"
        /**
         * Values end in 1 and 2, while the Kotlin names say START and END, and the END constant is
         * declared before its START partner. For both LTT and STT, START maps to the value ending
         * in 1 and END to the value ending in 2.
         */
        const val KEY_TIME_LEFT_LTT_END_COLOR = "TimeLeftGradientColorLTT2"
        const val KEY_TIME_LEFT_LTT_START_COLOR = "TimeLeftGradientColorLTT1"
        const val KEY_TIME_LEFT_STT_END_COLOR = "TimeLeftGradientColorSTT2"
        const val KEY_TIME_LEFT_STT_START_COLOR = "TimeLeftGradientColorSTT1"

        const val KEY_LONG_TERM_TICKET_COLOR = "LongTermTicketColor"
        const val KEY_HOURLY_TICKET_COLOR = "HourlyTicketColor"
        /**
         * RESERVATION_TICKET_COLOR has no KEY_ prefix, unlike its two neighbours, even though its
         * value has the same "...TicketColor" form.
         */
        const val RESERVATION_TICKET_COLOR = "ReservationTicketColor"

        const val KEY_BUTTONS_THEME_COLOR = "ButtonsThemeColor"
        const val KEY_BUTTONS_ADDITIONAL_COLOR = "ButtonsAdditionalColor"
        const val KEY_PRIMARY_COLOR = "PrimaryColor"
        const val KEY_TEXT_ACCENT_COLOR = "TextAccentColor"

        /**
         * The value "ActionTextColor" reverses the word order of the Kotlin name
         * KEY_TEXT_ACTION_COLOR.
         */
        const val KEY_TEXT_ACTION_COLOR = "ActionTextColor"
        const val KEY_TEXT_BLACK_COLOR = "TextBlackColor"
        const val KEY_TEXT_SECONDARY_BUTTON_COLOR = "TextSecondaryButtonColor"

        const val KEY_TAB_BAR_TINT_COLOR = "TabBarTintColor"
        const val KEY_TAB_TEXT_COLOR = "TabTextColor"
        const val KEY_TAB_SELECTED_TEXT_COLOR = "TabSelectedTextColor"

        const val KEY_LOGIN_SECONDARY_TEXT_COLOR = "LoginScreenSecondaryTextColor"
        const val KEY_SPLASH_SCREEN_MAIN_TEXT_COLOR = "SplashScreenMainTextColor"
        /**
         * All three of these values end in "Enabled", yet the first uses the KEY_ prefix and the
         * next two use FEATURE_, so the prefix does not show which kind of key it is.
         */
        const val KEY_TABLE_VIEW_BG_LOGO_ENABLED = "TableViewBGLogoEnabled"
        const val FEATURE_WIDGET_LOGO_ENABLED = "WidgetLogoEnabled"
        const val FEATURE_NAV_BAR_LOGO_ENABLED = "NavBarLogoEnabled"
        const val KEY_CHECKBOX_DEFAULT_COLOR = "CheckBoxDefaultColor"
        const val KEY_CHECKBOX_CHECKED_COLOR = "CheckBoxCheckedColor"

        /**
         * Switcher keys come in active/inactive pairs, each with a separate text color, giving
         * four independent strings.
         */
        const val KEY_SWITCHER_ACTIVE_COLOR = "SwitcherActiveColor"
        const val KEY_SWITCHER_ACTIVE_TEXT_COLOR = "SwitcherActiveTextColor"
        const val KEY_SWITCHER_INACTIVE_COLOR = "SwitcherInactiveColor"
        const val KEY_SWITCHER_INACTIVE_TEXT_COLOR = "SwitcherInactiveTextColor"

        const val KEY_SERVICE_SUCCESS_COLOR_20 = "ServiceSuccess20"

        /**
         * The value is the plural "ColorSchemeFeatures", while almost every other feature value
         * ends in the singular "Feature".
         */
        const val KEY_COLOR_SCHEME = "ColorSchemeFeatures"

        const val FEATURE_PARKING = "ParkingFeature"
        const val FEATURE_RESET_PASSWORD_VIA_PHONE_NUMBER = "ResetPasswordViaPhonenumberFeature"
        const val FEATURE_DEFAULT_LANGUAGE = "DefaultLanguageFeature"
        /**
         * "DefaultLanguage" is a separate key from "DefaultLanguageFeature" on the line above. It
         * lacks the Feature suffix, so the two strings never collide.
         */
        const val VALUE_DEFAULT_LANGUAGE = "DefaultLanguage"
        const val FEATURE_LANGUAGE_SELECTION = "LanguageSelectionFeature"
        const val FEATURE_VEHICLE_FIELD_ON_THE_MAP = "VehicleFieldOnTheMapFeature"
        const val KEY_BOOKMARK_HOURLY_ICON_COLOR = "BookmarkHourlyIconColor"
        const val KEY_BOOKMARK_LONGTERM_ICON_COLOR = "BookmarkLongtermIconColor"
        const val FEATURE_BOOKMARK = "BookmarkFeature"
        const val FEATURE_BOOKMARK_EDIT_DURATION = "BookmarkEditDurationFeature"
        const val FEATURE_DEFAULT_VEHICLE = "DefaultVehicleFeature"
        const val FEATURE_GOOGLE_PAY_CARDS = "GooglePayCardsFeature"
        const val FEATURE_VEHICLE_CATEGORY = "VehicleCategoryFeature"
        /**
         * "VehicleCategoryList" is its own key, distinct from the "VehicleCategoryFeature" flag on
         * the line above.
         */
        const val VEHICLE_CATEGORY_LIST = "VehicleCategoryList"
        const val FEATURE_PMR_CATEGORY = "PmrCategoryFeature"
        const val FEATURE_WELCOME_SCREEN_NO_PAY_BUTTON = "WelcomeScreenNoPayButtonFeature"
        const val FEATURE_SEND_TICKET_BY_EMAIL = "SendTicketByEmailFeature"
        const val FEATURE_ZONE_ENTER = "ZoneEnterFeature"
        const val FEATURE_ZONE_ENTER_LIST = "ZoneEnterListFeature"
        const val MAP_FILTERING_FEATURE = "MapFilteringFeature"
        const val NAVIGATION_TO_POS_FEATURE = "NavigationToPosFeature"

        // End Notes dialog
        const val FEATURE_CATEGORY_FOR_ADD_NOTE = "AddNoteCategoryFeature"

        const val FEATURE_MAP_ADDRESS_SEARCHING = "MapAddressSearchingFeature"

        // Traveler
        const val FEATURE_TRANSIT = "TransitFeature"
        const val FEATURE_PDF_EXPORT_ONGOING_TICKET = "PDFExportOngoingTicketFeature"
        const val FEATURE_BRAND_LOGO_ONGOING_TICKET = "BrandLogoOnOngoingTicket"
        const val FEATURE_DELETE_ACCOUNT = "DeleteAccountFeature"
        /**
         * Holds the same string, "AddNoteCategoryFeature", as FEATURE_CATEGORY_FOR_ADD_NOTE above.
         * Both constants name one key, so editing either value alone would split them into two
         * different keys.
         */
        const val FEATURE_ADD_NOTE_CATEGORY = "AddNoteCategoryFeature"
        const val FEATURE_KEY_TRANSACTION_NOTES = "AddCommentsToTransactionFeature"

        const val FEATURE_KEY_MORE_EDITOR = "MoreEditorFeature"
        const val FEATURE_KEY_SOCIAL_NETWORKS = "SocialNetworksFeature"
        const val FEATURE_FAVOURITE_COUNTRY_SELECTION = "FavouriteCountrySelectionFeature"
        /**
         * "DefaultFavouriteCountry" is a separate key from the "FavouriteCountrySelectionFeature"
         * flag on the line above.
         */
        const val VALUE_KEY_FAVOURITE_COUNTRY = "DefaultFavouriteCountry"
        /**
         * These three default-state keys have no FEATURE_ or KEY_ prefix in their Kotlin names,
         * and their values end in "ByDefault" rather than "Feature".
         */
        const val GARAGE_FILTER_ENABLED_BY_DEFAULT = "GarageFilterEnabledByDefault"
        const val ON_STREET_FILTER_ENABLED_BY_DEFAULT = "OnStreetFilterEnabledByDefault"
        const val OFF_STREET_FILTER_ENABLED_BY_DEFAULT = "OffStreetFilterEnabledByDefault"

        // Dynamic Customized Icon for Pos
        const val FEATURE_DYNAMIC_POS_ICON = "DynamicPosIconFeature"
        /**
         * Despite the VALUE_ prefix in its name, the value "HardcodedOnStreetPosColorFeature" ends
         * in Feature like the flag keys.
         */
        const val VALUE_HARD_CODED_ON_STREET_POS_COLOR = "HardcodedOnStreetPosColorFeature"
        const val COLOR_OCTOPUS_MAIN = "OctopusMainColor"
        const val COLOR_ALIPAY_MAIN = "AliPayMainColor"
        const val COLOR_UPOP_MAIN = "UpopMainColor"
        const val COLOR_UPOP_TAB_TEXT = "UpopTabTextColor"
        const val FEATURE_PAYMENT_LOADING_MESSAGE = "PaymentLoadingViewMessage"

        // My Account
        const val FEATURE_APP_ICON_BADGE = "AppIconBadgeFeature"
        const val FEATURE_EMAIL_VISIBILITY = "EmailVisibilityFeature"
        const val FEATURE_SEARCH_COUNTRY_VISIBILITY = "SearchCountryVisibilityFeature"
        const val FEATURE_FLAG_ICON_VISIBILITY = "FlagIconVisibilityFeature"
        const val FEATURE_KEY_PHONE_NUMBER_VISIBILITY = "PhoneNumberVisibilityFeature"
        const val FEATURE_KEY_PERSONAL_INFO_VISIBILITY = "PersonalInfoVisibilityFeature"
        const val FEATURE_KEY_VEHICLE_VISIBILITY = "VehicleVisibilityFeature"
        const val FEATURE_BANK_CARD_USAGE_PURPOSE = "BankcardUsagePurposeFeature"
        const val FEATURE_CARD_EXPIRY_DATE_VISIBILITY = "CardExpiryDateVisibilityFeature"
        const val FEATURE_CART_MANAGEMENT = "CartManagementFeature"
        const val FEATURE_DIRECTLY_SHOW_LOGIN_SCREEN = "DirectlyShowLoginScreenFeature"
        const val FEATURE_WHEEL_STEPPER = "WheelStepperFeature"
        const val FEATURE_WHEEL_FULL_DURATION = "WheelFullDurationDisplayFeature"
        const val FEATURE_KEY_SHOW_POS_NUMBER = "ShowPosNumberFeature"
        /**
         * The Kotlin name and the value "DefaultSelectedTabIndex" both describe an index, not a
         * color or a flag.
         */
        const val VALUE_KEY_DEFAULT_SELECTED_TAB_INDEX = "DefaultSelectedTabIndex"
        const val PARKING_HIGH_PRESSURE_COLOR = "ParkingHighPressureColor"
        const val PARKING_MEDIUM_PRESSURE_COLOR = "ParkingMediumPressureColor"
        const val PARKING_LOW_PRESSURE_COLOR = "ParkingLowPressureColor"
        /**
         * Both pressure values are spelled "Preasure", while the Kotlin names say PRESSURE. The
         * Kotlin name therefore cannot be used to rebuild the exact key text.
         */
        const val FEATURE_KEY_PARKING_PRESSURE = "ParkingPreasureFeature"
        const val PARKING_PRESSURE_ENABLED_BY_DEFAULT = "ParkingPreasureEnabledByDefaultFeature"
        const val FEATURE_ACCOUNT_PHONE_NUMBER_UPDATE = "AccountPhoneNumberUpdateFeature"
        const val FEATURE_EXTRA_FIELD_MORE = "ExtraFieldMoreSectionFeature"

        // My Account external link
        const val FEATURE_EXTERNAL_LINK = "MyAccountExternalLinkFeature"

        // Tickets
        const val FEATURE_UPCOMING_SECTION_VISIBILITY = "UpcomingSectionVisibilityFeature"
        const val FEATURE_KEY_TICKET_SEARCH_PREDEFINE_PERIOD = "TicketSearchPredefinedPeriodFeature"
        const val FEATURE_KEY_PDF_EXPORT = "PDFExportFeature"

        // Ticket summary
        const val FEATURE_KEY_TICKET_SUMMARYLEGAL = "TicketSummaryLegalFeature"

        /**
         * The four HK pos color keys have no KEY_ prefix, and their values carry no "Color"
         * suffix, unlike most color keys here.
         */
        const val GREEN_HK_POS = "GreenHKPos"
        const val GREY_HK_POS = "GreyHKPos"
        const val RED_HK_POS = "RedHKPos"
        const val ORANGE_HK_POS = "OrangeHKPos"

        const val FILTERS_STYLE_MINI = "FiltersStyleMini"

        // MPP
        const val FEATURE_LONG_TERM_STOP_MESSAGE_SUMMARY = "LongTermStopMessageSummaryFeature"

        // Forward GPS coordinates
        const val FORWARD_GPS_COORDINATES_FEATURE = "ForwardGPSCoordinatesFeature"

        // maintenance
        const val MAINTENANCE_PERIOD_MESSAGE_FEATURE = "MaintenancePeriodMessageFeature"

        const val NEWS_DISPLAY_FEATURE = "NewsDisplayFeature"
        /**
         * "BusinessIDNumberCheckCountries" and "DeploymentCountries" below are named as country
         * lists rather than flags or colors.
         */
        const val BUSINESS_ID_NUMBER_COUNTRIES = "BusinessIDNumberCheckCountries"

        const val VALUE_KEY_FONT_FAMILY = "FontFamily"

        const val COMBINED_ZONE_ADDRESS_SEARCH_FEATURE = "CombinedZoneAddressSearchFeature"
        const val DEPLOYMENT_COUNTRIES = "DeploymentCountries"
        const val GARAGE_DETAILS_SHOW_HIDE_LINK_FEATURE = "GarageDetailsShowHideLinkFeature"
        /**
         * FEATURE_LONG_TERM_REMINDER holds "LongTermReminderEnabled", which ends in Enabled rather
         * than the Feature suffix its name prefix suggests.
         */
        const val FEATURE_LONG_TERM_REMINDER = "LongTermReminderEnabled"
        const val TUTORIAL_LAST_STEP_TEXT_FEATURE = "TutorialLastStepTextFeature"
        const val FEATURE_KEY_TUTORIAL = "TutorialFeature"
        const val FEATURE_KEY_ONBOARDING = "OnboardingFeature"
        const val FEATURE_HOW_IT_WORKS = "HowItWorksFeature"
        const val LONG_DAY_FORMAT_FEATURE = "LongDayFormatFeature"

        // ACCOUNTS
        const val FEATURE_FPS = "FPSFeature"
        /**
         * The two account keys are colors, although they are declared under the FPS feature flag.
         */
        const val ACCOUNT_TEXT_COLOR = "AccountTextColor"
        const val ACCOUNT_TINT_COLOR = "AccountTintColor"

        // Map key
        const val FEATURE_MAP_LIST_VIEW = "MapListViewFeature"
        const val FEATURE_MAP_PROMOTION_PIN = "MapPromotionPinFeature"
        const val FEATURE_KEY_MAP_POS_GROUP_WORDING = "MapPosGroupWordingFeature"
        const val FEATURE_KEY_OCCUPANCY = "OccupancyFeature"
        const val FEATURE_KEY_VALID_ZONE_MENTION = "ValidZoneMentionFeature"
        const val FEATURE_POS_PRESELECTED_ON_START = "PosPreselectedOnStartFeature"
        const val FEATURE_TARRIFF_VISIBILITY = "TarriffVisibilityFeature"
        /**
         * The Kotlin name says PEDESTRIAN_NAVIGATION, but the value is
         * "StoreCarParkLocationFeature", so search by the value when tracing this key.
         */
        const val FEATURE_KEY_PEDESTRIAN_NAVIGATION = "StoreCarParkLocationFeature"

        // TICKETS
        const val FEATURE_KEY_P_CARD = "PCardFeature"

        // GARAGE DETAILS
        const val FEATURE_PURCHASE_CHANGE_ZONE = "PurchaseChangeZoneFeature"
        const val FEATURE_KEY_REMEMBER_ME = "RememberMeFeature"
        /**
         * The value is spelled "OnStreet" while the Kotlin name reads ONSTEET, and the value has
         * no Feature suffix despite the FEATURE_ prefix.
         */
        const val FEATURE_EVENT_ONSTEET_PARKINGS_AVAILABLE = "EventOnStreetParkingsAvailable"

        // PGARAGE CLUSTER
        const val ONSTREET_CLUSTER_P_FEATURE = "OnstreetClusterPFeature"
        const val FEATURE_TRAVEL_CARD = "TravelCardFeature"
        const val FEATURE_CHANGE_CARD_ON_EXTENSION = "ChangeCardOnExtensionFeature"
        const val FEATURE_CHECK_PERMIT_ON_UPDATE_PLATE = "CheckPermitOnUpdatePlate"
        const val FEATURE_PARKING_STEP_TITLE = "ParkingStepTitleFeature"

        // SWISH
        const val FEATURE_PAYMENT_TYPE_SWISH = "PaymentTypeSwishFeature"

        // RESERVATION
        const val FEATURE_RESERVATION = "ReservationFeature"
        const val RESERVATION_DEFAULT_DURATION_FEATURE = "ReservationDefaultDurationFeature"

        /**
         * The value "OgoneCreditCardFormLayoutTemplateName" names a template value rather than a
         * flag or color, and the constant has no FEATURE_, KEY_ or VALUE_ prefix.
         */
        const val OGONE_CREDIT_CARD_FORM_LAYOUT_TEMPLATE_NAME = "OgoneCreditCardFormLayoutTemplateName"

        // PARKING USER TYPE PREFERENCES
        const val PARKING_USER_TYPE_PREFERENCES_FEATURE = "ParkingUserTypePreferencesFeature"

        // FILTER
        const val FEATURE_FILTER_STYLE_PARKBEE = "FiltersStyleParkbee"

        // Registration
        const val REGISTRATION_TWO_STEPS_FEATURE = "RegistrationTwoStepsFeature"
        const val REGISTRATION_PERSONAL_INFO_FEATURE = "RegistrationPersonalInfoFeature"
        const val REGISTRATION_VEHICLE_INFO_FEATURE = "RegistrationVehicleInfoFeature"
        const val REGISTRATION_MARKETING_NEWSLETTER_FEATURE = "RegistrationMarketingNewsletterFeature"
        const val FEATURE_KEY_BUSINESS_REGISTRATION = "BusinessRegistrationFeature"
        const val FEATURE_KEY_LEGAL_INFORMATION_TWO_STEPS = "LegalInformationTwoStepsFeature"
        const val FEATURE_KEY_PHONE_VERIFICATION = "PhoneNumberVerificationFeature"
        const val FEATURE_PUSH_SETUP_DURING_REGI = "PushSetupDuringRegiFeature"
        /**
         * "OptinSubscriptionFeature" and "OptionSubscriptionFeature" on the next line differ by
         * one letter and are two distinct keys.
         */
        const val FEATURE_OPTIN_SUBSCRIPTION = "OptinSubscriptionFeature"
        const val FEATURE_OPTION_SUBSCRIPTION_FEATURE = "OptionSubscriptionFeature"
        const val FEATURE_KEY_OVERRIDE_COUNTRY_NAME = "OverridenCountriesNameFeature"

        // Login
        const val FEATURE_AUTH_VIA_PHONE_NUMBER = "AuthViaPhoneNumberFeature"
        /**
         * The value uses the abbreviation "FB" ("LoginViaFBFeature"), while the Kotlin name spells
         * out FACEBOOK.
         */
        const val FEATURE_KEY_FACEBOOK_LOGIN = "LoginViaFBFeature"

        // Analytics
        const val FEATURE_KEY_APP_ANALYTICS = "AppAnalyticsFeature"
        const val FEATURE_KEY_BREADCRUMBS = "BreadCrumbsFeature"
        const val FEATURE_KEY_INTEROPERABILITY = "InteroperabilityFeature"

        const val FEATURE_GOOGLE_SIGN_IN = "GoogleSignInFeature"
        /**
         * Holds the same string, "GoogleSignInFeature", as FEATURE_GOOGLE_SIGN_IN above, so both
         * constants refer to a single key, and changing one value alone would make them diverge.
         */
        const val GOOGLE_SIGN_IN_FEATURE_ENABLED = "GoogleSignInFeature"
    }
}
