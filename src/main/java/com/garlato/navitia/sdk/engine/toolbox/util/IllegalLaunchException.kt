/*
 * Unchecked exception saying fragments need the named module to be initialized first.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class IllegalLaunchException(module: String) : RuntimeException("You cannot launch any fragment without initialized $module")
