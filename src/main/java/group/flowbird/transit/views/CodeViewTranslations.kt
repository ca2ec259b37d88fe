/*
 * Holds three strings used as labels, passed around together as one value.
 */
package group.flowbird.transit.views

data class CodeViewTranslations(
    val showCode: String,
    val hideCode: String,
    val passNoTitle: String,
)
