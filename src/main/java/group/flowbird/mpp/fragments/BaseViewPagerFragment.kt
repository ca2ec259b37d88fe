package group.flowbird.mpp.fragments

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.databinding.BaseViewPagerFragmentBinding
import group.flowbird.mpp.databinding.TabLayoutItemBinding
import group.flowbird.mpp.utils.MigrationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.setText

/**
 * Tabs over a pager of fragments. Subclasses give the pages with their title string ids; the
 * layout holds a TabLayout with id tabLayout and a ViewPager2 with id viewPager.
 */
abstract class BaseViewPagerFragment : ScreenTrackAbstractFragment() {

    protected lateinit var tabLayout: TabLayout
    protected lateinit var viewPager: ViewPager2
    protected lateinit var tabAdapter: TabAdapter

    /**
     * The pages in tab order, each with the string id of its title.
     */
    abstract val pagesWithNames: ArrayList<Pair<Fragment, Int>>

    /**
     * For custom tab views: whether the title is in capitals, and the dimension id of its size.
     */
    open val params: Pair<Boolean, Int>
        get() = Pair(true, R.dimen.middleTextSmall)

    abstract fun onTabSelected(position: Int)

    /**
     * Shows the menu items of the page currently selected.
     */
    abstract fun updateOptionMenu(menu: Menu)

    override fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        BaseViewPagerFragmentBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        updateOptionMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar)?.let { (activity as? AbstractActivity)?.setDefaultToolbar(it) }

        tabLayout = view.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        tabAdapter = TabAdapter(pagesWithNames)
        viewPager.adapter = tabAdapter

        // Post-payment countries show the titles in custom views, so their colours can follow the
        // tab state.
        val customTabs = context?.let { MigrationUtils.isPostPaymentCountry(it) } == true
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val title = getTranslatedString(tabAdapter.pages[position].second)
            if (customTabs) {
                val tabBinding = TabLayoutItemBinding.inflate(LayoutInflater.from(tab.parent?.context ?: view.context))
                tabBinding.tabItemText.apply {
                    text = title
                    isAllCaps = params.first
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(params.second))
                }
                tab.customView = tabBinding.root
            } else {
                tab.setText(view.context, uiParams, title)
            }
        }.attach()

        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onTabSelected(position)
                // The menu items depend on the page shown.
                activity?.invalidateOptionsMenu()
            }
        })
    }

    inner class TabAdapter(val pages: MutableList<Pair<Fragment, Int>>) : FragmentStateAdapter(this@BaseViewPagerFragment) {
        override fun getItemCount(): Int = pages.size

        // The pager asks again for a page it removed, and each call needs a fragment of its own: a
        // new one of the page's class with its arguments, which then stands in pages.
        override fun createFragment(position: Int): Fragment = pages[position].let { (page, title) ->
            childFragmentManager.fragmentFactory.instantiate(page.javaClass.classLoader!!, page.javaClass.name)
                .apply { arguments = page.arguments }
                .also { pages[position] = it to title }
        }
    }
}
