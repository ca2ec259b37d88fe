/*
 * Parcelable holder pairing a required card name with two optional payment-security strings.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class CardPayment(var cardName:String,
                  var paymentSecurityOccurence:String?,
                  var paymentSecurityType: String?): Parcelable
