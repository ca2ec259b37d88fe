/*
 * Binds the door button indicator layout, a single MTextView root; bind casts that root and
 * exposes it both through getRoot and as doorIndicator, so there is one view and two references.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * ViewBinding for R.layout.door_button_indicator
 */
public final class DoorButtonIndicatorBinding implements ViewBinding {
  @NonNull
  private final MTextView rootView;

  @NonNull
  public final MTextView doorIndicator;

  private DoorButtonIndicatorBinding(@NonNull MTextView rootView,
      @NonNull MTextView doorIndicator) {
    this.rootView = rootView;
    this.doorIndicator = doorIndicator;
  }

  @Override
  @NonNull
  public MTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DoorButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoorButtonIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.door_button_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoorButtonIndicatorBinding bind(@NonNull View rootView) {
    // Runtime guard for a null root, as the @NonNull annotation alone does not stop one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the indicator is the root; a root of another type fails
    // here with ClassCastException.
    MTextView doorIndicator = (MTextView) rootView;

    return new DoorButtonIndicatorBinding((MTextView) rootView, doorIndicator);
  }
}
