/*
 * Provides typed references to the five views of the onstreet_map_choosers layout, which has a
 * FrameLayout root. They form one vehicle chooser made of a background, chevron, icon, plate text
 * and title text. The inflate overloads create the layout and pass its root to bind. bind checks
 * each ID in a fixed order. It constructs the binding only when all of them resolve, and otherwise
 * throws with the name of the first absent view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetMapChoosersBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; getRoot returns this same instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout vehicleBackground;

  @NonNull
  public final AppCompatImageView vehicleChevron;

  @NonNull
  public final AppCompatImageView vehicleIcon;

  @NonNull
  public final MTextView vehiclePlate;

  @NonNull
  public final MTextView vehicleTitle;

  private OnstreetMapChoosersBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout vehicleBackground, @NonNull AppCompatImageView vehicleChevron,
      @NonNull AppCompatImageView vehicleIcon, @NonNull MTextView vehiclePlate,
      @NonNull MTextView vehicleTitle) {
    this.rootView = rootView;
    this.vehicleBackground = vehicleBackground;
    this.vehicleChevron = vehicleChevron;
    this.vehicleIcon = vehicleIcon;
    this.vehiclePlate = vehiclePlate;
    this.vehicleTitle = vehicleTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout_ parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetMapChoosersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the chooser's own root; the optional
    // addView attaches it afterwards.
    View root = inflater.inflate(R.layout.onstreet_map_choosers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetMapChoosersBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Any null lookup leaves this block with id holding the ID just tried; for example, if
    // vehicle_plate is missing, the message names vehicle_plate even though the earlier three
    // views were found.
    missingId: {
      id = R.id.vehicle_background;
      // findViewById searches the root and all of its descendants, so this view may be nested at
      // any depth.
      LinearLayout vehicleBackground = rootView.findViewById(id);
      if (vehicleBackground == null) {
        break missingId;
      }

      id = R.id.vehicle_chevron;
      AppCompatImageView vehicleChevron = rootView.findViewById(id);
      if (vehicleChevron == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      AppCompatImageView vehicleIcon = rootView.findViewById(id);
      if (vehicleIcon == null) {
        break missingId;
      }

      id = R.id.vehicle_plate;
      MTextView vehiclePlate = rootView.findViewById(id);
      if (vehiclePlate == null) {
        break missingId;
      }

      id = R.id.vehicle_title;
      MTextView vehicleTitle = rootView.findViewById(id);
      if (vehicleTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout, so bind must be
      // given this layout's root.
      return new OnstreetMapChoosersBinding((FrameLayout) rootView, vehicleBackground, vehicleChevron,
          vehicleIcon, vehiclePlate, vehicleTitle);
    }
    // Converts the numeric ID that failed to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
