/*
 * Turns server layout codes into LayoutType values, and each layout into its parameter class. The
 * string mapper is the base step. The two-argument overload reuses it and consults type only when
 * that step yields DEFAULT. toSpecificParams then takes the resolved value and the raw options
 * JSON and picks the params wrapper. Any code or layout not listed falls through to DEFAULT or
 * UnDefinedSpecificParams.
 */
package lordeno.response.model

import lordeno.response.model.datablock.options.AlertDeliveryZoneSpecialParams
import lordeno.response.model.datablock.options.CinemaMovieSpecificParams
import lordeno.response.model.datablock.options.CinemaSubscriptionSpecificParams
import lordeno.response.model.datablock.options.DataBlockSpecificParams
import lordeno.response.model.datablock.options.DeliveryZoneSpecialParams
import lordeno.response.model.datablock.options.HttpLinkSpecialParams
import lordeno.response.model.datablock.options.MuseumSpecificParams
import lordeno.response.model.datablock.options.OpenPaymentDataBlockSpecificParams
import lordeno.response.model.datablock.options.OpenPaymentHistorySpecificParams
import lordeno.response.model.datablock.options.SoccerSingleMatchSpecificParams
import lordeno.response.model.datablock.options.SoccerSubscriptionSpecificParams
import lordeno.response.model.datablock.options.UnDefinedSpecificParams

/**
 * DEFAULT is what both mappers return for null or unrecognised codes.
 */
enum class LayoutType {
    UNLOCK_QRCODE,
    DELIVERY,
    DEFAULT,
    ONGOING,
    PARKING_SESSION,
    TRANSFOLIO,
    ONGOING_AND_UNLOCK,
    PARKING_SESSION_EXPIRED,
    OPEN_PAYMENT,
    OPEN_PAYMENT_HISTORY,
    EXTERNAL_FILE_IMPORTED,
    CINEMA_MOVIE,
    CINEMA_SUBSCRIPTION,
    GROUP,
    M_WALLET_GROUP,
    MUSEUM,
    ONE_DAY_EVENT,
    SUBSCRIPTION,
    AUTHORIZATION,
    CITY,
    INFO,
    HTTP_LINK,
    CLOUDFARE_CARD_SUBSCRIPTION,
    CLOUDFARE_SMART_CARD,
    EPURSE,
    EPURSE_TOPUP,
    CLOUDFARE_HISTORY,
    DELIVERY_ZONE_BOOKING,
    DELIVERY_ZONE_PARKING_EXTENDED,
    PAYMENT_HISTORY,
    CIRCULAR_PROGRESS_BAR,
    ALERT,
    SOCCER_STADIUM,
    SPORT_ALLIANCE,
    SOCCER_SINGLE_MATCH,
    SOCCER_SUBSCRIPTION,
    SOCCER_PHYSICAL_CARD,
    SOCCER_PHYSICAL_CARD_ONGOING,
    SOCCER_PHYSICAL_CARD_VALIDATED,
}

/**
 * Single-argument mapper, used directly by History and as the first step of the overload below.
 */
fun getLayoutTypeFromCode(layoutType: String?): LayoutType {
    // Matching is exact and case-sensitive, and null falls to else. Some codes differ from the
    // enum names: "SPORTALLIANCE" gives SPORT_ALLIANCE and "OPENPAYMENT" gives OPEN_PAYMENT, while
    // "SPORT_ALLIANCE" or "OPEN_PAYMENT" give DEFAULT.
    return when (layoutType) {
        "CIRCULAR_PROGRESS_BAR" -> LayoutType.CIRCULAR_PROGRESS_BAR
        "CLOUDFARE_CARD_SUBSCRIPTION" -> LayoutType.CLOUDFARE_CARD_SUBSCRIPTION
        "ONGOING_AND_UNLOCK" -> LayoutType.ONGOING_AND_UNLOCK
        "PARKING_SESSION" -> LayoutType.PARKING_SESSION
        "PARKING_SESSION_EXPIRED" -> LayoutType.PARKING_SESSION_EXPIRED
        "ONGOING" -> LayoutType.ONGOING
        "SOCCER_PHYSICAL_CARD" -> LayoutType.SOCCER_PHYSICAL_CARD
        "SPORTALLIANCE" -> LayoutType.SPORT_ALLIANCE
        "SUBSCRIPTION" -> LayoutType.SUBSCRIPTION
        "EPURSE" -> LayoutType.EPURSE
        "EPURSE_TOPUP" -> LayoutType.EPURSE_TOPUP
        "DELIVERY" -> LayoutType.DELIVERY
        "CINEMA_MOVIE" -> LayoutType.CINEMA_MOVIE
        "CINEMA_SUBSCRIPTION" -> LayoutType.CINEMA_SUBSCRIPTION
        "CLOUDFARE_SMART_CARD" -> LayoutType.CLOUDFARE_SMART_CARD
        "CLOUDFARE_HISTORY" -> LayoutType.CLOUDFARE_HISTORY
        "EXTERNAL_FILE_IMPORTED" -> LayoutType.EXTERNAL_FILE_IMPORTED
        "ONE_DAY_EVENT" -> LayoutType.ONE_DAY_EVENT
        "AUTHORIZATION" -> LayoutType.AUTHORIZATION
        "OPENPAYMENT_HISTORY" -> LayoutType.OPEN_PAYMENT_HISTORY
        "OPENPAYMENT" -> LayoutType.OPEN_PAYMENT
        "SOCCER_PHYSICAL_CARD_VALIDATED" -> LayoutType.SOCCER_PHYSICAL_CARD_VALIDATED
        "SOCCER_PHYSICAL_CARD_ONGOING" -> LayoutType.SOCCER_PHYSICAL_CARD_ONGOING
        "SOCCER_SINGLE_MATCH" -> LayoutType.SOCCER_SINGLE_MATCH
        "SOCCER_SUBSCRIPTION" -> LayoutType.SOCCER_SUBSCRIPTION
        "SOCCER_STADIUM" -> LayoutType.SOCCER_STADIUM
        "HTTP_LINK" -> LayoutType.HTTP_LINK
        "DELIVERY_ZONE_BOOKING" -> LayoutType.DELIVERY_ZONE_BOOKING
        "ALERT" -> LayoutType.ALERT
        "DELIVERY_ZONE_PARKING_EXTENDED" -> LayoutType.DELIVERY_ZONE_PARKING_EXTENDED
        "PAYMENT_HISTORY" -> LayoutType.PAYMENT_HISTORY
        "INFO" -> LayoutType.INFO
        "CITY" -> LayoutType.CITY
        "MUSEUM" -> LayoutType.MUSEUM
        "TRANSFOLIO" -> LayoutType.TRANSFOLIO
        "UNLOCK_QRCODE" -> LayoutType.UNLOCK_QRCODE
        else -> LayoutType.DEFAULT
    }
}

