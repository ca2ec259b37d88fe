/*
 * Unchecked exception naming a string resource missing from the resource files.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class MissingStringResException(reason: String) : RuntimeException("String $reason does not exist. Verify your string resources file(s).")
