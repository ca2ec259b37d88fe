/*
 * Holds typed references to the views of the date-time dialog layout, so callers avoid repeated id
 * lookups. A caller either inflates the layout through one of the inflate overloads or hands an
 * existing view to bind; both paths end in bind, which looks up fourteen child views by id and
 * builds the binding only when every one is found. The private constructor stores those views
 * unchanged, and getRoot returns the top ConstraintLayout.
 */
package com.garlato.navitia.sdk.ui.journey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.garlato.navitia.sdk.ui.journey.R;

public final class NavitiaJourneyDateTimeDialogFragmentBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed only through getRoot; bind casts the passed view
   * to ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDateTimeDialogCancel;

  @NonNull
  public final MaterialButton buttonDateTimeDialogNow;

  @NonNull
  public final MaterialButton buttonDateTimeDialogOk;

  @NonNull
  public final DatePicker datePickerDateTimeDialog;

  @NonNull
  public final LinearLayout linearLayoutDateTimeDialogCalendar;

  @NonNull
  public final LinearLayout linearLayoutDateTimeDialogTime;

  @NonNull
  public final MaterialButton materialButtonDateTimeDialogSwitchToCalendar;

  @NonNull
  public final MaterialButton materialButtonDateTimeDialogSwitchToTime;

  @NonNull
  public final TextView textViewDateTimeDialogArrival;

  @NonNull
  public final TextView textViewDateTimeDialogDeparture;

  @NonNull
  public final TimePicker timePickerDateTimeDialog;

  @NonNull
  public final View viewDateTimeDialogDepartureArrivalBackground;

  @NonNull
  public final View viewDateTimeDialogHeaderBackground;

  @NonNull
  public final View viewDateTimeDialogSelected;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup has
   * returned a non-null view.
   */
  private NavitiaJourneyDateTimeDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDateTimeDialogCancel,
      @NonNull MaterialButton buttonDateTimeDialogNow, @NonNull MaterialButton buttonDateTimeDialogOk,
      @NonNull DatePicker datePickerDateTimeDialog,
      @NonNull LinearLayout linearLayoutDateTimeDialogCalendar,
      @NonNull LinearLayout linearLayoutDateTimeDialogTime,
      @NonNull MaterialButton materialButtonDateTimeDialogSwitchToCalendar,
      @NonNull MaterialButton materialButtonDateTimeDialogSwitchToTime,
      @NonNull TextView textViewDateTimeDialogArrival,
      @NonNull TextView textViewDateTimeDialogDeparture,
      @NonNull TimePicker timePickerDateTimeDialog,
      @NonNull View viewDateTimeDialogDepartureArrivalBackground,
      @NonNull View viewDateTimeDialogHeaderBackground, @NonNull View viewDateTimeDialogSelected) {
    this.rootView = rootView;
    this.buttonDateTimeDialogCancel = buttonDateTimeDialogCancel;
    this.buttonDateTimeDialogNow = buttonDateTimeDialogNow;
    this.buttonDateTimeDialogOk = buttonDateTimeDialogOk;
    this.datePickerDateTimeDialog = datePickerDateTimeDialog;
    this.linearLayoutDateTimeDialogCalendar = linearLayoutDateTimeDialogCalendar;
    this.linearLayoutDateTimeDialogTime = linearLayoutDateTimeDialogTime;
    this.materialButtonDateTimeDialogSwitchToCalendar = materialButtonDateTimeDialogSwitchToCalendar;
    this.materialButtonDateTimeDialogSwitchToTime = materialButtonDateTimeDialogSwitchToTime;
    this.textViewDateTimeDialogArrival = textViewDateTimeDialogArrival;
    this.textViewDateTimeDialogDeparture = textViewDateTimeDialogDeparture;
    this.timePickerDateTimeDialog = timePickerDateTimeDialog;
    this.viewDateTimeDialogDepartureArrivalBackground = viewDateTimeDialogDepartureArrivalBackground;
    this.viewDateTimeDialogHeaderBackground = viewDateTimeDialogHeaderBackground;
    this.viewDateTimeDialogSelected = viewDateTimeDialogSelected;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the typed
   * root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view by hand below, because inflating
    // with true would return the parent instead of the layout's own root, which bind needs for its
    // lookups and cast.
    View root = inflater.inflate(R.layout.navitia_journey_date_time_dialog_fragment, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each id in a fixed order and stops at the first one absent, so
   * the error names only that first view; for example, if both the now button and the time picker
   * are missing, the message cites the now button's id.
   */
  @NonNull
  public static NavitiaJourneyDateTimeDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: any failed lookup breaks out past the return to the error path, and id still
    // holds the id that failed.
    missingId: {
      id = R.id.button_date_time_dialog_cancel;
      // findChildViewById looks through rootView's descendants and returns null when none carries
      // the id, which is what each following check tests.
      MaterialButton buttonDateTimeDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogCancel == null) {
        break missingId;
      }

      id = R.id.button_date_time_dialog_now;
      MaterialButton buttonDateTimeDialogNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogNow == null) {
        break missingId;
      }

      id = R.id.button_date_time_dialog_ok;
      MaterialButton buttonDateTimeDialogOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonDateTimeDialogOk == null) {
        break missingId;
      }

      id = R.id.date_picker_date_time_dialog;
      DatePicker datePickerDateTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (datePickerDateTimeDialog == null) {
        break missingId;
      }

      id = R.id.linear_layout_date_time_dialog_calendar;
      LinearLayout linearLayoutDateTimeDialogCalendar = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateTimeDialogCalendar == null) {
        break missingId;
      }

      id = R.id.linear_layout_date_time_dialog_time;
      LinearLayout linearLayoutDateTimeDialogTime = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutDateTimeDialogTime == null) {
        break missingId;
      }

      id = R.id.material_button_date_time_dialog_switch_to_calendar;
      MaterialButton materialButtonDateTimeDialogSwitchToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDateTimeDialogSwitchToCalendar == null) {
        break missingId;
      }

      id = R.id.material_button_date_time_dialog_switch_to_time;
      MaterialButton materialButtonDateTimeDialogSwitchToTime = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDateTimeDialogSwitchToTime == null) {
        break missingId;
      }

      id = R.id.text_view_date_time_dialog_arrival;
      TextView textViewDateTimeDialogArrival = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeDialogArrival == null) {
        break missingId;
      }

      id = R.id.text_view_date_time_dialog_departure;
      TextView textViewDateTimeDialogDeparture = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeDialogDeparture == null) {
        break missingId;
      }

      // Time picker is looked up after the text views, so a missing time picker is reported only
      // if all earlier views were found.
      id = R.id.time_picker_date_time_dialog;
      TimePicker timePickerDateTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (timePickerDateTimeDialog == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_departure_arrival_background;
      View viewDateTimeDialogDepartureArrivalBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogDepartureArrivalBackground == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_header_background;
      View viewDateTimeDialogHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogHeaderBackground == null) {
        break missingId;
      }

      id = R.id.view_date_time_dialog_selected;
      View viewDateTimeDialogSelected = ViewBindings.findChildViewById(rootView, id);
      if (viewDateTimeDialogSelected == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all fourteen lookups succeed, so a layout with a
      // different root type fails here with ClassCastException rather than the missing-view error.
      return new NavitiaJourneyDateTimeDialogFragmentBinding((ConstraintLayout) rootView,
          buttonDateTimeDialogCancel, buttonDateTimeDialogNow, buttonDateTimeDialogOk,
          datePickerDateTimeDialog, linearLayoutDateTimeDialogCalendar,
          linearLayoutDateTimeDialogTime, materialButtonDateTimeDialogSwitchToCalendar,
          materialButtonDateTimeDialogSwitchToTime, textViewDateTimeDialogArrival,
          textViewDateTimeDialogDeparture, timePickerDateTimeDialog,
          viewDateTimeDialogDepartureArrivalBackground, viewDateTimeDialogHeaderBackground,
          viewDateTimeDialogSelected);
    }
    // getResourceName turns the numeric id into its full package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the resource name appended, so a mismatch between layout and binding
    // shows up at once rather than at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
