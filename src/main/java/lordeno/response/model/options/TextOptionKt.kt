@file:JvmName("TextOptionKt")

package lordeno.response.model.options

/**
 * Simple extension to get public value of field.
 */

val TextOption.value: String?
    get() = getString("value")
