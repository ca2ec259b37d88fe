/*
 * Holds one pass's parking, event, timing, vehicle, payment and extension details as an immutable
 * bundle that Parcelize lets Android pass between screens.
 */
package group.flowbird.mpp.model.pojo.arrive

import android.os.Parcelable
import com.google.android.libraries.maps.model.LatLng
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so PosDetails and ArriveExtension must themselves
 * be parcelable. Only noteToTransaction is mutable, and because it is a data class, changing it
 * also changes equals and hashCode.
 */
@Parcelize
data class ArriveBaseInfoModel(
    val posDetails: PosDetails,
    val passNo: String,
    val parkingName: String,
    val parkingAddress: String,
    val eventName: String?,
    val eventLocationName: String?,
    val eventStartTime: Date?,
    val startTime: Date,
    val endTime: Date,
    val vehiclePlate: String? = null,
    val vehicleLabel: String? = null,
    val addons: String? = null,
    val currency: String?,
    val purchaseDate: String?,
    val totalPriceData: String,
    val cardTypeResId: Int,
    val cardMaskedPanNumber: String?  = null,
    val transactionNote: String? = null,
    val isCancellable: Boolean? = null,
    val isExtendable: Boolean,
    val isStoppable: Boolean,
    val posLocation: LatLng? = null,
    val pedestrianNavigationActive: Boolean,
    var noteToTransaction: String? = null,
    val timezone: String,
    val platform: String,
    val extensionList: ArrayList<ArriveExtension>,
    val mainEndTimeBeforeExtension: Date?,
) : Parcelable
