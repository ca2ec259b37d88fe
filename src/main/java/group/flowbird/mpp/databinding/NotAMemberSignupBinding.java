/*
 * Binds the not_a_member_signup layout, which holds a message text and a second MTextView used as
 * registerButton. inflate builds the view tree and calls bind. bind finds both views by id in
 * order and either returns the binding or throws a NullPointerException naming the first id it
 * could not find.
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
import group.flowbird.mpp.translation.model.MTextView;

public final class NotAMemberSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView notMemberText;

  /**
   * bind assigns the found view to an MTextView variable, so the layout must declare this view as
   * MTextView or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final MTextView registerButton;

  private NotAMemberSignupBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView notMemberText, @NonNull MTextView registerButton) {
    this.rootView = rootView;
    this.notMemberText = notMemberText;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotAMemberSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotAMemberSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.not_a_member_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotAMemberSignupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.notMemberText;
      MTextView notMemberText = rootView.findViewById(id);
      if (notMemberText == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MTextView registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      return new NotAMemberSignupBinding((LinearLayout) rootView, notMemberText, registerButton);
    }
    // When notMemberText is missing, id still holds R.id.notMemberText, so that name is reported
    // even if registerButton is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
