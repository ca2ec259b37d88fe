/*
 * Builds the empty-state screen shared by transit ticket list fragments that sit inside a parent
 * fragment. Subclasses supply the no-result text and button label. onViewCreated fills the
 * inflated binding with an icon, message, journey-planner button and buy-pass button. The list
 * model comes from the parent fragment, so sibling fragments share its state. startRefreshing and
 * stopRefreshing bracket a load: the first clears the list and shows the placeholder, and the
 * second hides the placeholder only when data arrived.
 */
package group.flowbird.transit.fragment.viewpager

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.google.android.material.floatingactionbutton.FloatingActionButton

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.activities.NoTitleActivity
import group.flowbird.mpp.databinding.TransitTicketsFragmentBinding
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.utils.RecyclerItemDecoration
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyMainThemeButtonBackground
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.transit.fragment.GuideServiceTypeFragmentCompose
import group.flowbird.transit.fragment.adapter.TransitAbstractRecyclerViewFragment
import group.flowbird.transit.viewmodel.AllTicketsTransitListViewModel

/**
 * Class that all transit child fragments extend from
 */

abstract class AllTicketsTransitAbstractFragment : TransitAbstractRecyclerViewFragment() {

    /**
     * Scoped to the parent fragment, so every child under one parent gets the same model instance;
     * requireParentFragment throws if this fragment has no parent.
     */
    protected val model: AllTicketsTransitListViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * A subclass may override this with null, which leaves the icon view visible but empty.
     */
    @get:DrawableRes
    open val noResultIconId: Int?
        get() = R.drawable.ic_no_sessions_transit

    /**
     * A null id leaves the message view untouched, so it keeps the visibility set in the layout.
     */
    @get:StringRes
    abstract val noResultTextId: Int?

    @get:StringRes
    abstract val buttonTextId: Int?

    override val onClickAction: ((Int) -> Unit)? = null

    override val trackScreenNameResId: Int? = null

    override fun getItemViewType(position: Int): Int = -1

    override fun getItemDecoration(context: Context): RecyclerItemDecoration? = null

    override fun swapItems(fromPosition: Int, toPosition: Int) {}

    override val recyclerBGColor: Int? = null

    override val floatingButton: FloatingActionButton?
        get() = null

    /**
     * The casts to TransitTicketsFragmentBinding below depend on the binding being the one
     * inflated here.
     */
    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = TransitTicketsFragmentBinding.inflate(
        inflater,
        container,
        false
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as TransitTicketsFragmentBinding).apply {
            iconNoResults.visibility = View.VISIBLE
            iconNoResults.setImageDrawable(noResultIconId?.let {
                iconNoResults.context?.let { ctx ->
                    AppCompatResources.getDrawable(ctx, it)
                }
            })
            noResultTextId?.let {
                tvNoBookings.visibility = View.VISIBLE;
                tvNoBookings.text = getTranslatedString(it)
                applyTextColor(tvNoBookings, uiParams.black100)
            }
            // Shown only when uiParams.isNavitaFeatureEnabled is set; a tap launches the planner
            // only while the fragment has an activity.
            btnJourneyPlanner.visibility =
                if (uiParams.isNavitaFeatureEnabled) View.VISIBLE else View.GONE
            applyColorOnButton(btnJourneyPlanner, uiParams.accent100)
            btnJourneyPlanner.setOnClickListener {
                (activity as MainActivity?)?.let {
                    navitiaJourneyPlanner?.launchJourneyPlanner(it)
                }
            }
            // A null buttonTextId leaves the buy-pass button as the layout defines it, with no
            // click handler.
            buttonTextId?.let {
                btnBuyPass.visibility = View.VISIBLE;
                btnBuyPass.text = getTranslatedString(it)
                applyMainThemeButtonBackground(btnBuyPass, uiParams)
                btnBuyPass.setOnClickListener {
                    // With the double menu, the tap is broadcast so the bottom navigation selects
                    // buy_pass; otherwise the screen manager opens GuideServiceTypeFragmentCompose
                    // by its canonical name.
                    if (uiParams.isTransitDoubleMenu) {
                        NotificationCenter.notify(
                            NotificationCenter.ON_SELECT_BOTTOM_NAV,
                            NoTitleActivity.BottomNavData(R.id.buy_pass)
                        )
                    } else {
                        screenManager?.goToFragment(GuideServiceTypeFragmentCompose::class.java.canonicalName)
                    }
                }
            }
        }

    }

    internal fun isRefreshing(isRefreshing: Boolean) {
        swipeRefresh?.isRefreshing = isRefreshing
    }

    /**
     * Removing the current items first keeps the old list from showing beneath the spinner.
     */
    fun startRefreshing() {
        getAdapter().removeItems(getAdapter().items)
        (binding as TransitTicketsFragmentBinding).llPlaceholder.visibility = View.VISIBLE
        isRefreshing(true)
    }

    /**
     * With the default false the placeholder stays visible; for example, stopRefreshing() after an
     * empty load leaves the no-result screen showing.
     */
    fun stopRefreshing(dataIsPresent: Boolean = false) {
        isRefreshing(false)
        if (dataIsPresent) {
            (binding as TransitTicketsFragmentBinding).llPlaceholder.visibility = View.GONE
        } else {
            (binding as TransitTicketsFragmentBinding).llPlaceholder.visibility = View.VISIBLE
        }
    }

    /**
     * Null when there is no swipe-refresh view, a case the nullable setter above also tolerates.
     */
    internal val isRefreshing: Boolean? get() = swipeRefresh?.isRefreshing
}
