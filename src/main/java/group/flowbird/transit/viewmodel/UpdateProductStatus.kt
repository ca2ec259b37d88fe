/*
 * Declares four status values: NONE, NONE_TEXT, PRICE, PROPOSALS.
 */
package group.flowbird.transit.viewmodel

enum class UpdateProductStatus {
    NONE,
    NONE_TEXT,
    PRICE,
    PROPOSALS
}
