package group.flowbird.mpp.enumeration

/**
 * Enumeration representing the states and territories of the United States of America.
 * Each state is identified with its official abbreviation.
 *
 * Param :
 * - title: private string representing the state's name and its abbreviation
 * - abbreviation: string representing the state's code
 * - twoLettersAbbreviation: string representing the two letters state's code
 */
enum class USState(private val title: String, val abbreviation: String, val twoLettersAbbreviation: String) {
    /**
     * Entries follow alphabetical order of the two-letter code rather than the name, so ALASKA
     * comes before ALABAMA. values() returns them in this order.
     */
    ALASKA("AK - Alaska", "US-AK", "AK"),
    ALABAMA("AL - Alabama", "US-AL", "AL"),
    ARKANSAS("AR - Arkansas", "US-AR", "AR"),
    AMERICAN_SAMOA("AS - American Samoa", "US-AS", "AS"),
    ARIZONA("AZ - Arizona", "US-AZ", "AZ"),
    CALIFORNIA("CA - California", "US-CA", "CA"),
    COLORADO("CO - Colorado", "US-CO", "CO"),
    CONNECTICUT("CT - Connecticut", "US-CT", "CT"),
    DISTRICT_OF_COLUMBIA("DC - District of Columbia", "US-DC", "DC"),
    DELAWARE("DE - Delaware", "US-DE", "DE"),
    FLORIDA("FL - Florida", "US-FL", "FL"),
    GEORGIA("GA - Georgia", "US-GA", "GA"),
    GUAM("GU - Guam", "US-GU", "GU"),
    HAWAII("HI - Hawaii", "US-HI", "HI"),
    IOWA("IA - Iowa", "US-IA", "IA"),
    IDAHO("ID - Idaho", "US-ID", "ID"),
    ILLINOIS("IL - Illinois", "US-IL", "IL"),
    INDIANA("IN - Indiana", "US-IN", "IN"),
    KANSAS("KS - Kansas", "US-KS", "KS"),
    KENTUCKY("KY - Kentucky", "US-KY", "KY"),
    LOUISIANA("LA - Louisiana", "US-LA", "LA"),
    MASSACHUSETTS("MA - Massachusetts", "US-MA", "MA"),
    MARYLAND("MD - Maryland", "US-MD", "MD"),
    MAINE("ME - Maine", "US-ME", "ME"),
    MICHIGAN("MI - Michigan", "US-MI", "MI"),
    MINNESOTA("MN - Minnesota", "US-MN", "MN"),
    MISSOURI("MO - Missouri", "US-MO", "MO"),
    NORTHERN_MARIANA_ISLANDS("MP - Northern Mariana Islands", "US-MP", "MP"),
    MISSISSIPPI("MS - Mississippi", "US-MS", "MS"),
    MONTANA("MT - Montana", "US-MT", "MT"),
    NORTH_CAROLINA("NC - North Carolina", "US-NC", "NC"),
    NORTH_DAKOTA("ND - North Dakota", "US-ND", "ND"),
    NEBRASKA("NE - Nebraska", "US-NE", "NE"),
    NEW_HAMPSHIRE("NH - New Hampshire", "US-NH", "NH"),
    NEW_JERSEY("NJ - New Jersey", "US-NJ", "NJ"),
    NEW_MEXICO("NM - New Mexico", "US-NM", "NM"),
    NEVADA("NV - Nevada", "US-NV", "NV"),
    NEW_YORK("NY - New York", "US-NY", "NY"),
    OHIO("OH - Ohio", "US-OH", "OH"),
    OKLAHOMA("OK - Oklahoma", "US-OK", "OK"),
    OREGON("OR - Oregon", "US-OR", "OR"),
    PENNSYLVANIA("PA - Pennsylvania", "US-PA", "PA"),
    PUERTO_RICO("PR - Puerto Rico", "US-PR", "PR"),
    RHODE_ISLAND("RI - Rhode Island", "US-RI", "RI"),
    SOUTH_CAROLINA("SC - South Carolina", "US-SC", "SC"),
    SOUTH_DAKOTA("SD - South Dakota", "US-SD", "SD"),
    TENNESSEE("TN - Tennessee", "US-TN", "TN"),
    TEXAS("TX - Texas", "US-TX", "TX"),
    UTAH("UT - Utah", "US-UT", "UT"),
    VIRGINIA("VA - Virginia", "US-VA", "VA"),
    VIRGIN_ISLANDS("VI - Virgin Islands", "US-VI", "VI"),
    VERMONT("VT - Vermont", "US-VT", "VT"),
    WASHINGTON("WA - Washington", "US-WA", "WA"),
    WISCONSIN("WI - Wisconsin", "US-WI", "WI"),
    WEST_VIRGINIA("WV - West Virginia", "US-WV", "WV"),
    WYOMING("WY - Wyoming", "US-WY", "WY");

    /**
     * Returns the enumeration's title (same as displayed by the UI)
     * to be displayed.
     * @return the state's label and abbreviation.
     */
    override fun toString(): String = title

    /**
     * The lookup map is built once from values(). Every abbreviation is distinct, so associateBy
     * drops no entry.
     */
    companion object {
        /**
         * Map of states indexed by their abbreviation
         */
        private val STATES_BY_ABBR = values().associateBy(USState::abbreviation)

        /**
         * Gets a US state from its abbreviation
         *
         * @param abbr The state abbreviation
         * @return The matching state or null
         */
        fun valueOfAbbreviation(abbr: String): USState? {
            // Keys are the prefixed form, such as "US-CA". A bare "CA", a lower-case code or a
            // title string returns null.
            return STATES_BY_ABBR[abbr]
        }
    }
}
