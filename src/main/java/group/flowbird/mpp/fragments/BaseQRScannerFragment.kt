/*
 * Shows a full-screen camera view that reads a QR code, returns to the previous screen and passes
 * the decoded text to NotificationCenter. The camera is started in onResume and stopped in
 * onPause. The bottom navigation is hidden when the view is created and shown again on pause. The
 * qrCodeRead flag ensures that only the first decoded code is reported. Subclasses can call
 * initFlashlight to offer a torch toggle.
 */
package group.flowbird.mpp.fragments

import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentScannerBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor

open class BaseQRScannerFragment : AbstractFragment(), QRCodeReaderView.OnQRCodeReadListener {

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentScannerBinding = FragmentScannerBinding.inflate(inflater, container, false)

    protected val scannerBinding: FragmentScannerBinding
        get() = binding as FragmentScannerBinding

    /**
     * Starts off, and each press of the flashlight button flips it before the new value is passed
     * to the camera.
     */
    private var torchOn: Boolean = false
    /**
     * Set when the first non-null code is handled and never cleared here, so later decodes from
     * the same instance are dropped.
     */
    private var qrCodeRead = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the host is not a MainActivity, the method returns before the listeners, the camera
        // settings and the navigation hiding are applied.
        val activity = activity as MainActivity? ?: return
        scannerBinding.closeButton.setOnClickListener { activity.onBackPressed() }
        scannerBinding.qrCodeHint.run {
            text = getTranslatedString(R.string.general_scan_qr_code_label)
            applyTextColor(uiParams.white100)
        }
        scannerBinding.cameraView.run {
            setOnQRCodeReadListener(this@BaseQRScannerFragment)
            setQRDecodingEnabled(true)
            // The interval is in milliseconds, so 2000 refocuses every two seconds.
            setAutofocusInterval(2000)
            setBackCamera()
        }
        hideBottomNavigation()
    }

    override fun onPause() {
        super.onPause()
        scannerBinding.cameraView.stopCamera()
        showBottomNavigation()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Removes every toolbar action while the scanner is shown.
        menu.clear()
    }

    override fun onQRCodeRead(text: String?, points: Array<out PointF>?) {
        if (qrCodeRead) {
            return
        }

        // A null text leaves the flag unset, so scanning continues. The screen navigates back
        // before the notification is posted.
        text?.let {
            qrCodeRead = true
            activity?.onBackPressed()
            NotificationCenter.notify(NotificationCenter.ON_QR_CODE_SCANNED, it)
        }
    }

    override fun onResume() {
        super.onResume()

        scannerBinding.cameraView.startCamera()
    }

    private fun showBottomNavigation() {
        activity?.findViewById<CustomBottomNavigationView>(R.id.bottomNavigationView)?.run {
            visibility = View.VISIBLE
        }
    }

    private fun hideBottomNavigation() {
        activity?.findViewById<CustomBottomNavigationView>(R.id.bottomNavigationView)?.run {
            visibility = View.GONE
        }
        val contentFrame = activity?.findViewById<FrameLayout>(R.id.content_frame)
        val layoutParams = contentFrame?.layoutParams as ViewGroup.MarginLayoutParams
        // Setting the bottom margin to zero lets the content fill the space the hidden navigation
        // bar occupied.
        layoutParams.bottomMargin = 0
        contentFrame?.layoutParams = layoutParams
    }

    protected fun initFlashlight() {
        // Without a context the button keeps its layout's default visibility and has no click
        // handler.
        context?.packageManager?.let { packageManager ->
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                scannerBinding.flashlightButton.run {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        torchOn = !torchOn
                        scannerBinding.cameraView.setTorchEnabled(torchOn)
                    }
                }
            } else {
                scannerBinding.flashlightButton.visibility = View.GONE
            }
        }
    }
}
