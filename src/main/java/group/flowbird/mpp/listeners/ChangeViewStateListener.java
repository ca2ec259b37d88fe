/*
 * Keeps a view's enabled state in step with a compound button: checking the button enables the
 * view, and unchecking it disables the view.
 */
package group.flowbird.mpp.listeners;

import android.view.View;
import android.widget.CompoundButton;

@SuppressWarnings({"UnusedParameters","unused"})
public class ChangeViewStateListener implements CompoundButton.OnCheckedChangeListener {

    private final View view;

    public ChangeViewStateListener(View view) {
	this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	view.setEnabled(isChecked);

    }

}
