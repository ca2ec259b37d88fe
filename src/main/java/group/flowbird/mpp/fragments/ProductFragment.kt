/*
 * Shows a parking product screen built from a ProductList and an operator theme name passed in the
 * fragment arguments. It sets up the toolbar and title icon, a pay-in-advance date picker and a
 * validation code view. When hourly parking is offered, a two-tab switcher swaps the nested child
 * fragment between circular payment and the product list. The chosen start time comes from the
 * picker, then the current order's start time, then the current time in UTC. onViewCreated must
 * run before getSelectedTime, because the picker initializer is only assigned there.
 */
package group.flowbird.mpp.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.tabs.TabLayout

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.databinding.FragmentProductBinding
import group.flowbird.mpp.enumeration.InterParkingOperator
import group.flowbird.mpp.fragments.parking.ProductListFragment
import group.flowbird.mpp.model.ProductList
import group.flowbird.mpp.model.order.Order
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.toDateByServerPattern
import group.flowbird.mpp.utils.toUTC
import group.flowbird.mpp.viewInitializers.PayByAdvanceViewInitializer
import group.flowbird.mpp.viewInitializers.ValidationCodeViewInitializer
import group.flowbird.mpp.views.BaseParkingDateTimePicker
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applySwitcherTheme

import java.util.Date

class ProductFragment : ScreenTrackAbstractFragment() {
    /**
     * Assigned only in onViewCreated, so calling getSelectedTime before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payByAdvanceViewInitializer: PayByAdvanceViewInitializer


    /**
     * Stays null when the argument is missing; then no tabs are set up, no queuing alert is shown
     * and setData receives null.
     */
    private var productList: ProductList? = null


    /**
     * The cast holds because initViewBinding inflates a FragmentProductBinding.
     */
    private val productBinding
        get() = binding as FragmentProductBinding

    /**
     * Uses the current order's start time parsed with the server pattern. If there is no Order, no
     * start time or the parse yields null, it falls back to now converted to UTC.
     */
    private fun getDefaultSelectedTime() = (repository.accountRepository.currentOrder as? Order)?.startTime?.toDateByServerPattern() ?: Date().toUTC()

    /**
     * Position 0 maps to CircularPaymentFragment and every other position to ProductListFragment,
     * which matches the hourly/long-term tab order. Both receive this fragment's own arguments.
     * replace drops whatever the container held. commitAllowingStateLoss lets the swap run after
     * state is saved, but such a commit can be lost on restore.
     */
    private fun showTabFragment(tabPosition: Int) {
        val arguments = arguments
        val fragment = if (tabPosition == 0) CircularPaymentFragment() else ProductListFragment()
        fragment.arguments = arguments
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.nested_fragment_container, fragment,
                fragment.javaClass.canonicalName)
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * A date picked by the user wins over the order or current-time default.
     */
    fun getSelectedTime() = payByAdvanceViewInitializer.selectedDate ?: getDefaultSelectedTime()

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing after super also removes any items the superclass just added.
        super.onCreateOptionsMenu(menu, inflater)
        // Clear all the menus.
        menu.clear()
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity the whole setup is skipped.
        val activity = this.activity as MainActivity? ?: return
        activity.setDefaultToolbar(productBinding.toolbar.root)
        // When the theme name is absent, the title icon is left unchanged.
        arguments?.getString("com.parkeon-mpp.androidapp.sis_theme", null)?.let {
            val icon = InterParkingOperator.getByName(it).getIcon(activity)
            activity.setTitleIcon(icon)
        }
        productList = arguments?.getSerializable("com.parkeon-mpp.androidapp.product_list_key") as ProductList?
        payByAdvanceViewInitializer = PayByAdvanceViewInitializer(
                view,
                activity.supportFragmentManager,
                getDefaultSelectedTime(),
                uiParams,
                object : BaseParkingDateTimePicker.ParkingDateTimePickerListener {
                    // The picked date, possibly null, is broadcast to every NotificationCenter
                    // observer, and the enabling of pay-in-advance is logged to analytics.
                    override fun onDateTimePicked(date: Date?) {
                        NotificationCenter.notify(NotificationCenter.ON_PAY_BY_ADVANCE_PICKED, date)
                        activity.trackEvent(activity.getString(R.string.firebase_analytics_categpry_user), activity.getString(R.string.firebase_analytics_action_enable_pay_by_advance), null, null)
                    }
                }
        ).apply {
            // The product list's own start time replaces the default as the initial selection, and
            // this is done before setData.
            productList?.startTime?.toDateByServerPattern()?.let { selectedDate = it }
            setData(productList)
        }
        // Built only for its side effects on the view; the instance is not kept.
        ValidationCodeViewInitializer(activity, view, arguments)
        productList?.let {
            with(productBinding) {
                // The hourly tab is added first, at position 0, and long-term second, so tab
                // positions line up with showTabFragment's mapping.
                if (it.hourlyAvailable) {
                    val tabLayout = tabLayout
                    // Inflating with a null root is why the method suppresses the InflateParams
                    // lint warning.
                    tabLayout.addTab(tabLayout.newTab().setCustomView(LayoutInflater.from(activity).inflate(R.layout.switch_tab_layout_custom_view, null, false).apply {
                        findViewById<TextView>(R.id.text).text = getTranslatedString(R.string.parking_mode_hourly_label)
                        findViewById<ImageView>(R.id.icon).setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_short_time_parking_icon))
                    }))
                    tabLayout.addTab(tabLayout.newTab().setCustomView(LayoutInflater.from(activity).inflate(R.layout.switch_tab_layout_custom_view, null, false).apply {
                        findViewById<TextView>(R.id.text).text = getTranslatedString(R.string.parking_mode_longterm_label)
                        findViewById<ImageView>(R.id.icon).setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_long_term_parking_icon))
                    }))
                    applySwitcherTheme(
                            tabLayout,
                            activity,
                            uiParams.primary100,
                            uiParams.secondary100,
                            activeTextColor = uiParams.switcherActiveTextColor,
                            inactiveTextColor = uiParams.switcherInactiveColor)
                    // TabLayout auto-selects the first tab added to an empty layout. Because this
                    // listener is attached afterwards, that selection fires nothing, so the
                    // initial child is shown explicitly below.
                    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            // A null tab is ignored and keeps the current child.
                            if (tab == null) return
                            showTabFragment(tab.position)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}

                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                    showTabFragment(0)
                    tabLayout.visibility = View.VISIBLE
                } else {
                    // Without hourly parking, only the long-term product list is shown and the
                    // switcher is hidden.
                    showTabFragment(1)
                    tabLayout.visibility = View.GONE
                }
                // If the screen has not been loaded previously.
                if (savedInstanceState == null) {
                    // The plate comes from the order confirmation first, then from the current
                    // order's car; with no plate, no alert is shown.
                    if (it.isTicketQueuingApplied) {
                        val licensePlateNumber = repository.accountRepository.orderConfirmation?.vehiclePlate
                                                 ?: (repository.accountRepository.currentOrder as? Order)?.car?.plate
                        licensePlateNumber?.let { plate ->
                            val msg = getTranslatedString(R.string.parking_queuing_ltt_change_strart_time_message_text).format(plate)
                            screenManager?.displayAlertDialog(msg, R.string.parking_queuing_ltt_change_strart_time_message_title)
                        }
                    }

                }

            }
        }
    }

    /**
     * The binding is inflated unattached; the container only supplies layout params.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentProductBinding.inflate(inflater, container, false)
}
