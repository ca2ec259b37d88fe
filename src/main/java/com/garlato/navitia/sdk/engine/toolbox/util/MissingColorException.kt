/*
 * Unchecked exception whose message names a color that must be present.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class MissingColorException(color: String) : RuntimeException("Make sure you have at least '$color'")
