/*
 * Checkbox whose checked state changes only through setCheckedProgrammatically, because the
 * overridden setChecked discards every call.
 */
package group.flowbird.mpp.views;

import android.content.Context;
import android.util.AttributeSet;

import group.flowbird.mpp.translation.model.MCheckBox;

public class ProgrammaticallyChangeCheckbox extends MCheckBox {
    public ProgrammaticallyChangeCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Ignores regular check changes; use setCheckedProgrammatically instead.
    @Override
    public void setChecked(boolean checked) {
    }

    public void setCheckedProgrammatically(boolean checked)
    {
        // Goes to the parent's setChecked directly, skipping the empty override, so this is the
        // one path that updates the state.
        super.setChecked(checked);
    }

    public ProgrammaticallyChangeCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
