/*
 * Provides the shared behaviour of a map filter screen: it styles the toolbar, an optional
 * parking-pressure switch, the apply button and a reset action in the options menu, while
 * subclasses supply the views and decide whether filters are applied or edited. onViewCreated
 * calls setupViews, which wires the listeners and then sets the apply button state. A switch
 * toggle is written to the view model, then both the apply button and the reset item are
 * re-evaluated. Saving runs the subclass's confirmButtonAction and then broadcasts
 * ON_MAP_FILTERS_CHANGED; reset clears the subclass state, refreshes the controls and broadcasts
 * the same event. The reset item is only known after onPrepareOptionsMenu has captured it, so
 * earlier calls to update it do nothing.
 */
package group.flowbird.mpp.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.viewModels
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.MainActivity
import group.flowbird.mpp.utils.NotificationCenter
import group.flowbird.mpp.viewModel.filter.MapFilter
import group.flowbird.mpp.viewModel.filter.MapFiltersViewModel
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnSwitch
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import java.util.Locale

abstract class BaseMapFiltersFragment : ScreenTrackAbstractFragment() {

    /**
     * Captured in onPrepareOptionsMenu; while it is null, updateMenuItemState returns without
     * doing anything.
     */
    private var resetMenuItem: MenuItem? = null

    companion object {
        const val ENABLED_OPACITY: Float = 1f
    }

    /**
     * Shared with subclasses and scoped to this fragment, built by the inherited viewModelFactory.
     */
    protected val viewModel: MapFiltersViewModel by viewModels { viewModelFactory }

    private fun refreshApplyButton() = updateApplyButtonAvailability()

    private fun setupViews() {
        // Setup is skipped entirely when the fragment has no activity.
        val activity = activity as MainActivity? ?: return

        onStreetAvailabilitySwitch.apply {
            // The listener and colours are attached only when parking pressure is enabled, so a
            // hidden switch never reports changes.
            visibility = if (getUiParams().isParkingPressureEnabled) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setOnCheckedChangeListener { button, isChecked ->
                    onParkingPressureChanged(button, isChecked)
                }
                applyColorOnSwitch(
                    getUiParams().black100,
                    getUiParams().mainBGColor,
                    getUiParams().mainBGColor,
                    getUiParams().primary100,
                    getUiParams().black50
                )
                setTextColor(getUiParams().mainTextColor)
            }
        }

        activity.setDefaultToolbar(
            (toolbar),
            title = getTranslatedString(R.string.map_filters_screen_title)
        )
        (toolbar).setTitleTextColor(getUiParams().listItemMainTextColor)
        // If the drawable fails to load, the tint is skipped and the toolbar gets a null
        // navigation icon.
        val navigationIcon = AppCompatResources.getDrawable(activity, R.drawable.ic_close_gray_24dp)
        navigationIcon?.let { DrawableCompat.setTint(it, getUiParams().listItemMainTextColor) }
        (toolbar).navigationIcon = navigationIcon
        (toolbar).setBackgroundColor(getUiParams().subViewBGColor)

        (saveButton).apply {
            text = getTranslatedString(R.string.general_filter_apply_filter_text)
            setOnClickListener(::onSaveClicked)
            applyColorOnButton(getUiParams().primary100)
        }
        initUIColors(getUiParams())
        // Runs after initUIColors so the button's enabled state is the last thing set.
        refreshApplyButton()
    }

    /**
     * The button is enabled only while hasUnsavedChanges is true; the reset item is refreshed at
     * the same time.
     */
    protected fun updateApplyButtonAvailability() {
        (saveButton).isEnabled = hasUnsavedChanges()
        updateMenuItemState()
    }

    abstract fun initUIColors(uiParams: UiParams)

    abstract val onStreetAvailabilitySwitch: SwitchCompat
    abstract val saveButton: Button
    abstract val toolbar: Toolbar
    abstract fun resetFiltersState()
    abstract fun hasUnsavedChanges(): Boolean
    abstract fun isFiltersApplied(): Boolean
    /**
     * Invoked on save, before the filter-change broadcast.
     */
    abstract val confirmButtonAction: () -> Unit

    private fun onSaveClicked(view: View) {
        confirmButtonAction()
        // Sent after confirmButtonAction so listeners react to the confirmed filters.
        NotificationCenter.notify(NotificationCenter.ON_MAP_FILTERS_CHANGED)
    }

    private fun onParkingPressureChanged(button: CompoundButton?, boolean: Boolean) {
        viewModel.onCheckChanged(boolean, MapFilter.PARKING_PRESSURE)
        updateApplyButtonAvailability()
    }

    /**
     * Order matters: the subclass clears its state first, so the refresh and the broadcast both
     * see the cleared filters.
     */
    private fun onResetClicked(view: View) {
        resetFiltersState()
        refreshApplyButton()
        NotificationCenter.notify(NotificationCenter.ON_MAP_FILTERS_CHANGED)
    }

    /**
     * Reset stays usable while filters are applied or edits are pending. For example, with nothing
     * applied and no edits, it is disabled and drawn in primary50.
     */
    private fun updateMenuItemState() {
        // Returns when the reset item has not been captured yet or has no action view.
        val textView = resetMenuItem?.actionView as TextView? ?: return
        if (isFiltersApplied() || hasUnsavedChanges()) {
            textView.isEnabled = true
            textView.applyTextColor(getUiParams().primary100)
        } else {
            textView.isEnabled = false
            textView.applyTextColor(getUiParams().primary50)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops any items already in the menu, so it holds only the items inflated here.
        menu.clear()
        inflater.inflate(R.menu.history_search_menu, menu)
        // Has an effect only if a reset item was captured on an earlier menu preparation.
        updateMenuItemState()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        val size = menu.size()
        if (size <= 0) {
            super.onPrepareOptionsMenu(menu)
            return
        }
        for (i in 0 until size) {
            val item = menu.getItem(i)
            (item.actionView as TextView).apply {
                applyTextColor(getUiParams().primary100)
                setOnClickListener(::onResetClicked)
            }
            if (item.itemId == R.id.menuItemReset) {
                resetMenuItem = item
                val translatedText =
                    getTranslatedString(R.string.parkings_history_search_filters_reset_button)
                // The title is upper-cased with the device's default locale.
                item.title = translatedText.uppercase(Locale.getDefault())
                // Overrides the primary100 colour set just above with the enabled or disabled
                // state.
                updateMenuItemState()
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }
}
