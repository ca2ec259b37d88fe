/*
 * Holds one optional date for the ticket search and keeps it normalised. Every value set through
 * setSelectedValue, whether from code or from the dialog, is moved by applyPickMode to the start
 * or end of its day, and changing the mode re-applies it to the held value. The constructor reads
 * the field's name from the PickValueInputField attributes, inflates the shared pick_value_field
 * layout, and shows either the current value or the translated "not set" text.
 */
package group.flowbird.mpp.ticketSearch;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.DynamicViewUtils;

/**
 * Search field for a day: shows its name over the picked date and opens a date picker on a click.
 * The {@link DatePickMode} decides whether the picked day starts or ends the searched range.
 */
public class DatePickInputField extends LinearLayout {

    public enum DatePickMode {
        /** The picked day at 00:00:00. */
        START_OF_DAY,
        /** The picked day at 23:59:59. */
        END_OF_DAY
    }

    private final TextView valueTextView;
    @Nullable
    private Date selectedValue;
    private DatePickMode datePickMode = DatePickMode.START_OF_DAY;

    public DatePickInputField(Context context) {
        this(context, null);
    }

    public DatePickInputField(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DatePickInputField(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Uses the same styleable as ListPickInputField, so both kinds of field accept
        // pickValueName in layouts.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.PickValueInputField, defStyleAttr, 0);
        CharSequence name = typedArray.getText(R.styleable.PickValueInputField_pickValueName);
        typedArray.recycle();
        // The translation lookup needs the XML attributes, so it runs only for a view inflated
        // from a layout that sets the name.
        if (name != null && attrs != null) {
            name = DynamicViewUtils.getTranslatedText(attrs, "pickValueName", name.toString());
        }

        setOrientation(VERTICAL);
        inflate(context, R.layout.pick_value_field, this);
        TextView valueNameTextView = findViewById(R.id.valueNameTextView);
        valueNameTextView.setText(name);
        valueTextView = findViewById(R.id.valueTextView);
        showValue();

        setClickable(true);
        setFocusable(true);
        setOnClickListener(view -> showPickDialog());
    }

    /**
     * Switching from START_OF_DAY to END_OF_DAY turns a held value of 00:00:00.000 into
     * 23:59:59.999 on the same day. A null value stays null.
     */
    public void setDatePickMode(DatePickMode mode) {
        datePickMode = mode;
        if (selectedValue != null) {
            setSelectedValue(selectedValue);
        }
    }

    @Nullable
    public Date getSelectedValue() {
        return selectedValue;
    }

    /** Sets the day of the given date, moved to the start or end of that day by the pick mode. */
    public void setSelectedValue(@Nullable Date date) {
        if (date == null) {
            selectedValue = null;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            applyPickMode(calendar);
            selectedValue = calendar.getTime();
        }
        showValue();
    }

    private void applyPickMode(Calendar calendar) {
        boolean end = datePickMode == DatePickMode.END_OF_DAY;
        // All four fields are set, so no part of the input time survives. END_OF_DAY lands on
        // 23:59:59.999, the last millisecond of the day, so a range ending there includes the
        // whole day.
        calendar.set(Calendar.HOUR_OF_DAY, end ? 23 : 0);
        calendar.set(Calendar.MINUTE, end ? 59 : 0);
        calendar.set(Calendar.SECOND, end ? 59 : 0);
        calendar.set(Calendar.MILLISECOND, end ? 999 : 0);
    }

    private void showPickDialog() {
        Calendar calendar = Calendar.getInstance();
        if (selectedValue != null) {
            calendar.setTime(selectedValue);
        }
        // The dialog opens on the held day, or on today when nothing is held. Its month is zero
        // based, like Calendar's.
        new DatePickerDialog(getContext(), (picker, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // set(year, month, day) keeps the current time of day; setSelectedValue then
            // overwrites it through applyPickMode.
            picked.set(year, month, dayOfMonth);
            setSelectedValue(picked.getTime());
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void showValue() {
        if (selectedValue != null) {
            // Uses the locale's medium date style; the time is not shown.
            valueTextView.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(selectedValue));
        } else {
            valueTextView.setText(DynamicViewUtils.getTranslatedText(getContext(),
                    R.string.parkings_history_search_filters_not_set_label, null));
        }
    }
}
