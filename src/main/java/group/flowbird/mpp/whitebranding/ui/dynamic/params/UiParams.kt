/*
 * Holds one white-branding configuration as five collections: color ints, boolean style switches,
 * a feature list, single string values and string lists. It exposes each entry as a named
 * property. Most properties resolve their key through one of five private lookup helpers on first
 * read and cache the result with Kotlin's lazy delegate. The collections must therefore be filled
 * before any property is touched, because later changes to an entry do not reach a property that
 * has already been read. A missing key falls back to 0, false, null, an empty list or a fixed
 * default, except for defaultFavouriteCountry and reservationDefaultDuration, which throw instead.
 */
package group.flowbird.mpp.whitebranding.ui.dynamic.params

import android.graphics.Color
import group.flowbird.mpp.whitebranding.models.WhiteBrandingFeature
import java.util.Locale
import javax.inject.Inject

/**
 * As a data class, its equals, hashCode, toString and copy use only the five constructor
 * collections; the lazy properties take no part in them. copy() hands the same collection
 * references to the new instance, which starts with its own unread lazy caches, so two copies
 * share the maps but can cache different values if the maps change between their reads.
 * specificLists is typed as a read-only Map, so its entries can only be changed by assigning a
 * whole new map.
 */
data class UiParams(
    var colorScheme: MutableMap<String, Int>,
    var colorSchemeBools: MutableMap<String, Boolean>,
    var features: MutableList<WhiteBrandingFeature<Boolean>>,
    var specificValues: MutableMap<String, String>,
    var specificLists: Map<String, ArrayList<String>>
) {

    /**
     * Injection constructor that starts with five empty collections. If any property is read
     * before they are filled, it keeps that empty-state value for the life of this instance: 0 for
     * colors, false for flags, an empty list, or an exception for defaultFavouriteCountry and
     * reservationDefaultDuration.
     */
    @Inject
    constructor() : this(HashMap(), HashMap(), ArrayList(), HashMap(), HashMap())

    /**
     * Every caller leaves defaultValue at 0, and on Android 0 as a color int is fully transparent
     * black. Example: colorScheme["PrimaryColor"] = 0xFF2196F3.toInt() returns that int, while no
     * entry returns 0. The values are non-null Int, so getOrElse falls back only when the key is
     * missing.
     */
    private fun getColorOrDefault(colorKey: String, defaultValue: Int = 0): Int =
        colorScheme.getOrElse(colorKey) { defaultValue }

    /**
     * Only three properties read this map (TableViewBGLogoEnabled, NavBarGradientEnabled and
     * ColoredLoginBGEnabled), and each defaults to false when its key is absent.
     */
    private fun getFlagOrDefault(flagKey: String, defaultValue: Boolean = false): Boolean =
        colorSchemeBools.getOrElse(flagKey) { defaultValue }

    /**
     * Feature flags are kept in a list rather than a map, so each lookup is a linear scan over
     * features comparing key strings exactly.
     */
    private fun getFeatureFlagOrDefault(featureKey: String, defaultValue: Boolean = false): Boolean {
        // If several entries share a key, find returns the first in list order and ignores the
        // rest. For example, [PCardFeature=true, PCardFeature=false] makes isPCardEnabled true.
        val feature = features.find { it.key == featureKey }
        // When no entry has the key, the result is defaultValue, which every caller leaves at
        // false, so a feature stays off unless the list turns it on explicitly.
        return feature?.value ?: defaultValue
    }

    /**
     * A missing key and a key mapped to an empty list look the same to callers.
     */
    private fun getSpecificList(valueKey: String): ArrayList<String> {
        // A present key returns the stored ArrayList itself, so a caller that mutates the result
        // edits the list inside specificLists. A missing key yields a fresh empty list that is not
        // stored back, so anything added to it is lost.
        return specificLists[valueKey] ?: ArrayList()
    }

    /**
     * Unlike the other helpers, this returns null for a missing key and leaves the fallback to
     * each caller: a constant, the device locale, null passed through, or a !! that throws.
     */
    private fun getSpecificValue(valueKey: String): String? = specificValues[valueKey]

    /**
     * Not lazy: it reads specificLists on every call, so it always reflects the current map.
     * Matching is exact, case-sensitive string equality. With BusinessIDNumberCheckCountries =
     * ["FR", "BE"], "FR" gives true, while "fr" or a missing key gives false.
     */
    fun isSpecificCompanyIdentification(favoriteCountry: String):  Boolean =
        getSpecificList("BusinessIDNumberCheckCountries").contains(favoriteCountry)

    // Colors
    val primaryColor: Int by lazy { getColorOrDefault("PrimaryColor") }
    val accountScreenTintColor: Int by lazy { getColorOrDefault("AccountTintColor") }
    /**
     * Keys match exactly, including case and the hyphenated tone suffix, so an entry stored as
     * White100 leaves this at 0.
     */
    val white100: Int by lazy { getColorOrDefault("White-100") }
    val mainBlackColor: Int by lazy { getColorOrDefault("MainBlackColor") }
    val textBlackColor: Int by lazy { getColorOrDefault("TextBlackColor") }
    val textWhiteColor: Int by lazy { getColorOrDefault("TextWhiteColor") }
    val textActionColor: Int by lazy { getColorOrDefault("ActionTextColor") }
    val textSecondaryButtonColor: Int by lazy { getColorOrDefault("TextSecondaryButtonColor") }
    val primaryButton100: Int by lazy { getColorOrDefault("PrimaryButton-100") }
    val tertiaryButton100: Int by lazy { getColorOrDefault("TertiaryButton-100") }
    val primaryTabText: Int by lazy { getColorOrDefault("PrimaryTabText") }
    val accountScreenTextColor: Int by lazy { getColorOrDefault("AccountTextColor") }
    val primaryIcon100: Int by lazy { getColorOrDefault("PrimaryIcon-100") }
    val secondaryIcon100: Int by lazy { getColorOrDefault("SecondaryIcon-100") }
    val successColor: Int by lazy { getColorOrDefault("SuccessColor") }
    val errorColor: Int by lazy { getColorOrDefault("ErrorColor") }
    val secondary50: Int by lazy { getColorOrDefault("Secondary-50") }
    val secondary100: Int by lazy { getColorOrDefault("Secondary-100") }
    val primary20: Int by lazy { getColorOrDefault("Primary-20") }
    val primary40: Int by lazy { getColorOrDefault("Primary-40") }
    val primary50: Int by lazy { getColorOrDefault("Primary-50") }
    val primary100: Int by lazy { getColorOrDefault("Primary-100") }
    val primaryHeader100: Int by lazy { getColorOrDefault("PrimaryHeader-100") }
    val background100: Int by lazy { getColorOrDefault("Background-100") }
    val black20: Int by lazy { getColorOrDefault("Black-20") }
    val black30: Int by lazy { getColorOrDefault("Black-30") }
    val black40: Int by lazy { getColorOrDefault("Black-40") }
    val black50: Int by lazy { getColorOrDefault("Black-50") }
    val black100: Int by lazy { getColorOrDefault("Black-100") }
    val warning100: Int by lazy { getColorOrDefault("Warning-100") }
    val error100: Int by lazy { getColorOrDefault("Error-100") }
    val success100: Int by lazy { getColorOrDefault("Success-100") }
    val success20: Int by lazy { getColorOrDefault("Success-20") }
    val accent100: Int by lazy { getColorOrDefault("Accent-100") }
    val buttonsThemeColor: Int by lazy { getColorOrDefault("ButtonsThemeColor") }
    val textThemeColor: Int by lazy { getColorOrDefault("TextThemeColor") }
    val themeColor: Int by lazy { getColorOrDefault("ThemeColor") }
    val secondaryThemeColor: Int by lazy { getColorOrDefault("SecondaryThemeColor") }
    val textAccentColor: Int by lazy { getColorOrDefault("TextAccentColor") }
    val navigationBarTintColor: Int by lazy { getColorOrDefault("NavBarTintColor") }
    val navBarActionColor: Int by lazy { getColorOrDefault("NavBarActionColor") }
    val tabBarTintColor: Int by lazy { getColorOrDefault("TabBarTintColor") }
    val buttonsAdditionalColor: Int by lazy { getColorOrDefault("ButtonsAdditionalColor") }
    val hourlyTicketColor: Int by lazy { getColorOrDefault("HourlyTicketColor") }
    val longTermTicketColor: Int by lazy { getColorOrDefault("LongTermTicketColor") }
    val mainBGColor: Int by lazy { getColorOrDefault("MainBGColor") }
    val loginScreenBGColor: Int by lazy { getColorOrDefault("LoginScreenBGColor") }
    val subViewBGColor: Int by lazy { getColorOrDefault("SubViewBGColor") }
    val statusBarColor: Int by lazy { getColorOrDefault("StatusBarColor") }
    val navigationBarTextColor: Int by lazy { getColorOrDefault("NavBarTextColor") }
    val listItemHeaderColor: Int by lazy { getColorOrDefault("ListItemHeaderColor") }
    /**
     * Has no key of its own. The first read forces navigationBarTintColor (key NavBarTintColor)
     * and copies its value, so both properties resolve to the NavBarTintColor entry.
     */
    val systemBarColor: Int by lazy { navigationBarTintColor }
    val ticketMainTextColor: Int by lazy { getColorOrDefault("TicketMainTextColor") }
    val splashScreenMainTextColor: Int by lazy { getColorOrDefault("SplashScreenMainTextColor") }
    val listItemMainTextColor: Int by lazy { getColorOrDefault("ListItemMainTextColor") }
    val inputHintTextColor: Int by lazy { getColorOrDefault("InputHintTextColor") }
    /**
     * Boolean style switches come from colorSchemeBools, not from features, so a same-named entry
     * in the feature list has no effect here.
     */
    val tableViewBGLogoEnabled: Boolean by lazy { getFlagOrDefault("TableViewBGLogoEnabled") }
    val navBarGradientEnabled: Boolean by lazy { getFlagOrDefault("NavBarGradientEnabled") }
    /**
     * The gradient colors are read whether or not navBarGradientEnabled is true; each resolves on
     * its own and is 0 when its key is absent.
     */
    val navBarGradientFirstColor: Int by lazy { getColorOrDefault("NavBarGradientColor1") }
    val navBarGradientSecondColor: Int by lazy { getColorOrDefault("NavBarGradientColor2") }
    val useLoginScreenBGColor: Boolean by lazy { getFlagOrDefault("ColoredLoginBGEnabled") }
    val loginScreenCheckBoxDefaultColor: Int by lazy { getColorOrDefault("LoginScreenCheckboxDefaultColor") }
    val loginScreenCheckBoxCheckedColor: Int by lazy { getColorOrDefault("LoginScreenCheckboxCheckedColor") }
    val checkBoxDefaultColor: Int by lazy { getColorOrDefault("CheckBoxDefaultColor") }
    val checkBoxCheckedColor: Int by lazy { getColorOrDefault("CheckBoxCheckedColor") }
    val loginScreenForgotPasswordColor: Int by lazy { getColorOrDefault("LoginScreenForgotPasswordColor") }
    val mainTextColor: Int by lazy { getColorOrDefault("MainTextColor") }
    val loginScreenSecondaryTextColor: Int by lazy { getColorOrDefault("LoginScreenSecondaryTextColor") }
    val paymentConfirmationColor: Int by lazy { getColorOrDefault("ConfirmationMarkColor") }
    val freeTimeColor: Int by lazy { getColorOrDefault("FreeTimeColor") }
    val serviceSuccess20: Int by lazy { getColorOrDefault("ServiceSuccess20") }
    /**
     * Each start/end pair uses two independent keys. Setting only one of them leaves the other at
     * 0 rather than copying its partner.
     */
    val timeLeftSTTStartColor: Int by lazy { getColorOrDefault("TimeLeftGradientColorSTT1") }
    val timeLeftSTTEndColor: Int by lazy { getColorOrDefault("TimeLeftGradientColorSTT2") }
    val timeLeftLTTStartColor: Int by lazy { getColorOrDefault("TimeLeftGradientColorLTT1") }
    val timeLeftLTTEndColor: Int by lazy { getColorOrDefault("TimeLeftGradientColorLTT2") }

    // Colors - Others
    val bookmarkHourlyIconColor: Int by lazy { getColorOrDefault("BookmarkHourlyIconColor") }
    /**
     * Same lookup as the colors above: an exact key match, cached on first read, and 0 when the
     * key is missing.
     */
    val tabTextColor: Int by lazy { getColorOrDefault("TabTextColor") }
    val tabSelectedTextColor: Int by lazy { getColorOrDefault("TabSelectedTextColor") }
    val warningColor: Int by lazy { getColorOrDefault("WarningColor") }
    val wheelCursorBgColor: Int by lazy { getColorOrDefault("WheelCursorBgColor") }
    val wheelProgressColor: Int by lazy { getColorOrDefault("WheelProgressColor") }
    val wheelProgressBgColor: Int by lazy { getColorOrDefault("WheelProgressBgColor") }
    val wheelInnerArcBgColor: Int by lazy { getColorOrDefault("WheelInnerArcBgColor") }
    val wheelCenterBgColor: Int by lazy { getColorOrDefault("WheelCenterBgColor") }
    val switcherActiveColor: Int by lazy { getColorOrDefault("SwitcherActiveColor") }
    val switcherInactiveColor: Int by lazy { getColorOrDefault("SwitcherInactiveColor") }
    val switcherActiveTextColor: Int by lazy { getColorOrDefault("SwitcherActiveTextColor") }
    val switcherInactiveTextColor: Int by lazy { getColorOrDefault("SwitcherInactiveTextColor") }
    val bookmarkLongtermIconColor: Int by lazy { getColorOrDefault("BookmarkLongtermIconColor") }
    /**
     * These ePurse keys begin with a lowercase letter, and lookup is case-sensitive, so an entry
     * named EPurseAmountPositiveTextColor would not be found.
     */
    val ePurseAmountPositiveTextColor: Int by lazy { getColorOrDefault("ePurseAmountPositiveTextColor") }
    val ePurseAmountNegativeTextColor: Int by lazy { getColorOrDefault("ePurseAmountNegativeTextColor") }
    val ePurseCardTitleTextColor: Int by lazy { getColorOrDefault("ePurseCardTitleTextColor") }
    val ePurseCardValueTextColor: Int by lazy { getColorOrDefault("ePurseCardValueTextColor") }
    val ePurseScreenTitleTextColor: Int by lazy { getColorOrDefault("ePurseScreenTitleTextColor") }
    val ePurseMarkedValueTextColor: Int by lazy { getColorOrDefault("ePurseMarkedValueTextColor") }
    val ePurseSwitcherThumbActiveColor: Int by lazy { getColorOrDefault("ePurseSwitcherThumbActiveColor") }
    val ePurseSwitcherTrackActiveColor: Int by lazy { getColorOrDefault("ePurseSwitcherTrackActiveColor") }
    val ePurseTextColor: Int by lazy { getColorOrDefault("ePurseTextColor") }
    val ePurseLabelTextColor: Int by lazy { getColorOrDefault("ePurseLabelTextColor") }
    val mapButtonIconColor: Int by lazy { getColorOrDefault("MapButtonIconColor") }
    val aliPayMainColor: Int by lazy { getColorOrDefault("AliPayMainColor") }
    val octopusMainColor: Int by lazy { getColorOrDefault("OctopusMainColor") }
    val upopTabTextColor: Int by lazy { getColorOrDefault("UpopTabTextColor") }
    val upopMainColor: Int by lazy { getColorOrDefault("UpopMainColor") }
    val separatorColor: Int by lazy { getColorOrDefault("SeparatorColor") }
    val secondaryColor20: Int by lazy { getColorOrDefault("SecondaryColor20") }
    val secondaryColor40: Int by lazy { getColorOrDefault("SecondaryColor40") }
    val greenHKPos: Int by lazy { getColorOrDefault("GreenHKPos") }
    val orangeHKPos: Int by lazy { getColorOrDefault("OrangeHKPos") }
    val redHKPos: Int by lazy { getColorOrDefault("RedHKPos") }
    val greyHKPos: Int by lazy { getColorOrDefault("GreyHKPos") }
    val directDebitColor: Int by lazy { getColorOrDefault("DirectDebitColor") }
    /**
     * Each pressure level has its own key and none falls back to another level, so a configuration
     * that sets only some levels leaves the others at 0.
     */
    val parkingLowPressureColor: Int by lazy { getColorOrDefault("ParkingLowPressureColor") }
    val parkingMediumPressureColor: Int by lazy { getColorOrDefault("ParkingMediumPressureColor") }
    val parkingHighPressureColor: Int by lazy { getColorOrDefault("ParkingHighPressureColor") }
    val reservationTicketColor: Int by lazy { getColorOrDefault("ReservationTicketColor") }


    // Features
    val isPhoneNumberVerificationEnabled: Boolean by lazy { getFeatureFlagOrDefault("PhoneNumberVerificationFeature") }
    /**
     * As with the colors, each flag is fixed at its first read. Adding or changing an entry in
     * features afterwards does not change a flag that has already been read on this instance.
     */
    val isNavigationToPosEnabled: Boolean by lazy { getFeatureFlagOrDefault("NavigationToPosFeature") }
    val isVehicleVisibilityEnabled: Boolean by lazy { getFeatureFlagOrDefault("VehicleVisibilityFeature") }
    val isFacebookLoginEnabled: Boolean by lazy { getFeatureFlagOrDefault("LoginViaFBFeature") }
    val isPedestrianNavigationEnabled: Boolean by lazy { getFeatureFlagOrDefault("StoreCarParkLocationFeature") }
    val isTransactionNotesEnabled: Boolean by lazy { getFeatureFlagOrDefault("AddCommentsToTransactionFeature") }
    val isParkingPressureEnabled: Boolean by lazy { getFeatureFlagOrDefault("ParkingPreasureFeature") }
    val isInteroperabilityEnabled: Boolean by lazy { getFeatureFlagOrDefault("InteroperabilityFeature") }
    val isPDFExportEnabled: Boolean by lazy { getFeatureFlagOrDefault("PDFExportFeature") }
    val isPCardEnabled: Boolean by lazy { getFeatureFlagOrDefault("PCardFeature") }
    val isOverrideCountriesNameFeature: Boolean by lazy { getFeatureFlagOrDefault("OverridenCountriesNameFeature") }
    val isPaymentLoadingMessageEnabled: Boolean by lazy { getFeatureFlagOrDefault("PaymentLoadingViewMessage") }
    val isMapPromotionEnabled: Boolean by lazy { getFeatureFlagOrDefault("MapPromotionPinFeature") }
    val isTicketSearchPredefinedPeriodFeature: Boolean by lazy { getFeatureFlagOrDefault("TicketSearchPredefinedPeriodFeature") }
    val isRememberMeEnabled: Boolean by lazy { getFeatureFlagOrDefault("RememberMeFeature") }
    val isBusinessRegistrationEnabled: Boolean by lazy { getFeatureFlagOrDefault("BusinessRegistrationFeature") }
    val isAppAnalyticsEnabled: Boolean by lazy { getFeatureFlagOrDefault("AppAnalyticsFeature") }
    val isOnboardingEnabled: Boolean by lazy { getFeatureFlagOrDefault("OnboardingFeature") }
    val isTutorialEnabled: Boolean by lazy { getFeatureFlagOrDefault("TutorialFeature") }
    val isPersonalInfoVisibilityEnabled: Boolean by lazy { getFeatureFlagOrDefault("PersonalInfoVisibilityFeature") }
    val isValidZoneMentionEnabled: Boolean by lazy { getFeatureFlagOrDefault("ValidZoneMentionFeature") }
    val isShowPosNumberEnabled: Boolean by lazy { getFeatureFlagOrDefault("ShowPosNumberFeature") }
    val isSocialNetworksEnabled: Boolean by lazy { getFeatureFlagOrDefault("SocialNetworksFeature") }
    val isLegalInformationTwoStepsEnabled: Boolean by lazy { getFeatureFlagOrDefault("LegalInformationTwoStepsFeature") }
    val isPhoneNumberVisibilityEnabled: Boolean by lazy { getFeatureFlagOrDefault("PhoneNumberVisibilityFeature") }
    val isMoreEditorEnabled: Boolean by lazy { getFeatureFlagOrDefault("MoreEditorFeature") }
    val isMapPosGroupWordingEnabled: Boolean by lazy { getFeatureFlagOrDefault("MapPosGroupWordingFeature") }
    val isTicketSummaryLegalEnabled: Boolean by lazy { getFeatureFlagOrDefault("TicketSummaryLegalFeature") }
    val isCardExpiryDateVisibilityEnabled: Boolean by lazy { getFeatureFlagOrDefault("CardExpiryDateVisibilityFeature") }
    val isBookmarkEditDuration: Boolean by lazy { getFeatureFlagOrDefault("BookmarkEditDurationFeature") }
    val isTarriffVisibility: Boolean by lazy { getFeatureFlagOrDefault("TarriffVisibilityFeature") }
    val isFavouriteCountrySelection: Boolean by lazy { getFeatureFlagOrDefault("FavouriteCountrySelectionFeature") }
    val isNavBarLogoEnabled: Boolean by lazy { getFeatureFlagOrDefault("NavBarLogoEnabled") }
    val isVehicleCategoryEnabled: Boolean by lazy { getFeatureFlagOrDefault("VehicleCategoryFeature") }
    val isSendTicketByEmailEnabled: Boolean by lazy { getFeatureFlagOrDefault("SendTicketByEmailFeature") }
    val isMapAddressSearching: Boolean by lazy { getFeatureFlagOrDefault("MapAddressSearchingFeature") }
    val isPmrCategoryEnabled: Boolean by lazy { getFeatureFlagOrDefault("PmrCategoryFeature") }
    val isHowItWorksEnabled: Boolean by lazy { getFeatureFlagOrDefault("HowItWorksFeature") }
    val isFPSEnabled: Boolean by lazy { getFeatureFlagOrDefault("FPSFeature") }
    val isEPurseEnabled: Boolean by lazy { getFeatureFlagOrDefault("ePurseFeature") }
    val isReservationEnabled: Boolean by lazy { getFeatureFlagOrDefault("ReservationFeature") }
    val isWheelStepperEnabled: Boolean by lazy { getFeatureFlagOrDefault("WheelStepperFeature") }
    val isEmailVisibilityEnabled: Boolean by lazy { getFeatureFlagOrDefault("EmailVisibilityFeature") }
    val isBookmarkEnabled: Boolean by lazy { getFeatureFlagOrDefault("BookmarkFeature") }
    val isPushSetupDuringRegiFeature: Boolean by lazy { getFeatureFlagOrDefault("PushSetupDuringRegiFeature") }
    val isBreadCrumbsFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("BreadCrumbsFeature") }
    val isLanguageSelectionFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("LanguageSelectionFeature") }
    /**
     * Reads the same PhoneNumberVerificationFeature key as isPhoneNumberVerificationEnabled. The
     * two return the same value unless features changes between their first reads.
     */
    val isPhoneVerificationFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("PhoneNumberVerificationFeature") }
    val isAuthViaPhoneNumber: Boolean by lazy { getFeatureFlagOrDefault("AuthViaPhoneNumberFeature") }
    val isAccountPhoneNumberUpdate: Boolean by lazy { getFeatureFlagOrDefault("AccountPhoneNumberUpdateFeature") }
    val isDeleteAccountEnabled: Boolean by lazy { getFeatureFlagOrDefault("DeleteAccountFeature") }
    /**
     * Independent of isParkingPressureEnabled: this flag reads its own key and does not check
     * whether the pressure feature itself is on.
     */
    val isParkingPressureEnabledByDefault: Boolean by lazy { getFeatureFlagOrDefault("ParkingPreasureEnabledByDefaultFeature") }
    val isChangeCardOnExtensionEnabled: Boolean by lazy {
        getFeatureFlagOrDefault("ChangeCardOnExtensionFeature")
    }
    val isResetPasswordViaPhone: Boolean by lazy { getFeatureFlagOrDefault("ResetPasswordViaPhonenumberFeature") }
    /**
     * Keys are passed to the lookup exactly as written, with no suffix added, so this entry must
     * be named EventOnStreetParkingsAvailable in the feature list.
     */
    val isOnStreetForEventAvailable: Boolean by lazy { getFeatureFlagOrDefault("EventOnStreetParkingsAvailable") }
    val isDetailsShowHideLinkEnabled: Boolean by lazy { getFeatureFlagOrDefault("GarageDetailsShowHideLinkFeature") }
    val isGoogleSignInFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("GoogleSignInFeature") }
    val isPosPreselectEnabled: Boolean by lazy { getFeatureFlagOrDefault("PosPreselectedOnStartFeature") }
    val isShowDirectlyLoginScreenEnabled: Boolean by lazy { getFeatureFlagOrDefault("DirectlyShowLoginScreenFeature") }
    val isZoneEnterFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("ZoneEnterFeature") }
    val isZoneEnterListEnabled: Boolean by lazy { getFeatureFlagOrDefault("ZoneEnterListFeature") }

    // Features with additional parameters
    val defaultFavouriteCountry: String by lazy { getSpecificValue("DefaultFavouriteCountry")!! }
    /**
     * systemDefault is returned only when the key is absent. Any present value is passed through
     * unchecked, whatever it holds.
     */
    val fontFamily: String by lazy { getSpecificValue("FontFamily") ?: "systemDefault" }
    /**
     * The key is required. If it is absent, !! throws NullPointerException; if the text is not a
     * plain decimal integer, toInt throws NumberFormatException. For example, "30" gives 30 but
     * "30min" throws. A lazy whose initializer throws stays uninitialized, so every later read
     * runs the lookup again and throws again until a valid value is present.
     */
    val reservationDefaultDuration: Int by lazy { getSpecificValue("ReservationDefaultDurationFeature")!!.toInt() }
    val defaultLanguage: String by lazy {
        // Falls back to the language code of the JVM default locale at the moment of first read,
        // for example "de" for de_DE. Later locale changes are not seen, because the result is
        // cached.
        getSpecificValue("DefaultLanguage") ?: Locale.getDefault().language
    }
    val isPurchaseChangeZoneEnabled: Boolean by lazy { getFeatureFlagOrDefault("PurchaseChangeZoneFeature") }
    val isExternalLinkEnabled: Boolean by lazy { getFeatureFlagOrDefault("MyAccountExternalLinkFeature") }
    val isLongTermReminderEnabled: Boolean by lazy { getFeatureFlagOrDefault("LongTermReminderEnabled") }

    /**
     * Color parsed from the HardcodedOnStreetPosColorFeature value.
     * Null when the color String is not provided or value is incorrect (not parsed)
     */
    val hardcodedOnStreetPosColor: Int? by lazy {
        // Example: "#FF0000" parses to opaque red 0xFFFF0000. A three-digit form such as "#F00"
        // makes parseColor throw IllegalArgumentException, which becomes null here, so a malformed
        // value behaves like a missing one.
        try {
            // The safe call skips parseColor entirely when the key is absent, so that case yields
            // null without reaching either catch block.
            getSpecificValue("HardcodedOnStreetPosColorFeature")?.let { Color.parseColor(it) }
        } catch (ex: IllegalArgumentException) {
            null
        } catch (ex: NullPointerException) {
            null
        }
    }
    /**
     * Only a decimal integer string converts: "2" gives 2, while "two" or a missing key gives
     * null. No range check is applied, so "-1" or an index past the last tab is returned as given.
     */
    val defaultSelectedTabIndex: Int? by lazy { getSpecificValue("DefaultSelectedTabIndex")?.toIntOrNull() }
    val isWidgetLogoEnabled: Boolean by lazy { getFeatureFlagOrDefault("WidgetLogoEnabled") }
    val isParkingStepTitleEnabled: Boolean by lazy { getFeatureFlagOrDefault("ParkingStepTitleFeature") }
    val isGooglePayCardsEnabled: Boolean by lazy { getFeatureFlagOrDefault("GooglePayCardsFeature") }
    val isBankCardUsagePurposeEnabled: Boolean by lazy { getFeatureFlagOrDefault("BankcardUsagePurposeFeature") }
    val isOptInSubscriptionEnabled: Boolean by lazy { getFeatureFlagOrDefault("OptinSubscriptionFeature") }
    val isAddNoteCategoryEnabled: Boolean by lazy { getFeatureFlagOrDefault("AddNoteCategoryFeature") }
    /**
     * Reads the same GoogleSignInFeature key as isGoogleSignInFeatureEnabled. Both return the same
     * value unless features changes between their first reads.
     */
    val isGoogleSignInEnabled: Boolean by lazy { getFeatureFlagOrDefault("GoogleSignInFeature") }
    val isPDFExportOngoingTicketEnabled: Boolean by lazy { getFeatureFlagOrDefault("PDFExportOngoingTicketFeature") }
    val isTransitEnabled: Boolean by lazy { getFeatureFlagOrDefault("TransitFeature") }
    val isForceTransitFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("ForceTransitFeature") }
    val isTransitBasketEnabled: Boolean by lazy { getFeatureFlagOrDefault("TransitBasketFeature") }
    val isTransitDoubleMenu: Boolean by lazy { getFeatureFlagOrDefault("TransitDoubleMenuFeature") }
    val isTransitCategoryEnabled: Boolean by lazy { getFeatureFlagOrDefault("TransitCategoryFeature") }
    val isTransitActivateTicketAfterBuying: Boolean by lazy { getFeatureFlagOrDefault("TransitActivateTicketAfterBuyingFeature") }
    val isOperatorNameDisplayEnabled: Boolean by lazy { getFeatureFlagOrDefault("OperatorNameDisplayFeature") }
    val isNavitaFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("NavitaFeature") }
    /**
     * Null when the key is absent or not an integer; callers then use their own column count.
     */
    val transitMainCategoriesColumnsNumber: Int? by lazy { getSpecificValue("TransitMainCategoriesColumnsNumber")?.toIntOrNull() }
    val isParkingEnabled: Boolean by lazy { getFeatureFlagOrDefault("ParkingFeature") }
    val isExtraFieldMoreEnabled: Boolean by lazy { getFeatureFlagOrDefault("ExtraFieldMoreSectionFeature") }
    val isDefaultLanguageEnabled: Boolean by lazy { getFeatureFlagOrDefault("DefaultLanguageFeature") }
    val isDefaultVehicleEnabled: Boolean by lazy { getFeatureFlagOrDefault("DefaultVehicleFeature") }
    val isVehicleFieldOnTheMapEnabled: Boolean by lazy { getFeatureFlagOrDefault("VehicleFieldOnTheMapFeature") }
    /**
     * The filter-default flags are read independently of isMapFilteringEnabled; nothing here makes
     * them depend on whether filtering is on.
     */
    val isOffstreetFilterEnabledByDefault: Boolean by lazy { getFeatureFlagOrDefault("OffStreetFilterEnabledByDefault") }
    val isOccupancyEnabled: Boolean by lazy { getFeatureFlagOrDefault("OccupancyFeature") }
    val isMapListViewEnabled: Boolean by lazy { getFeatureFlagOrDefault("MapListViewFeature") }
    val isUpcomingSectionVisibilityEnabled: Boolean by lazy { getFeatureFlagOrDefault("UpcomingSectionVisibilityFeature") }
    val isBrandLogoOngoingTicketEnabled: Boolean by lazy { getFeatureFlagOrDefault("BrandLogoOnOngoingTicket") }
    val isCartManagementEnabled: Boolean by lazy { getFeatureFlagOrDefault("CartManagementFeature") }
    val isAppIconBadgeEnabled: Boolean by lazy { getFeatureFlagOrDefault("AppIconBadgeFeature") }
    val isWelcomeScreenNoPayButtonEnabled: Boolean by lazy { getFeatureFlagOrDefault("WelcomeScreenNoPayButtonFeature") }
    /**
     * Shares the AddNoteCategoryFeature key with isAddNoteCategoryEnabled, so both resolve from
     * the same feature entry.
     */
    val isCategoryForAddNoteEnabled: Boolean by lazy { getFeatureFlagOrDefault("AddNoteCategoryFeature") }
    /**
     * Caches the list reference on first read. Later in-place edits to that stored list are
     * visible here, but assigning a new list to the key is not. If the key was missing at first
     * read, this stays the detached empty list even after the key is added.
     */
    val vehicleCategoryList: ArrayList<String> by lazy { getSpecificList("VehicleCategoryList") }
    /**
     * Same caching as vehicleCategoryList. The returned list is the one held in specificLists, so
     * adding to it changes the shared configuration.
     */
    val deploymentCountries: ArrayList<String> by lazy { getSpecificList("DeploymentCountries") }
    val isDynamicPosIconFeature: Boolean by lazy { getFeatureFlagOrDefault("DynamicPosIconFeature") }
    val isMapFilteringEnabled: Boolean by lazy { getFeatureFlagOrDefault("MapFilteringFeature") }
    /**
     * The two filter-style flags (FiltersStyleMini and FiltersStyleParkbee) are separate keys.
     * Both can be true at once, and nothing in this class chooses between them.
     */
    val isMapFilteringScreenMiniStyle: Boolean by lazy { getFeatureFlagOrDefault("FiltersStyleMini") }
    val isOnStreetFilterEnabledByDefault: Boolean by lazy { getFeatureFlagOrDefault("OnStreetFilterEnabledByDefault") }
    val garageFilterEnabledByDefault: Boolean by lazy { getFeatureFlagOrDefault("GarageFilterEnabledByDefault") }
    val isPaymentTypeSwishEnabled: Boolean by lazy { getFeatureFlagOrDefault("PaymentTypeSwishFeature") }
    val isWheelFullDurationEnabled: Boolean by lazy { getFeatureFlagOrDefault("WheelFullDurationDisplayFeature") }
    val isLongDateFormatEnabled: Boolean by lazy { getFeatureFlagOrDefault("LongDayFormatFeature") }
    val isLongTermStopMassageEnabled: Boolean by lazy { getFeatureFlagOrDefault("LongTermStopMessageSummaryFeature") }
    val isNewsDisplayEnabled: Boolean by lazy { getFeatureFlagOrDefault("NewsDisplayFeature") }
    val isFlagIconVisible: Boolean by lazy { getFeatureFlagOrDefault("FlagIconVisibilityFeature") }
    val isSearchCountryVisible: Boolean by lazy { getFeatureFlagOrDefault("SearchCountryVisibilityFeature") }
    val isFilterStyleParkbee: Boolean by lazy { getFeatureFlagOrDefault("FiltersStyleParkbee") }
    val isRegistrationPersonalInfoEnabled: Boolean by lazy { getFeatureFlagOrDefault("RegistrationPersonalInfoFeature") }
    val isCheckPermitOnUpdatePlate: Boolean by lazy { getFeatureFlagOrDefault("CheckPermitOnUpdatePlate") }
    val isForwardGpsCoordinates: Boolean by lazy { getFeatureFlagOrDefault("ForwardGPSCoordinatesFeature") }
    /**
     * The raw string is passed through with no fallback, so this is null when the key is absent.
     * No parsing or validation is done here.
     */
    val ogoneCreditCardFormLayoutTemplateName: String? by lazy { getSpecificValue("OgoneCreditCardFormLayoutTemplateName") }
    val isParkingPreferencesEnabled: Boolean by lazy { getFeatureFlagOrDefault("ParkingUserTypePreferencesFeature") }
    val isTravelCardEnableEnabled: Boolean by lazy { getFeatureFlagOrDefault("TravelCardFeature") }
    val isMaintenancePeriodMessageEnabled: Boolean by lazy { getFeatureFlagOrDefault("MaintenancePeriodMessageFeature") }
    val isRegistrationTwoStepsEnabled: Boolean by lazy { getFeatureFlagOrDefault("RegistrationTwoStepsFeature") }
    val isRegistrationVehicleInfoEnabled: Boolean by lazy { getFeatureFlagOrDefault("RegistrationVehicleInfoFeature") }
    val isVehicleConfirmPlateNumberFeature: Boolean by lazy { getFeatureFlagOrDefault("VehicleConfirmPlateNumberFeature") }
    val isRegistrationMarketingNewsletterEnabled: Boolean by lazy { getFeatureFlagOrDefault("RegistrationMarketingNewsletterFeature") }
    val isCombinedZoneAddressSearchFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("CombinedZoneAddressSearchFeature") }
    val onstreetClusterPFeature: Boolean by lazy { getFeatureFlagOrDefault("OnstreetClusterPFeature") }
    /**
     * Like every feature flag here, this resolves from the first matching entry in features and is
     * false when no entry has the key.
     */
    val isTutorialLastStepTextFeatureEnabled: Boolean by lazy { getFeatureFlagOrDefault("TutorialLastStepTextFeature") }
}
