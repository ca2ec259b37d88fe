/*
 * Wraps the parking_ticket_body_layout layout and keeps only its root LinearLayout. inflate builds
 * the tree and passes the root to bind, which checks for null and casts without looking up any
 * children.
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

public final class ParkingTicketBodyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ParkingTicketBodyLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTicketBodyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTicketBodyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parking_ticket_body_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTicketBodyLayoutBinding bind(@NonNull View rootView) {
    // This is a run-time null check, because @NonNull is not enforced. The exception message is
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException here.
    return new ParkingTicketBodyLayoutBinding((LinearLayout) rootView);
  }
}
