/*
 * Binds the promotion_bottom_sheet layout, whose root must be a LinearLayout holding an
 * AppCompatImageView with id getItButton and an MTextView with id text. inflate builds the tree,
 * adds it to the given parent when asked, and passes it to bind. bind checks both views and stores
 * them with the root; if one is missing, it raises a NullPointerException carrying that view's
 * resource name.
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

public final class PromotionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView getItButton;

  @NonNull
  public final MTextView text;

  private PromotionBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView getItButton, @NonNull MTextView text) {
    this.rootView = rootView;
    this.getItButton = getItButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding to it happens on the next lines, and
    // that step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.promotion_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.getItButton;
      AppCompatImageView getItButton = (AppCompatImageView) rootView.findViewById(id);
      if (getItButton == null) {
        break missingId;
      }

      id = R.id.text;
      MTextView text = (MTextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Both lookups succeeded; the root cast throws ClassCastException if the layout root is not
      // a LinearLayout.
      return new PromotionBottomSheetBinding((LinearLayout) rootView, getItButton, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
