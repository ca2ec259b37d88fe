/*
 * Shows the user's bought transit tickets in three tabs (expired, active, inactive) and drives an
 * AllTicketsTransitListViewModel that loads them. onViewCreated sets up error observation, the
 * toolbar and tab colours, then opens the tab named in the arguments and loads data. When the
 * basket feature is on, the view model's basketCount LiveData redraws the basket menu icon through
 * updateOptionMenu. Notifications 202 and 205 select a tab and reload, or set the basket count.
 * Token-expired errors either show a message or try to refresh the MPP token and then reload.
 */
package group.flowbird.transit.fragment.viewpager

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import lordeno.response.model.options.MppTokenExpired
import lordeno.response.model.options.PBSCTokenExpired

import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.LoginActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.MySessionsFragmentBinding
import group.flowbird.mpp.fingerprint.CredentialsKeeper
import group.flowbird.mpp.fragments.BaseViewPagerFragment
import group.flowbird.mpp.interfaces.NavitiaDestination
import group.flowbird.mpp.rest.Rest
import group.flowbird.mpp.utils.getParkeonSharedPreference
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.transit.customview.TextDrawable
import group.flowbird.transit.fragment.TransitTicketBuyPassCartFragment
import group.flowbird.transit.viewmodel.AllTicketsTransitListViewModel

