/*
 * Shows the details of a bought transit ticket that is not yet active and lets the user activate
 * it after a confirmation dialog. The product arrives as a string argument, is handed to
 * InactiveTicketDetailsViewModel in onCreate, and comes back through its LiveData, which the
 * fragment observes to fill the ticket card, dates, price and description. Three paths in turn
 * decide whether the activate button shows: the start date on each product update, the blocked
 * status right after it, and offline mode through accessMode, which records in hiddenWhileOffline
 * whether it hid the button. Activation runs from the button to the view model's confirmation
 * event, then the dialog, then activateProduct, and the activated event closes the screen.
 */
package group.flowbird.transit.fragment

import android.content.Context
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import lordeno.response.model.datablock.BoughtProduct
import lordeno.response.model.datablock.DataBlockContent
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.AdditionalInfoDetailsTicketTransitBinding
import group.flowbird.mpp.databinding.InactiveDetailsTicketTransitFragmentBinding
import group.flowbird.mpp.utils.ApplicationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.delegate.ActivationProductTextsProvider
import group.flowbird.transit.fragment.details.AdditionalDetailsTicketFragment
import group.flowbird.transit.fragment.dialog.ConfirmTicketActivation
import group.flowbird.transit.utils.formatDetailsDate
import group.flowbird.transit.utils.getStartDate
import group.flowbird.transit.utils.isDateInFuture
import group.flowbird.transit.utils.validatePrice
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.utils.view.roundTopCorners
import group.flowbird.transit.utils.view.setShapeBackground
import group.flowbird.transit.viewmodel.InactiveTicketDetailsViewModel

