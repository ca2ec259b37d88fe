package com.garlato.navitia.sdk.ui.journey.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Root config JSON entity.
 *
 * @property coverage Coverage region.
 * @property timezone Timezone string.
 * @property env Environment name.
 * @property osmRegion OSM region metadata.
 * @property colors Color resources.
 * @property fonts Font resources.
 * @property linesResources Line resources.
 * @property modesResources Mode resources.
 * @property transportCategories Transport categories.
 * @property providersResources Provider resources.
 * @property iconsResources Icon resources.
 * @property titlesResources Title resources.
 * @property featuresConfiguration Feature configuration.
 */
@Serializable
internal data class JourneyConfigJsonEntity(
    val coverage: String,
    val timezone: String,
    val env: String,
    @SerialName("osm_region")
    val osmRegion: JourneyConfigOsmRegionJsonEntity? = null,
    val colors: JourneyConfigColorsJsonEntity,
    val fonts: JourneyConfigFontsJsonEntity? = null,
    @SerialName("lines_resources")
    val linesResources: List<JourneyConfigLineModeJsonEntity>? = null,
    @SerialName("modes_resources")
    val modesResources: List<JourneyConfigLineModeJsonEntity>? = null,
    @SerialName("transport_categories")
    val transportCategories: List<JourneyConfigTransportCategoryJsonEntity>,
    @SerialName("providers_resources")
    val providersResources: List<JourneyConfigProviderJsonEntity>? = null,
    @SerialName("icons_resources")
    val iconsResources: JourneyConfigIconsJsonEntity? = null,
    @SerialName("titles_resources")
    val titlesResources: JourneyConfigTitlesJsonEntity? = null,
    @SerialName("features_configuration")
    val featuresConfiguration: JourneyConfigFeaturesJsonEntity? = null,
)
