/*
 * Unchecked exception for a category with no preference subcategory, showing the expected
 * name_res, icon_res and types snippet.
 */
package com.garlato.navitia.sdk.engine.toolbox.util

class NoPreferenceSubcategoryException(category: String) : RuntimeException("There is no preference subcategory for '$category' category in your configuration file. Make sure that this following snippet for a POI subcategory is included:\n{\n\t\"name_res\": \"...\",\n\t\"icon_res\": \"...\",\n\t\"types\": \"[...]\"\n}")
