/*
 * Unchecked exception naming a file rejected as a configuration file.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class IllegalConfigurationFileException(filename: String) : RuntimeException("$filename is not a valid configuration file")
