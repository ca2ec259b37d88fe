/*
 * Holds typed references to the views of the rate plan item layout, so callers can reach each
 * child without looking it up again. A caller gets an instance from inflate, which inflates
 * R.layout.rate_plan_item_view and hands the root to bind, or calls bind on a view that is already
 * inflated. bind looks up each required child by id in a fixed order and throws on the first one
 * it cannot find. The root must be a LinearLayout and is stored twice, as the root and as
 * ratePlanLayout. All fields are final, so a binding never points at other views after it is
 * built.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * Each public field is final and set once in the private constructor, which only bind calls after
 * every lookup has succeeded, so no field is null.
 */
public final class RatePlanItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView ratePlanBodyTextView;

  @NonNull
  public final FrameLayout ratePlanButton;

  @NonNull
  public final MTextView ratePlanButtonTextView;

  @NonNull
  public final LinearLayout ratePlanContentLayout;

  @NonNull
  public final MTextView ratePlanDurationTextView;

  @NonNull
  public final MTextView ratePlanFromTextView;

  @NonNull
  public final MTextView ratePlanFutureDateTextView;

  @NonNull
  public final LinearLayout ratePlanLayout;

  @NonNull
  public final MTextView ratePlanNameTextView;

  @NonNull
  public final LinearLayout ratePlanPriceContentLayout;

  @NonNull
  public final MTextView ratePlanPriceTextView;

  @NonNull
  public final AppCompatImageView ratePlanSelectedImageView;

  @NonNull
  public final RelativeLayout ratePlanTitleLayout;

  private RatePlanItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView ratePlanBodyTextView, @NonNull FrameLayout ratePlanButton,
      @NonNull MTextView ratePlanButtonTextView, @NonNull LinearLayout ratePlanContentLayout,
      @NonNull MTextView ratePlanDurationTextView, @NonNull MTextView ratePlanFromTextView,
      @NonNull MTextView ratePlanFutureDateTextView, @NonNull LinearLayout ratePlanLayout,
      @NonNull MTextView ratePlanNameTextView, @NonNull LinearLayout ratePlanPriceContentLayout,
      @NonNull MTextView ratePlanPriceTextView,
      @NonNull AppCompatImageView ratePlanSelectedImageView,
      @NonNull RelativeLayout ratePlanTitleLayout) {
    this.rootView = rootView;
    this.ratePlanBodyTextView = ratePlanBodyTextView;
    this.ratePlanButton = ratePlanButton;
    this.ratePlanButtonTextView = ratePlanButtonTextView;
    this.ratePlanContentLayout = ratePlanContentLayout;
    this.ratePlanDurationTextView = ratePlanDurationTextView;
    this.ratePlanFromTextView = ratePlanFromTextView;
    this.ratePlanFutureDateTextView = ratePlanFutureDateTextView;
    this.ratePlanLayout = ratePlanLayout;
    this.ratePlanNameTextView = ratePlanNameTextView;
    this.ratePlanPriceContentLayout = ratePlanPriceContentLayout;
    this.ratePlanPriceTextView = ratePlanPriceTextView;
    this.ratePlanSelectedImageView = ratePlanSelectedImageView;
    this.ratePlanTitleLayout = ratePlanTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatePlanItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so layout_width
    // and layout_height from the XML root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatePlanItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so parent is used only to build the root's layout params.
    // Inflating with true would return the parent instead of the inflated root, and bind needs the
    // root itself.
    View root = inflater.inflate(R.layout.rate_plan_item_view, parent, false);
    // Attaching is done here by hand. attachToParent set to true with a null parent makes addView
    // throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatePlanItemViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Before each lookup, id is set to the id about to be searched, so a break leaves the missing
    // id in id for the error after the block. findViewById searches the root and all of its
    // descendants.
    missingId: {
      id = R.id.ratePlanBodyTextView;
      MTextView ratePlanBodyTextView = rootView.findViewById(id);
      if (ratePlanBodyTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanButton;
      FrameLayout ratePlanButton = rootView.findViewById(id);
      if (ratePlanButton == null) {
        break missingId;
      }

      id = R.id.ratePlanButtonTextView;
      MTextView ratePlanButtonTextView = rootView.findViewById(id);
      if (ratePlanButtonTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanContentLayout;
      LinearLayout ratePlanContentLayout = rootView.findViewById(id);
      if (ratePlanContentLayout == null) {
        break missingId;
      }

      id = R.id.ratePlanDurationTextView;
      MTextView ratePlanDurationTextView = rootView.findViewById(id);
      if (ratePlanDurationTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanFromTextView;
      MTextView ratePlanFromTextView = rootView.findViewById(id);
      if (ratePlanFromTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanFutureDateTextView;
      MTextView ratePlanFutureDateTextView = rootView.findViewById(id);
      if (ratePlanFutureDateTextView == null) {
        break missingId;
      }

      // No lookup is done here because the root view itself is ratePlanLayout. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout ratePlanLayout = (LinearLayout) rootView;

      id = R.id.ratePlanNameTextView;
      MTextView ratePlanNameTextView = rootView.findViewById(id);
      if (ratePlanNameTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanPriceContentLayout;
      LinearLayout ratePlanPriceContentLayout = rootView.findViewById(id);
      if (ratePlanPriceContentLayout == null) {
        break missingId;
      }

      id = R.id.ratePlanPriceTextView;
      MTextView ratePlanPriceTextView = rootView.findViewById(id);
      if (ratePlanPriceTextView == null) {
        break missingId;
      }

      id = R.id.ratePlanSelectedImageView;
      AppCompatImageView ratePlanSelectedImageView = rootView.findViewById(id);
      if (ratePlanSelectedImageView == null) {
        break missingId;
      }

      id = R.id.ratePlanTitleLayout;
      RelativeLayout ratePlanTitleLayout = rootView.findViewById(id);
      if (ratePlanTitleLayout == null) {
        break missingId;
      }

      // This point is reached only when all twelve lookups found a view, so the return skips the
      // throw below.
      return new RatePlanItemViewBinding((LinearLayout) rootView, ratePlanBodyTextView,
          ratePlanButton, ratePlanButtonTextView, ratePlanContentLayout, ratePlanDurationTextView,
          ratePlanFromTextView, ratePlanFutureDateTextView, ratePlanLayout, ratePlanNameTextView,
          ratePlanPriceContentLayout, ratePlanPriceTextView, ratePlanSelectedImageView,
          ratePlanTitleLayout);
    }
    // getResources().getResourceName turns the numeric id into the readable package:type/entry
    // form. For example, a missing ratePlanButton produces a message ending in id/ratePlanButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
