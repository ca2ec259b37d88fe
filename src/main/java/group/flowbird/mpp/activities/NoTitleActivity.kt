/*
 * Base for the tab screens. setContent inflates the main layout and fills the bottom bar from the
 * subclass's item list and click listener, and onAuthSuccess then selects the first tab.
 * bottomNavBundle is the shared slot through which navigateTo and the widget start pass arguments
 * to the tab that the listener opens. Screens opened over a tab sit on the fragment back stack and
 * the tab fragments do not, which popBackStack, navigateTo and applyInitialState rely on.
 */
package group.flowbird.mpp.activities

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import group.flowbird.mpp.R
import group.flowbird.mpp.account.AccountRepository
import group.flowbird.mpp.databinding.ActivityMainBinding
import group.flowbird.mpp.model.TrademarkSingleton
import group.flowbird.mpp.model.viewModels.BottomNavigationItem
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.views.CustomBottomNavigationView
import group.flowbird.mpp.widget.FlowbirdWidget

/**
 * Activity with the bottom navigation bar: each item opens its tab fragment in the content frame.
 * Other screens switch tabs by sending NotificationCenter message 5 with a [BottomNavData], and
 * message 52 brings the app back to its initial tab.
 */
abstract class NoTitleActivity : AuthenticatedActivity() {

    /**
     * Where to go in the bottom navigation, with the arguments the tab's fragment receives.
     */
    class BottomNavData(destinationId: Int, val args: Bundle? = null) {
        /**
         * Passed to selectItem, so it must be one of the item ids of the bar.
         */
        val bottomNavId: Int = destinationId
    }

    /**
     * Set in setContent. Reading it earlier throws, except through bottomNavigationHeight, which
     * checks first.
     */
    protected lateinit var mainBinding: ActivityMainBinding

    /**
     * Arguments for the next tab fragment opened; the click listener hands them on once.
     */
    var bottomNavBundle: Bundle? = null

    /** Height of the bottom navigation bar in px; zero before the first layout. */
    val bottomNavigationHeight: Int
        get() = if (::mainBinding.isInitialized) mainBinding.bottomNavigationView.height else 0

    /**
     * Item selected at a normal start and by applyInitialState.
     */
    abstract val defaultNavigationItemId: Int

    /**
     * Item selected when the app is started from the widget.
     */
    abstract val ongoingsNavigationItemId: Int

    abstract fun initBottomNavigationItemList(): MutableList<BottomNavigationItem>

    abstract fun getOnNavigationItemSelectedListener(): CustomBottomNavigationView.OnItemClickListener

    open fun isReservationAvailable(): Boolean = false

    override fun setContent() {
        mainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)
        mainBinding.bottomNavigationView.apply {
            setItems(initBottomNavigationItemList(), uiParams)
            setOnItemClickListener(getOnNavigationItemSelectedListener())
        }
    }

    /**
     * A start from the widget opens the ongoing sessions with the widget's extras; any other start
     * opens the default tab. A recreated activity keeps the fragments it restored.
     */
    override fun onAuthSuccess() {
        super.onAuthSuccess()
        // Returns whenever a fragment is already shown, so a tab is selected only into an empty
        // frame.
        if (contentFragment != null) return
        val extras = intent?.extras
        // One widget action key with a string value is enough. The whole extras bundle, not only
        // that key, becomes the arguments of the ongoing-sessions tab.
        if (extras != null && FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.any { extras.getString(it) != null }) {
            bottomNavBundle = extras
            mainBinding.bottomNavigationView.selectItem(ongoingsNavigationItemId)
        } else {
            mainBinding.bottomNavigationView.selectItem(defaultNavigationItemId)
        }
    }

    override fun onNotification(id: Int, `object`: Any?) {
        super.onNotification(id, `object`)
        when (id) {
            // Anything that is not a BottomNavData, null included, is ignored.
            NotificationCenter.ON_SELECT_BOTTOM_NAV -> (`object` as? BottomNavData)?.let { navigateTo(it) }
            NotificationCenter.APPLY_INITIAL_STATE -> applyInitialState()
        }
    }

    private fun navigateTo(data: BottomNavData) {
        // As in applyInitialState, the screens opened over the tabs are closed first.
        clearStackFragment()
        // Replaces any bundle left unused, so the tab opened next sees exactly data.args, null
        // included.
        bottomNavBundle = data.args
        // The tab is opened again even when it is the current one, so its fragment gets the args:
        // the fragment on show goes at once and off the back stack, before the tab looks for it.
        contentFragment?.let { supportFragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        mainBinding.bottomNavigationView.selectItem(data.bottomNavId)
    }

    /**
     * Closes every screen opened over the tabs and shows the default tab; with forceReload its
     * fragment is created anew.
     */
    fun applyInitialState(forceReload: Boolean = false) {
        clearStackFragment()
        if (forceReload) removeContentFragment()
        mainBinding.bottomNavigationView.selectItem(defaultNavigationItemId)
    }

    /**
     * The tabs' fragments are not on the back stack: Back pops the last screen opened over a tab
     * and closes the activity only from the tab itself.
     */
    override fun popBackStack() {
        // Unlike the base class, which keeps one entry, a count of 1 is popped here to show the
        // tab again. Only at 0 does the activity finish.
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    /**
     * Shows the icon at the start of the toolbar; null hides it.
     */
    fun setTitleIcon(icon: Drawable?) {
        // Looks the view up on every call; a layout without imageToolbar makes the call do
        // nothing.
        findViewById<ImageView>(R.id.imageToolbar)?.apply {
            setImageDrawable(icon)
            visibility = if (icon != null) View.VISIBLE else View.GONE
        }
    }

    /**
     * getImagePlaceholder builds a new ColorDrawable on every call, light grey unless a colour is
     * given. getUserFavouriteCountry passes a null code when there is no current customer.
     */
    companion object {
        /**
         * Plain colour shown while a remote image loads.
         */
        @JvmStatic
        @JvmOverloads
        fun getImagePlaceholder(context: Context?, color: Int = Color.LTGRAY): Drawable = ColorDrawable(color)

        /**
         * The deployment country chosen as the customer's favourite, if the trademark has it.
         */
        @JvmStatic
        fun getUserFavouriteCountry(accountRepository: AccountRepository) =
            TrademarkSingleton.getDeploymentCountry(accountRepository.currentCustomer?.favouriteCountryCode)
    }
}
