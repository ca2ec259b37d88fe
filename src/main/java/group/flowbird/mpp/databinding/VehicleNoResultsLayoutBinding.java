/*
 * Wraps the empty-state block shown when there are no vehicles: an icon, a title and a message
 * inside a LinearLayout. Besides being inflated on its own, it is bound from views found under the
 * ID noVehiclesContainer in VehicleListBinding and VehicleRecyclerFragmentBinding, so whatever
 * view those layouts give that ID becomes this binding's root.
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

public final class VehicleNoResultsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconNoResults;

  /**
   * Refers to the same object as rootView; it is exposed as a public field while rootView is
   * reachable only through getRoot.
   */
  @NonNull
  public final LinearLayout noVehiclesContainer;

  @NonNull
  public final MTextView tvNoVehicleMessage;

  @NonNull
  public final MTextView tvNoVehicleTitle;

  private VehicleNoResultsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconNoResults, @NonNull LinearLayout noVehiclesContainer,
      @NonNull MTextView tvNoVehicleMessage, @NonNull MTextView tvNoVehicleTitle) {
    this.rootView = rootView;
    this.iconNoResults = iconNoResults;
    this.noVehiclesContainer = noVehiclesContainer;
    this.tvNoVehicleMessage = tvNoVehicleMessage;
    this.tvNoVehicleTitle = tvNoVehicleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_no_results_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleNoResultsLayoutBinding bind(@NonNull View rootView) {
    // id still holds R.id.iconNoResults while the container is taken from the root; that step has
    // no break, so id is always reassigned before the next possible exit.
    int id;
    missingId: {
      id = R.id.iconNoResults;
      AppCompatImageView iconNoResults = rootView.findViewById(id);
      if (iconNoResults == null) {
        break missingId;
      }

      // The root layout itself is the no-vehicles container.
      LinearLayout noVehiclesContainer = (LinearLayout) rootView;

      id = R.id.tvNoVehicleMessage;
      MTextView tvNoVehicleMessage = rootView.findViewById(id);
      if (tvNoVehicleMessage == null) {
        break missingId;
      }

      id = R.id.tvNoVehicleTitle;
      MTextView tvNoVehicleTitle = rootView.findViewById(id);
      if (tvNoVehicleTitle == null) {
        break missingId;
      }

      // The root was already cast once above, so a root that is not a LinearLayout has failed
      // before this line; here both the rootView and noVehiclesContainer arguments receive that
      // same object.
      return new VehicleNoResultsLayoutBinding((LinearLayout) rootView, iconNoResults,
          noVehiclesContainer, tvNoVehicleMessage, tvNoVehicleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
