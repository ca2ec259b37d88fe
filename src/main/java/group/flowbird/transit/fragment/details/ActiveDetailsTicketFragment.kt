/*
 * Shows an active transit ticket's details with a collapsible QR code section, driven by a
 * QrCodeViewModel through its LiveData. The product argument goes to the view model in onCreate,
 * and onViewCreated then registers observers, sets up the toggle button and loads its icons. The
 * brightness, QR bitmap and tracking observers are attached only when the model reports that a QR
 * code is needed; otherwise the section is hidden. QR generation uses the pixel height read in
 * onAttach, restarts in onResume if the image is visible, and stops in onPause or when the user
 * collapses the section.
 */
package group.flowbird.transit.fragment.details

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import lordeno.response.model.datablock.BoughtProduct
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.ActiveDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.CommonActiveDetailsTicketTransitBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.utils.view.setVisibleView
import group.flowbird.transit.viewmodel.QrCodeViewModel

open class ActiveDetailsTicketFragment(
    override val trackScreenNameResId: Int? = null
) : CommonActiveTicketDetailsFragment() {

    /**
     * Toggle state flipped by the button click in initUI; false means the next click shows the QR
     * code.
     */
    private var enlargeQrVisible = false

    /**
     * Set in onAttach; while null, enlargeQrShow and startQrCode request no QR code.
     */
    private var qrCodeHeight: Int? = null

    /**
     * Assigned in loadArrowIcons and read by enlargeQrShow and enlargeQrHide; if the context is
     * null or a drawable fails to load, the field stays unset and those methods throw on access.
     */
    private lateinit var downArrowImg: Drawable
    private lateinit var upArrowImg: Drawable
    private lateinit var qrImg: Drawable
    protected val model by viewModels<QrCodeViewModel>()

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ActiveDetailsTicketTransitBinding.inflate(inflater, container, false)

    // Convenient accessors

    override fun accessMode(isOfflineMode: Boolean) {}

    /**
     * The cast holds only because initViewBinding inflates ActiveDetailsTicketTransitBinding; a
     * subclass that inflates another layout breaks this accessor and commonDetailsViewBinding.
     */
    protected val activeBinding: ActiveDetailsTicketTransitBinding
        get() = binding as ActiveDetailsTicketTransitBinding
    override val commonDetailsViewBinding: CommonActiveDetailsTicketTransitBinding
        get() = activeBinding.commonActiveLayout


    /**
     * Load and save useful drawable
     * */
    private fun loadArrowIcons() {
        context?.let { context ->
            AppCompatResources.getDrawable(context, R.drawable.transit_arrow_up)?.also {
                upArrowImg = it
            }
            AppCompatResources.getDrawable(context, R.drawable.transit_arrow_down)?.also {
                downArrowImg = it
            }
            AppCompatResources.getDrawable(context, R.drawable.ic_qrcode_button)?.also {
                qrImg = it
            }
        }
    }

    private fun observeModel() {
        // The window's brightness is recorded on the model before the brightness observer is
        // attached and starts changing it.
        model.isNeedQrCode.observe(viewLifecycleOwner, Observer {
            if (it) {
                model.currentBrightness = activity?.window?.attributes?.screenBrightness
                observeTrackEvent()
                observeBrightness()
                observeQrData()
            } else {
                commonDetailsViewBinding.enlargeQr.root.visibility = View.GONE
            }
        })

        observeErrors()

        // The label is the translated prefix, a space and the data block id; when the data block
        // or id is missing, the text ends in "null".
        model.productLiveData.observe(viewLifecycleOwner, Observer {
            commonDetailsViewBinding.enlargeQr.passNo.text =
                getTranslatedString(R.string.transit_code_ticket_no_label) + " " +
                        it.dataBlock?.dataBlockContent?.id
        })

    }

    private fun observeBrightness() {
        model.brightnessLiveData.observe(viewLifecycleOwner, Observer { brightness ->
            applyBrightness(brightness)
        })
    }

    private fun observeErrors() {
        // Any pending progress dialog is dismissed first, so an error never leaves it spinning.
        model.getError.observe(viewLifecycleOwner, Observer {
            hideProgressDialog()
            showTransitError(it)
        })
    }


    private fun observeQrData() {
        model.qrData.observe(viewLifecycleOwner, Observer {

           commonDetailsViewBinding.enlargeQr.qrImage.setImageBitmap(it)
        })
    }

    /**
     * Each emission logs one analytics event titled from the string resource, with no parameters.
     */
    private fun observeTrackEvent() {
        model.trackEventQrCodeLiveData.observe(
            viewLifecycleOwner
        ) {
            val title = getString(R.string.firebase_analytics_maas_display_qr_code)
            trackEvent(title, null)
        }
    }

    /**
     * Collapses the section by showing the down arrow and hiding the image and pass number.
     */
    open fun enlargeQrHide() {
        commonDetailsViewBinding.enlargeQr.enlargeHideQrBarCode.apply {
            setCompoundDrawablesWithIntrinsicBounds(qrImg, null, downArrowImg, null)
            text = getTranslatedString(R.string.transit_bought_product_detail_show_qr_label)
        }
        commonDetailsViewBinding.enlargeQr.apply {
            qrImage.visibility = View.GONE
            passNo.visibility = View.GONE
        }

        // Stops generation so the model does not keep producing QR data while the image is hidden.
        model.stopQrCode()
    }

    open fun enlargeQrShow() {
        commonDetailsViewBinding.enlargeQr.enlargeHideQrBarCode.apply {
            setCompoundDrawablesWithIntrinsicBounds(qrImg, null, upArrowImg, null)
            text = getTranslatedString(R.string.transit_bought_product_detail_hide_qr_label)
        }

        commonDetailsViewBinding.enlargeQr.apply {
            qrImage.visibility = View.VISIBLE
            passNo.visibility = View.VISIBLE
        }

        // With no known height nothing is requested, and the image shows whatever bitmap it
        // already holds.
        qrCodeHeight?.let {
            model.getQrCode(it)
        }
    }


    /**
     * A null brightness is ignored. The attributes are reassigned to the window because editing
     * the returned object alone does not apply the change.
     */
    private fun applyBrightness(brightness: Float?) {
        brightness?.let {
            val attributes = activity?.window?.attributes
            attributes?.screenBrightness = it
            activity?.window?.attributes = attributes
        }
    }

    private fun initUI() {
        commonDetailsViewBinding.enlargeQr.apply {
            root.setVisibleView(true)
            enlargeHideQrBarCode.apply {
                applyTextColor(uiParams.primary100)
                this.text =
                    getTranslatedString(R.string.transit_bought_product_detail_show_qr_label)
                // Toggle qr code and update "enlarge" button as needed
                setOnClickListener {
                    // Example: on the first click the flag is false, so enlargeQrShow runs and the
                    // flag becomes true; the next click hides the code and resets it.
                    enlargeQrVisible = if (enlargeQrVisible) {
                        enlargeQrHide()
                        false
                    } else {
                        enlargeQrShow()
                        true
                    }
                }
            }

            passNo.applyTextColor(uiParams.black50)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The dimension resource is converted to whole pixels for the QR request.
        qrCodeHeight = context.resources?.getDimensionPixelSize(R.dimen.qr_code_height)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The string under key "product" is wrapped in a BoughtProduct and handed to the model
        // before any view exists.
        model.setProduct(BoughtProduct(arguments?.getString("product")))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        (activity as? AbstractActivity?)?.run {

            setDefaultToolbar(activeBinding.toolbar.root)

        }

        model.currentBrightness = activity?.window?.attributes?.screenBrightness

        observeModel()
        initUI()

        // This runs after initUI, which is safe only because the icons are read on click, not
        // during setup.
        loadArrowIcons()
    }

    override fun onResume() {
        super.onResume()
        NotificationCenter.notify(
            205,
            null
        )
        startQrCode()
    }

    private fun startQrCode() {
        // The code restarts only if the user left the section expanded before the pause, because
        // onPause stopped it without hiding the image.
        if (commonDetailsViewBinding.enlargeQr.qrImage.isVisible) {
            qrCodeHeight?.let {
                model.getQrCode(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        model.stopQrCode()
    }

    /**
     * True when the QR image's visibility matches the given flag.
     */
    protected fun isSynchronizedWithQrState(personalInfoState: Boolean) =
        commonDetailsViewBinding.enlargeQr.qrImage.isVisible == personalInfoState

}
