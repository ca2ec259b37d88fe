/*
 * Open error record whose toString prints only the code and reason that are set, each on its own
 * line.
 */
package com.garlato.navitia.sdk.engine.toolbox.io

open class Failure {

    var reason: Any? = null
    var code: FailureCode? = null

    override fun toString() = buildString {
        append("Failure")
        code?.run { append("\ncode = $label ($value)") }
        reason?.run { append("\nreason = $this") }
        append("\n")
    }

}