import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class TransitFragment(private val screenNameResId: Int? =null) : BaseViewPagerFragment(), NavitiaDestination {

    /**
     * Assigned in onViewCreated before observeBasketCount runs, because the basket observer reads
     * toolbar.menu.
     */
    private lateinit var toolbar: Toolbar
    /**
     * Loaded in onAttach and stays null if the drawable cannot be resolved, in which case
     * updateOptionMenu leaves the menu untouched.
     */
    private var basketIcon: Drawable? = null
    private val model: AllTicketsTransitListViewModel by viewModels()

    /**
     * Each read builds new page fragments, and the list order sets the tab indices: 0 expired, 1
     * active, 2 inactive. onTabSelected and the open_transit_tab argument rely on these indices.
     */
    override val pagesWithNames: ArrayList<Pair<Fragment, Int>> get() {

        // When true, every title comes from the MonaPass string set; otherwise the Flowbird set is
        // used.
        val version = uiParams.isTransitDoubleMenu

        val expiredMenu = if (version) {
            R.string.transit_MonaPass_bought_product_expired_product_screen_title
        } else {
            R.string.transit_Flowbird_bought_product_expired_product_screen_title
        }
        val activatedMenu = if (version) {
            R.string.transit_MonaPass_bought_product_activated_product_screen_title
        } else {
            R.string.transit_Flowbird_bought_product_activated_product_screen_title
        }
        val inactivatedMenu = if (version) {
            R.string.transit_MonaPass_bought_product_inactived_product_screen_title
        } else {
            R.string.transit_Flowbird_bought_product_inactived_product_screen_title
        }

        return arrayListOf(
            Pair(ExpiredTicketTransitListFragment(), expiredMenu),
            Pair(ActiveTicketTransitListFragment(), activatedMenu),
            Pair(InactiveTicketTransitListFragment(), inactivatedMenu)
        )
    }

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return MySessionsFragmentBinding.inflate(inflater, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        credentialsKeeper = CredentialsKeeper(context)
        AppCompatResources.getDrawable(context, R.drawable.basket)?.let {
            basketIcon = it
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ticket_transit, menu)
        // With the basket enabled, the basket item is tinted white100; otherwise it is hidden.
        if (uiParams.isTransitBasketEnabled) {
            model.basketCount
            val basketMenuItem = menu.findItem(R.id.ticket_basket)
            basketMenuItem?.icon?.let {
                applyTintColorOnDrawable(it, uiParams.white100)
            }
        } else {
            menu.findItem(R.id.ticket_basket)?.isVisible = false
        }
    }


    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)

        when (id) {
            // obj is read as a tab index through its string form, so an obj of 2 selects the
            // inactive tab before the data is reloaded.
            202 -> {
                tabLayout.getTabAt(obj.toString().toInt())?.select()
                model.updateData()
            }
            // A null obj passes a null count to setBasketCount.
            205 -> {
                //Handle basket count
                model.setBasketCount(obj?.toString()?.toInt())
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.ticket_basket) {
            // The cart opens only when the stored basket has at least one product. A null or empty
            // product list shows an alert instead.
            model.getBasketFromDB {
                val size = it.products?.size
                if (size != null && size > 0) {
                    screenManager?.goToFragment(TransitTicketBuyPassCartFragment::class.java.canonicalName)
                } else {
                    showAlertDialog(
                        getTranslatedString(R.string.transit_general_error_popup_title),
                        "Basket is empty"
                    )
                }
            }

            // The basket item is reported as handled whichever branch the callback takes.
            return true
        }


        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        updateOptionMenu(menu)
        super.onPrepareOptionsMenu(menu)
    }

    override fun onTabSelected(position: Int) {

        // The chosen page index is kept in the app state repository.
        flowbirdRepository.appStateRepository.mySessionPageIndex =
            position

        // Index 0 is the expired tab, the only one that requests third-party history.
        if (position == 0) {
            model.thirdPartyHistory()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        observeErrorDataBlock()
        // Without this call the fragment's menu callbacks, including the basket item, are not
        // used.
        setHasOptionsMenu(true)
        toolbar = view.findViewById(R.id.toolbar)
        (activity as? NoTitleActivity)?.setDefaultToolbar(toolbar)
        applyColorOnTabLayout(
            tabLayout,
            uiParams.tabTextColor,
            uiParams.tabSelectedTextColor,
            uiParams.tabTextColor
        )
        // A two-colour gradient is used when the flag is set; otherwise the tab bar has a solid
        // primary100 background.
        if (uiParams.navBarGradientEnabled)
            tabLayout.background = UiParamsSetter.getLinearGradientDrawable(
                uiParams.navBarGradientFirstColor,
                uiParams.navBarGradientSecondColor
            )
        else
            tabLayout.background = ColorDrawable(uiParams.primary100)


        // Missing arguments open tab 1, the active tickets page, since pages are ordered expired,
        // active, inactive in pagesWithNames.
        val openTabParam = arguments?.getInt("open_transit_tab") ?: 1
        // transfer defaults to false and is passed to updateData to shape the first load.
        val transfer = arguments?.getBoolean("transfer") ?: false
        // getTabAt returns null for an index outside 0..2, such as 5, so no tab gets selected.
        tabLayout.getTabAt(openTabParam)?.select()

        model.updateData(transfer)

        if (uiParams.isTransitBasketEnabled) observeBasketCount()
    }

    private fun observeErrorDataBlock() {
        model.observeErrorDataBlock().observe(viewLifecycleOwner) {
            // PBSC expiry only shows a message naming the operator, MPP expiry tries a token
            // refresh, and any other type is ignored.
            when (it.tokenExpiredType) {
                is PBSCTokenExpired -> {
                    displayMessage(
                        String.format(
                            getTranslatedString(
                                R.string.transit_services_token_expired
                            ), it.operatorId
                        )
                    )
                }
                is MppTokenExpired -> {
                    // Launched in lifecycleScope because refreshMppToken suspends. Success reloads
                    // the tickets, and failure shows the error for the Unauthorized_Message key.
                    lifecycleScope.launch {
                        if (refreshMppToken()) {
                            model.updateData()
                        } else {
                            showTransitError("Unauthorized_Message")
                        }
                    }
                }
                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Returns what updateMppToken reports, with any null along the chain turning into false. That
     * covers no activity, no preferences, a non-email login, no new token from Rest, or a missing
     * component.
     */
    private suspend fun refreshMppToken(): Boolean {
        return activity?.let { hostActivity ->
            getParkeonSharedPreference(hostActivity)?.let { preferences ->
                val loginType = preferences.getString("login_type", null)
                // Only email logins get a refresh. Every other login type yields null and so
                // false.
                if (loginType == LoginActivity.LogInType.EMAIL.type) {
                    Rest.updateMPPToken()?.let { token ->
                        ApplicationParkeon.rootComponent?.transitLoginComponent()
                            ?.create(
                                this,
                                getString(R.string.transitOperatorId)
                            )?.transitLoginManager()?.updateMppToken(
                                flowbirdRepository.accountRepository.getCurrentCustomer(),
                                token
                            )
                    }
                } else null
            }
        } ?: false
    }

    private fun observeBasketCount() {
        // The emitted value is unused, but each emission is what triggers the icon redraw.
        model.basketCount.observe(viewLifecycleOwner) {
            // it is observable! Do not remove
            updateOptionMenu(toolbar.menu)
        }
    }

    /**
     * A non-zero count stacks a TextDrawable over the basket icon, so a count of 3 shows the
     * basket with the text "3". A count of 0 restores the plain icon.
     */
    override fun updateOptionMenu(menu: Menu) {
        basketIcon?.let { basketIcon ->

            if (uiParams.isTransitBasketEnabled){
                if (model.basketCount.value != 0) {

                    menu.findItem(R.id.ticket_basket)?.icon = LayerDrawable(
                        arrayOf<Drawable>(
                            basketIcon,
                            TextDrawable(model.basketCount.value.toString())
                        )
                    )
                } else {
                    menu.findItem(R.id.ticket_basket)?.icon = basketIcon
                }
                Log.e("TRANSIT", "basket count: ${model.basketCount.value}")
            }
        }
    }

    /**
     * Provides the screen name for tracking from the constructor argument, or null when none was
     * given.
     */
    override val trackScreenNameResId: Int? get() = screenNameResId
}
