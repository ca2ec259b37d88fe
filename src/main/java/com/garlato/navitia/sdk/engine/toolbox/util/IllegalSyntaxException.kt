/*
 * Unchecked exception asking to check the configuration file; a null reason prints as null.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class IllegalSyntaxException(reason: String?) : RuntimeException("Verify your configuration file. $reason")
