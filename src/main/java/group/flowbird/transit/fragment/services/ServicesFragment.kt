/*
 * Shows the user's transit services as a list and opens a detail screen chosen from each product
 * and its login status. When the view is created it attaches observers to the view model's error
 * and services streams, shows a progress dialog and asks the view model for services. Each
 * emission hides the dialog and either shows an error or replaces the adapter items with
 * product/status wrappers. ServiceHolder binds each row, picking its string resources from the
 * product's layoutType, and a notification can start the same load again.
 */
package group.flowbird.transit.fragment.services

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide

import lordeno.response.model.LayoutType
import lordeno.response.model.Product

import group.flowbird.mpp.R
import group.flowbird.mpp.databinding.TransitServicesFragmentBinding
import group.flowbird.mpp.fragments.base_recycler.AbstractRecyclerViewFragment
import group.flowbird.mpp.translation.model.MTextView
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.adapter.ServiceStatusProductWrapper
import group.flowbird.transit.viewmodel.ServicesViewModel

/**
 * The screen name resource is optional and defaults to null; it only fills the base class's
 * tracking property.
 */
class ServicesFragment(
    @StringRes override val trackScreenNameResId: Int? = null
) : AbstractRecyclerViewFragment<ServiceStatusProductWrapper>() {

    private val viewModel: ServicesViewModel by viewModels()

    override val recyclerBGColor: Int = uiParams.white100

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        TransitServicesFragmentBinding.inflate(inflater, container, false)

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        // Reload the services list on this notification
        if (id == 210) {
            // Clearing the rows first means the list is empty while the progress dialog is up,
            // instead of showing the old services until the new result replaces them.
            adapter.removeItems(adapter.items)
            displayProgressDialog()
            viewModel.services()
        }
    }

    override fun onStop() {
        super.onStop()
        // Hiding here stops a load that is still running from leaving the dialog on screen after
        // the fragment stops.
        hideProgressDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are attached before the request, and the dialog is shown before it, so the
        // hide call in either observer closes this dialog.
        initUI()
        observeData()
        displayProgressDialog()
        viewModel.services()
    }

    /**
     * Each read of the getter builds a new lambda; a position with no item in the adapter does
     * nothing.
     */
    override val onClickAction: (Int) -> Unit
        get() = { position ->
            adapter.getItemByIndex(position)?.let { serviceWrapper ->
                onServiceClicked(serviceWrapper.product, serviceWrapper.serviceStatus)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceHolder =
        ServiceHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.transit_service_item,
                parent,
                false
            )
        )

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    /**
     * Every row uses the same holder, so all rows share one view type.
     */
    override fun getItemViewType(position: Int) = RecyclerView.INVALID_TYPE

    inner class ServiceHolder(view: View) : ViewHolder(view) {

        private val ivService = itemView.findViewById<AppCompatImageView>(R.id.service_image)
        private val tvLabel = itemView.findViewById<MTextView>(R.id.service_label)
        private val tvDescription = itemView.findViewById<MTextView>(R.id.service_description)
        private val tvAction = itemView.findViewById<MTextView>(R.id.service_action)

        init {
            tvLabel.applyTextColor(uiParams.black100)
        }

        override fun updateUI(position: Int) {
            // A position with no item leaves the row as it is.
            val serviceWrapper = adapter.getItemByIndex(position) ?: return
            with(serviceWrapper.product) {

                Glide.with(ivService.context)
                    .load(imageBig)
                    .into(ivService)

                tvLabel.text = label
                tvDescription.text = getTranslatedString(getDescriptionResId())

                tvAction.applyTextColor(uiParams.primary100)
                // All three statuses use the same drawable; only the text differs. For example,
                // LOGGED_IN with layoutType "TRANSFOLIO_AUTHORIZATION" shows the Transfolio logged
                // label.
                tvAction.text = when(serviceWrapper.serviceStatus) {
                    ServiceStatus.LOGGED_IN -> {
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_login, 0, 0, 0)
                        getTranslatedString(getActionLabelResId(isLogged = true))
                    }
                    ServiceStatus.NOT_LOGGED_IN -> {
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_login, 0, 0, 0)
                        getTranslatedString(getActionLabelResId(isLogged = false))
                    }
                    ServiceStatus.INFORMATION -> {
                        tvAction.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_red_login, 0, 0, 0)
                        getTranslatedString(R.string.transit_services_list_parking_button_label)
                    }
                }
            }
        }
    }

    @StringRes
    private fun Product.getActionLabelResId(isLogged: Boolean) =
        if (layoutType == "TRANSFOLIO_AUTHORIZATION" || layoutType == LayoutType.TRANSFOLIO.toString()) {
            if (isLogged)
                R.string.transit_services_list_transfolio_logged_button_label
            else
                R.string.transit_services_list_transfolio_notloggged_button_label
        } else {
            if (isLogged)
                R.string.transit_services_list_pbsc_loggged_button_label
            else
                R.string.transit_services_list_pbsc_notloggged_button_label
        }

    @StringRes
    private fun Product.getDescriptionResId() =
        if (layoutType == "TRANSFOLIO_AUTHORIZATION" || layoutType == LayoutType.TRANSFOLIO.toString()) {
            R.string.transit_services_list_transfolio_label
        } else if (layoutType == "PARKING_MPP" || layoutType == LayoutType.PARKING_SESSION.toString()){
            R.string.transit_services_list_mpp_label
        } else {
            R.string.transit_services_list_pbsc_label
        }

    private fun observeData() {
        observeError()
        observeServices()
    }

    private fun observeError() {
        viewModel.getError.observe(viewLifecycleOwner) { transitErrorType ->
            hideProgressDialog()
            // The dialog is hidden before the error is shown, so a failed load does not leave it
            // spinning.
            showTransitError(transitErrorType)
        }
    }

    private fun observeServices() {
        viewModel.servicesAuthLiveData.observe(viewLifecycleOwner) { result ->
            hideProgressDialog()
            // Each pair holds a Product first and its ServiceStatus second; setItems replaces the
            // whole list with the new wrappers.
            adapter.setItems(result.map { ServiceStatusProductWrapper(it.first, it.second) })
        }
    }

    private fun onServiceClicked(service: Product, status: ServiceStatus) {
        // The third-party adapter id is checked before the status, so a "transfolio" product
        // always opens the Transfolio screen. That screen gets is_logged and a "transfer" entry,
        // which is null when the view model has no transfer service.
        if (service.thirdPartyAdapterId == "transfolio") {
            screenManager?.goToFragment(TransfolioServiceInfoFragment::class.java.canonicalName, service.buildArguments(isLogged = status == ServiceStatus.LOGGED_IN).apply {
                putString("transfer", viewModel.getTransferTransfolioService()?.jsonDataAsString)
            })
        } else {
            when (status) {
                ServiceStatus.INFORMATION -> {
                    // INFORMATION rows get no is_logged entry, because buildArguments is called
                    // with its null default.
                    screenManager?.goToFragment(ParkingAccountDetailsFragment::class.java.canonicalName, service.buildArguments())
                }
                else -> {
                    screenManager?.goToFragment(ServiceInfoLoginFragment::class.java.canonicalName, service.buildArguments(isLogged = status == ServiceStatus.LOGGED_IN))
                }
            }
        }
    }

    /**
     * is_logged is written only when a value is passed, so a receiver can tell a missing flag from
     * false.
     */
    private fun Product.buildArguments(isLogged: Boolean? = null) = Bundle().apply {
        putString("product", jsonDataAsString)
        isLogged?.let { putBoolean("is_logged", it) }
    }

    private fun initUI() {
        // With pull-to-refresh turned off, the list loads only when the view is created or a
        // reload notification arrives.
        swipeRefresh?.isEnabled = false
        servicesBinding.titleForList.title.apply {
            applyTextColor(uiParams.black100)
            text = getTranslatedString(R.string.transit_my_account_my_services_title)
        }
        servicesBinding.info.apply {
            applyTextColor(uiParams.black50)
            text = getTranslatedString(R.string.transit_my_account_my_services_sub_title)
        }
    }

    /**
     * This cast holds only because initViewBinding inflates TransitServicesFragmentBinding.
     */
    private val servicesBinding get() = binding as TransitServicesFragmentBinding
}
