@file:JvmName("ProductKt")

package lordeno.response.model

/**
 * Returns the value of the specified parameter if it exists.
 *
 * @param code the identifier of the parameter
 * @return the value of the parameter if it exists, null otherwise.
 */
fun Product.getParameterValue(code: String) : String? =
    parametersListPair?.firstOrNull {
        // The first parameter whose code matches, ignoring case, wins. Later duplicates are
        // ignored, and a null list gives null.
        code.equals(it.first.code, ignoreCase = true)
    }?.second
