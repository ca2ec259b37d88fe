/*
 * Customer categories whose toString returns the lowercase name used to match incoming text.
 */
package group.flowbird.mpp.enumeration

/**
 * The class to identify the possible customer category
 */
enum class CustomerCategory {
    PERSONAL {
        override fun toString(): String {
            return "personal"
        }
    },
    EMPLOYEE {
        override fun toString(): String {
            return "employee"
        }
    },
    BUSINESS {
        override fun toString(): String {
            return "business"
        }
    },
    MEMBER {
        override fun toString(): String {
            return "member"
        }
    };

    companion object {
        /**
         * Matching is case-sensitive against those lowercase names. Null or unknown input, such as
         * "Business", falls back to PERSONAL.
         */
        fun getCategory(categoryName: String?): CustomerCategory {
            categoryName?.let {
                for (category in CustomerCategory.values()) {
                    if (category.toString() == it)
                        return category
                }
            }
            return PERSONAL
        }
    }
}
