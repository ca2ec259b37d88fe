/*
 * Holds typed references to the four text views of the fps_amount_layout layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and delegate to bind. bind looks up each
 * child by ID in declaration order and returns a binding only when all four exist; otherwise it
 * throws, naming the first missing ID.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FpsAmountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView fineAmountTextView;

  @NonNull
  public final MTextView fineDateTextView;

  @NonNull
  public final MTextView fineDateValue;

  @NonNull
  public final MTextView tvFpsAmountTitle;

  private FpsAmountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView fineAmountTextView, @NonNull MTextView fineDateTextView,
      @NonNull MTextView fineDateValue, @NonNull MTextView tvFpsAmountTitle) {
    this.rootView = rootView;
    this.fineAmountTextView = fineAmountTextView;
    this.fineDateTextView = fineDateTextView;
    this.fineDateValue = fineDateValue;
    this.tvFpsAmountTitle = tvFpsAmountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpsAmountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment; the caller must add the result's root
    // to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpsAmountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fps_amount_layout, parent, false);
    // The inflater is always told not to attach, so it returns this layout's root. Attachment
    // happens here instead and needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpsAmountLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves the failing ID for the message
    // below. Lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.fineAmountTextView;
      MTextView fineAmountTextView = rootView.findViewById(id);
      if (fineAmountTextView == null) {
        break missingId;
      }

      id = R.id.fineDateTextView;
      MTextView fineDateTextView = rootView.findViewById(id);
      if (fineDateTextView == null) {
        break missingId;
      }

      id = R.id.fineDateValue;
      MTextView fineDateValue = rootView.findViewById(id);
      if (fineDateValue == null) {
        break missingId;
      }

      id = R.id.tvFpsAmountTitle;
      MTextView tvFpsAmountTitle = rootView.findViewById(id);
      if (tvFpsAmountTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root of another type fails here with
      // ClassCastException rather than with the missing-ID error.
      return new FpsAmountLayoutBinding((ConstraintLayout) rootView, fineAmountTextView,
          fineDateTextView, fineDateValue, tvFpsAmountTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
