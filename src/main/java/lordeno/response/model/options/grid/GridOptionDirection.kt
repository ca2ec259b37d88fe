/*
 * Grid direction parsed from option text; UNDEFINED covers any value it does not recognize.
 */
package lordeno.response.model.options.grid

enum class GridOptionDirection {
    ROW, COLUMN, UNDEFINED
}
