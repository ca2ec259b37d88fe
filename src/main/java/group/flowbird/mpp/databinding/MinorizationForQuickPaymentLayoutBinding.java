/*
 * Wraps an inflated minorization_for_quick_payment_layout tree so callers reach its text views and
 * divider through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind. bind finds every required child under the root, wraps the divider view in its own
 * DividerBinding, and only then calls the private constructor. A binding therefore exists only
 * when all six children were found; otherwise bind throws, naming the first absent ID.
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

public final class MinorizationForQuickPaymentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MTextView alreadyPaidAmountTextView;

  @NonNull
  public final DividerBinding divider;

  @NonNull
  public final MTextView minorizeDateTextView;

  @NonNull
  public final MTextView minorizeValueTextView;

  @NonNull
  public final MTextView tvAlreadyPaidAmountTitle;

  @NonNull
  public final MTextView tvMinorizeTitle;

  private MinorizationForQuickPaymentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MTextView alreadyPaidAmountTextView, @NonNull DividerBinding divider,
      @NonNull MTextView minorizeDateTextView, @NonNull MTextView minorizeValueTextView,
      @NonNull MTextView tvAlreadyPaidAmountTitle, @NonNull MTextView tvMinorizeTitle) {
    this.rootView = rootView;
    this.alreadyPaidAmountTextView = alreadyPaidAmountTextView;
    this.divider = divider;
    this.minorizeDateTextView = minorizeDateTextView;
    this.minorizeValueTextView = minorizeValueTextView;
    this.tvAlreadyPaidAmountTitle = tvAlreadyPaidAmountTitle;
    this.tvMinorizeTitle = tvMinorizeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps attachment under this method's control.
    // With attachToParent true, a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.minorization_for_quick_payment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinorizationForQuickPaymentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups run in field order, and id is overwritten before each one, so when a view is absent
    // id still holds that view's ID. For example, if alreadyPaidAmountTextView is found but
    // nothing has R.id.divider, the break fires with id equal to R.id.divider.
    missingId: {
      id = R.id.alreadyPaidAmountTextView;
      MTextView alreadyPaidAmountTextView = rootView.findViewById(id);
      if (alreadyPaidAmountTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      // Fetched as a plain View because it is handed to DividerBinding.bind, whose result becomes
      // the divider field.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      DividerBinding dividerBinding = DividerBinding.bind(divider);

      id = R.id.minorizeDateTextView;
      MTextView minorizeDateTextView = rootView.findViewById(id);
      if (minorizeDateTextView == null) {
        break missingId;
      }

      id = R.id.minorizeValueTextView;
      MTextView minorizeValueTextView = rootView.findViewById(id);
      if (minorizeValueTextView == null) {
        break missingId;
      }

      id = R.id.tvAlreadyPaidAmountTitle;
      MTextView tvAlreadyPaidAmountTitle = rootView.findViewById(id);
      if (tvAlreadyPaidAmountTitle == null) {
        break missingId;
      }

      id = R.id.tvMinorizeTitle;
      MTextView tvMinorizeTitle = rootView.findViewById(id);
      if (tvMinorizeTitle == null) {
        break missingId;
      }

      return new MinorizationForQuickPaymentLayoutBinding((ConstraintLayout) rootView,
          alreadyPaidAmountTextView, dividerBinding, minorizeDateTextView, minorizeValueTextView,
          tvAlreadyPaidAmountTitle, tvMinorizeTitle);
    }
    // getResourceName yields a name of the form package:id/entry, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
