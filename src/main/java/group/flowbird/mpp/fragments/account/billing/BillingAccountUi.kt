package group.flowbird.mpp.fragments.account.billing

import android.graphics.drawable.Drawable

/**
 * Data model to display item billing list view.
 */
data class BillingAccountUi(
    val method: String,
    val title: String,
    val subTitle: String,
    val drawable: Drawable
)
