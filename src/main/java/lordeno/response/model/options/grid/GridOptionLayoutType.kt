/*
 * Grid layout kind parsed from option text; UNDEFINED covers anything other than CARDVIEW.
 */
package lordeno.response.model.options.grid

enum class GridOptionLayoutType {
    CARDVIEW, UNDEFINED
}
