/*
 * Binds the dynamic map icon layout, a ConstraintLayout root holding a Guideline and three
 * AppCompatImageViews for the parking icon, its shadow and an amenity icon. inflate creates the
 * layout and passes its root to bind, which finds each child by ID and fails with a message on the
 * first that is absent; the fields then give direct access to the images.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;

/**
 * ViewBinding for R.layout.dynamic_map_icon
 */
public final class DynamicMapIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView parkingAmenityIcon;

  @NonNull
  public final AppCompatImageView parkingIcon;

  @NonNull
  public final AppCompatImageView parkingIconShadow;

  private DynamicMapIconBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView parkingAmenityIcon, @NonNull AppCompatImageView parkingIcon,
      @NonNull AppCompatImageView parkingIconShadow) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.parkingAmenityIcon = parkingAmenityIcon;
    this.parkingIcon = parkingIcon;
    this.parkingIconShadow = parkingIconShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as this layout's own root; attaching
    // happens afterwards only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.dynamic_map_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicMapIconBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, in the order guideline, parking_amenity_icon,
    // parking_icon, parking_icon_shadow, so if for example parking_icon is missing the break
    // leaves id equal to R.id.parking_icon and the thrown message names it.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.parking_amenity_icon;
      AppCompatImageView parkingAmenityIcon = rootView.findViewById(id);
      if (parkingAmenityIcon == null) {
        break missingId;
      }

      id = R.id.parking_icon;
      AppCompatImageView parkingIcon = rootView.findViewById(id);
      if (parkingIcon == null) {
        break missingId;
      }

      id = R.id.parking_icon_shadow;
      AppCompatImageView parkingIconShadow = rootView.findViewById(id);
      if (parkingIconShadow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new DynamicMapIconBinding((ConstraintLayout) rootView, guideline, parkingAmenityIcon,
          parkingIcon, parkingIconShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
