/*
 * Opens the QR scanner fragment once authentication succeeds, passing along only the "product"
 * extra of the intent.
 */
package group.flowbird.transit.fragment.scanner

import android.os.Bundle
import group.flowbird.mpp.activities.AuthenticatedActivity

/**
 * Screen that scans the QR code of a bike or scooter to unlock it for the ticket given under
 * "product"; the result goes back to the ticket details (request code 100).
 */
class TransitQrScannerActivity : AuthenticatedActivity() {

    override fun onAuthSuccess() {
        super.onAuthSuccess()
        val arguments = Bundle()
        // Without extras the fragment gets an empty bundle.
        intent?.extras?.let { arguments.putString("product", it.getString("product")) }
        goToFragment(TransitQrScannerFragment::class.java.canonicalName, arguments, true)
    }
}
