/*
 * Explanation banner for the ticket package information. It reuses the shared banner views and
 * don't-show-again behaviour with its own message string and a preference key of its own, so its
 * choice is kept apart.
 */
package group.flowbird.mpp.views.infoMessages;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import group.flowbird.mpp.R;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

public class LegalInfoMessage extends AbstractNotShowAgainMessage {

    public LegalInfoMessage(@NonNull Context context,
                            @NonNull View screenView,
                            @NonNull UiParams uiParams) {
        super(context,
                screenView,
                uiParams,
                R.string.parkings_ticket_package_information_message,
                "com.parkeon-mpp.androidapp.preferences_show_legal_explanation_message");
    }
}
