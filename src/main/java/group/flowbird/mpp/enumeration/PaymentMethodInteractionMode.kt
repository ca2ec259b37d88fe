/*
 * Parcelable modes with numeric identifiers, so a mode can travel in a Bundle or be rebuilt from
 * an int.
 */
package group.flowbird.mpp.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PaymentMethodInteractionMode(val identifier: Int) : Parcelable {
    ADD_N_EDIT(0),
    ADD_N_PICK(1),
    ADD_N_PICK_EPURSE(2);

    companion object {
        /**
         * Linear search by identifier: 0 to 2 resolve, and any other int gives null.
         */
        fun getModeById(id: Int): PaymentMethodInteractionMode? {
            enumValues<PaymentMethodInteractionMode>().forEach {
                if (it.identifier == id) {
                    return it
                }
            }
            return null
        }
    }
}
