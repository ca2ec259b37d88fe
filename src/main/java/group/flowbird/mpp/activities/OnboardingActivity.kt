/*
 * Builds a ViewPager2 in code as the whole content view and fills it with one fragment per class
 * in pages. Subclasses can override pages to change or reorder the pages.
 */
package group.flowbird.mpp.activities

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import group.flowbird.mpp.R
import group.flowbird.mpp.fragments.tutorial.AppIntroLoginFragment
import group.flowbird.mpp.fragments.tutorial.AppIntroductionFragment
import group.flowbird.mpp.fragments.tutorial.OptionsFragment

/**
 * The tutorial shown on first start and from the menus: pages swiped one after the other. Its last
 * page lets the user pick a payment type, which opens that type's tutorial.
 */
open class OnboardingActivity : ResultActivity() {

    /**
     * The order of the list is the order of the pages, and its size is the adapter's item count.
     */
    protected open val pages: List<Class<out Fragment>> = listOf(
        AppIntroductionFragment::class.java,
        AppIntroLoginFragment::class.java,
        OptionsFragment::class.java,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The pager needs a view id so that the state of its page fragments can be saved and
        // restored.
        val pager = ViewPager2(this).apply { id = View.generateViewId() }
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = pages.size

            // Pages are built by the fragment factory from the class name, so each class needs
            // what that factory requires, by default a no-argument constructor.
            override fun createFragment(position: Int): Fragment =
                supportFragmentManager.fragmentFactory.instantiate(classLoader, pages[position].name)
        }
        // Pages that paint no background of their own (a tutorial page with another logo) stand on the
        // onboarding pages' colour, on which their white titles read.
        pager.setBackgroundResource(R.drawable.bahn_park_intro_layout_logo_border)
        setContentView(pager)
    }
}
