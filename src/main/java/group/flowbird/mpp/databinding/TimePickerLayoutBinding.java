/*
 * Binds the time_picker_layout layout, whose root is itself a TimePicker; no child ids are looked
 * up, so the binding only holds and returns that root.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class TimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final TimePicker rootView;

  private TimePickerLayoutBinding(@NonNull TimePicker rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The annotation is not enforced at run time, so a null root is rejected here with a
   * NullPointerException. Any non-null view that is not a TimePicker fails at the cast instead.
   */
  @NonNull
  public static TimePickerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TimePickerLayoutBinding((TimePicker) rootView);
  }
}
