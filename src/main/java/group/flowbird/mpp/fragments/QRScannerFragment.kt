/*
 * Runs the shared QR scanner screen and, once its view exists, adds the flashlight control.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.View

/**
 * The QR code scanner with the flashlight button when the device has a flash.
 */
class QRScannerFragment : BaseQRScannerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFlashlight()
    }
}
