/*
 * Base activity for overlay tutorials. Its dependencies are injected from the application root
 * component when an instance is constructed. Helpers build empty vertical pages, inflate text
 * labels and look up translated strings for subclasses. Subclasses assemble their pages in
 * getTutorialPages, and the inner adapter hands that prebuilt list of views to a ViewPager, adding
 * and removing each view from the container as pages come and go.
 */
package group.flowbird.mpp.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import group.flowbird.mpp.ApplicationParkeon
import group.flowbird.mpp.R
import group.flowbird.mpp.db.FlowbirdDBRepository
import group.flowbird.mpp.di.FlowbirdRepository
import group.flowbird.mpp.translation.SharedPreferencesManager
import group.flowbird.mpp.whitebranding.ui.common.UiParamsPresenter
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import javax.inject.Inject

/**
 * Base class for tutorials shown as overlays; subclasses supply the tutorial pages.
 */
abstract class BaseOverlayTutorialActivity : Activity() {

    @Inject
    lateinit var flowbirdDBRepository: FlowbirdDBRepository
    @Inject
    lateinit var flowbirdRepository: FlowbirdRepository

    private val sharedPreferencesManager: SharedPreferencesManager by lazy { SharedPreferencesManager.getInstance() }
    val uiParams: UiParams by lazy { UiParamsPresenter().uiParams }
    /**
     * Resolved on first access, so resources are read only once the activity is in use; the value
     * is in pixels.
     */
    protected val defaultMargin: Int by lazy { resources.getDimensionPixelSize(R.dimen.default_margin) }

    init {
        // Runs during construction, before onCreate; if rootComponent is null, both lateinit
        // fields stay unset and reading them throws.
        ApplicationParkeon.rootComponent?.inject(this)
    }

    protected fun getEmptyPage(): LinearLayout {
        return LinearLayout(this).apply {
            this.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            orientation = LinearLayout.VERTICAL
            // Only top padding is applied; the sides and bottom stay at zero.
            setPadding(0, this.resources.getDimensionPixelSize(R.dimen.tutorial_text_padding), 0, 0)
        }
    }

    @SuppressLint("InflateParams")
    protected fun getLabel(inflater: LayoutInflater): TextView {
        // With a null root, the layout params from the XML root are not applied, so the caller
        // must add the label to a parent itself.
        return inflater.inflate(R.layout.tutorial_text, null, false) as TextView
    }

    protected fun getTranslatedString(stringId: Int): String {
        // Returns an empty string when no translation is found.
        return sharedPreferencesManager.getTranslateString(stringId)?.toString() ?: ""
    }

    protected abstract fun getTutorialPages(layoutInflater: LayoutInflater): ArrayList<ViewGroup>

    /**
     * PagerAdapter to support multi-screen tutorials
     * @property views  the list of screens
     */
    protected inner class TutorialAdapter(val views: List<View>) : PagerAdapter() {
        override fun getCount(): Int = views.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The page views themselves serve as the adapter's keys, so matching a view to its
            // page is an identity check.
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = views[position]
            // Views are reused rather than recreated; destroyItem must remove a view before it is
            // added again, since a view can have only one parent.
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
