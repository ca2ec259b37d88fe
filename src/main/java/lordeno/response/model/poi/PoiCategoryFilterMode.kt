/*
 * Selection modes for a POI category filter; SINGLE_CHOICE is PoiCategory's default.
 */
package lordeno.response.model.poi

enum class PoiCategoryFilterMode {
    SINGLE_CHOICE,
    MULTI_CHOICE;
}
