/*
 * Binds the ev_bottom_sheet_outlets_list layout: a ConstraintLayout root with a close button, a
 * RecyclerView for outlets, a LinearLayoutCompat and several text and image views. inflate builds
 * the tree and calls bind, which finds seven views by id in order. bind returns a binding only if
 * all of them exist; otherwise it throws a NullPointerException naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class EvBottomSheetOutletsListBinding implements ViewBinding {
  /**
   * The same object as the view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Only the RecyclerView reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView outletList;

  @NonNull
  public final MTextView posDesc;

  /**
   * Declared as plain ImageView, unlike the AppCompatImageView used for closeButton, so any
   * ImageView subclass under pos_icon is accepted.
   */
  @NonNull
  public final ImageView posIcon;

  @NonNull
  public final MTextView posNumber;

  @NonNull
  public final MTextView primaryText;

  private EvBottomSheetOutletsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull RecyclerView outletList, @NonNull MTextView posDesc, @NonNull ImageView posIcon,
      @NonNull MTextView posNumber, @NonNull MTextView primaryText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.linearLayoutCompat = linearLayoutCompat;
    this.outletList = outletList;
    this.posDesc = posDesc;
    this.posIcon = posIcon;
    this.posNumber = posNumber;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. For attachToParent true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.ev_bottom_sheet_outlets_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvBottomSheetOutletsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Each view is searched for below rootView, not in rootView itself. With close_button and
    // linearLayoutCompat present but outlet_list absent, id is R.id.outlet_list at the break. The
    // message then reads "Missing required view with ID: " followed by that resource's full name.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.outlet_list;
      RecyclerView outletList = ViewBindings.findChildViewById(rootView, id);
      if (outletList == null) {
        break missingId;
      }

      id = R.id.pos_desc;
      MTextView posDesc = ViewBindings.findChildViewById(rootView, id);
      if (posDesc == null) {
        break missingId;
      }

      id = R.id.pos_icon;
      ImageView posIcon = ViewBindings.findChildViewById(rootView, id);
      if (posIcon == null) {
        break missingId;
      }

      id = R.id.pos_number;
      MTextView posNumber = ViewBindings.findChildViewById(rootView, id);
      if (posNumber == null) {
        break missingId;
      }

      id = R.id.primary_text;
      MTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      return new EvBottomSheetOutletsListBinding((ConstraintLayout) rootView, closeButton,
          linearLayoutCompat, outletList, posDesc, posIcon, posNumber, primaryText);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows a readable
    // name rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
