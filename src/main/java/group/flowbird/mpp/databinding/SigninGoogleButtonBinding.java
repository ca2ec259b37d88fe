/*
 * Gives typed access to the signin_google_button layout, whose root LinearLayout is itself the
 * clickable button and holds a single text view. Both inflate overloads end in bind. bind takes
 * the root as the button, looks up only the text by id, and throws a NullPointerException naming
 * that id if it is absent.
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

public final class SigninGoogleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns both from the view it receives, so listeners set
   * here act on the whole root.
   */
  @NonNull
  public final LinearLayout signInGoogleButton;

  @NonNull
  public final MTextView signInGoogleText;

  private SigninGoogleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout signInGoogleButton, @NonNull MTextView signInGoogleText) {
    this.rootView = rootView;
    this.signInGoogleButton = signInGoogleButton;
    this.signInGoogleText = signInGoogleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninGoogleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigninGoogleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but attached only below, when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.signin_google_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninGoogleButtonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Not a lookup, so there is no null check here; a root that is not a LinearLayout fails with
      // ClassCastException before the text lookup runs.
      LinearLayout signInGoogleButton = (LinearLayout) rootView;

      id = R.id.signInGoogleText;
      MTextView signInGoogleText = rootView.findViewById(id);
      if (signInGoogleText == null) {
        break missingId;
      }

      return new SigninGoogleButtonBinding((LinearLayout) rootView, signInGoogleButton,
          signInGoogleText);
    }
    // Only signInGoogleText can be missing, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
