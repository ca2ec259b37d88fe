/*
 * Base class for block options; subclasses inherit its layout classification.
 */
package lordeno.response.model.options.block

import lordeno.response.model.options.DefaultValuesOption
import utils.getLayoutTypeFromOptions

/**
 * base class for BlockF OPTIONS
 */
open class BlockOption(jsonData: String) : DefaultValuesOption(jsonData) {
    /**
     * Recomputed on every access; only the exact string SOCCER_TICKET_SPECTATOR matches, and
     * everything else gives UNDEFINED.
     */
    internal val layout: BlockOptionsLayoutTypes
        get() = when (getLayoutTypeFromOptions()) {
            "SOCCER_TICKET_SPECTATOR" -> BlockOptionsLayoutTypes.SOCCER_TICKET_SPECTATOR
            else -> BlockOptionsLayoutTypes.UNDEFINED
        }
}
