/*
 * Binds the circular_calculator layout: a LinearLayout containing plus and minus buttons, a
 * CircularTariffLayout, several text views, a stepper row and four included layouts. inflate
 * builds the tree, and bind resolves the thirteen children by ID in field order, wrapping each
 * include in its own binding class before the private constructor stores the results. The first
 * absent ID stops the lookups and raises an error naming it, so a returned binding never holds a
 * null field.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.circlePicker.CircularTariffLayout;

public final class CircularCalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton buttonMinus;

  @NonNull
  public final FloatingActionButton buttonPlus;

  @NonNull
  public final BottomButtonBinding buttonWithBackground;

  /**
   * CircularTariffLayout is a custom view found directly by ID, not through a nested binding.
   */
  @NonNull
  public final CircularTariffLayout circularTariffLayout;

  @NonNull
  public final MTextView fpsAmountTextView;

  /**
   * Both incPayByAdvance and incPreciseTime are PayByAdvanceLayoutBinding: the same layout is
   * included twice, and the two copies are told apart only by their include IDs.
   */
  @NonNull
  public final PayByAdvanceLayoutBinding incPayByAdvance;

  @NonNull
  public final PayByAdvanceLayoutBinding incPreciseTime;

  @NonNull
  public final MTextView remainingTime;

  @NonNull
  public final MTextView stepperLabel;

  @NonNull
  public final LinearLayout stepperView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextView tvContentTitle;

  @NonNull
  public final MTextView warningMessage;

  /**
   * Takes fourteen arguments in the order bind passes them. Several share a type (two
   * FloatingActionButtons and five MTextViews), so swapping two of them still compiles and only
   * shows up at runtime.
   */
  private CircularCalculatorBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton buttonMinus, @NonNull FloatingActionButton buttonPlus,
      @NonNull BottomButtonBinding buttonWithBackground,
      @NonNull CircularTariffLayout circularTariffLayout,
      @NonNull MTextView fpsAmountTextView, @NonNull PayByAdvanceLayoutBinding incPayByAdvance,
      @NonNull PayByAdvanceLayoutBinding incPreciseTime, @NonNull MTextView remainingTime,
      @NonNull MTextView stepperLabel, @NonNull LinearLayout stepperView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextView tvContentTitle,
      @NonNull MTextView warningMessage) {
    this.rootView = rootView;
    this.buttonMinus = buttonMinus;
    this.buttonPlus = buttonPlus;
    this.buttonWithBackground = buttonWithBackground;
    this.circularTariffLayout = circularTariffLayout;
    this.fpsAmountTextView = fpsAmountTextView;
    this.incPayByAdvance = incPayByAdvance;
    this.incPreciseTime = incPreciseTime;
    this.remainingTime = remainingTime;
    this.stepperLabel = stepperLabel;
    this.stepperView = stepperView;
    this.toolbar = toolbar;
    this.tvContentTitle = tvContentTitle;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment happens below so that bind
    // receives the layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.circular_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularCalculatorBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.button_minus;
      // findViewById searches the whole tree beneath rootView, so these views need not be direct
      // children.
      FloatingActionButton buttonMinus = rootView.findViewById(id);
      if (buttonMinus == null) {
        break missingId;
      }

      id = R.id.button_plus;
      FloatingActionButton buttonPlus = rootView.findViewById(id);
      if (buttonPlus == null) {
        break missingId;
      }

      id = R.id.button_with_background;
      View buttonWithBackground = rootView.findViewById(id);
      if (buttonWithBackground == null) {
        break missingId;
      }
      BottomButtonBinding binding_buttonWithBackground = BottomButtonBinding.bind(buttonWithBackground);

      id = R.id.circularTariffLayout;
      CircularTariffLayout circularTariffLayout = rootView.findViewById(id);
      if (circularTariffLayout == null) {
        break missingId;
      }

      id = R.id.fps_amount_text_view;
      MTextView fpsAmountTextView = rootView.findViewById(id);
      if (fpsAmountTextView == null) {
        break missingId;
      }

      id = R.id.incPayByAdvance;
      View incPayByAdvance = rootView.findViewById(id);
      if (incPayByAdvance == null) {
        break missingId;
      }
      // Each of the two includes is bound from its own root view, which gives two independent
      // PayByAdvanceLayoutBinding objects over different subtrees.
      PayByAdvanceLayoutBinding binding_incPayByAdvance = PayByAdvanceLayoutBinding.bind(incPayByAdvance);

      id = R.id.incPreciseTime;
      View incPreciseTime = rootView.findViewById(id);
      if (incPreciseTime == null) {
        break missingId;
      }
      PayByAdvanceLayoutBinding binding_incPreciseTime = PayByAdvanceLayoutBinding.bind(incPreciseTime);

      id = R.id.remaining_time;
      MTextView remainingTime = rootView.findViewById(id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.stepper_label;
      MTextView stepperLabel = rootView.findViewById(id);
      if (stepperLabel == null) {
        break missingId;
      }

      id = R.id.stepper_view;
      LinearLayout stepperView = rootView.findViewById(id);
      if (stepperView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      id = R.id.tvContentTitle;
      MTextView tvContentTitle = rootView.findViewById(id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.warning_message;
      MTextView warningMessage = rootView.findViewById(id);
      if (warningMessage == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new CircularCalculatorBinding((LinearLayout) rootView, buttonMinus, buttonPlus,
          binding_buttonWithBackground, circularTariffLayout, fpsAmountTextView,
          binding_incPayByAdvance, binding_incPreciseTime, remainingTime, stepperLabel, stepperView,
          binding_toolbar, tvContentTitle, warningMessage);
    }
    // id holds the ID being checked when the break fired. If, for example, button_plus is missing,
    // the lookups for the eleven views after it never run and the message names button_plus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
