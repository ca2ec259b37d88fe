/*
 * Layout kinds a customizable list may use; UNDEFINED stands for any layout string it does not
 * recognize.
 */
package lordeno.response.model.options.list

enum class CustomizableListLayoutTypes {
    SCROLLABLE_DATE_PICKER, GRID_ITEM_PICKER, SOCCER_SECTOR, TWO_COLUMNS_GRID_PICKER, UNDEFINED
}
