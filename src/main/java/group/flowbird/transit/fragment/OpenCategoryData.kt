/*
 * Serializable, all-optional selection read from fragment arguments under "open_category" to open
 * a category.
 */
package group.flowbird.transit.fragment

import java.io.Serializable

data class OpenCategoryData(
    val mainCategory: String? = null,
    val category: String? = null,
    val proposal: OpenProposalData? = null,
): Serializable
