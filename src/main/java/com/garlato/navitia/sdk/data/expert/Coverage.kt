/*
 * Models one coverage entry decoded from JSON with kotlinx.serialization, where SerialName maps
 * snake_case keys onto camelCase properties.
 */
package com.garlato.navitia.sdk.data.expert

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode as empty strings, or as null for error,
 * rather than failing the decode.
 */
@Serializable
data class Coverage(
  val id: String = "",
  val name: String = "",
  val shape: String = "",
  @SerialName("start_production_date")
  val startProductionDate: String = "",
  @SerialName("end_production_date")
  val endProductionDate: String = "",
  @SerialName("last_load_at")
  val lastLoadAt: String = "",
  val status: String = "",
  val error: CoverageError? = null,
  @SerialName("dataset_created_at")
  val datasetCreatedAt: String = ""
)