/**
 * @param optionsJson the json string of the options of the datablock
 *
 * @return a data class specific for each layout type (with all params)
 */
fun toSpecificParams(layoutType: LayoutType, optionsJson: String?): DataBlockSpecificParams {
    // The options JSON is passed through unchanged, null included; only the layout chooses the
    // class. Layouts with no branch here, such as DEFAULT, PARKING_SESSION or SOCCER_STADIUM, get
    // UnDefinedSpecificParams.
    return when (layoutType) {
        // Each branch builds a fresh params object from the same optionsJson.
        LayoutType.CINEMA_SUBSCRIPTION -> CinemaSubscriptionSpecificParams(optionsJson)
        LayoutType.CINEMA_MOVIE -> CinemaMovieSpecificParams(optionsJson)
        LayoutType.MUSEUM -> MuseumSpecificParams(optionsJson)
        LayoutType.OPEN_PAYMENT -> OpenPaymentDataBlockSpecificParams(optionsJson)
        LayoutType.OPEN_PAYMENT_HISTORY -> OpenPaymentHistorySpecificParams(optionsJson)
        LayoutType.HTTP_LINK -> HttpLinkSpecialParams(optionsJson)
        // Booking and extended parking share one params class.
        LayoutType.DELIVERY_ZONE_PARKING_EXTENDED, LayoutType.DELIVERY_ZONE_BOOKING ->
            DeliveryZoneSpecialParams(optionsJson)

        // ALERT uses its own alert variant rather than the delivery-zone class above.
        LayoutType.ALERT -> AlertDeliveryZoneSpecialParams(optionsJson)

        LayoutType.SOCCER_SINGLE_MATCH -> SoccerSingleMatchSpecificParams(optionsJson)
        // All three physical-card states and plain subscriptions share the subscription params
        // class. Among soccer layouts, only SOCCER_SINGLE_MATCH gets a different class, and
        // SOCCER_STADIUM falls to else.
        LayoutType.SOCCER_PHYSICAL_CARD,
        LayoutType.SOCCER_PHYSICAL_CARD_ONGOING,
        LayoutType.SOCCER_PHYSICAL_CARD_VALIDATED,
        LayoutType.SOCCER_SUBSCRIPTION ->
            SoccerSubscriptionSpecificParams(optionsJson)

        else -> UnDefinedSpecificParams(optionsJson)
    }
}

/**
 * Resolves the layout type from layoutType, falling back to type when layoutType gives no known layout.
 */
fun getLayoutTypeFromCode(type: String?, layoutType: String?): LayoutType {
    // A recognised layoutType always wins. For example, layoutType "OPENPAYMENT" with type
    // "SUBSCRIPTION" gives OPEN_PAYMENT.
    var computedLayoutType = getLayoutTypeFromCode(layoutType)
    // type is consulted only for DEFAULT, and only two of its values change the result. With
    // layoutType null, type "SUBSCRIPTION" gives SUBSCRIPTION, while type "CITY" leaves DEFAULT.
    if(computedLayoutType == LayoutType.DEFAULT && type != null) {
        when (type) {
            "SUBSCRIPTION" -> computedLayoutType = LayoutType.SUBSCRIPTION
            // both spellings map to AUTHORIZATION
            "AUTHORISATION", "AUTHORIZATION" -> computedLayoutType = LayoutType.AUTHORIZATION
        }
    }
    return computedLayoutType
}
