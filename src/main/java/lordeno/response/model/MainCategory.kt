/*
 * Extends Category with nested subcategories, a layout type, layout options and two visibility
 * flags, all read from the same JSON.
 */
package lordeno.response.model

import lordeno.response.model.options.CategoryLayoutOption

class MainCategory(jsonData: String? = null) : Category(jsonData) {

    fun getCategories(): List<Category> {
        return getList("categories") { Category(it) }
    }

    /**
     * Passes the raw, possibly null layoutType string from getLayoutType to
     * getCategoryLayoutTypeFromCode.
     */
    fun getLayout(): CategoryLayoutType {
        return getCategoryLayoutTypeFromCode(getLayoutType())
    }

    fun getLayoutOptions(): CategoryLayoutOption {
        return getDataObject("layoutOptions") { CategoryLayoutOption(it) }
    }

    fun getLayoutType(): String? {
        return getString("layoutType")
    }

    /**
     * Only a case-insensitive "true" yields true; values like "yes" or "1", or a missing value,
     * give false.
     */
    fun isShownOnHome():Boolean{
        return getString("isShownOnHome")?.toBoolean() ?:false
    }

    fun isShownOnMyService():Boolean{
        return getString("isShownOnMyService")?.toBoolean() ?:false
    }
}
