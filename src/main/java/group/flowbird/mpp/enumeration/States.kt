/*
 * Lists US states and territories and Canadian provinces and territories. Each entry holds a
 * country code, a display title, a country-prefixed code and the bare two-letter code. Display
 * goes through toString, which yields the title, and the companion looks entries up by country,
 * prefixed code or title. The two lookup maps are built once when the companion is initialized,
 * while the country check builds its map anew on each call.
 */
package group.flowbird.mpp.enumeration

/**
 * country and title are private, so other code reaches them only through toString and the
 * companion lookups. abbreviation has the form "US-AK", while twoLettersAbbreviation is just "AK".
 */
enum class States (private val country: String, private val title: String, val abbreviation: String, val twoLettersAbbreviation: String) {

    ALASKA("US","AK - Alaska", "US-AK", "AK"),

    ALABAMA("US","AL - Alabama", "US-AL", "AL"),

    ARKANSAS("US","AR - Arkansas", "US-AR", "AR"),

    AMERICAN_SAMOA("US","AS - American Samoa", "US-AS", "AS"),

    ARIZONA("US","AZ - Arizona", "US-AZ", "AZ"),

    CALIFORNIA("US","CA - California", "US-CA", "CA"),

    COLORADO("US","CO - Colorado", "US-CO", "CO"),

    CONNECTICUT("US","CT - Connecticut", "US-CT", "CT"),

    DISTRICT_OF_COLUMBIA("US","DC - District of Columbia", "US-DC", "DC"),

    DELAWARE("US","DE - Delaware", "US-DE", "DE"),

    FLORIDA("US","FL - Florida", "US-FL", "FL"),

    GEORGIA("US","GA - Georgia", "US-GA", "GA"),

    GUAM("US","GU - Guam", "US-GU", "GU"),

    HAWAII("US","HI - Hawaii", "US-HI", "HI"),

    IOWA("US","IA - Iowa", "US-IA", "IA"),

    IDAHO("US","ID - Idaho", "US-ID", "ID"),

    ILLINOIS("US","IL - Illinois", "US-IL", "IL"),

    INDIANA("US","IN - Indiana", "US-IN", "IN"),

    KANSAS("US","KS - Kansas", "US-KS", "KS"),

    KENTUCKY("US","KY - Kentucky", "US-KY", "KY"),

    LOUISIANA("US","LA - Louisiana", "US-LA", "LA"),

    MASSACHUSETTS("US","MA - Massachusetts", "US-MA", "MA"),

    MARYLAND("US","MD - Maryland", "US-MD", "MD"),

    MAINE("US","ME - Maine", "US-ME", "ME"),

    MICHIGAN("US","MI - Michigan", "US-MI", "MI"),

    MINNESOTA("US","MN - Minnesota", "US-MN", "MN"),

    MISSOURI("US","MO - Missouri", "US-MO", "MO"),

    NORTHERN_MARIANA_ISLANDS("US","MP - Northern Mariana Islands", "US-MP", "MP"),

    MISSISSIPPI("US","MS - Mississippi", "US-MS", "MS"),

    MONTANA("US","MT - Montana", "US-MT", "MT"),

    NORTH_CAROLINA("US","NC - North Carolina", "US-NC", "NC"),

    NORTH_DAKOTA("US","ND - North Dakota", "US-ND", "ND"),

    NEBRASKA("US","NE - Nebraska", "US-NE", "NE"),

    NEW_HAMPSHIRE("US","NH - New Hampshire", "US-NH", "NH"),

    NEW_JERSEY("US","NJ - New Jersey", "US-NJ", "NJ"),

    NEW_MEXICO("US","NM - New Mexico", "US-NM", "NM"),

    NEVADA("US","NV - Nevada", "US-NV", "NV"),

    NEW_YORK("US","NY - New York", "US-NY", "NY"),

    OHIO("US","OH - Ohio", "US-OH", "OH"),

    OKLAHOMA("US","OK - Oklahoma", "US-OK", "OK"),

