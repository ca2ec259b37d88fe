/*
 * Shows a non-cancelable dialog with a bought product's code image, title and ticket number,
 * pinned near the top of the screen. newInstance stores the product JSON and an optional refresh
 * interval in the arguments, and each getter re-reads them. onAttach picks the image size, and
 * onCreateDialog inflates the binding that onCreateView later returns. onViewCreated applies
 * colours, wires the QrCodeViewModel's brightness and image LiveData, and hands it the product.
 * onStart asks the model for a code of that size, and onStop stops it and dismisses the dialog.
 */
package group.flowbird.transit.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ImageDialogBinding
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.px
import group.flowbird.transit.viewmodel.QrCodeViewModel

@StabilityInferred(parameters = 0)
class QrCodeDialog : DialogFragment() {
    private lateinit var binding: ImageDialogBinding
    private val model: QrCodeViewModel by viewModels()

    /**
     * Width and height in pixels, set in onAttach and read in onStart; static barcodes use the
     * bar_code dimensions, and other codes use qr_code_height for both sides.
     */
    private lateinit var sizeOfCode: Pair<Int, Int>

    private fun initUIColors() {
        // Without an AbstractActivity host, no colours or texts are set.
        val activity = activity as? AbstractActivity ?: return
        with(binding) {
            title.applyTextColor(activity.uiParams.black100)
            title.text = getProduct()?.dataBlockInfo?.label
            passNumberText.applyTextColor(activity.uiParams.black50)
            val ticketNumberText = activity.getTranslatedString(R.string.transit_code_ticket_no_label)
            passNumberText.text = "$ticketNumberText ${getProduct()?.dataBlock?.dataBlockContent?.id}"
            buttonWithBackground.root.setBackgroundColor(activity.uiParams.white100)
            with(buttonWithBackground.button) {
                text = activity.getTranslatedString(R.string.general_ok)
                applyMainThemeButtonBackground(
                    activity.uiParams
                )
            }
        }
    }

    /**
     * Builds a new BoughtProduct from the stored JSON string on each call, or null when the
     * argument is absent.
     */
    private fun getProduct(): BoughtProduct? =
        arguments?.getString("product")?.let { BoughtProduct(it) }

    /**
     * getLong yields 0 for a missing key, so 0 is mapped to null; an explicit interval of 0 is
     * therefore also treated as none.
     */
    private fun getQrRefreshInterval(): Long? = arguments?.getLong("qrRefreshInterval")?.takeIf { it != 0L }

    private fun observeBrightness() {
        model.brightnessLiveData.observe(viewLifecycleOwner) { brightness ->
            brightness?.let {
                // The window's attributes are changed and then assigned back so that the window
                // applies the new brightness; null values are ignored.
                dialog?.window?.attributes?.apply { screenBrightness = it }.also {
                    dialog?.window?.attributes = it
                }
            }
        }
    }

    private fun observeQrData() {
        model.qrData.observe(viewLifecycleOwner) { data ->
            binding.image.setImageBitmap(data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // For example, a product whose barCodeType is "STATIC_BARCODE" gets the bar_code_width by
        // bar_code_height size, and any other type gets a square.
        val isStaticBarCode = getProduct()?.dataBlock?.dataBlockContent?.dataBlockData?.barCodeType == "STATIC_BARCODE"
        sizeOfCode = if (isStaticBarCode) {
            Pair(
                context.resources?.getDimensionPixelSize(R.dimen.bar_code_width) ?: 0,
                context.resources?.getDimensionPixelSize(R.dimen.bar_code_height) ?: 0
            )
        } else {
            Pair(
                context.resources?.getDimensionPixelSize(R.dimen.qr_code_height) ?: 0,
                context.resources?.getDimensionPixelSize(R.dimen.qr_code_height) ?: 0
            )
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the default dialog is returned instead of the themed one.
        val context = context ?: return super.onCreateDialog(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the AlertDialog hosts the view; onCreateView returns
        // this same root.
        binding = ImageDialogBinding.inflate(inflater, null, false)
        return AlertDialog.Builder(context, R.style.dialogFragmentTheme)
            .setView(binding.root)
            .setCancelable(false).create().also { alertDialog ->
                alertDialog.window?.let {
                    // The edited attributes are reassigned to the window so the top gravity and
                    // offset take effect.
                    alertDialog.window?.attributes?.apply {
                        this.gravity = Gravity.TOP
                        // Pins the dialog 112 units below the top of the screen, converted by
                        // px, rather than centring it.
                        this.y = 112.px
                    }.also { attributes -> it.attributes = attributes }
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View  =
        binding.root

    override fun onStart() {
        super.onStart()
        val (width, height) = sizeOfCode
        model.getQrCode(width, height, getQrRefreshInterval())
    }

    override fun onStop() {
        super.onStop()
        // Halts the model's code generation while the dialog is not visible.
        model.stopQrCode()
        // State loss is allowed because onStop can run after the state has been saved, when plain
        // dismiss could throw.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUIColors()
        binding.buttonWithBackground.button.setOnClickListener { dismiss() }
        with(model) {
            // The window's brightness is recorded before the observers are registered, so the
            // model holds the value the window had when the view was created.
            currentBrightness = dialog?.window?.attributes?.screenBrightness
            observeBrightness()
            observeQrData()
            getProduct()?.let { setProduct(it) }
        }
    }

    companion object {
        fun newInstance(product: BoughtProduct, qrRefreshInterval: Long? = null): QrCodeDialog {
            val bundle = Bundle()
            bundle.putString("product", product.jsonDataAsString)
            // A null interval is left out of the bundle, and getQrRefreshInterval then reads it
            // back as null.
            qrRefreshInterval?.let { bundle.putLong("qrRefreshInterval", it) }
            return QrCodeDialog().apply {
                arguments = bundle
            }
        }
    }
}
