package group.flowbird.mpp.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import group.flowbird.mpp.activities.SubmitFormInterface;

/**
 * Submits the form on the soft keyboard's Done action or on a hardware Enter key flagged as an
 * editor action.
 */
public class SubmitKeyListener implements TextView.OnEditorActionListener {

    private final SubmitFormInterface form;

    public SubmitKeyListener(SubmitFormInterface form) {
	this.form = form;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	// If "done" button is detected
	if (actionId == EditorInfo.IME_ACTION_DONE) {
	    form.submitForm();
	} else // If "enter" is pressed
	if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
	    // Get all of the key info for the hardware enter key
	    int keyCode = event.getKeyCode();
	    int keyFlags = event.getFlags();
	    // Compare current info against "expected" enter key info
	    if (( keyCode == KeyEvent.KEYCODE_ENTER )
		    && ( keyFlags == KeyEvent.FLAG_EDITOR_ACTION )) {
		form.submitForm();
	    }
	}
	// Returning false leaves the action unconsumed, so the default editor handling still runs
	// after submitting.
	return false;
    }

}
