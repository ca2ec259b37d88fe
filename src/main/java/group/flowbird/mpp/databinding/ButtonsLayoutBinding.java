/*
 * Gives typed access to five views of the buttons layout under a RelativeLayout root: three
 * AppCompatImageView widgets, a RelativeLayout container and a ProgressBar. Both inflate overloads
 * funnel into bind. bind resolves each id in turn and builds the object only when all five were
 * found; otherwise it throws with the missing id's resource name.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

public final class ButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView currentLocationButton;

  @NonNull
  public final AppCompatImageView filtersButton;

  /**
   * Declared as a RelativeLayout, so the layout must give this id to a RelativeLayout, or
   * assigning the lookup result fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout parkingPressureButton;

  @NonNull
  public final AppCompatImageView parkingPressureIcon;

  @NonNull
  public final ProgressBar parkingPressureProgress;

  /**
   * Private; bind is the only path that creates instances, after every lookup has succeeded.
   */
  private ButtonsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView currentLocationButton,
      @NonNull AppCompatImageView filtersButton,
      @NonNull RelativeLayout parkingPressureButton,
      @NonNull AppCompatImageView parkingPressureIcon,
      @NonNull ProgressBar parkingPressureProgress) {
    this.rootView = rootView;
    this.currentLocationButton = currentLocationButton;
    this.filtersButton = filtersButton;
    this.parkingPressureButton = parkingPressureButton;
    this.parkingPressureIcon = parkingPressureIcon;
    this.parkingPressureProgress = parkingPressureProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout parameters are applied to the root and nothing
   * is attached.
   */
  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout parameters and attaches afterwards with addView. Parent may be
   * null only while attachToParent is false.
   */
  @NonNull
  public static ButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id variable is set before each lookup and left unchanged on a break. After the block it
    // therefore holds the first id that findViewById could not resolve while searching rootView
    // and its descendants.
    missingId: {
      id = R.id.current_location_button;
      AppCompatImageView currentLocationButton = rootView.findViewById(id);
      if (currentLocationButton == null) {
        break missingId;
      }

      id = R.id.filters_button;
      AppCompatImageView filtersButton = rootView.findViewById(id);
      if (filtersButton == null) {
        break missingId;
      }

      id = R.id.parking_pressure_button;
      RelativeLayout parkingPressureButton = rootView.findViewById(id);
      if (parkingPressureButton == null) {
        break missingId;
      }

      id = R.id.parking_pressure_icon;
      AppCompatImageView parkingPressureIcon = rootView.findViewById(id);
      if (parkingPressureIcon == null) {
        break missingId;
      }

      id = R.id.parking_pressure_progress;
      ProgressBar parkingPressureProgress = rootView.findViewById(id);
      if (parkingPressureProgress == null) {
        break missingId;
      }

      // Requires the layout's top element to be a RelativeLayout, as the cast shows.
      return new ButtonsLayoutBinding((RelativeLayout) rootView, currentLocationButton,
          filtersButton, parkingPressureButton, parkingPressureIcon, parkingPressureProgress);
    }
    // Only reached by a break, since the block's last statement returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
