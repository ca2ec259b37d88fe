/*
 * Provides typed access to an address row in my_personal_data_address_item_layout: two image views
 * and three text views under a LinearLayout root. bind looks up the five children in order, with
 * id tracking the current lookup. It builds the binding only if all five exist; otherwise it
 * throws, naming the first absent one. The two inflate overloads differ only in whether a parent
 * is given and whether the root is added to it.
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

public final class MyPersonalDataAddressItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All five child fields are set only through bind, after each lookup returned non-null.
   */
  @NonNull
  public final AppCompatImageView addressItemChevron;

  @NonNull
  public final AppCompatImageView addressItemIcon;

  @NonNull
  public final MTextView addressItemSubTextView;

  @NonNull
  public final MTextView addressItemTextView;

  @NonNull
  public final MTextView addressTitleTextView;

  private MyPersonalDataAddressItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView addressItemChevron,
      @NonNull AppCompatImageView addressItemIcon, @NonNull MTextView addressItemSubTextView,
      @NonNull MTextView addressItemTextView, @NonNull MTextView addressTitleTextView) {
    this.rootView = rootView;
    this.addressItemChevron = addressItemChevron;
    this.addressItemIcon = addressItemIcon;
    this.addressItemSubTextView = addressItemSubTextView;
    this.addressItemTextView = addressItemTextView;
    this.addressTitleTextView = addressTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false gives the root parent-derived layout params without
    // attaching it. addView below attaches only on request and throws NullPointerException for a
    // null parent.
    View root = inflater.inflate(R.layout.my_personal_data_address_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPersonalDataAddressItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.addressItemChevron;
      // The assignment fixes the type findViewById returns. A view with this ID of another class
      // fails with ClassCastException rather than giving a null result.
      AppCompatImageView addressItemChevron = rootView.findViewById(id);
      if (addressItemChevron == null) {
        break missingId;
      }

      id = R.id.addressItemIcon;
      AppCompatImageView addressItemIcon = rootView.findViewById(id);
      if (addressItemIcon == null) {
        break missingId;
      }

      id = R.id.addressItemSubTextView;
      MTextView addressItemSubTextView = rootView.findViewById(id);
      if (addressItemSubTextView == null) {
        break missingId;
      }

      id = R.id.addressItemTextView;
      MTextView addressItemTextView = rootView.findViewById(id);
      if (addressItemTextView == null) {
        break missingId;
      }

      id = R.id.addressTitleTextView;
      MTextView addressTitleTextView = rootView.findViewById(id);
      if (addressTitleTextView == null) {
        break missingId;
      }

      return new MyPersonalDataAddressItemLayoutBinding((LinearLayout) rootView,
          addressItemChevron, addressItemIcon, addressItemSubTextView, addressItemTextView,
          addressTitleTextView);
    }
    // This is reached only via break, so id is the first ID in field order that had no view. For
    // example, with the chevron and icon present but no addressItemSubTextView, the message names
    // addressItemSubTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
