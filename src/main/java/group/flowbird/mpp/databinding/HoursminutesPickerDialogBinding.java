/*
 * Binds a picker dialog layout with an hours WheelView and a minutes WheelView under a
 * LinearLayout root. inflate creates the tree from R.layout.hoursminutes_picker_dialog, optionally
 * attaches it, and calls bind. bind resolves hours first, then minutes, and throws naming the
 * first id it cannot find.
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

public final class HoursminutesPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView mainWvHours;

  @NonNull
  public final WheelView mainWvMinutes;

  private HoursminutesPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView mainWvHours, @NonNull WheelView mainWvMinutes) {
    this.rootView = rootView;
    this.mainWvHours = mainWvHours;
    this.mainWvMinutes = mainWvMinutes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursminutesPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursminutesPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hoursminutes_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursminutesPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id, main_wv_hours, is also used by the days-and-hours picker binding. The two
      // bindings stay separate because each one searches only the tree it is given.
      id = R.id.main_wv_hours;
      WheelView mainWvHours = rootView.findViewById(id);
      if (mainWvHours == null) {
        break missingId;
      }

      id = R.id.main_wv_minutes;
      WheelView mainWvMinutes = rootView.findViewById(id);
      if (mainWvMinutes == null) {
        break missingId;
      }

      // Reached only after both wheels are found. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new HoursminutesPickerDialogBinding((LinearLayout) rootView, mainWvHours,
          mainWvMinutes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
