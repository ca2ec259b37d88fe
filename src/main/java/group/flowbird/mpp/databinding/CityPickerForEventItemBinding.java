/*
 * Binds the city_picker_for_event_item layout: bind finds the chevron image and a text view under
 * the LinearLayout root and stores them. If either is absent, it fails with the missing view's
 * resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class CityPickerForEventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MTextView timeFromLabel;

  /**
   * Private; instances come only from bind, once both views have been found.
   */
  private CityPickerForEventItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chevron, @NonNull MTextView timeFromLabel) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.timeFromLabel = timeFromLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityPickerForEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityPickerForEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the layout root, not parent, comes back for bind.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.city_picker_for_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityPickerForEventItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.chevron;
      AppCompatImageView chevron = rootView.findViewById(id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.time_from_label;
      MTextView timeFromLabel = rootView.findViewById(id);
      if (timeFromLabel == null) {
        break missingId;
      }

      // The LinearLayout cast assumes the layout's root type and throws ClassCastException
      // otherwise.
      return new CityPickerForEventItemBinding((LinearLayout) rootView, chevron, timeFromLabel);
    }
    // If chevron is missing, the second lookup is skipped and id still names chevron.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
