/*
 * Maps the error id strings found in Navitia responses to enum constants, each paired with a
 * numeric status code. from() performs the lookup and falls back to UNKNOWN for any id it does not
 * list.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

/**
 * Many constants share a code (all ten 404 entries, for instance), so only id identifies a
 * constant uniquely.
 */
enum class NavitiaError(val id: String, val code: Int) {
    // 2xx
    NO_SOLUTION("no_solution", 200),
    // 4xx
    BAD_FILTER("bad_filter", 400),
    BAD_FORMAT("bad_format", 400),
    CONFIG_EXCEPTION("config_exception", 400),
    UNABLE_TO_PARSE("unable_to_parse", 400),
    UNKNOWN_API("unknown_api", 400),
    ACTIVE_DISRUPTION("active_disruption", 404),
    DATE_OUT_OF_BOUNDS("date_out_of_bounds", 404),
    NO_ACTIVE_CIRCULATION_THIS_DAY("no_active_circulation_this_day", 404),
    /**
     * Lookup goes by id, so "no_departure_this_day" resolves to this constant even though its name
     * ends differently.
     */
    NO_DEPARTURE_THIS_DATE("no_departure_this_day", 404),
    NO_DESTINATION("no_destination", 404),
    NO_ORIGIN("no_origin", 404),
    NO_ORIGIN_NOR_DESTINATION("no_origin_nor_destination", 404),
    PARTIAL_TERMINUS("partial_terminus", 404),
    TERMINUS("terminus", 404),
    UNKNOWN_OBJECT("unknown_object", 404),
    // 5xx
    INTERNAL_ERROR("internal_error", 500),
    SERVICE_UNAVAILABLE("service_unavailable", 500),
    DEAD_SOCKET("dead_socket", 500),
    TECHNICAL_ERROR("technical_error", 500),
    // Default
    UNKNOWN("", -1);

    companion object {
        /**
         * Compares the input with each listed id in turn, case-sensitively. An unlisted string
         * such as "No_Solution" yields UNKNOWN with code -1 rather than throwing.
         */
        fun from(id: String) = when (id) {
            NO_SOLUTION.id -> NO_SOLUTION
            BAD_FILTER.id -> BAD_FILTER
            BAD_FORMAT.id -> BAD_FORMAT
            CONFIG_EXCEPTION.id -> CONFIG_EXCEPTION
            UNABLE_TO_PARSE.id -> UNABLE_TO_PARSE
            UNKNOWN_API.id -> UNKNOWN_API
            ACTIVE_DISRUPTION.id -> ACTIVE_DISRUPTION
            DATE_OUT_OF_BOUNDS.id -> DATE_OUT_OF_BOUNDS
            NO_ACTIVE_CIRCULATION_THIS_DAY.id -> NO_ACTIVE_CIRCULATION_THIS_DAY
            NO_DEPARTURE_THIS_DATE.id -> NO_DEPARTURE_THIS_DATE
            NO_DESTINATION.id -> NO_DESTINATION
            NO_ORIGIN.id -> NO_ORIGIN
            NO_ORIGIN_NOR_DESTINATION.id -> NO_ORIGIN_NOR_DESTINATION
            PARTIAL_TERMINUS.id -> PARTIAL_TERMINUS
            TERMINUS.id -> TERMINUS
            UNKNOWN_OBJECT.id -> UNKNOWN_OBJECT
            INTERNAL_ERROR.id -> INTERNAL_ERROR
            SERVICE_UNAVAILABLE.id -> SERVICE_UNAVAILABLE
            DEAD_SOCKET.id -> DEAD_SOCKET
            TECHNICAL_ERROR.id -> TECHNICAL_ERROR
            else -> UNKNOWN
        }
    }
}
