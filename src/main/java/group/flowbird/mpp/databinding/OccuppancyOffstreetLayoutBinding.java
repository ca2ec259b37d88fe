/*
 * Binds occuppancy_offstreet_layout: two AppCompatImageView children, the occupancy and parking
 * icons, and an occupancy label under a ConstraintLayout root. Both inflate overloads end in bind.
 * bind looks up the three children by id. If all exist it returns a binding holding them;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OccuppancyOffstreetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView occupancyIcon;

  @NonNull
  public final MTextView occupancyLabel;

  @NonNull
  public final AppCompatImageView parkingIcon;

  private OccuppancyOffstreetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView occupancyIcon, @NonNull MTextView occupancyLabel,
      @NonNull AppCompatImageView parkingIcon) {
    this.rootView = rootView;
    this.occupancyIcon = occupancyIcon;
    this.occupancyLabel = occupancyLabel;
    this.parkingIcon = parkingIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OccuppancyOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OccuppancyOffstreetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attachment makes the call return the layout root that bind needs;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.occuppancy_offstreet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OccuppancyOffstreetLayoutBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    // With both occupancy_label and parking_icon missing, only occupancy_label is reported,
    // because it is checked first.
    missingId: {
      id = R.id.occupancy_icon;
      AppCompatImageView occupancyIcon = ViewBindings.findChildViewById(rootView, id);
      if (occupancyIcon == null) {
        break missingId;
      }

      id = R.id.occupancy_label;
      MTextView occupancyLabel = ViewBindings.findChildViewById(rootView, id);
      if (occupancyLabel == null) {
        break missingId;
      }

      id = R.id.parking_icon;
      AppCompatImageView parkingIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new OccuppancyOffstreetLayoutBinding((ConstraintLayout) rootView, occupancyIcon,
          occupancyLabel, parkingIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
