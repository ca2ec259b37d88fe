/*
 * Turns nullable setup flags into a step index from 0 to 3, treating null as not done. Overall
 * completion comes from gasCompleted alone, and paymentMethod affects neither result.
 */
package group.flowbird.mpp.model.customer

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

@Parcelize
class AccountCompletion(@Expose var vehicle:Boolean? = false,
                        @Expose var ratePlan:Boolean? = false,
                        @Expose var paymentMethod:Boolean? = false,
                        @Expose var billingAddress:Boolean? = false,
                        @Expose var gasCompleted:Boolean? = false) : Parcelable {

    fun getCurrentStep(): Int {
        return when {
            // Steps are cumulative, so vehicle=true, ratePlan=false, billingAddress=true still
            // yields 1.
            vehicle == true && ratePlan == true && billingAddress == true -> {
                3
            }
            vehicle == true && ratePlan == true -> {
                2
            }
            vehicle == true -> {
                1
            }
            else -> {
                0
            }
        }
    }

    fun isAccountSetupCompleted() = gasCompleted ?: false
}
