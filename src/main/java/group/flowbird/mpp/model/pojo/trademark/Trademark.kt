/*
 * Keeps deployment countries keyed by country code. They are added one at a time and read back
 * either as a copied list of codes or by looking up a single code.
 */
package group.flowbird.mpp.model.pojo.trademark

import group.flowbird.mpp.reimpl.webservices.BusinessObject

class Trademark : BusinessObject {
    val deploymentCountryMap = HashMap<String, DeploymentCountry>()

    fun addDeploymentCountry(deploymentCountry: DeploymentCountry) {
        // A second country with the same code replaces the first one.
        deploymentCountryMap[deploymentCountry.countryCode] = deploymentCountry
    }

    //Returning a clone of the countries codes list
    fun getDeploymentCountriesCodesList() : List<String> {
        if (deploymentCountryMap.isNotEmpty()) {
            // Callers get a fresh copy, so changing it leaves the map untouched. The order comes
            // from the HashMap, not from insertion order.
            return ArrayList<String>(deploymentCountryMap.keys)
        } else return emptyList()
    }

    /**
     * A null code returns null without looking in the map.
     */
    fun getDeploymentCountry(countryCode: String?): DeploymentCountry? = countryCode?.let { deploymentCountryMap[it] }
}
