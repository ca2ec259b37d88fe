package group.flowbird.mpp.activities

import android.os.Parcelable

import androidx.annotation.DrawableRes

import group.flowbird.mpp.model.models.PaymentMethodModel

import kotlinx.parcelize.Parcelize

/**
 * Content and options of the screen that offers to save a payment method used once.
 */
@Parcelize
data class SavingScreenParameters(
    val paymentMethodModel: PaymentMethodModel,
    val title: String?,
    val description: String?,
    val paymentMethodTitle: String?,
    @DrawableRes val paymentMethodIconResId: Int? = null,
    val buttonLabel: String? = null,
    val isSavingAvailable: Boolean = true,
    val isLabelAvailable: Boolean = false,
    val isMakeDefaultAvailable: Boolean = false,
    val isUseForBusinessAvailable: Boolean = false,
    val isUseForBusinessIsChecked: Boolean = false,
) : Parcelable
