/*
 * Lists the known condition kinds, and each constant's toString gives the key used in condition
 * data.
 */
package group.flowbird.mpp.model.customer

enum class ConditionType {
    PDP {
        override fun toString(): String {
            return "personalDataPolicy"
        }
    },
    EULA {
        override fun toString(): String {
            return "serviceCondition"
        }
    },
    LEGAL {
        override fun toString(): String {
            return "legalReferencies"
        }
    };

    companion object {
        fun getByKey(key: String?): ConditionType? {
            if (key == null)
                return null
            // Matches by toString, not by name, so "EULA" returns null while "serviceCondition"
            // returns EULA.
            return ConditionType.values().firstOrNull { it.toString() == key }
        }
    }
}
