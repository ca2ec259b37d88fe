package group.flowbird.mpp.model.epurse

/**
 * Electronic purse operation type enum
 *
 * @property type operation type id
 */
enum class EPurseOperationType(val type: String) {

    UNDEFINED(""),
    PARKING("parking"),
    TOP_UP("topUp");

    /**
     * This returns the wire id, such as "topUp", not the constant name.
     */
    override fun toString(): String {
        return type
    }

    companion object {
        /**
         * @return [EPurseOperationType] according it's [type]
         */
        fun getByTypeId(typeId: String): EPurseOperationType {
            // The match ignores case, so "TOPUP" resolves to TOP_UP.
            values().forEach { if (typeId.equals(it.type, true)) return it }
            return UNDEFINED
        }
    }
}
