/*
 * Binds a picker row: a ConstraintLayout root with a Guideline and four MButtons, a left and a
 * right button, each in a regular and a match-parent form. inflate builds the tree from
 * transit_ticket_parameter_button_for_picker and passes its root to bind. bind resolves the five
 * children in order and builds the holder only when all exist. Otherwise a NullPointerException
 * names the first absent id, so a layout lacking both rightButton and rightMatchParentButton
 * reports rightButton.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;

public final class TransitTicketParameterButtonForPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a required child like the buttons, so a layout without the guideline fails at the
   * first lookup.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MButton leftButton;

  @NonNull
  public final MButton leftMatchParentButton;

  @NonNull
  public final MButton rightButton;

  @NonNull
  public final MButton rightMatchParentButton;

  private TransitTicketParameterButtonForPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull MButton leftButton,
      @NonNull MButton leftMatchParentButton, @NonNull MButton rightButton,
      @NonNull MButton rightMatchParentButton) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.leftButton = leftButton;
    this.leftMatchParentButton = leftMatchParentButton;
    this.rightButton = rightButton;
    this.rightMatchParentButton = rightMatchParentButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransitTicketParameterButtonForPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitTicketParameterButtonForPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; with attachToParent true the view is added below, so
    // parent must not be null.
    View root = inflater.inflate(R.layout.transit_ticket_parameter_button_for_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitTicketParameterButtonForPickerBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the five lookups, so after a break it names the child that failed
    // and the later ids go unchecked.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.leftButton;
      MButton leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftMatchParentButton;
      MButton leftMatchParentButton = ViewBindings.findChildViewById(rootView, id);
      if (leftMatchParentButton == null) {
        break missingId;
      }

      id = R.id.rightButton;
      MButton rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightMatchParentButton;
      MButton rightMatchParentButton = ViewBindings.findChildViewById(rootView, id);
      if (rightMatchParentButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a root that is not a ConstraintLayout fails this
      // cast with ClassCastException.
      return new TransitTicketParameterButtonForPickerBinding((ConstraintLayout) rootView,
          guideline, leftButton, leftMatchParentButton, rightButton, rightMatchParentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
