/*
 * Layouts a block option can report; UNDEFINED covers every unrecognized value.
 */
package lordeno.response.model.options.block

enum class BlockOptionsLayoutTypes {
    SOCCER_TICKET_SPECTATOR,
    UNDEFINED
}
