/*
 * Serializable publisher record; its four text fields default to empty strings when absent.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.Serializable

@Serializable
data class FeedPublisher(val id: String = "", val name: String = "", val url: String = "", val license: String = "")
