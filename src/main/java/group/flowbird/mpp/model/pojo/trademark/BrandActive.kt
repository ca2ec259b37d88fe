/*
 * Groups three nullable strings (brand, text content and trigger) into one immutable data-class
 * value.
 */
package group.flowbird.mpp.model.pojo.trademark

data class BrandActive(
    val brand: String?,
    val textContent: String?,
    val trigger: String?
)
