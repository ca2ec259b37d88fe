/*
 * Holds typed references to the views of the activation bottom sheet, whose root is a
 * ConstraintLayout. The inflate overloads create the layout and hand its root to bind. bind finds
 * six required children in declaration order and builds the holder only when all six are present.
 * Otherwise it throws a NullPointerException naming the first absent id, so several missing views
 * are reported one at a time.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.transit.customview.NumberPlusMinusView;

public final class TransitActivationSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView bottomSheetMessage;

  @NonNull
  public final MTextView bottomSheetTitle;

  /**
   * The activate and cancel controls are typed as MTextView, not as Button, so callers attach
   * click handling to these text views.
   */
  @NonNull
  public final MTextView btnActivate;

  @NonNull
  public final MTextView btnCancel;

  @NonNull
  public final AppCompatImageView closeButton;

  /**
   * Counter view from the transit custom view package, bound like any other child.
   */
  @NonNull
  public final NumberPlusMinusView numberPlusMinusView;

  /**
   * Private, reached only from bind after all six lookups succeed.
   */
  private TransitActivationSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView bottomSheetMessage, @NonNull MTextView bottomSheetTitle,
      @NonNull MTextView btnActivate, @NonNull MTextView btnCancel,
      @NonNull AppCompatImageView closeButton, @NonNull NumberPlusMinusView numberPlusMinusView) {
    this.rootView = rootView;
    this.bottomSheetMessage = bottomSheetMessage;
    this.bottomSheetTitle = bottomSheetTitle;
    this.btnActivate = btnActivate;
    this.btnCancel = btnCancel;
    this.closeButton = closeButton;
    this.numberPlusMinusView = numberPlusMinusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitActivationSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitActivationSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout params; attachment
    // happens below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.transit_activation_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitActivationSheetBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so that on a break id names the view that
      // failed.
      id = R.id.bottomSheetMessage;
      MTextView bottomSheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetMessage == null) {
        break missingId;
      }

      id = R.id.bottomSheetTitle;
      MTextView bottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.btnActivate;
      MTextView btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      // Example: if the layout lacks closeButton while the four views before it exist, the block
      // exits here and the message ends with id/closeButton; numberPlusMinusView is never checked.
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.numberPlusMinusView;
      NumberPlusMinusView numberPlusMinusView = ViewBindings.findChildViewById(rootView, id);
      if (numberPlusMinusView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new TransitActivationSheetBinding((ConstraintLayout) rootView, bottomSheetMessage,
          bottomSheetTitle, btnActivate, btnCancel, closeButton, numberPlusMinusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
