/*
 * Holds whether a progress bar shows, is shadowed, and its message.
 */
package group.flowbird.mpp.utils

data class ProgressBarProperties(
        val isVisible: Boolean,
        val isShadowed: Boolean = false,
        val message: String?)
