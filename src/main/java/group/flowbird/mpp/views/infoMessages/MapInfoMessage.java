/*
 * Explanation banner for the tariff colour hint on the area choice map. It keeps its own
 * preference key, separate from LegalInfoMessage's, so dismissing one banner never affects the
 * other.
 */
package group.flowbird.mpp.views.infoMessages;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import group.flowbird.mpp.R;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

public class MapInfoMessage extends AbstractNotShowAgainMessage {

    public MapInfoMessage(@NonNull Context context,
                          @NonNull View screenView,
                          @NonNull UiParams mUiParams) {
        super(context,
                screenView,
                mUiParams,
                R.string.parkings_create_ticket_areas_choice_color_of_tariff_hint,
                "com.parkeon-mpp.androidapp.preferences_show_map_explanation_message");
    }

}
