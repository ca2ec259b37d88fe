/*
 * Exposes the views of facebook_account_fragment under a LinearLayout root: the app logo, a
 * management text, a status text, an included Facebook button section and an included toolbar.
 * Both inflate overloads end in bind. bind performs all the id lookups once, then either returns
 * the filled binding or throws, naming the first id it could not find. The button and the toolbar
 * are kept as nested bindings, so their inner views are reached through facebookButton and toolbar
 * rather than through this class.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class FacebookAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView facebookAccountAppLogo;

  @NonNull
  public final MTextView facebookAccountManagementText;

  /**
   * Nested binding of the facebook_button include; its label is reachable as
   * facebookButton.facebookText.
   */
  @NonNull
  public final FacebookBtnBinding facebookButton;

  @NonNull
  public final MTextView statusTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private FacebookAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView facebookAccountAppLogo,
      @NonNull MTextView facebookAccountManagementText, @NonNull FacebookBtnBinding facebookButton,
      @NonNull MTextView statusTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.facebookAccountAppLogo = facebookAccountAppLogo;
    this.facebookAccountManagementText = facebookAccountManagementText;
    this.facebookButton = facebookButton;
    this.statusTextView = statusTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without parent layout params; the caller decides where to
    // add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.facebook_account_fragment, parent, false);
    // parent is used directly here, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. For example, if statusTextView is
    // missing, the logo, text and button have already been found, yet the exception names
    // statusTextView.
    missingId: {
      id = R.id.facebookAccountAppLogo;
      AppCompatImageView facebookAccountAppLogo = rootView.findViewById(id);
      if (facebookAccountAppLogo == null) {
        break missingId;
      }

      id = R.id.facebookAccountManagementText;
      MTextView facebookAccountManagementText = rootView.findViewById(id);
      if (facebookAccountManagementText == null) {
        break missingId;
      }

      id = R.id.facebook_button;
      View facebookButton = rootView.findViewById(id);
      if (facebookButton == null) {
        break missingId;
      }
      FacebookBtnBinding binding_facebookButton = FacebookBtnBinding.bind(facebookButton);

      id = R.id.statusTextView;
      MTextView statusTextView = rootView.findViewById(id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Arguments must follow the constructor's parameter order; the two MTextView parameters are
      // not adjacent, and swapping them would still compile.
      return new FacebookAccountFragmentBinding((LinearLayout) rootView, facebookAccountAppLogo,
          facebookAccountManagementText, binding_facebookButton, statusTextView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
