/*
 * Pairs each authentication window size with its two-character string id.
 */
package group.flowbird.mpp.psd2.models

enum class SecureV2AuthWindowSize(val id: String) {
    SIZE_250X400("01"),
    SIZE_390X400("02"),
    SIZE_500X600("03"),
    SIZE_600X400("04"),
    SIZE_FULL_SCREEN("05")
}
