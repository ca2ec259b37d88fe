/*
 * Holds a bookmarked order's status, payment methods, product, area, place, car and date details
 * as a Parcelable BusinessObject. Only the two DateHolder fields are var, so they can be
 * reassigned after construction.
 */
package group.flowbird.mpp.model.pojo.bookmarks

import android.annotation.SuppressLint
import android.os.Parcelable

import group.flowbird.mpp.enumeration.ProductType
import group.flowbird.mpp.model.Area
import group.flowbird.mpp.model.DateHolder
import group.flowbird.mpp.model.customer.Car
import group.flowbird.mpp.model.customer.PaymentMethod
import group.flowbird.mpp.reimpl.webservices.BusinessObject

import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class BookmarkOrderData(
    val id: String,
    val statusLabel: String?,
    val paymentMethods: List<PaymentMethod>,
    val productType: ProductType,
    val area: Area?,
    val posAlternateName: String?,
    val hidePos: Boolean?,
    val space: String?,
    var paidAndFreeDateHolder: DateHolder?,
    var durationDateHolder: DateHolder?,
    val car: Car?,
) : Parcelable, BusinessObject
