/*
 * Wraps the parking_ticket_header_layout layout, exposing its location and facility-name text
 * views next to the root LinearLayout. inflate builds the tree and hands the root to bind. bind
 * finds both children by ID and throws a NullPointerException naming the first one that is absent.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class ParkingTicketHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView locationTextView;

  @NonNull
  public final MTextView parkFacilityNameTextView;

  /**
   * Called only from bind, once both lookups have succeeded.
   */
  private ParkingTicketHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView locationTextView, @NonNull MTextView parkFacilityNameTextView) {
    this.rootView = rootView;
    this.locationTextView = locationTextView;
    this.parkFacilityNameTextView = parkFacilityNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingTicketHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingTicketHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the header root. A given parent is used only for
    // layout params. addView below attaches the root on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.parking_ticket_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingTicketHeaderLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // locationTextView is checked first, so if both views are absent the error names
    // locationTextView.
    missingId: {
      id = R.id.locationTextView;
      MTextView locationTextView = rootView.findViewById(id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.parkFacilityNameTextView;
      MTextView parkFacilityNameTextView = rootView.findViewById(id);
      if (parkFacilityNameTextView == null) {
        break missingId;
      }

      return new ParkingTicketHeaderLayoutBinding((LinearLayout) rootView, locationTextView,
          parkFacilityNameTextView);
    }
    // id still holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
