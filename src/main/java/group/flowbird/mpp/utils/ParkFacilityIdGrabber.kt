package group.flowbird.mpp.utils

/**
 * Parses park facility id and pos number from a park facility url.
 **/

class ParkFacilityIdGrabber(private val parkFacilityUrl: String?) {

    /**
     * Returns the index of the first '/' at or after i, or the url length when none is found; with a
     * null url it returns 0.
     */
    private fun findSlashIndex(i: Int): Int {
        val url = parkFacilityUrl ?: return 0
        val max = url.length
        // When i equals the length the loop does not run and i is returned, which gives an empty
        // substring.
        if (i <= max) {
            for (j in i until max) {
                if (url[j] == '/') {
                    return j
                }
            }
        }

        // Returning the length makes the caller's substring the rest of the url when no slash
        // follows the prefix.
        return max
    }

    fun grabParkFacilityIdNumber() : String? {
        parkFacilityUrl?.let {
            val i = it.indexOf(PARK_FACILITY_NUMBER_PREFIX)
            // An index of 0 is rejected as well as -1, so a url that starts with the prefix yields
            // null.
            if (i > 0) {
                val a = findSlashIndex(i + PARK_FACILITY_NUMBER_PREFIX.length)
                return it.substring(i + PARK_FACILITY_NUMBER_PREFIX.length, a)
            }
        }
        return null
    }

    fun grabPosNumber(): String? {
        var workingUrl = parkFacilityUrl ?: return null
        val lastFwdSlash = workingUrl.lastIndexOf("/")
        // One trailing slash is dropped, so "…/v1/123/45/" and "…/v1/123/45" both give "45".
        if (lastFwdSlash == workingUrl.length-1) {
            workingUrl = workingUrl.substring(0, workingUrl.length-1)
        }

        // Without any slash, the whole url is returned.
        return workingUrl.substringAfterLast("/")
    }

    fun grabShortOrderId(): String? {
       return grabParkFacilityIdNumber()
    }

    companion object {
        // the park facility id follows this prefix in the url
        const val PARK_FACILITY_NUMBER_PREFIX = "v1/"
    }
}
