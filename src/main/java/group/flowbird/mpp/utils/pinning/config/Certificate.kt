package group.flowbird.mpp.utils.pinning.config

/**
 * Certificate data class for SSL pinning configuration
 */
data class Certificate(
    var url: String,
    val certs: Set<String>
) {
    /**
     * Output matches the default data-class format: host pattern, then every pin in the set.
     */
    override fun toString(): String {
        return "Certificate(url=$url, certs=$certs)"
    }
}
