/*
 * Provides the shared behaviour of a tabbed sessions screen with History, Ongoing and, when
 * reservations or the upcoming section are enabled, Upcoming pages. It chooses the start tab,
 * colours the tab strip, and shows the menu actions only on the History page. The pages list is
 * rebuilt on every read of pagesWithNames, so each lookup must use a single built list. Widget
 * action keys found in the arguments are forwarded to the Ongoing page at creation. Later
 * notifications can move the selection: a cancelled reservation or stopped ticket selects History,
 * and a bottom-nav event carrying a widget key selects Ongoing, hands it the event's arguments and
 * broadcasts ON_TICKET_EXTENDED.
 */
package group.flowbird.mpp.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.MySessionsFragmentBinding
import group.flowbird.mpp.fragments.tickets.arrive.upcoming.UpcomingArriveListFragment
import group.flowbird.mpp.fragments.tickets.history.HistoryListFragment
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnTabLayout
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyStateTextColorOnTabCustomViews
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnDrawable
import group.flowbird.mpp.widget.FlowbirdWidget
import kotlin.collections.indexOf

abstract class BaseMySessionsFragment : BaseViewPagerFragment() {

    /**
     * createArguments stores the page name under the same key that onViewCreated reads; the pnd
     * value is added only when both pndKey and pnd are non-null.
     */
    companion object {
        /**
         * @param pageCanonicalName: the canonical name of the page which should be selected
         * @param pndKey :PND key that includes the PND values
         * @param pnd :PND values
         * @return Bundle, which should be passed to the [BaseMySessionsFragment] launcher
         */
        @JvmStatic
        fun createArguments(
            pageCanonicalName: String?,
            pnd: String? = null,
            pndKey: String? = null
        ): Bundle = bundleOf("selected_my_sessions_page_canonical_name" to pageCanonicalName).apply {
            if (pndKey != null && pnd != null)
                this.putString(pndKey, pnd)
        }
    }

    /**
     * Evaluated once when the fragment object is constructed, not when its view is created.
     */
    private val tabsBackgroundColor = getUiParams().navigationBarTintColor

    /**
     * Each read creates new fragment instances in a fixed order: History, Ongoing, then the
     * optional Upcoming page.
     */
    override val pagesWithNames: ArrayList<Pair<Fragment, Int>> get() {
        val activeParkingsFragment = ActiveParkingListFragment()
        // Each key found replaces the whole bundle, so with several keys present the last one in
        // APP_ACTION_KEYS_FROM_WIDGET order is the only one passed on.
        for (key in FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET) {
            val value = arguments?.getString(key)
            if (value != null) {
                activeParkingsFragment.arguments = bundleOf(key to value)
            }
        }
        val parkingSessionsName = arrayListOf<Pair<Fragment, Int>>(
            HistoryListFragment() to R.string.general_history,
            activeParkingsFragment to R.string.general_navigation_my_sessions_ongoing_label
        ).apply {
            // With no attached activity this is null, and null counts as unavailable in the check
            // below.
            val isReservationAvailable = (activity as MainActivity?)?.isReservationAvailable()
            if (isReservationAvailable == true ||
                getUiParams().isUpcomingSectionVisibilityEnabled
            ) {
                add(UpcomingArriveListFragment() to R.string.general_navigation_my_sessions_bookings_label)
            }
        }
        return parkingSessionsName
    }

