/*
 * Lets a connection method report an unimplemented call through its usual error callback instead
 * of throwing.
 */
package lordeno.connection

import lordeno.response.ErrorMsg

/**
 * Reports a connection method that the application does not implement: the message reaches the
 * caller's error callback as ErrorMsg.NotImplemented.
 */
fun error(message: String, error: (ErrorMsg) -> Unit) {
    // Here the parameter shadows the function's own name, so this calls the callback and does not
    // recurse.
    error(ErrorMsg.NotImplemented(message))
}
