/*
 * Binds a picker dialog layout holding two WheelView controls, one for days and one for hours,
 * under a LinearLayout root. inflate builds the tree from R.layout.hoursdays_picker_dialog and
 * passes it to bind. bind looks up the days wheel before the hours wheel and reports the first one
 * missing by resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.WheelView;

public final class HoursdaysPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView mainWvDays;

  @NonNull
  public final WheelView mainWvHours;

  private HoursdaysPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView mainWvDays, @NonNull WheelView mainWvHours) {
    this.rootView = rootView;
    this.mainWvDays = mainWvDays;
    this.mainWvHours = mainWvHours;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursdaysPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursdaysPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hoursdays_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursdaysPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is typed as WheelView, so a view with this id of a different class fails with
      // ClassCastException rather than triggering the missing-view path.
      id = R.id.main_wv_days;
      WheelView mainWvDays = rootView.findViewById(id);
      if (mainWvDays == null) {
        break missingId;
      }

      id = R.id.main_wv_hours;
      WheelView mainWvHours = rootView.findViewById(id);
      if (mainWvHours == null) {
        break missingId;
      }

      // Both wheels are known non-null at this point. The binding only holds them; it does not
      // configure them.
      return new HoursdaysPickerDialogBinding((LinearLayout) rootView, mainWvDays, mainWvHours);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