    /**
     * Subclasses can override this; it is used only when the nav-bar gradient is disabled.
     */
    protected open fun getTabsBGColor(): Int = tabsBackgroundColor

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.my_sessions_menu, menu)

        // A missing item or icon is skipped rather than tinted.
        menu.findItem(R.id.sessions_download)?.icon?.let { icon ->
            icon.applyTintColorOnDrawable(getUiParams().navBarActionColor)
        }

        menu.findItem(R.id.sessions_search)?.icon?.let { icon ->
            icon.applyTintColorOnDrawable(getUiParams().navBarActionColor)
        }
    }

    override fun onNotification(id: Int, obj: Any?) {
        super.onNotification(id, obj)
        when (id) {
            NotificationCenter.ON_RESERVATION_CANCELED, NotificationCenter.ON_TICKET_STOPPED -> {
                // Selects the first tab whose page class matches HistoryListFragment, comparing
                // class names.
                for (i in 0 until tabAdapter.itemCount) {
                    val page = tabAdapter.pages[i]
                    if (page.first::class.java.canonicalName ==
                        HistoryListFragment::class.java.canonicalName) {
                        tabLayout.getTabAt(i)?.select()
                        break
                    }
                }
            }
            NotificationCenter.ON_SELECT_BOTTOM_NAV -> {
                // A notification without a BottomNavData payload is ignored.
                val bottomNavData = obj as NoTitleActivity.BottomNavData? ?: return

                // Search key from FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET in the bottomNavData args
                val appKey = FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.find {
                    bottomNavData.args?.containsKey(it) == true
                }
                // Reacts only when the sessions destination is chosen and its arguments carry a
                // widget action key.
                if (bottomNavData.bottomNavId == R.id.sessions && appKey != null) {
                    for (i in 0 until tabAdapter.itemCount) {
                        val page = tabAdapter.pages[i]
                        if (page.first::class.java.canonicalName ==
                            ActiveParkingListFragment::class.java.canonicalName) {
                            tabLayout.getTabAt(i)?.select()
                            // Replaces the Ongoing page's arguments with the full bundle from the
                            // notification, after its tab is selected.
                            tabAdapter.pages[i].first.arguments = bottomNavData.args
                            break
                        }
                    }
                    // Sent only once the tab switch loop has finished.
                    NotificationCenter.notify(NotificationCenter.ON_TICKET_EXTENDED, null)
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        updateOptionMenu(menu)
        // The menu is filtered for the current page before the superclass prepares it.
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copied once because each read of pagesWithNames builds new fragments; indexOf below
        // would not find an instance taken from a second read.
        val pagesWithNames = pagesWithNames
        val parkingSessionTabAction = pagesWithNames.find {
            // An explicit page argument wins. Without one, Ongoing is chosen when any parking
            // session responses exist or a widget action waits for it. Otherwise the name is null
            // and no page matches.
            val canonicalName =
                arguments?.getString("selected_my_sessions_page_canonical_name", null)
                    ?: if (!(repository.accountRepository.parkingSessions?.listOfResponses)
                            .isNullOrEmpty() || FlowbirdWidget.APP_ACTION_KEYS_FROM_WIDGET.any { arguments?.getString(it) != null }
                    ) ActiveParkingListFragment::class.java.canonicalName else null

            it.first::class.java.canonicalName == canonicalName
        }

        // If nothing matched, indexOf gives -1, getTabAt(-1) returns null, and the default tab
        // stays selected. The index from this freshly built list is used as the tab index, so
        // getPagesWithNames must return pages in the same order on every call. The pager is not
        // laid out yet: the page is set without the smooth scroll a tab selection starts, which
        // would find no page to scroll to and leave the first page on show.
        val tabLayoutIndex = pagesWithNames.indexOf(parkingSessionTabAction)
        tabLayout.getTabAt(tabLayoutIndex)?.let { viewPager.setCurrentItem(it.position, false) }

        val tabIconsColor = getUiParams().tabTextColor
        val selectedTabColor = getUiParams().tabSelectedTextColor
        // The unselected colour is tabTextColor, and tabSelectedTextColor is used for both
        // selected slots.
        tabLayout.applyColorOnTabLayout(
            tabIconsColor,
            selectedTabColor,
            getUiParams().tabSelectedTextColor
        )

        context?.let {
            // In post-payment countries, the custom tab views also get state-dependent text
            // colours.
            if (MigrationUtils.isPostPaymentCountry(it)) {
                tabLayout.applyStateTextColorOnTabCustomViews(
                    selectedTabColor,
                    tabIconsColor
                )
            }
        }

        // A gradient from the two nav-bar colours is used when enabled; otherwise a solid colour
        // from getTabsBGColor.
        tabLayout.background = if (getUiParams().navBarGradientEnabled) {
            UiParamsSetter.getLinearGradientDrawable(
                getUiParams().navBarGradientFirstColor,
                getUiParams().navBarGradientSecondColor
            )
        } else {
            ColorDrawable(getTabsBGColor())
        }
    }

    /**
     * Hides every item first, so any page other than History ends up with no visible actions.
     */
    override fun updateOptionMenu(menu: Menu) {
        val size = menu.size()
        for (index in 0 until size) {
            val item = menu.getItem(index)
            item.isVisible = false
        }

        when (tabAdapter.pages[viewPager.currentItem].first) {
            is HistoryListFragment -> {
                // Download is shown only when PDF export is enabled; search is always shown on
                // History.
                menu.findItem(R.id.sessions_download)?.isVisible =
                    getUiParams().isPDFExportEnabled
                menu.findItem(R.id.sessions_search)?.isVisible = true
            }
        }
    }

    /**
     * The binding is inflated without attaching it to the container.
     */
    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): MySessionsFragmentBinding {
        return MySessionsFragmentBinding.inflate(inflater, container, false)
    }
}
