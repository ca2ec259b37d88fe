/*
 * Maps error texts sent by the server, or carried by a failure, to the string resources the app
 * shows for them. ParkeonApiError works out an error code, from the body's JSON "code" or else the
 * HTTP or derived status. It also works out a message, from the JSON "error" or else the raw body
 * stripped of error tags. It then scans values() in declaration order and takes the first entry
 * whose code is equal and whose message matches. The match supplies messageId (unless a specific
 * id was passed) and titleId; with no match, the text falls back to a status-based one and the
 * title to 0.
 */
package group.flowbird.mpp.utils.errorManagement

import androidx.annotation.StringRes
import group.flowbird.mpp.R

/**
 * message is compared with the cleaned server text: equality ignoring case by default,
 * case-sensitive containment when partial is set. code must equal the resolved error code exactly,
 * so the default 406 entries never match a 200, 408 or 422 error. titleId 0 matches
 * DEFAULT_ERROR_TITLE_ID, which is also what ParkeonApiError uses when nothing matches, so a 0
 * here gives the same title as no match at all.
 */
enum class ErrorWording(val message: String,
                        @StringRes val messageId: Int,
                        val titleId: Int = 0,
                        val code: Int = 406,
                        val partial: Boolean = false) { // if true, will use message.contains() instead of message.equals()
    /**
     * Entries with only two arguments get titleId 0 and code 406, so a server error with code 406
     * and text "no matching code found" (any case) resolves here.
     */
    VALIDATION_CODE_INVALID("No matching code found", R.string.parkings_code_input_invalid_error_message),
    VALIDATION_CODE_NOT_IN_TIME("Code cannot be used at this time", R.string.parkings_code_input_code_applicable_period_message),
    VALIDATION_CODE_EXPIRED("Max usage reached", R.string.parkings_code_input_code_expired_message),
    /**
     * This entry and the next share one display text, so "Invalid machine" and "Invalid space"
     * look the same to the user while staying separate entries.
     */
    VALIDATION_CODE_INVALID_DEVICE("Invalid machine", R.string.parkings_code_input_invalid_space_or_location_message),
    VALIDATION_CODE_INVALID_PLACE("Invalid space", R.string.parkings_code_input_invalid_space_or_location_message),
    /**
     * Matched exactly, including the space before the colon; a body reading "external server:
     * validation codes" would not resolve here.
     */
    VALIDATION_CODE_CONNECTION_ERROR("A problem occurred with external server : validation codes", R.string.parkings_code_input_connection_error_message),
    VALIDATION_CODE_CONFIRMATION_TIME_EXPIRED("Confirmation time expired", R.string.parking_session_proposal_confirmation_time_expired_warning_pop_up_message),
    PARKING_SESSION_ALREADY_STARTED("On going parking session already started for this area", R.string.parking_start_ticket_error_already_exists),
    PARKING_ORDER_NOT_ALLOWED_FOR_USERTYPE("Order creation is not allowed for selected usertype", R.string.parkings_create_ticket_forced_rotation_max_reached),
    /**
     * Unlike the default, this entry carries its own title resource, so the dialog gets a specific
     * heading instead of title 0.
     */
    PARKING_PMR_NOT_AVAILABLE("Tariff 'pmr' not available", R.string.parking_pmr_tariff_not_available_message, R.string.parking_pmr_tariff_not_available_title),
    PAYMENT_METHOD_CAN_NOT_REMOVE("PaymentAccount can't be removed in this park",
            R.string.parkings_create_ticket_confirmation_technical_error_message, R.string.general_error_message_oops_title),
    PAYMENT_FPS_SERVER_ERROR("A problem occurred with fines server", R.string.fps_error_patch_failed_message, R.string.general_error_message_oops_title),
    /**
     * The same code and message appear on a later entry. Because lookup returns the first match in
     * declaration order, a 406 "Maximum usage reached" resolves here and gets the oops title.
     */
    APTR_MAXIMUM_USAGE_REACHED("Maximum usage reached", R.string.parking_maximum_tickets_tariff_reached_error_message, R.string.general_error_message_oops_title),
    PAL_SERVICE_ONE_SESSION_ONLY("No ticket during a valid one", R.string.parking_no_new_ticket_during_a_valid_one_error_message_text, R.string.general_error_message_oops_title),
    /**
     * The QR entries compare against short identifier-like texts. Because of the case-insensitive
     * equality, "qrcodenotvalid" also matches, but "QRCodeNotValid: details" does not.
     */
    QR_CODE_NOT_VALID("QRCodeNotValid", R.string.parking_qr_code_scan_not_valid_error_message, R.string.general_error_message_oops_title),
    QR_CODE_NOT_VALID_CHECKSUM("InvalidChecksum", R.string.parking_qr_code_scan_invalid_checksum_error_message, R.string.general_error_message_oops_title),
    QR_CODE_EXPIRED("ExpiredQRCode", R.string.parking_qr_code_scan_expired_error_message, R.string.general_error_message_oops_title),
    QR_CODE_WRONG_SPACE("ValidParkingSpaceNotFound", R.string.parking_qr_code_scan_wrong_space_error_message, R.string.general_error_message_oops_title),
    QR_CODE_WRONG_TERMINAL("ValidTerminalNotFound", R.string.parking_qr_code_scan_wrong_terminal_error_message, R.string.general_error_message_oops_title),
    PAYMENT_REJECTED("Payment rejected", R.string.parking_non_operating_period_error_message, R.string.general_error_message_oops_title),
    PAYMENT_FAILED("Payment failed", R.string.parking_purchase_step_octopus_payment_failed_transaction_error_message, R.string.general_error_message_oops_title),
    VEHICLE_WRONG_PLATE("@plate should contain only alphabetical characters and numbers.", R.string.parking_vehicle_error_plate_invalid_character, R.string.general_error_message_oops_title),
    VEHICLE_PLATE_TOO_LONG("@plate is too long, length should be 1-15 symbols.", R.string.parking_vehicle_error_plate_max_size, R.string.general_error_message_oops_title),
    RENEWAL_UNKNOWN_TRADEMARK("Unknown trademark", R.string.parking_ticket_error_unknown_trademark, R.string.general_error_message_oops_title),
    RENEWAL_INVALID_XML("Invalid XML", R.string.parking_ticket_error_invalid_xml, R.string.general_error_message_oops_title),
    RENEWAL_FIELD_MODIFICATION("Field 'autoRenewal' cannot be modified", R.string.parking_ticket_error_field_is_not_changeable, R.string.general_error_message_oops_title),
    RENEWAL_ORDER_CANNOT_BE_MODIFIED("Order cannot be modified", R.string.parking_ticket_error_cannot_modify_order, R.string.general_error_message_oops_title),
    RENEWAL_MALFORMED_MESSAGE_FORMAT("Malformed message format", R.string.parking_ticket_error_wrong_format, R.string.general_error_message_oops_title),
    RENEWAL_ORDER_IN_MODIFICATION_PROCESS("This order is already in a modification process",
            R.string.parking_ticket_error_order_is_in_modification, R.string.general_error_message_oops_title),
    /**
     * Uses its own title resource, like the pmr entry, rather than the shared oops title.
     */
    AVS_ADDRESS_MISMATCH("AVS Check Failed", R.string.payment_avs_address_mismatch_popup_text, R.string.payment_avs_popup_title),
    ORDER_PRDB_PROBLEM("A problem occurred with external PRDB: GPR",
            R.string.parking_platform_not_reachable_error_message_text, R.string.general_error_message_oops_title),
    /**
     * Takes the general API title instead of the oops title used by its neighbours.
     */
    DUPLICATE_TICKET_FOUND("Duplicate tickets found", R.string.parkings_create_ticket_confirmation_duplicate_tickets_found, R.string.general_api_error_message_title),
    /**
     * From here on, most entries pass no title, so they resolve with titleId 0.
     */
    RESERVATION_TIME_EXPIRED("Creation time expired", R.string.reservation_creation_time_expired_error_message),
    /**
     * FPS_DETECTED is built by the app when the parking options carry a valid fine; its message
     * takes the fine's end time.
     */
    FPS_DETECTED("Valid FPS detected", R.string.parking_valid_fps_detected_error_message),
    /**
     * The entries that follow rely on the default code 406 and exact case-insensitive text.
     */
    ONGOING_LIMIT_EXCEEDED("Ongoing parking sessions limit exceeded", R.string.parking_eligibility_start_parking_error_message),
    PRDB_REQUEST_TIMEOUT("A problem occurred with external PRDB: request timeout", R.string.parking_platform_not_reachable_error_message_text),
    FREE_ZONE_MESSAGE("Free zone", R.string.parking_create_ticket_free_zone_popup),
    PRODUCT_OUT_OF_SALE("Product out of sale", R.string.parking_epermit_error_out_of_sale),
    PRODUCT_LIMIT_REACHED("Product instances limit reached", R.string.parking_epermit_error_limit_of_instances),
    PRODUCT_DISABLED("Product disabled", R.string.parking_epermit_error_product_disabled),
    PRODUCT_NOT_FOUND("Product not found", R.string.parking_epermit_error_product_not_exist),
    MIGRATED_USER_RESET_REQUIRED("Migrated user reset required", R.string.login_reset_password_form_popup_message_text),
    PARKING_SESSION_ALREADY_PAID("Parking session already paid", R.string.parking_offstreet_error_session_already_paid),
    NO_MATCHING_ENTRANCE_FOUND("No matching entrance found", R.string.parking_offstreet_error_no_entrance_for_plate),
    PLATE_NON_ALPHANUMERIC("Field 'plate' contains non-alphanumeric character", R.string.parking_vehicle_error_plate_invalid_character),
    PLATE_TOO_LONG("Field 'plate' too long", R.string.parking_vehicle_error_plate_max_size),
    PAYMENT_ACCOUNT_MISSING("Payment account missing, please contact your administrator", R.string.employee_payment_account_missing_message),
    MINIMUM_INTERRUPTION("Minimum interruption not respected", R.string.parking_select_location_min_interruption_error_message),
    VEHICLE_EXISTING("Vehicle has already an existing right", R.string.parking_select_location_existing_right_error_message),
    MAXIMUM_USAGE_REACHED("Maximum usage reached", R.string.parking_maximum_tickets_tariff_reached_error_message),
    /**
     * Written in lower case, but case-insensitive equality still matches "Payment disabled".
     */
    PAYMENT_DISABLED("payment disabled", R.string.parking_qr_code_scan_payment_not_allowed_message),
    INCORRECT_DURATION_REQUESTED("Incorrect duration requested",
        R.string.parkings_currents_extend_ticket_duration_choice_empty_message_text),
    MAX_END_TIME_REACHED("max_end_time reached",
        R.string.parkings_currents_extend_ticket_duration_choice_empty_message_text),
    /**
     * Each off-street service error shares the prefix and differs only in the reason after the
     * colon. Exact matching keeps an unlisted reason from landing on any of these entries.
     */
    PARKBEE_SERVICE_UNAVAILABLE("Specific ticket service error: service_unavailable",
        R.string.parking_off_street_choose_door_error_message),
    PARKBEE_GARAGE_CLOSED("Specific ticket service error: garage_closed",
        R.string.parking_off_street_start_session_garage_closed_error_message),
    PARKBEE_USER_BLACKLISTED("Specific ticket service error: user_blacklisted",
        R.string.parking_off_street_start_session_user_blocked_error_message),
    PARKBEE_GARAGE_FULL("Specific ticket service error: garage_full",
        R.string.parking_off_street_start_session_garage_occupied_error_message),
    PARKBEE_GARAGE_SUSPENDED("Specific ticket service error: garage_suspended",
        R.string.parking_off_street_start_session_garage_suspended_error_message),
    PARKBEE_GARAGE_DOES_NOT_EXIST("Specific ticket service error: garage_does_not_exist",
        R.string.parking_off_street_start_session_garage_id_error_message),
    PARKBEE_PAYPERMINUTE_TRANSACTIONS_NOT_ALLOWED("Specific ticket service error: payperminute_transactions_not_allowed",
        R.string.parking_off_street_start_session_garage_direct_error_message),
    PARKBEE_DOOR_INDICATION_REQUIRED("Specific ticket service error: door_indication_required",
        R.string.parking_off_street_start_session_choose_door_error_message),
    PARKBEE_INVALID_OPERATION("Specific ticket service error: invalid_operation",
        R.string.parking_off_street_stop_session_close_error_message),
    /**
     * The three SHPV entries all start with the same prefix, but none is partial, so "SHPV" alone
     * reaches only the last one, not the two longer texts.
     */
    SHPV_TECHNICAL_FAILURE("A problem occurred with external PRDB: SHPV - technical failure",
        R.string.parking_summary_offstreet_shpv_technical_failure_error_message),
    SHPV_NOT_RECOGNIZED("A problem occurred with external PRDB: SHPV - not recognized",
        R.string.parking_summary_offstreet_shpv_not_recognized_error_message),
    SHPV_PRDB_ERROR("A problem occurred with external PRDB: SHPV",
        R.string.parking_summary_offstreet_no_response_error_message),
    /**
     * Code 200 matches errors built from a TransactionStatus, whose constructor fixes the code at
     * 200. A status message "timeout" is not valid JSON, so errorCode stays 200, clearMessage is
     * "timeout", and this entry is chosen.
     */
    TRANSACTION_STATUS_TIMEOUT("timeout",
        R.string.parkings_create_ticket_confirmation_card_cancel_message_text, 0, 200),
    /**
     * Partial with code 200: a status message such as "A problem occurred with external PRDB: X"
     * contains this text and matches. The 406 PRDB entries above cannot catch it because their
     * code differs.
     */
    TRANSACTION_STATUS_EXTERNAL_ERROR("A problem occurred with external PRDB",
        R.string.parkings_create_ticket_confirmation_card_technical_error_message_text,
        0, 200, true),
    /**
     * Only an error whose code resolves to 422 reaches this entry; titleId keeps its default 0.
     */
    TRANSACTION_ACTIVE_IS_FOUND("Active transaction is found",
        R.string.my_account_payment_confirm_remove_linked_session_warning_message, code = 422),
    /**
     * An unknown host (code 406): the text of the failure raised when there is no connection.
     */
    NO_CONNECTION_MESSAGE("Unable to resolve host", R.string.general_network_error_message_text, partial = true),
    /**
     * Several of the AfterPay entries below share the "not available" text, so the user sees one
     * message for distinct server reasons.
     */
    AFTER_PAY_INVALID_FORMAT_ERROR("AfterPay: Invalid format", R.string.payment_afterpay_invalid_data_message),
    AFTER_PAY_UNKNOWN_ERROR("AfterPay: Unknown error", R.string.payment_afterpay_not_available_message),
    AFTER_PAY_DUPLICATE_ERROR("AfterPay: Payment account with same pspId already exists", R.string.payment_billing_account_found_error_message),
    AFTER_PAY_CURRENTLY_NOT_AVAILABLE("AfterPay: Payment method currently not available", R.string.payment_afterpay_not_available_message),
    AFTER_PAY_SUSPICIOUS_TRANSACTION("AfterPay: Fraud suspicious transaction", R.string.payment_afterpay_not_available_message),
    AFTER_PAY_NEGATIVE_CUSTOMER_SCORE("AfterPay: Negative Customer Score", R.string.payment_afterpay_not_available_message),
    AFTER_PAY_PRESCORING("AfterPay: Prescoring", R.string.payment_afterpay_not_available_message),
    AFTER_PAY_CUSTOMER_LIMIT("AfterPay: Customer Limit reached", R.string.payment_afterpay_not_available_message),
    AFTER_PAY_BANK_DETAILS_INVALID("AfterPay: Bank details are invalid", R.string.payment_afterpay_invalid_data_message),
    /**
     * The last entry; the semicolon that follows closes the constant list before the empty class
     * body.
     */
    AFTER_PAY_NOT_SUPPORTED("AfterPay: Account number from this country is not supported for this AfterPay merchant", R.string.payment_afterpay_number_not_supported_message)
    ;
}
