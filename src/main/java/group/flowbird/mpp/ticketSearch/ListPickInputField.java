/*
 * Holds the picked value, the list on offer and the dialog's check colour, and shows the picked
 * value's text, taken from getValueText, under the field's name. A click calls showPickDialog. It
 * turns the list into titles through getValueText, preselects the held value, and on a choice
 * stores it through setSelectedValue and closes. Subclasses supply only the text. They can
 * override setSelectedValue to react to every pick, because the dialog goes through it.
 */
package group.flowbird.mpp.ticketSearch;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.DynamicViewUtils;

/**
 * Search field that shows a name over the picked value and, on a click, offers its
 * {@code businessObjects} in a single-choice dialog. Without a value it shows the "not set" text.
 * Subclasses give the text of a value.
 */
public abstract class ListPickInputField<T> extends LinearLayout {

    protected TextView valueNameTextView;
    protected TextView valueTextView;

    @Nullable
    private CharSequence valueName;
    @Nullable
    private T selectedValue;
    @NonNull
    private ArrayList<T> businessObjects = new ArrayList<>();
    /**
     * Zero, the default, keeps the theme's check mark colour; see SingleChoiceAdapter.
     */
    private int mainColor;

    public ListPickInputField(Context context) {
        this(context, null);
    }

    public ListPickInputField(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListPickInputField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ListPickInputField(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PickValueInputField, defStyleAttr, defStyleRes);
        CharSequence text = typedArray.getText(R.styleable.PickValueInputField_pickValueName);
        typedArray.recycle();
        // Translation needs the XML attributes. A field built in code, or one without a name,
        // keeps valueName null, and its dialog has no title.
        if (text != null && attrs != null) {
            valueName = DynamicViewUtils.getTranslatedText(attrs, "pickValueName", text.toString());
        }

        setOrientation(VERTICAL);
        inflate(context, R.layout.pick_value_field, this);
        valueNameTextView = findViewById(R.id.valueNameTextView);
        valueTextView = findViewById(R.id.valueTextView);
        // showValue writes to valueTextView, so it runs only after both views are found.
        valueNameTextView.setText(valueName);
        showValue();

        setClickable(true);
        setFocusable(true);
        setOnClickListener(view -> showPickDialog());
    }

    /** The text shown for a picked value. */
    @Nullable
    public abstract String getValueText(@NonNull T value);

    @Nullable
    public T getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(@Nullable T value) {
        selectedValue = value;
        showValue();
    }

    @NonNull
    public ArrayList<T> getBusinessObjects() {
        return businessObjects;
    }

    /** The values offered in the pick dialog. */
    public void setBusinessObjects(ArrayList<T> values) {
        businessObjects = values != null ? values : new ArrayList<>();
    }

    /** Colour of the checked mark in the pick dialog. */
    public void setColor(int color) {
        mainColor = color;
    }

    public void setValueTextViewColor(int color) {
        valueTextView.setTextColor(color);
    }

    protected void showPickDialog() {
        // With nothing to offer, a click does nothing and no empty dialog is shown.
        if (businessObjects.isEmpty()) {
            return;
        }
        String[] titles = new String[businessObjects.size()];
        for (int i = 0; i < titles.length; i++) {
            String text = getValueText(businessObjects.get(i));
            // A null text becomes an empty row, so the adapter never receives a null string.
            titles[i] = text != null ? text : "";
        }
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(getContext(),
                R.layout.select_dialog_singlechoice_picker, R.id.text1, titles, mainColor);
        new AlertDialog.Builder(getContext())
                .setTitle(valueName)
                .setSingleChoiceItems(adapter, businessObjects.indexOf(selectedValue), (dialog, which) -> {
                    // which indexes titles, and titles were built in the same order as
                    // businessObjects, so it maps back to the matching value.
                    setSelectedValue(businessObjects.get(which));
                    dialog.dismiss();
                })
                .setNegativeButton(DynamicViewUtils.getTranslatedText(getContext(), R.string.general_cancel, null),
                        (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void showValue() {
        if (selectedValue != null) {
            valueTextView.setText(getValueText(selectedValue));
        } else {
            valueTextView.setText(DynamicViewUtils.getTranslatedText(getContext(),
                    R.string.parkings_history_search_filters_not_set_label, null));
        }
    }

    /**
     * Rows of a single-choice dialog whose check mark takes the given colour (0 keeps the theme's).
     */
    public static class SingleChoiceAdapter extends ArrayAdapter<String> {
        private final int mainColor;

        public SingleChoiceAdapter(@NonNull Context context, int resource, int textViewResourceId,
                                   @NonNull String[] objects, int mainColor) {
            super(context, resource, textViewResourceId, objects);
            this.mainColor = mainColor;
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            // A recycled view is re-tinted on every call. A zero colour, or a row layout without a
            // CheckedTextView, keeps the inflated look.
            if (mainColor != 0 && view instanceof CheckedTextView) {
                ((CheckedTextView) view).setCheckMarkTintList(ColorStateList.valueOf(mainColor));
            }
            return view;
        }
    }
}
