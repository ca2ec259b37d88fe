/*
 * One parking product, with amounts and times kept as strings; parcelable and usable as a recycler
 * list item.
 */
package group.flowbird.mpp.parking.data.repository.model

import android.os.Parcelable
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class Product(
    val productName: String,
    val productLabel: String,
    val duration: String,
    val amount: String,
    val taxAmount: String,
    val taxRate: Float?,
    val currency: String?,
    val timezone: String?,
    val startTime: String,
    val endTime: String,
) : Parcelable, AbstractRecyclerViewFragment.RecyclerItemEntity {
    /**
     * Compares only name, label, amount, start and end times, ignoring duration, tax, currency and
     * timezone; a newItem that is not a Product throws ClassCastException.
     */
    override fun <T> contentsTheSame(newItem: T): Boolean =
        productName == (newItem as Product).productName
                && productLabel == newItem.productLabel
                && amount == newItem.amount
                && startTime == newItem.startTime
                && endTime == newItem.endTime
}
