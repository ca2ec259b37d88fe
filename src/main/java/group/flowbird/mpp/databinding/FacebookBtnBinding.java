/*
 * Wraps the facebook_btn layout, a LinearLayout that holds one MTextView label; inflate creates
 * the layout and bind checks for that single child before building the binding.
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

public final class FacebookBtnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView facebookText;

  private FacebookBtnBinding(@NonNull LinearLayout rootView, @NonNull MTextView facebookText) {
    this.rootView = rootView;
    this.facebookText = facebookText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater read layout params without adding
    // the view; the addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.facebook_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookBtnBinding bind(@NonNull View rootView) {
    int id;
    // Only one id is looked up, so a missing-view exception from this method always names
    // facebookText.
    missingId: {
      id = R.id.facebookText;
      MTextView facebookText = rootView.findViewById(id);
      if (facebookText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast with ClassCastException after the
      // lookup has succeeded.
      return new FacebookBtnBinding((LinearLayout) rootView, facebookText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
