package lordeno.response.model.options

/**
 * contains layout types from TextF OPTIONS
 */
enum class TextTypeLayoutType {
    /**
     * Values read from the layoutType key of TextF options.
     */
    SOCCER_TICKET_SPECTATOR,
    UNDEFINED
}
