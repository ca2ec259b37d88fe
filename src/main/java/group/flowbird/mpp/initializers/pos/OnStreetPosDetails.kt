/*
 * Fills a bottom sheet with the details of an on-street position and its action buttons.
 * initPosDetails inflates the details layout and shows either a web view with the position details
 * or an event alert. It then hands that view, together with the view from createButtonsView, to
 * the parent container through setContent. The parent is asked to recompute its height whenever
 * the web page commits or finishes, because the height of the web content is only known then. The
 * continue button passes the position to the caller-supplied continueAction, and the route button
 * opens a driving route in Google Maps.
 */
package group.flowbird.mpp.initializers.pos

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import group.flowbird.mpp.R
import group.flowbird.mpp.activities.AbstractActivity
import group.flowbird.mpp.fragments.BaseParkingMapFragment
import group.flowbird.mpp.map.HandleNoTouchWebView
import group.flowbird.mpp.model.pojo.map.pos.Pos
import group.flowbird.mpp.model.pojo.map.pos.PosCategory
import group.flowbird.mpp.model.pojo.map.pos.PosClassType
import group.flowbird.mpp.utils.NavigationUtils
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.UiParamsSetter
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyColorOnButton
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTextColor
import group.flowbird.mpp.whitebranding.ui.dynamic.setters.applyTintColorOnImageView

object OnStreetPosDetails : PosDetailsInitializer {
    /**
     * Inflates the button row without a parent, styles it from uiParams and wires up the route and
     * continue clicks.
     */
    @SuppressLint("InflateParams")
    private fun createButtonsView(
        context: AbstractActivity,
        pos: Pos,
        uiParams: UiParams,
        continueAction: (Pos) -> Unit
    ): View {
        val bottomSheetParkingButtonsView =
            LayoutInflater.from(context).inflate(R.layout.onstreet_bottom_sheet_buttons, null, false).apply {
                val routeButtonLabel = findViewById<TextView>(R.id.route_button_label)
                val routeButtonIcon: ImageView = findViewById(R.id.route_button_image)
                val routeButtonBg: ViewGroup = findViewById(R.id.route_button_bg)

                val routeButton: ViewGroup = findViewById(R.id.route_button)

                val confirm: Button = findViewById(R.id.btn_continue)

                confirm.applyColorOnButton(uiParams.buttonsThemeColor)
                confirm.applyTextColor(uiParams.primaryButton100)
                // Off-street positions get their own confirm label; every other class uses the
                // general one.
                confirm.text = context.getTranslatedText(
                    if (pos.cls == PosClassType.OFF_STREET) R.string.parking_offstreet_pos_banner_confirm_button_label
                    else R.string.parking_pos_banner_confirm_button_label
                )

                routeButtonIcon.applyTintColorOnImageView(uiParams.buttonsThemeColor)
                routeButtonLabel.applyTextColor(uiParams.buttonsThemeColor)
                // When navigation is disabled, the whole route button background is set to GONE,
                // so it takes no space in the layout.
                if (uiParams.isNavigationToPosEnabled) {
                    routeButtonBg.visibility = View.VISIBLE
                    routeButtonBg.background = UiParamsSetter.getBorderBackgroundDrawable(
                        context,
                        borderColor = uiParams.themeColor,
                        backgroundColor = uiParams.subViewBGColor
                    )
                    routeButton.setOnClickListener { showRouteToPos(context, pos, it) }
                } else {
                    routeButtonBg.visibility = View.GONE
                }

                // Points of interest hide the confirm button, though its click listener is still
                // attached.
                confirm.visibility = if (pos.category == PosCategory.POI) View.GONE else View.VISIBLE
                confirm.setOnClickListener { invokeContinueAction(continueAction, pos, it) }
            }

        return bottomSheetParkingButtonsView
    }

    private fun showRouteToPos(context: AbstractActivity, pos: Pos, v: View) {
        // Opens a driving route to the position's latitude and longitude.
        NavigationUtils.showGoogleMapsWithRouteTo(
            context,
            pos.objectLatitude,
            pos.objectLongitude,
            NavigationUtils.NavigationMode.DRIVING
        )
    }

    private fun invokeContinueAction(
        continueAction: (Pos) -> Unit,
        pos: Pos,
        v: View
    ) {
        continueAction.invoke(pos)
    }

    /**
     * Inflates the details sheet, fills it from posDetailsInitData and installs it, together with
     * the buttons, in the parent.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun initPosDetails(posDetailsInitData: PosDetailsInitData) {
        val bottomSheetParkingFillView =
            LayoutInflater.from(posDetailsInitData.context).inflate(R.layout.onstreet_bottom_sheet_fill, null, false).apply {
                val tvTitle: TextView = findViewById(R.id.primary_text)

                val detailsWebView: HandleNoTouchWebView = findViewById(R.id.details_web_view)

                val eventTitleTextView: TextView = findViewById(R.id.event_alert)

                val pos = posDetailsInitData.pos
                val isWithEvent = posDetailsInitData.isWithEvent
                val uiParams = posDetailsInitData.uiParams
                val parent = posDetailsInitData.parent

                // With an event, the details page is not loaded at all and only the alert text is
                // shown.
                if (!isWithEvent) {
                    BaseParkingMapFragment.initWebViewDetails(detailsWebView, pos)
                }

                detailsWebView.isVisible = !isWithEvent
                eventTitleTextView.isVisible = isWithEvent
                eventTitleTextView.applyTextColor(uiParams.warningColor)

                tvTitle.applyTextColor(uiParams.mainTextColor)

                // The web view's height changes once its content renders, so the parent is resized
                // both at commit and at finish.
                detailsWebView.webViewClient = object : WebViewClient() {
                    override fun onPageCommitVisible(view: WebView?, url: String?) {
                        super.onPageCommitVisible(view, url)
                        parent.updateHeight()
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        parent.updateHeight()
                    }
                }

                if (uiParams.isShowPosNumberEnabled) {
                    // When the position number is enabled, the alternate name wins if present:
                    // title "Main St" with alternateName "A1" gives "Main St (A1)", and with
                    // alternateName null and posNumber 42 gives "Main St (42)".
                    tvTitle.text = "${pos.objectTitle}${pos.alternateName?.let { " ($it)" } ?: " (${pos.posNumber})"}"
                } else {
                    tvTitle.text = pos.objectTitle
                }
            }

        // Content is set only after the fill view is fully configured; the buttons view is built
        // here from the same pos and uiParams.
        posDetailsInitData.parent.setContent(
            bottomSheetParkingFillView,
            createButtonsView(posDetailsInitData.context, posDetailsInitData.pos, posDetailsInitData.uiParams, posDetailsInitData.continueAction)
        )
    }

}
