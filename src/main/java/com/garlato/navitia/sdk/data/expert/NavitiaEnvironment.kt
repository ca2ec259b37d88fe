/*
 * Maps each of three API environments to its base URL, each ending in /v1/.
 */
package com.garlato.navitia.sdk.data.expert

enum class NavitiaEnvironment(val url: String) {
    SBX("http://sandbox-api.example/v1/"),
    CUS("https://api-cus.navitia.io/v1/"),
    PROD("https://api.navitia.io/v1/")
}
