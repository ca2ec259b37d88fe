/*
 * Unchecked exception for a type with no preference type id; the snippet shows only id.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoPreferenceTypeIdException(type: String) : RuntimeException("There is no preference type id for $type type in your configuration file. Make sure that this following snippet for a POI object is included:\n{\n\t\"id\": \"...\"\n}")
