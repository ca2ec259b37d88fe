/*
 * Works the same way as NoResourceIdException but for a transport category object. Its snippet
 * shows bare name_res or icon_res values with no R.string or R.drawable prefix.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoTransportResourceIdException(type: String, container: Pair<String, String>) : RuntimeException("A $type resource id is missing in one or several objects from the array of ${container.second} in your configuration file. Make sure that this following snippet for a Transport category ${container.first} object is included:\n{\n\t\"${if (type == "string") "name_res\": \"..." else "icon_res\": \"..." }\",\n\t...\n}")
