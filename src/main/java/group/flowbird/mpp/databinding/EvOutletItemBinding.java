/*
 * Binds the ev_outlet_item layout: a LinearLayoutCompat root containing an inner
 * LinearLayoutCompat container, an outlet image, and two MTextViews for power and availability.
 * inflate creates the tree and hands its root to bind. bind resolves the four children by id in
 * declared order. If any lookup fails, it throws an exception that names the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvOutletItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A child container distinct from the root; both are LinearLayoutCompat, so getRoot() and
   * outletContainer must not be mixed up.
   */
  @NonNull
  public final LinearLayoutCompat outletContainer;

  @NonNull
  public final AppCompatImageView outletImage;

  @NonNull
  public final MTextView outletPower;

  @NonNull
  public final MTextView outletsAvailability;

  private EvOutletItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat outletContainer, @NonNull AppCompatImageView outletImage,
      @NonNull MTextView outletPower, @NonNull MTextView outletsAvailability) {
    this.rootView = rootView;
    this.outletContainer = outletContainer;
    this.outletImage = outletImage;
    this.outletPower = outletPower;
    this.outletsAvailability = outletsAvailability;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EvOutletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvOutletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching, so root
    // is always the layout's own view.
    View root = inflater.inflate(R.layout.ev_outlet_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvOutletItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the error path below reports whichever view was absent;
      // outlet_container is checked first.
      id = R.id.outlet_container;
      LinearLayoutCompat outletContainer = ViewBindings.findChildViewById(rootView, id);
      if (outletContainer == null) {
        break missingId;
      }

      id = R.id.outlet_image;
      AppCompatImageView outletImage = ViewBindings.findChildViewById(rootView, id);
      if (outletImage == null) {
        break missingId;
      }

      id = R.id.outlet_power;
      MTextView outletPower = ViewBindings.findChildViewById(rootView, id);
      if (outletPower == null) {
        break missingId;
      }

      id = R.id.outlets_availability;
      MTextView outletsAvailability = ViewBindings.findChildViewById(rootView, id);
      if (outletsAvailability == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException rather than
      // the missing-id error.
      return new EvOutletItemBinding((LinearLayoutCompat) rootView, outletContainer, outletImage,
          outletPower, outletsAvailability);
    }
    // Converts the id to its resource name, for example one ending in id/outlets_availability, so
    // the exception identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