    OREGON("US","OR - Oregon", "US-OR", "OR"),

    PENNSYLVANIA("US","PA - Pennsylvania", "US-PA", "PA"),

    PUERTO_RICO("US","PR - Puerto Rico", "US-PR", "PR"),

    RHODE_ISLAND("US","RI - Rhode Island", "US-RI", "RI"),

    SOUTH_CAROLINA("US","SC - South Carolina", "US-SC", "SC"),

    SOUTH_DAKOTA("US","SD - South Dakota", "US-SD", "SD"),

    TENNESSEE("US","TN - Tennessee", "US-TN", "TN"),

    TEXAS("US","TX - Texas", "US-TX", "TX"),

    UTAH("US","UT - Utah", "US-UT", "UT"),

    VIRGINIA("US","VA - Virginia", "US-VA", "VA"),

    VIRGIN_ISLANDS("US","VI - Virgin Islands", "US-VI", "VI"),

    VERMONT("US","VT - Vermont", "US-VT", "VT"),

    WASHINGTON("US","WA - Washington", "US-WA", "WA"),

    WISCONSIN("US","WI - Wisconsin", "US-WI", "WI"),

    WEST_VIRGINIA("US","WV - West Virginia", "US-WV", "WV"),

    WYOMING("US","WY - Wyoming", "US-WY", "WY"),

    ALBERTA("CA","AB - Alberta", "CA-AB", "AB"),

    BRITISH_COLUMBIA("CA","BC - British Columbia", "CA-BC", "BC"),

    MANITOBA("CA","MB - Manitoba", "CA-MB", "MB"),

    NEW_BRUNSWICK("CA","NB - New Brunswick", "CA-NB", "NB"),

    NEWFOUNDLAND("CA","NL - Newfoundland and Labrador", "CA-NL", "NL"),

    NOVA_SCOTIA("CA","NS - Nova Scotia", "CA-NS", "NS"),

    ONTARIO("CA","ON - Ontario", "CA-ON", "ON"),

    PRINCE_EDWARD_ISLAND("CA","PE - Prince Edward Island", "CA-PE", "PE"),

    QUEBEC("CA","QC - Quebec", "CA-QC", "QC"),

    SASKATCHEWAN("CA","SK - Saskatchewan", "CA-SK", "SK"),

    NORTHWEST_TERRITORIES("CA","NT - Northwest Territories", "CA-NT", "NT"),

    NUNAVUT("CA","NU - Nunavut", "CA-NU", "NU"),

    YUKON("CA","YT - Yukon", "CA-YT", "YT");

    /**
     * Anything that renders an entry via toString shows "AK - Alaska" rather than the constant
     * name ALASKA.
     */
    override fun toString(): String {
        return title
    }

    companion object {

        /**
         * Keeps declaration order and matches the code exactly and case-sensitively. "CA" yields
         * the 13 Canadian entries from ALBERTA to YUKON, while "ca" or an unknown code yields an
         * empty array.
         */
        fun getListStatesByCountry(country: String): Array<States> {
            return values().filter { it.country == country }.toTypedArray()
        }

        /**
         * Keyed by the prefixed code, so "US-AK" finds ALASKA but "AK" finds nothing.
         */
        private val STATES_BY_ABBR = values().associateBy(States::abbreviation)

        private val STATES_BY_TITLE = values().associateBy(States::title)

        /**
         * True when any entry uses the receiver as its country code, so "US" and "CA" give true.
         * Being an extension declared inside the companion, it needs the companion in scope to be
         * called.
         */
        fun String.isStatesAvailable() = values().associateBy(States::country).containsKey(this)

        /**
         * Returns null rather than throwing when the code is unknown.
         */
        fun valueOfAbbreviation(abbr: String) = STATES_BY_ABBR[abbr]

        /**
         * Expects the full title, such as "QC - Quebec"; a bare name like "Quebec" returns null.
         */
        fun valueOfTitle(title: String) = STATES_BY_TITLE[title]

    }
}
