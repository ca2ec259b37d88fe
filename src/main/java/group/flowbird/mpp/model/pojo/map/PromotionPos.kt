/*
 * Describes a map marker that promotes another app. It carries icon and text resource ids, a
 * package identifier and a position, and it fulfils BaseGoogleMapObject through its coordinates.
 * It can also turn its pin icon into a bitmap when asked.
 */
package group.flowbird.mpp.model.pojo.map

import android.content.Context
import android.graphics.Bitmap

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources

import group.flowbird.mpp.R
import group.flowbird.mpp.model.models.BaseGoogleMapObject
import group.flowbird.mpp.utils.ParkeonUtils

import java.io.Serializable

data class PromotionPos(
    val targetName: String,
    @DrawableRes val posIconId: Int,
    @DrawableRes val launcherIconId: Int,
    val promotionPackage: String,
    val latitude: Double,
    val longitude: Double,
    @StringRes val titleId: Int = R.string.promotion_app_title,
    @StringRes val textId: Int = R.string.promotion_app_text
) : BaseGoogleMapObject(), Serializable {

    override val objectId: String
        get() = ""

    override val objectLatitude: Double
        get() = latitude

    override val objectLongitude: Double
        get() = longitude

    override val objectTitle: String
        get() = ""

    fun getPosIcon(context: Context): Bitmap? {
        val drawable = AppCompatResources.getDrawable(context, posIconId)
        // AppCompatResources returns null when the drawable cannot be loaded, and then no bitmap
        // is made. Otherwise the drawable is rendered at its intrinsic width and height.
        return if (drawable == null) {
            null
        } else {
            ParkeonUtils.drawableToBitmap(drawable, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    companion object {
        /**
         * This is a getter, so every read builds a fresh list of new instances. Two reads give
         * distinct objects, although they compare equal as data.
         */
        val promotionPoses: List<PromotionPos>
            get() = listOf(
                PromotionPos("HKeMeter", R.drawable.hkemeter_pos, R.drawable.ic_hkemeter_launcher, "hktd.flowbirdapp.com", 22.2628097, 114.1898399)
            )
    }
}
