package group.flowbird.mpp.validation.editText;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import group.flowbird.mpp.translation.model.DynamicViewUtils;
import group.flowbird.mpp.validation.Validator;

/**
 * @brief
 * EditTextValidator is an abstract implementation of Validator class.
 * It has editText field to be validated what will be injected to class be it's children.
 * By default validation can be set to occur on view focus loss.
 */
public abstract class EditTextValidator implements Validator {
    protected Context context;

    protected EditText validatingEditText;

    /**
     * The focus listener replaces any listener already set on the field, so pass false when the
     * field needs its own.
     */
    public EditTextValidator(Context context, EditText toValidate, boolean performValidationOnFocusLoss) {
        this.context = context;
        this.validatingEditText = toValidate;

        if(performValidationOnFocusLoss) {
            toValidate.setOnFocusChangeListener(new ValidationFocusChangeListener());
        }
    }

    protected String getResourceString(int resource) {
        // The empty string is passed as the fallback when no translated text is found.
        return DynamicViewUtils.getTranslatedText(context, resource, "").toString();
    }

    public EditText getValidatingEditText() {
        return validatingEditText;
    }

    public boolean hasError() {
        // The error text set on the EditText is the error state, so whatever clears it also clears
        // hasError().
        return validatingEditText.getError() != null;
    }

    public class ValidationFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Validation runs only when the field loses focus, not when it gains it.
            if(!hasFocus) {
                validate();
            }
        }
    }
}