@StabilityInferred(parameters = 0)
class InactiveDetailsTicketFragment(override val trackScreenNameResId: Int? = null) :
    AdditionalDetailsTicketFragment() {

    /**
     * Scoped to this fragment by viewModels(), so it outlives configuration changes and keeps the
     * product set in onCreate.
     */
    private val viewModel: InactiveTicketDetailsViewModel by viewModels()

    /**
     * True only while accessMode has hidden a button that was visible, so that going back online
     * restores just that case.
     */
    private var hiddenWhileOffline = false

    /**
     * Casts the base class binding; the cast holds because initViewBinding inflates exactly this
     * type.
     */
    private val inactiveBinding: InactiveDetailsTicketTransitFragmentBinding
        get() = binding as InactiveDetailsTicketTransitFragmentBinding

    // ------------------------------------------------------------------------------------------
    // # region: Life cycle
    // ------------------------------------------------------------------------------------------

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = InactiveDetailsTicketTransitFragmentBinding.inflate(
        inflater, container, false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The product is rebuilt from the string stored under the "product" argument key; with no
        // arguments or no such key, BoughtProduct receives null.
        viewModel.setProduct(BoughtProduct(arguments?.getString("product")))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the notification is posted again each time
        // the screen returns to the foreground.
        NotificationCenter.notify(205, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        (activity as? AbstractActivity)?.setDefaultToolbar(inactiveBinding.toolbar.root)
        // Reset because each onViewCreated inflates a new button; a flag left from an earlier view
        // would let the next online call show a button this view never hid.
        hiddenWhileOffline = false
        // Observers only deliver once the view lifecycle is started, so initUI below still runs
        // before the first product is bound.
        observeViewModelState()
        initUI()
        applyAddInfoView(viewModel)
    }

    // ------------------------------------------------------------------------------------------
    // # endregion: Life cycle
    // ------------------------------------------------------------------------------------------

    // ------------------------------------------------------------------------------------------
    // # region: Observer
    // ------------------------------------------------------------------------------------------

    private fun observeViewModelState() {
        observeProduct()
        observeErrors()
        observeActivationEvents()
    }

    private fun observeErrors() {
        viewModel.getError.observe(viewLifecycleOwner) {
            // The non-null assertion throws if the view model ever posts a null error.
            showTransitError(it!!)
        }
    }

    private fun observeProduct() {
        viewModel.productLiveData.observe(viewLifecycleOwner) { boughtProduct ->
            bindProductDetails(boughtProduct!!)
            applyBlockedStatus(boughtProduct)
        }
    }

    private fun observeActivationEvents() {
        // Each confirmation event opens the dialog; the host context must be an AbstractActivity
        // or the cast below throws. Only a positive answer triggers activation, any other answer
        // does nothing.
        viewModel.showConfirmationForActivation.observe(viewLifecycleOwner) { boughtProduct ->
            val texts = ActivationProductTextsProvider(
                activity as? AbstractActivity
            ).getTexts(
                boughtProduct!!
            )
            ConfirmTicketActivation().open(
                texts, context as AbstractActivity, uiParams
            ) { confirmActivation ->
                if (confirmActivation) {
                    viewModel.activateProduct()
                }
            }
        }
        // Any emission counts as success and its value is ignored; the notification is posted
        // before the back press so it goes out while the fragment is still attached.
        viewModel.activatedProduct.observe(viewLifecycleOwner) {
            NotificationCenter.notify(202, 1)
            activity?.onBackPressed()
        }
    }

    // ------------------------------------------------------------------------------------------
    // # endregion: Observer
    // ------------------------------------------------------------------------------------------

    // ------------------------------------------------------------------------------------------
    // # region: Apply / Bind / UI
    // ------------------------------------------------------------------------------------------

    private fun bindProductDetails(boughtProduct: BoughtProduct) {
        val dataBlockInfo = boughtProduct.dataBlockInfo

        // Without dataBlockInfo the label, image and description keep whatever they showed before,
        // since nothing here clears them.
        if (dataBlockInfo != null) {
            val icon = inactiveBinding.layoutTicketToBuy
            icon.transitTicketLabel.text = dataBlockInfo.label

            // Only a non-null descriptionBig is converted from HTML and bound; otherwise the
            // description stays as it was.
            dataBlockInfo.descriptionBig?.let {
                bindDescription(ApplicationUtils.formatHtmlString(it))
            }

            icon.transitTicketImage.apply {
                // Glide loads imageBig centre-cropped into the card image, showing
                // uiParams.secondary100 until the load finishes.
                Glide.with(context).load(dataBlockInfo.imageBig).placeholder(
                    uiParams.secondary100
                ).centerCrop().into(this)
            }
        }


        val dataBlockData =
            boughtProduct.dataBlock?.dataBlockContent?.dataBlockData

        // Copying the nullable context into a local lets the null check smart-cast it; when the
        // fragment is detached, purchase date, price and activation date are all skipped.
        val context = context
        if (dataBlockData != null && context != null) {
            inactiveBinding.purchaseDateTxt.text = dataBlockData.issuingDate?.formatDetailsDate(
                context
            )

            // If formattedPrice is null the safe call yields null and the price text is set to
            // null.
            inactiveBinding.totalPrice.text = dataBlockData.formattedPrice?.validatePrice(
                context, dataBlockData.price, dataBlockData.currency
            )

            bindActivationDate(boughtProduct, context)
        }
    }

    private fun applyBlockedStatus(boughtProduct: BoughtProduct) {
        // A missing status counts as not blocked
        if (boughtProduct.dataBlock?.dataBlockContent?.dataBlockStatus != DataBlockContent.DataBlockStatus.BLOCKED) {
            // showActivateButton only re-applies text, colour and listener and never sets
            // visibility, so a button already hidden by a future start date or an earlier blocked
            // state stays hidden.
            showActivateButton()
        } else {
            hideActivateButton()
        }
    }

    private fun bindActivationDate(boughtProduct: BoughtProduct, context: Context) {
        val startDate = boughtProduct.getStartDate()
        if (startDate != null) {
            // A start date in the future hides the button, a past one makes it visible; with no
            // start date the button, title and date keep their current state.
            val isInFuture = startDate.isDateInFuture()

            inactiveBinding.btnActivate.visibility = if (isInFuture) View.GONE else View.VISIBLE

            inactiveBinding.activationDateTitle.apply {
                visibility = View.VISIBLE
                text =
                    getTranslatedString(R.string.transit_bought_product_detail_activation_date_screen_label)

            }
            inactiveBinding.activationDateTxt.apply {
                visibility = View.VISIBLE
                text = startDate.formatDetailsDate(context)
            }
        }
    }

    private fun bindDescription(value: Spanned) {
        val description = inactiveBinding.description
        // The handler chain yields null when rootComponent is null, and applyLinkFeatures then
        // receives no URL click handler.
        description.applyLinkFeatures(uiParams, value, ApplicationParkeon.rootComponent?.transitUrlClickHandlerComponent()
                ?.create(activity, viewLifecycleOwner.lifecycle)
                ?.onUrlClickHandler()
        )
    }

    /**
     * Exposes the nested additionalParams layout of this fragment's binding to the parent class.
     */
    override val additionalDetailsTicketBinding: AdditionalInfoDetailsTicketTransitBinding get() =
        inactiveBinding.additionalParams

    private fun initUI() {

        inactiveBinding.layoutTicketToBuy.root.roundTopCorners()

        inactiveBinding.layoutTicketToBuy.dividerTop.setBackgroundColor(
            uiParams.white100
        )
        inactiveBinding.layoutTicketToBuy.dividerBottom.setBackgroundColor(
            uiParams.white100
        )
        inactiveBinding.layoutTicketToBuy.transitTicketLabel.applyTextColor(
            uiParams.black100
        )

        inactiveBinding.ticketRootDetails.setShapeBackground()

        // The button gets its text, colour and click listener here, before any product arrives;
        // showActivateButton repeats the same setup later.
        inactiveBinding.btnActivate.apply {
            text = getTranslatedString(R.string.transit_bought_product_activate_product_confirm_popup_title)
            applyColorOnButton(uiParams.tertiaryButton100)
            setOnClickListener {
                viewModel.requestConfirmationForActivation()
            }
        }

        // Titles and values receive the same black100 colour, applied in two separate lists.
        arrayListOf(
            inactiveBinding.purchaseTitle,
            inactiveBinding.priceTitle,
            inactiveBinding.descriptionTitle,
            inactiveBinding.activationDateTitle
        ).forEach { textView ->
            textView.applyTextColor(uiParams.black100)
        }

        arrayListOf(
            inactiveBinding.purchaseDateTxt,
            inactiveBinding.totalPrice,
            inactiveBinding.description,
            inactiveBinding.activationDateTxt
        ).forEach { textView ->
            textView.applyTextColor(uiParams.black100)
        }
    }

    // ------------------------------------------------------------------------------------------
    // # endregion: Apply / Bind / UI
    // ------------------------------------------------------------------------------------------

    // ------------------------------------------------------------------------------------------
    // # region: CTA
    // ------------------------------------------------------------------------------------------

    private fun hideActivateButton() {
        inactiveBinding.btnActivate.visibility = View.GONE
    }

    private fun showActivateButton() {
        with(inactiveBinding.btnActivate) {
            text = getTranslatedString(R.string.transit_bought_product_activate_product_confirm_popup_title)
            applyColorOnButton(uiParams.tertiaryButton100)
            setOnClickListener {
                viewModel.requestConfirmationForActivation()
            }
        }
    }

    override fun accessMode(isOfflineMode: Boolean) {
        // Visibility here is the state left by bindActivationDate and applyBlockedStatus, so the
        // offline check sees their result for the latest product.
        with(inactiveBinding.btnActivate) {
            // Only a button that is currently visible is hidden. A button already GONE because it
            // is blocked or future-dated is never shown from here; one hidden by an earlier
            // offline call is shown again once back online.
            if (isOfflineMode && visibility == View.VISIBLE) {
                visibility = View.GONE
                hiddenWhileOffline = true
            } else if (!isOfflineMode && hiddenWhileOffline) {
                visibility = View.VISIBLE
                hiddenWhileOffline = false
            }
        }
    }

    // ------------------------------------------------------------------------------------------
    // # endregion: CTA
    // ------------------------------------------------------------------------------------------

    override val dividerBeforeInformationView: View? = null
}
