/*
 * Binds the parking_map_banner_view layout, a FrameLayout root with two image views and a title
 * text view, using the same inflate-then-bind route as the other bindings. bind checks the three
 * children in order and throws NullPointerException for the first one it does not find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * A view binding class for the parking_map_banner_view layout.
 */
public final class ParkingMapBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatImageView gasLeftIcon;

  @NonNull
  public final AppCompatImageView gasRightIcon;

  @NonNull
  public final MTextView gasTitle;

  private ParkingMapBannerViewBinding(@NonNull FrameLayout root,
      @NonNull AppCompatImageView gasLeftIcon, @NonNull AppCompatImageView gasRightIcon,
      @NonNull MTextView gasTitle) {
    this.root = root;
    this.gasLeftIcon = gasLeftIcon;
    this.gasRightIcon = gasRightIcon;
    this.gasTitle = gasTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParkingMapBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingMapBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, or addView below fails.
    View root = inflater.inflate(R.layout.parking_map_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingMapBannerViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the id that returned null; for
    // example, a missing gasRightIcon reports R.id.gasRightIcon even though gasLeftIcon was found.
    missingId: {
      id = R.id.gasLeftIcon;
      AppCompatImageView gasLeftIcon = rootView.findViewById(id);
      if (gasLeftIcon == null) {
        break missingId;
      }

      id = R.id.gasRightIcon;
      AppCompatImageView gasRightIcon = rootView.findViewById(id);
      if (gasRightIcon == null) {
        break missingId;
      }

      id = R.id.gasTitle;
      MTextView gasTitle = rootView.findViewById(id);
      if (gasTitle == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type throws ClassCastException.
      return new ParkingMapBannerViewBinding((FrameLayout) rootView, gasLeftIcon, gasRightIcon,
          gasTitle);
    }
    // getResourceName turns the numeric id into a readable name for the message, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
