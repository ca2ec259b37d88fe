package group.flowbird.mpp.fragments.epurse

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

/**
 * View helper for the e-purse settings section.
 *
 * Manages inflating, theming and event wiring for the settings panel.
 * Callbacks are set after construction; each setter handles visibility and click-listener
 * setup automatically, passing the clicked [View] to the lambda.
 */
class EPurseSettingsHelper(
    val context: AbstractActivity,
    topUpAction: (View) -> Unit
) {
    /**
     * Inflated with a null parent, so the root's layout params are not resolved here; the caller
     * must add view to a container itself.
     */
    private val rootView: View = LayoutInflater.from(context)
        .inflate(R.layout.epurse_settings_layout, null, false)

    /** The inflated root view to be added to the container. */
    val view: View get() = rootView


    private val title                            = rootView.findViewById<TextView>(R.id.autoRechargeLabel)
    private val autoRechargeContainer: ViewGroup = rootView.findViewById(R.id.epurseAutoRechargeSettings)
    private val settingsIcon                     = rootView.findViewById<ImageView>(R.id.epurseTopUpPaymentImage)
    private val chevron                          = rootView.findViewById<ImageView>(R.id.chevron)
    private val settingsButtonTitle              = rootView.findViewById<TextView>(R.id.autoRechargeSettings)
    private val isEnabledTitle                   = rootView.findViewById<TextView>(R.id.is_enabled)
    private val topUpButton                      = rootView.findViewById<Button>(R.id.btnTopUp)
    private val deleteButton: Button             = rootView.findViewById(R.id.deleteEpurse)

    /**
     * The delete button and auto-recharge container start hidden and only show once their action
     * setters receive a non-null value.
     */
    init {
        applyThemeColors()
        deleteButton.visibility = View.GONE
        autoRechargeContainer.visibility = View.GONE
        topUpButton.setOnClickListener { topUpAction(it) }
    }

    // ── Callback properties ───────────────────────────────────────────────────

    /**
     * Invoked with the clicked [View] when the auto-recharge settings container is tapped.
     * Setting a non-null action makes the container visible and wires the click;
     * setting `null` hides the container entirely.
     */
    var autoRechargeSettingsAction: ((View) -> Unit)? = null
        set(value) {
            field = value
            autoRechargeContainer.visibility = if (value != null) View.VISIBLE else View.GONE
            // Passing null clears any earlier listener, so a hidden container never reacts to taps
            // left over from a previous action.
            autoRechargeContainer.setOnClickListener(if (value == null) null else View.OnClickListener { value(it) })
        }

    /**
     * Invoked with the clicked [View] when the delete button is tapped.
     * Setting a non-null action makes the delete button visible and wires the click;
     * setting `null` hides it entirely.
     */
    var deleteAction: ((View) -> Unit)? = null
        set(value) {
            field = value
            deleteButton.visibility = if (value != null) View.VISIBLE else View.GONE
            // Same rule as the auto-recharge container: a null action both hides the button and
            // removes its listener.
            deleteButton.setOnClickListener(if (value == null) null else View.OnClickListener { value(it) })
        }

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun applyThemeColors() {
        val uiParams = context.uiParams

        // The theme colours are read from the host activity's uiParams once, at construction;
        // later theme changes are not picked up.
        title.applyTextColor(uiParams.black100)

        settingsIcon.applyTintColorOnImageView(uiParams.secondary100)
        chevron.applyTintColorOnImageView(uiParams.black50)

        settingsButtonTitle.applyTextColor(uiParams.black100)

        topUpButton.applyColorOnButton(uiParams.primary100)

        // The delete button gets the error colour both as its button colour and as its text
        // colour.
        deleteButton.applyColorOnButton(uiParams.error100)
        deleteButton.applyTextColor(uiParams.error100)
    }

    /**
     * Updates the enabled/disabled status label.
     */
    fun updateIsEnabledLabel(isEnabled: Boolean) {
        val uiParams = context.uiParams
        // The label text and its colour are set together, so each call leaves the label
        // consistent: enabled in the success colour, disabled in the error colour.
        isEnabledTitle.text = context.getTranslatedString(
            if (isEnabled) R.string.general_enabled else R.string.general_disabled
        )
        isEnabledTitle.applyTextColor(if (isEnabled) uiParams.success100 else uiParams.error100)
    }
}
