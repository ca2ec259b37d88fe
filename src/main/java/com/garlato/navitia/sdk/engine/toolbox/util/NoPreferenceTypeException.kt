/*
 * Unchecked exception for a subcategory with no preference type, showing the expected name_res and
 * id snippet.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoPreferenceTypeException(subcategory: String) : RuntimeException("There is no preference type for '$subcategory' subcategory in your configuration file. Make sure that this following snippet for a preference object is included:\n{\n\t\"name_res\": \"R.string...\",\n\t\"id\": \"...\"\n}")
