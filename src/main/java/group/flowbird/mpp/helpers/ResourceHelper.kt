/*
 * Maps card types, payment method names, note categories and vehicle categories to drawable
 * resource ids, then loads them from the application context. A payment name is first looked up as
 * a card type, and only if that fails is it resolved as a payment method type. Only the payment
 * method path can request tinting, which uses the theme color when enabled and the disabled color
 * otherwise. Vehicle icons and the four-icon table rows use the same category lookup, so any
 * category other than truck gets the car row.
 */
package group.flowbird.mpp.helpers

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.CardType
import group.flowbird.mpp.model.NoteCategory
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.models.PaymentMethodType
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable

class ResourceHelper(val application: ApplicationParkeon) {

    fun getCardIcon(
        cardType: CardType,
        isEnabled: Boolean = true,
        isSmallSize: Boolean = false
    ): Drawable? {
        // Size takes precedence over state here, so a small icon is returned even when disabled;
        // getPspIconData does the opposite.
        return AppCompatResources.getDrawable(
            application, if (isSmallSize)
                cardType.smallIconResId
            else {
                if (isEnabled) {
                    cardType.iconResId
                } else {
                    cardType.disabledIconResId
                }
            }
        )
    }

    fun getPaymentIconId(
        cardType: String?,
        isEnabled: Boolean = true,
        isSmallSize: Boolean = false
    ): Int {
        return getPspIconData(cardType, isEnabled, isSmallSize).first
    }

    fun getNoteCategoryIcon(noteCategory: NoteCategory, color: Int? = null): Drawable? {
        val icon = AppCompatResources.getDrawable(application, noteCategory.iconId)
        return icon?.apply {
            // Tinting happens only when a color is passed; a null color leaves the drawable as
            // loaded.
            color?.let {
                applyTintColorOnDrawable(it)
            }
        }
    }

    fun getPspIcon(
        cardType: String?,
        isEnabled: Boolean = true,
        themeColor: Int,
        disabledColor: Int,
        isSmallSize: Boolean = false
    ): Drawable? {
        val (iconResId, isColorize) = getPspIconData(cardType, isEnabled, isSmallSize)
        return AppCompatResources.getDrawable(application, iconResId)
            ?.apply {
                if (isColorize) {
                    applyTintColorOnDrawable(if (isEnabled) themeColor else disabledColor)
                }
            }
    }

    // Icon resource id and whether it should be tinted
    private fun getPspIconData(
        cardType: String?,
        isEnabled: Boolean,
        isSmallSize: Boolean
    ): Pair<Int, Boolean> {
        val cardTypeItem = CardType.findByCardType(cardType)

        // A matching card type never asks for tinting, and disabled takes precedence over size, so
        // a disabled small request yields (disabledIconResId, false).
        return if (cardTypeItem != null) {
            val iconId = if (isEnabled) {
                if (isSmallSize) cardTypeItem.smallIconResId else cardTypeItem.iconResId
            } else {
                cardTypeItem.disabledIconResId
            }
            Pair(iconId, false)
        } else {
            // The payment method path ignores isEnabled when choosing the id; the enabled state
            // only affects the tint color chosen in getPspIcon.
            val paymentMethodType = PaymentMethodType.findByPSP(cardType)
            val icon = if (isSmallSize) paymentMethodType.smallIconResId else paymentMethodType.iconResId
            Pair(icon, paymentMethodType.isColorize)
        }
    }

    fun getVehicleIcon(vehicleCategory: String?): Drawable? {
        return AppCompatResources.getDrawable(
            application, getVehicleIconId(vehicleCategory)
        )
    }

    fun getVehicleIconId(vehicleCategory: String?): Int {
        return Car.VehicleCategory.getByIdentifier(vehicleCategory).iconId
    }

    /**
     * Overload for an already resolved payment method type, so no card type lookup is done.
     */
    fun getPspIcon(
        paymentMethodType: PaymentMethodType,
        isEnabled: Boolean = true,
        themeColor: Int,
        disabledColor: Int,
        isSmallSize: Boolean = false
    ): Drawable? {
        return AppCompatResources.getDrawable(
            application,
            if (isSmallSize) paymentMethodType.smallIconResId else paymentMethodType.iconResId
        )?.apply {
            if (paymentMethodType.isColorize) {
                applyTintColorOnDrawable(if (isEnabled) themeColor else disabledColor)
            }
        }
    }


    /**
     * Start-stop products use the duration and price icons twice each, whatever the vehicle
     * category; every other product type falls through to the vehicle-based row.
     */
    fun getIconIdsForTable(ticketType: ProductType, vehicleCategory: String?): Array<Int> {
        return when (ticketType) {
            ProductType.START_STOP -> arrayOf(
                R.drawable.ic_time_duration_24,
                R.drawable.ic_time_duration_24,
                R.drawable.ic_payment_price_24,
                R.drawable.ic_payment_price_24
            )
            else -> getIconIdsForTable(vehicleCategory)
        }
    }

    fun getIconIdsForTable(vehicleCategory: String?): Array<Int> = when (
        Car.VehicleCategory.getByIdentifier(
            vehicleCategory
        )
    ) {
        Car.VehicleCategory.TRUCK -> arrayOf(
            R.drawable.icn_from_white_truck,
            R.drawable.icn_to_white_truck,
            R.drawable.ic_clock_for_table,
            R.drawable.ic_fares
        )
        else -> arrayOf(
            R.drawable.ic_car_start,
            R.drawable.icn_to_white_car,
            R.drawable.ic_clock_for_table,
            R.drawable.ic_fares
        )
    }
}
