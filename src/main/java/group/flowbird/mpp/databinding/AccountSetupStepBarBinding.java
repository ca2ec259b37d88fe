/*
 * Wraps the account setup step bar layout, a LinearLayout holding five AccountSetupStepBarItem
 * views for the address, email, payment, rate plan and vehicle steps. The inflate overloads build
 * the view tree and pass it to bind, which can also be used on its own with an existing view. bind
 * resolves every item by id before constructing the instance, so callers can use each field
 * without null checks.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.AccountSetupStepBarItem;

public final class AccountSetupStepBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountSetupStepBarItem stepAddress;

  @NonNull
  public final AccountSetupStepBarItem stepEmail;

  @NonNull
  public final AccountSetupStepBarItem stepPayment;

  @NonNull
  public final AccountSetupStepBarItem stepRatePlan;

  @NonNull
  public final AccountSetupStepBarItem stepVehicle;

  private AccountSetupStepBarBinding(@NonNull LinearLayout rootView,
      @NonNull AccountSetupStepBarItem stepAddress, @NonNull AccountSetupStepBarItem stepEmail,
      @NonNull AccountSetupStepBarItem stepPayment, @NonNull AccountSetupStepBarItem stepRatePlan,
      @NonNull AccountSetupStepBarItem stepVehicle) {
    this.rootView = rootView;
    this.stepAddress = stepAddress;
    this.stepEmail = stepEmail;
    this.stepPayment = stepPayment;
    this.stepRatePlan = stepRatePlan;
    this.stepVehicle = stepVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSetupStepBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still takes layout parameters from parent and leaves the
    // add to the explicit addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.account_setup_step_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSetupStepBarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Items are checked in alphabetical order of their id names. If, say, stepPayment is absent,
    // id still holds R.id.stepPayment at the break, so the message ends with that entry name, and
    // stepRatePlan and stepVehicle are never looked up.
    missingId: {
      id = R.id.stepAddress;
      AccountSetupStepBarItem stepAddress = rootView.findViewById(id);
      if (stepAddress == null) {
        break missingId;
      }

      id = R.id.stepEmail;
      AccountSetupStepBarItem stepEmail = rootView.findViewById(id);
      if (stepEmail == null) {
        break missingId;
      }

      id = R.id.stepPayment;
      AccountSetupStepBarItem stepPayment = rootView.findViewById(id);
      if (stepPayment == null) {
        break missingId;
      }

      id = R.id.stepRatePlan;
      AccountSetupStepBarItem stepRatePlan = rootView.findViewById(id);
      if (stepRatePlan == null) {
        break missingId;
      }

      id = R.id.stepVehicle;
      AccountSetupStepBarItem stepVehicle = rootView.findViewById(id);
      if (stepVehicle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a root of another type ends in ClassCastException
      // rather than the missing-view message.
      return new AccountSetupStepBarBinding((LinearLayout) rootView, stepAddress, stepEmail,
          stepPayment, stepRatePlan, stepVehicle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
