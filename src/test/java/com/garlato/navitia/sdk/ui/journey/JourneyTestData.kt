/*
 * Supplies a decoded journeys response and an SDK setup that makes no server call, for the mapping
 * tests. initJourneyUI has to run first, because journeys() decodes the JSON with the json of the
 * initialised JourneyUI. The place and address helpers build the repeated from and to objects of
 * the sections when the JSON string is created.
 */
package com.garlato.navitia.sdk.ui.journey

import android.content.Context
import com.garlato.navitia.sdk.data.expert.Journeys
import com.garlato.navitia.sdk.ui.journey.core.JourneyColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyConfiguration
import com.garlato.navitia.sdk.ui.journey.core.JourneyDisruptionColors
import com.garlato.navitia.sdk.ui.journey.core.JourneyEnvironment
import com.garlato.navitia.sdk.ui.journey.core.JourneyUI

/**
 * A journeys response of the planning server with one walk - bus - walk journey, and the SDK set
 * up without any server call.
 */
internal object JourneyTestData {

    /**
     * The configuration is fixed: a coverage and a time zone, the PROD environment, colors given
     * as hex strings, and an empty list of transport categories. The JourneyUI that init returns
     * is passed back to the caller.
     */
    fun initJourneyUI(context: Context): JourneyUI = JourneyUI.getInstance().init(
        context = context,
        apiToken = "test-token",
        journeyConfiguration = JourneyConfiguration(
            coverage = "test-region",
            timezone = "Europe/Paris",
            env = JourneyEnvironment.PROD,
            colors = JourneyColors(primary = "#1565C0", secondary = "#FF8F00"),
            disruptionColors = JourneyDisruptionColors("#C62828", "#1565C0", "#FF8F00"),
            transportCategories = emptyList()
        )
    )

    /**
     * Decodes anew on each call, so each caller gets its own objects, which copy() can change
     * without affecting other tests.
     */
    fun journeys(): Journeys = JourneyUI.instance.json.decodeFromString(Journeys.serializer(), JSON)

    /**
     * A stop point place whose id is also its stop point id. It wraps a stop area whose id is
     * "stop_area:" followed by the same id, and both share the given coordinates. Values are
     * inserted without escaping, so they must not contain quotes.
     */
    private fun place(id: String, name: String, lon: String, lat: String) =
        """{"id":"$id","name":"$name","embedded_type":"stop_point","quality":0,
            "stop_point":{"id":"$id","name":"$name","label":"$name","coord":{"lon":"$lon","lat":"$lat"},
            "stop_area":{"id":"stop_area:$id","name":"$name","label":"$name","coord":{"lon":"$lon","lat":"$lat"}}}}"""

    /**
     * An address place; the callers pass its coordinates joined as "lon;lat" for its id, matching
     * the ids of the tests' requests.
     */
    private fun address(id: String, name: String, lon: String, lat: String) =
        """{"id":"$id","name":"$name","embedded_type":"address","quality":0,
            "address":{"id":"$id","name":"$name","label":"$name","coord":{"lon":"$lon","lat":"$lat"}}}"""

    /**
     * One journey made of three consistent sections. The walks of 300 s and the bus of 900 s add
     * up to the duration of 1500, the two walks to the walking total of 600, and the two path
     * lengths of 350 to the walking distance of 700. The sections run 08:00 to 08:05, 08:05 to
     * 08:20 and 08:20 to 08:25. The bus carries code 12 and a line:12 link, and the journey's tags
     * include "reliable".
     */
    private val JSON = """
    {
      "context": {"current_datetime": "20240115T075500", "timezone": "Europe/Paris"},
      "links": [], "tickets": [], "disruptions": [], "notes": [],
      "journeys": [{
        "type": "best", "status": "", "duration": 1500, "nb_transfers": 0,
        "departure_date_time": "20240115T080000", "arrival_date_time": "20240115T082500",
        "requested_date_time": "20240115T075500",
        "durations": {"total": 1500, "walking": 600, "bike": 0, "car": 0},
        "distances": {"walking": 700, "bike": 0, "car": 0},
        "co2_emission": {"value": 58.2, "unit": "gEC"},
        "fare": {"found": false, "links": []},
        "tags": ["walking", "reliable"],
        "sections": [
          {"id": "s1", "type": "street_network", "mode": "walking", "duration": 300,
           "departure_date_time": "20240115T080000", "arrival_date_time": "20240115T080500",
           "from": ${address("2.3500;48.8500", "1 Main Street", "2.3500", "48.8500")},
           "to": ${place("stop_point:A", "Central", "2.3520", "48.8510")},
           "geojson": {"type": "LineString", "coordinates": [[2.3500, 48.8500], [2.3520, 48.8510]]},
           "path": [{"length": 350, "name": "Main Street", "duration": 300, "direction": 0}]},
          {"id": "s2", "type": "public_transport", "duration": 900,
           "departure_date_time": "20240115T080500", "arrival_date_time": "20240115T082000",
           "from": ${place("stop_point:A", "Central", "2.3520", "48.8510")},
           "to": ${place("stop_point:B", "Harbour", "2.3900", "48.8700")},
           "display_informations": {"code": "12", "color": "1565C0", "text_color": "FFFFFF",
             "commercial_mode": "Bus", "physical_mode": "Bus", "direction": "Harbour", "network": "City Bus",
             "equipments": [], "links": []},
           "links": [{"type": "line", "id": "line:12"}, {"type": "route", "id": "route:12"},
             {"type": "commercial_mode", "id": "commercial_mode:Bus"}, {"type": "physical_mode", "id": "physical_mode:Bus"}],
           "geojson": {"type": "LineString", "coordinates": [[2.3520, 48.8510], [2.3700, 48.8600], [2.3900, 48.8700]]},
           "stop_date_times": [
             {"additional_informations": [], "departure_date_time": "20240115T080500", "arrival_date_time": "20240115T080500",
              "stop_point": {"id": "stop_point:A", "name": "Central"}},
             {"additional_informations": [], "departure_date_time": "20240115T082000", "arrival_date_time": "20240115T082000",
              "stop_point": {"id": "stop_point:B", "name": "Harbour"}}]},
          {"id": "s3", "type": "street_network", "mode": "walking", "duration": 300,
           "departure_date_time": "20240115T082000", "arrival_date_time": "20240115T082500",
           "from": ${place("stop_point:B", "Harbour", "2.3900", "48.8700")},
           "to": ${address("2.3910;48.8720", "9 Quay Road", "2.3910", "48.8720")},
           "geojson": {"type": "LineString", "coordinates": [[2.3900, 48.8700], [2.3910, 48.8720]]},
           "path": [{"length": 350, "name": "Quay Road", "duration": 300, "direction": 0}]}
        ]
      }]
    }
    """
}
