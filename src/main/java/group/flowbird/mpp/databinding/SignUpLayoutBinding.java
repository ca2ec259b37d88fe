/*
 * Gives typed access to the two text views of the sign_up_layout layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind. bind looks up each view by id and throws a
 * NullPointerException naming the first missing id; otherwise it hands the views to the private
 * constructor.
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

public final class SignUpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView loginNotamember;

  /**
   * An MTextView, not a button class, so click handling for registering is attached to this text
   * view.
   */
  @NonNull
  public final MTextView registerButton;

  private SignUpLayoutBinding(@NonNull LinearLayout rootView, @NonNull MTextView loginNotamember,
      @NonNull MTextView registerButton) {
    this.rootView = rootView;
    this.loginNotamember = loginNotamember;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sign_up_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The resource id is login_notamember, with an underscore, while the field is
      // loginNotamember; renaming the id in the layout needs the same change here.
      id = R.id.login_notamember;
      MTextView loginNotamember = rootView.findViewById(id);
      if (loginNotamember == null) {
        break missingId;
      }

      id = R.id.registerButton;
      MTextView registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view passed to bind is not a LinearLayout.
      return new SignUpLayoutBinding((LinearLayout) rootView, loginNotamember, registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
