/*
 * Lists browser colour depth options, each with its number as an integer id.
 */
package group.flowbird.mpp.psd2.models

enum class SecureV2ColorDepth(val id: Int) {
    COLOR_DEPTH_1(1),
    COLOR_DEPTH_4(4),
    COLOR_DEPTH_8(8),
    COLOR_DEPTH_15(15),
    COLOR_DEPTH_16(16),
    COLOR_DEPTH_24(24),
    COLOR_DEPTH_32(32),
    COLOR_DEPTH_48(48)
}
