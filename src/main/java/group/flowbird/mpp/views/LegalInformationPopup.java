/*
 * Builds a fixed informational popup with a preset title, message and one negative button, taking
 * its theme colour either as a raw int or from UiParams.
 */
package group.flowbird.mpp.views;

import android.content.Context;

import group.flowbird.mpp.R;
import group.flowbird.mpp.whitebranding.ui.dynamic.params.UiParams;

public class LegalInformationPopup extends Popup{

    public LegalInformationPopup(Context context, int themeColor) {
        super(context, themeColor, 0);
        setTitle(R.string.parkings_ticket_package_information_title);
        setMessage(R.string.parkings_ticket_package_information_message);
        setNegativeButton(R.string.general_terminer);
    }
    public LegalInformationPopup(Context context, UiParams uiParams) {
        // uiParams must not be null, since its text action colour is read before the popup is
        // built.
        super(context, uiParams.getTextActionColor(), 0);
        setTitle(R.string.parkings_ticket_package_information_title);
        setMessage(R.string.parkings_ticket_package_information_message);
        setNegativeButton(R.string.general_terminer);
    }
}
