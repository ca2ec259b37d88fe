/*
 * Binds the wheel_center layout, a LinearLayout root holding three MTextView views and a
 * FrameLayout, to final fields so callers avoid repeated findViewById calls. The one-argument
 * inflate forwards to the three-argument one with a null parent and false; that overload inflates
 * the layout and then hands the tree to bind. bind can also be called alone on a tree inflated
 * elsewhere.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class WheelCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView currentAmount;

  @NonNull
  public final MTextView currentEndingDate;

  @NonNull
  public final FrameLayout durationHost;

  @NonNull
  public final MTextView durationValueTextView;

  private WheelCenterBinding(@NonNull LinearLayout rootView, @NonNull MTextView currentAmount,
      @NonNull MTextView currentEndingDate, @NonNull FrameLayout durationHost,
      @NonNull MTextView durationValueTextView) {
    this.rootView = rootView;
    this.currentAmount = currentAmount;
    this.currentEndingDate = currentEndingDate;
    this.durationHost = durationHost;
    this.durationValueTextView = durationValueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding to parent by hand keeps the returned root equal to the
    // inflated layout itself, whatever attachToParent is. With attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.wheel_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelCenterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent id. For example, a tree with
    // currentAmount but no currentEndingDate leaves id at R.id.currentEndingDate, and the
    // exception names that view.
    missingId: {
      id = R.id.currentAmount;
      MTextView currentAmount = (MTextView) rootView.findViewById(id);
      if (currentAmount == null) {
        break missingId;
      }

      id = R.id.currentEndingDate;
      MTextView currentEndingDate = (MTextView) rootView.findViewById(id);
      if (currentEndingDate == null) {
        break missingId;
      }

      id = R.id.durationHost;
      FrameLayout durationHost = (FrameLayout) rootView.findViewById(id);
      if (durationHost == null) {
        break missingId;
      }

      id = R.id.durationValueTextView;
      MTextView durationValueTextView = (MTextView) rootView.findViewById(id);
      if (durationValueTextView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind requires the passed view itself to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new WheelCenterBinding((LinearLayout) rootView, currentAmount, currentEndingDate,
          durationHost, durationValueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
