/*
 * A host implements this call; the bundle may be null.
 */
package group.flowbird.mpp.activities

import android.os.Bundle

/**
 * Implemented by hosts that can open the card registration form.
 */
interface CardRegistrationNavigation {
    fun goToCardRegistration(bundle: Bundle?)
}
