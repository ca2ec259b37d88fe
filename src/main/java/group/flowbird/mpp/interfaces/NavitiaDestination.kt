/*
 * Gives implementers a default bottom-sheet view for a point of sale, built from the init data. It
 * inflates the layout, hides the container and tab layout, and colours the texts from the ui
 * params. It then fills the photo, title, address, distance and price, hides the distance and
 * price rows when their data is missing, and returns the root view.
 */
package group.flowbird.mpp.interfaces

import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.bumptech.glide.Glide

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.BottomSheetFillBinding
import group.flowbird.mpp.initializers.pos.PosDetailsInitData
import group.flowbird.mpp.model.map.data.ArriveFilters
import group.flowbird.mpp.utils.ParkeonUtils
import group.flowbird.mpp.utils.isNotNullOrBlank
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

import java.util.Currency

interface NavitiaDestination {

    fun providePosDetailsView(posDetailsInitData: PosDetailsInitData) : View {
        val view = BottomSheetFillBinding.inflate(LayoutInflater.from(posDetailsInitData.context))

        val uiParams = posDetailsInitData.context.uiParams
        val currentLocation = posDetailsInitData.currentLocation
        val pos = posDetailsInitData.pos
        val data = pos.parkingData

        view.container.visibility = View.GONE

        view.tabLayout.visibility = View.GONE

        // Pos name -> distance value -> price value
        listOf(
            view.title,
            view.distanceValue,
            view.priceValue
        ).forEach {
            it.applyTextColor(uiParams.black100)
        }

        // Address -> distance label -> price label
        listOf(
            view.address,
            view.distanceLabel,
            view.priceLabel
        ).forEach {
            it.applyTextColor(uiParams.black50)
        }

        /**
         * Pos photo
         */
        val firstImage = data?.images
            ?.firstOrNull()

        // Glide's into() returns a target, so a non-null value means an image URL was present and
        // loading started; the placeholder tinted with the primary colour shows until then.
        val imageLoadingTarget = firstImage?.let { image ->
            Glide.with(posDetailsInitData.context)
                .load(image.url)
                .placeholder(NoTitleActivity.getImagePlaceholder(posDetailsInitData.context, uiParams.primary100))
                .fitCenter()
                .into(view.parkPhoto)
        }

        // With no images the launcher icon fills the photo slot instead.
        if (imageLoadingTarget == null) {
            view.parkPhoto.setImageDrawable(
                AppCompatResources.getDrawable(
                    posDetailsInitData.context,
                    R.mipmap.ic_launcher
                )
            )
        }

        /**
         * Pos name
         */
        view.title.text = posDetailsInitData.context.getTranslatedString(R.string.off_street_title)
            .format(pos.label, "(" + pos.posNumber + ")")

        /**
         * Operator name
         */
        val operatorName = if (uiParams.isOperatorNameDisplayEnabled && data?.operatorName.isNotNullOrBlank()) {
            data?.operatorName
        } else {
            // Null leaves the operator slot of the address empty. Region, postal code and operator
            // each get a leading space when present, and the formatted result is trimmed, so
            // missing parts leave no stray spaces at the ends.
            null
        }


        /**
         * Pos address
         */
        view.address.text =
            posDetailsInitData.context.getTranslatedString(R.string.street_address_field).format(
                data?.address ?: "",
                data?.region?.let { " $it" } ?: "",
                data?.postalCode?.let { " $it" } ?: "",
                operatorName?.let { " " + "(" + it + ")" } ?: ""
            ).trim()

        /**
         * Distance from current position
         */
        val showDistance = currentLocation != null
        // The distance row is shown only when a current location is known.
        view.distanceLabel.visibility = if (showDistance) View.VISIBLE else View.GONE
        view.distanceValue.visibility = if (showDistance) View.VISIBLE else View.GONE
        // Location.distanceTo gives metres between the two locations, and that value is passed to
        // getDisplayDistance along with pos.imperialUnits.
        currentLocation?.let {
            view.distanceValue.text = ParkeonUtils.getDisplayDistance(
                it.distanceTo(pos.toLocation()),
                pos.imperialUnits
            )
        }

        /**
         * Pos price
         */
        val currency = data?.currency
        val amount = data?.amount
        // The price row needs both currency and amount; if either is missing, the row is hidden
        // and its text left unset.
        val showPrice = currency != null && amount != null
        view.priceLabel.visibility = if (showPrice) View.VISIBLE else View.GONE
        view.priceValue.visibility = if (showPrice) View.VISIBLE else View.GONE

        if (showPrice) {
            // isUnavailable is an extension scoped to ArriveFilters, brought in by with().
            // Unavailable points show the not-available label. Otherwise, Currency.getInstance
            // throws IllegalArgumentException for a code that is not a valid ISO 4217 currency.
            view.priceValue.text = if (with(ArriveFilters) { pos.isUnavailable() }) posDetailsInitData.context.getTranslatedString(
                R.string.general_n_a_label
            ) else ParkeonUtils.getFreeOrAmountLabel(
                posDetailsInitData.context,
                amount,
                Currency.getInstance(currency)
            )
        }

        return view.root
    }

}
