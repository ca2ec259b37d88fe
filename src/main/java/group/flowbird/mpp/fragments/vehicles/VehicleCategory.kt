/*
 * Defines the vehicle categories. Each one pairs a lookup identifier with a label, an icon and an
 * optional string-array resource of regular expressions for US plates. The companion resolves a
 * category in two ways: by identifier, or by testing a plate against those expressions. Both
 * lookups fall back to CAR when nothing matches.
 */
package group.flowbird.mpp.fragments.vehicles

import android.content.Context
import android.os.Parcelable
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import group.flowbird.mpp.R
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.regex.Pattern
import kotlinx.parcelize.Parcelize

@Parcelize
enum class VehicleCategory(
    val identifier: String,
    @StringRes val categoryLabelId: Int,
    @DrawableRes val categoryIconId: Int,
    @ArrayRes val usAutoMatchesRegEx: Int = 0,
) : Parcelable {
    CAR("car", R.string.general_vehicle_category_car, R.drawable.ic_car_34),
    TRUCK("truck", R.string.general_vehicle_category_truck, R.drawable.ic_truck_34, R.array.us_truck),
    MOTORCYCLE("motorcycle", R.string.general_vehicle_category_motorcycle, R.drawable.ic_motorcycle_34, R.array.us_motorcycle),
    EV_MOTORCYCLE("ev_motorcycle", R.string.general_vehicle_category_ev_motorcycle, R.drawable.ic_ev_motorcycle),
    EV("ev", R.string.general_vehicle_category_ev_car, R.drawable.ic_ev_vehicle),
    VAN("van", R.string.general_vehicle_category_van, R.drawable.ic_van_34, R.array.us_van),
    PMR("pmr", R.string.general_category_pmr_label, R.drawable.ic_cmi_24, R.array.us_pmr),
    COMMERCIAL("commercial", R.string.general_vehicle_category_commercial, R.drawable.ic_commercial_34, R.array.us_commercial),
    BUS("bus", R.string.general_vehicle_category_bus, R.drawable.ic_bus_34, R.array.us_bus),
    OFFICIAL("official", R.string.general_vehicle_category_official, R.drawable.ic_official, R.array.us_official),
    DIPLOMAT("diplomat", R.string.general_vehicle_category_diplomat, R.drawable.ic_diplomat),
    TAXI_LIMOUSINE("taxi-limousine", R.string.general_vehicle_category_taxi_limousine, R.drawable.ic_taxi_limousine, R.array.us_taxi_limousine),
    AMBULANCE("ambulance", R.string.general_vehicle_category_ambulance, R.drawable.ic_md_34, R.array.us_ambulance),
    VAS("vas", R.string.general_vehicle_category_vas, R.drawable.ic_vas_34, R.array.us_vas),
    POLICE("police", R.string.general_vehicle_category_police, R.drawable.ic_police, R.array.us_police)
    ;

    companion object {
        /**
         * Held weakly so the garbage collector may reclaim the compiled patterns. The next plate
         * lookup then rebuilds them.
         */
        private var usRegexList: WeakReference<List<Pair<List<Pattern>, VehicleCategory>>>? = null

        /**
         * Comparison ignores case, so "TRUCK" yields TRUCK. A null or unknown identifier yields
         * CAR.
         */
        fun getByIdentifier(identifier: String?): VehicleCategory {
            return identifier?.let {
                values().find { it.identifier.equals(identifier, ignoreCase = true) }
            } ?: CAR
        }

        /**
         * Categories are tested in the order they were given when the cache was built, and the
         * first match wins. While the cache is alive, later calls reuse it and do not look at the
         * categories argument. A plate matching no pattern returns CAR.
         */
        fun getUSMatchedCategoryByPlate(context: Context, plate: String, categories: List<VehicleCategory>): VehicleCategory {
            // Compiled patterns are cached weakly and rebuilt when missing or empty
            val list = usRegexList?.get().takeUnless { it.isNullOrEmpty() } ?: run {
                ArrayList<Pair<List<Pattern>, VehicleCategory>>().apply {
                    for (category in categories) {
                        (if (category.usAutoMatchesRegEx == 0) null
                        else context.resources.getStringArray(category.usAutoMatchesRegEx).mapTo(ArrayList(), Pattern::compile) to category)?.let(::add)
                    }
                    // The reference is stored only after the loop has filled the list, so the
                    // cache never holds a partial list.
                    usRegexList = WeakReference(this)
                }
            }
            return list.find {
                // matches() requires the whole plate to fit a pattern. A pattern that fits only
                // part of the plate does not count.
                it.first.any { pattern -> pattern.matcher(plate).matches() }
            }?.second ?: CAR
        }
    }
}
