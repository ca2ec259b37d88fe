/*
 * Binds the bottom sheet's fill layout, a LinearLayout root. It holds views for a photo, title,
 * address, price and distance texts, plus a TabLayout, a FrameLayout container and a
 * ConstraintLayout. Inflation and bind follow the same path as the other bindings: twelve ordered
 * lookups, a NullPointerException naming the first missing ID, then a cast of the root and the
 * private constructor. The Barrier and Guideline helpers are looked up and checked exactly like
 * the visible views, so removing either one from the layout makes bind throw.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BottomSheetFillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView address;

  /**
   * Only the FrameLayout itself is bound; nothing here adds children to it, so its content comes
   * from the caller.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Barrier and Guideline extend View, so findViewById returns them like any widget even though
   * they draw nothing and only position other views inside a ConstraintLayout.
   */
  @NonNull
  public final Barrier distanceBarrier;

  @NonNull
  public final MTextView distanceLabel;

  @NonNull
  public final MTextView distanceValue;

  @NonNull
  public final Guideline imageGuid;

  @NonNull
  public final ConstraintLayout mainContentSheetLayout;

  @NonNull
  public final AppCompatImageView parkPhoto;

  @NonNull
  public final MTextView priceLabel;

  @NonNull
  public final MTextView priceValue;

  /**
   * Bound as a plain TabLayout; bind adds no tabs and no selection listener, so both are left to
   * the caller.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MTextView title;

  /**
   * Six parameters are MTextView, so the argument order in bind must match this list exactly, or
   * labels, values and title swap without a compile error.
   */
  private BottomSheetFillBinding(@NonNull LinearLayout rootView, @NonNull MTextView address,
      @NonNull FrameLayout container, @NonNull Barrier distanceBarrier,
      @NonNull MTextView distanceLabel, @NonNull MTextView distanceValue,
      @NonNull Guideline imageGuid, @NonNull ConstraintLayout mainContentSheetLayout,
      @NonNull AppCompatImageView parkPhoto, @NonNull MTextView priceLabel,
      @NonNull MTextView priceValue, @NonNull TabLayout tabLayout, @NonNull MTextView title) {
    this.rootView = rootView;
    this.address = address;
    this.container = container;
    this.distanceBarrier = distanceBarrier;
    this.distanceLabel = distanceLabel;
    this.distanceValue = distanceValue;
    this.imageGuid = imageGuid;
    this.mainContentSheetLayout = mainContentSheetLayout;
    this.parkPhoto = parkPhoto;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching, when requested, happens
    // afterwards through addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFillBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.address;
      MTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.distance_barrier;
      Barrier distanceBarrier = rootView.findViewById(id);
      if (distanceBarrier == null) {
        break missingId;
      }

      id = R.id.distance_label;
      MTextView distanceLabel = rootView.findViewById(id);
      if (distanceLabel == null) {
        break missingId;
      }

      id = R.id.distance_value;
      MTextView distanceValue = rootView.findViewById(id);
      if (distanceValue == null) {
        break missingId;
      }

      // For example, if image_guid and title are both absent, the break happens at image_guid, the
      // sixth lookup, so only that ID is reported and title is never checked.
      id = R.id.image_guid;
      Guideline imageGuid = rootView.findViewById(id);
      if (imageGuid == null) {
        break missingId;
      }

      id = R.id.main_content_sheet_layout;
      ConstraintLayout mainContentSheetLayout = rootView.findViewById(id);
      if (mainContentSheetLayout == null) {
        break missingId;
      }

      id = R.id.park_photo;
      AppCompatImageView parkPhoto = rootView.findViewById(id);
      if (parkPhoto == null) {
        break missingId;
      }

      id = R.id.price_label;
      MTextView priceLabel = rootView.findViewById(id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_value;
      MTextView priceValue = rootView.findViewById(id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve lookups pass, so a changed top
      // element shows up as a ClassCastException rather than as the missing-view message.
      return new BottomSheetFillBinding((LinearLayout) rootView, address, container,
          distanceBarrier, distanceLabel, distanceValue, imageGuid, mainContentSheetLayout,
          parkPhoto, priceLabel, priceValue, tabLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
