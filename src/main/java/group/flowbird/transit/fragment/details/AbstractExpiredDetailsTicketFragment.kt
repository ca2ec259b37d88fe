/*
 * Base for expired-ticket detail screens. At creation it stores the ExpiredProduct from the
 * fragment arguments in a view model. When the view is created it sets the activity toolbar and
 * calls initUI, then calls initUIWithData each time the view model emits the product. Subclasses
 * provide the toolbar and both init methods, and can call setProductDescription to show text with
 * link handling.
 */
package group.flowbird.transit.fragment.details

import android.os.Bundle
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.fragments.TicketActionFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.transit.model.ExpiredProduct
import group.flowbird.transit.utils.view.applyLinkFeatures
import group.flowbird.transit.viewmodel.ExpiredTicketDetailsViewModel

/**
 * A simple [TicketActionFragment] subclass.
 */
abstract class AbstractExpiredDetailsTicketFragment(override val trackScreenNameResId: Int? = null) : TicketActionFragment() {

    /**
     * Scoped to the fragment, so the product set in onCreate outlives view recreation.
     */
    private val viewModel: ExpiredTicketDetailsViewModel by viewModels()

    abstract val toolbar: Toolbar

    abstract fun initUI()

    abstract fun initUIWithData(expiredProduct: ExpiredProduct)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The "product" argument must be an ExpiredProduct; if it is missing, the cast of null
        // throws.
        viewModel.setProduct(arguments?.getSerializable("product") as ExpiredProduct)
    }

    override fun onResume() {
        super.onResume()

        NotificationCenter.notify(205, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.setHasOptionsMenu(true)

        (activity as? NoTitleActivity)?.also {
            it.setDefaultToolbar(toolbar)
        }

        // initUI runs before observing, so views are set up before initUIWithData fills them.
        initUI()

        observeProduct()
    }

    private fun observeProduct() {
        // Bound to the view lifecycle, so updates stop once the view is destroyed; the emitted
        // product must not be null.
        viewModel.expiredProductLiveData.observe(viewLifecycleOwner) { expiredProduct ->
            initUIWithData(expiredProduct!!)
        }
    }

    protected fun MTextView.setProductDescription(value: Spanned?) {
        // If any link in the component chain is null, a null click handler is passed on.
        this.applyLinkFeatures(
            this@AbstractExpiredDetailsTicketFragment.uiParams,
            value,
            ApplicationParkeon.rootComponent
                ?.transitUrlClickHandlerComponent()
                ?.create(activity, viewLifecycleOwner.lifecycle)
                ?.onUrlClickHandler()
        )
    }
}
