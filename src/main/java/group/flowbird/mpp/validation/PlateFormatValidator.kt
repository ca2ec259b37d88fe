/*
 * Checks a plate number against the format strings in a string-array resource chosen by locale.
 * The formats are reloaded from resources on every call to valid.
 */
package group.flowbird.mpp.validation

import android.content.Context
import group.flowbird.mpp.utils.ParkeonUtils
import java.util.Locale

class PlateFormatValidator(val context: Context, private val isoLocale: String) {

    private fun loadPlateFormats(isoLocale: String): List<String> {
        val formats = ArrayList<String>()
        val resources = context.resources
        val plateUri = ParkeonUtils.getPlateUri(context)
        // The resource name is the plate URI followed by the lowercased locale; getIdentifier
        // returns 0 when no resource has that name.
        val id = resources.getIdentifier(plateUri + isoLocale.lowercase(Locale.getDefault()), null, null)
        if (id != 0) {
            formats.addAll(resources.getStringArray(id).toList())
        }
        return formats
    }


    fun valid(planeNumber: String): Boolean {
        val formats = loadPlateFormats(isoLocale)
        // When there is no array for the locale, the list is empty and every plate is accepted.
        return formats.isEmpty() || ParkeonUtils.verifyPlate(planeNumber, formats)
    }
}
