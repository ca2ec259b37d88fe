/*
 * Binds the onstreet_bottom_sheet_buttons_with_pmr layout: a continue button, a pmr switch with
 * its title and description text, and an included route button section. inflate builds the tree
 * and passes it to bind. bind checks each required child in a fixed order and builds the binding
 * only when all five are found. Otherwise it throws, naming the first missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MSwitch;
import group.flowbird.mpp.translation.model.MTextView;

public final class OnstreetBottomSheetButtonsWithPmrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MButton continueButton;

  @NonNull
  public final MTextView pmrDescription;

  @NonNull
  public final MSwitch pmrSwitch;

  @NonNull
  public final MTextView pmrTitle;

  /**
   * Holds a binding built in bind from the included route section's root view, not the view
   * itself.
   */
  @NonNull
  public final RouteButtonLayoutBinding routeButtonLayout;

  private OnstreetBottomSheetButtonsWithPmrBinding(@NonNull ConstraintLayout rootView,
      @NonNull MButton continueButton, @NonNull MTextView pmrDescription,
      @NonNull MSwitch pmrSwitch, @NonNull MTextView pmrTitle,
      @NonNull RouteButtonLayoutBinding routeButtonLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.pmrDescription = pmrDescription;
    this.pmrSwitch = pmrSwitch;
    this.pmrTitle = pmrTitle;
    this.routeButtonLayout = routeButtonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards gives the root layout params from parent
    // while one flag decides attachment; a null parent needs attachToParent false.
    View root = inflater.inflate(R.layout.onstreet_bottom_sheet_buttons_with_pmr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnstreetBottomSheetButtonsWithPmrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the exception names
      // continue_button before any of the others.
      id = R.id.continue_button;
      MButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.pmr_description;
      MTextView pmrDescription = ViewBindings.findChildViewById(rootView, id);
      if (pmrDescription == null) {
        break missingId;
      }

      id = R.id.pmr_switch;
      MSwitch pmrSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pmrSwitch == null) {
        break missingId;
      }

      id = R.id.pmr_title;
      MTextView pmrTitle = ViewBindings.findChildViewById(rootView, id);
      if (pmrTitle == null) {
        break missingId;
      }

      id = R.id.route_button_layout;
      View routeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (routeButtonLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the section's view is found; a null would already have
      // left the block.
      RouteButtonLayoutBinding binding_routeButtonLayout = RouteButtonLayoutBinding.bind(routeButtonLayout);

      return new OnstreetBottomSheetButtonsWithPmrBinding((ConstraintLayout) rootView,
          continueButton, pmrDescription, pmrSwitch, pmrTitle, binding_routeButtonLayout);
    }
    // Reached only through a break, with id set to the failed lookup; getResourceName turns it
    // into a readable name, so a missing switch gives a message ending in id/pmr_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
