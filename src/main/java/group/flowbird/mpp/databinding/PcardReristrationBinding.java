/*
 * Turns the pcard_reristration layout into an object holding a typed field for each required child
 * view: a login field, an OK button, a title, an icon and a nested toolbar binding. Both inflate
 * overloads lead into bind, which looks the children up under the root, wraps the toolbar in its
 * own binding and then calls the private constructor. The container field is not a child: it is
 * the root view itself, so container and getRoot return the same LinearLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MEditText;
import group.flowbird.mpp.translation.model.MTextView;

public final class PcardReristrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView forgotPasswordIcon;

  @NonNull
  public final MEditText loginEditText;

  @NonNull
  public final MButton okButton;

  @NonNull
  public final MTextView titleTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private PcardReristrationBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView forgotPasswordIcon, @NonNull MEditText loginEditText,
      @NonNull MButton okButton, @NonNull MTextView titleTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.forgotPasswordIcon = forgotPasswordIcon;
    this.loginEditText = loginEditText;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcardReristrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcardReristrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout parameters here. When attachToParent is true, addView
    // attaches the root afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.pcard_reristration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcardReristrationBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names it.
    LinearLayout container = (LinearLayout) rootView;

    // container was cast from the root just above, so a root that is not a LinearLayout fails with
    // ClassCastException before any child lookup runs.
    int id;
    missingId: {
      id = R.id.forgotPasswordIcon;
      ImageView forgotPasswordIcon = rootView.findViewById(id);
      if (forgotPasswordIcon == null) {
        break missingId;
      }

      id = R.id.loginEditText;
      MEditText loginEditText = rootView.findViewById(id);
      if (loginEditText == null) {
        break missingId;
      }

      id = R.id.okButton;
      MButton okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MTextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Only the presence of the toolbar's root is checked here. The view then goes to
      // DefaultToolbarBinding.bind, and the field stores that nested binding rather than the view.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new PcardReristrationBinding((LinearLayout) rootView, container, forgotPasswordIcon,
          loginEditText, okButton, titleTextView, binding_toolbar);
    }
    // Only a break reaches here, so id is the first missing id in lookup order. For example,
    // loginEditText is named when both it and okButton are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
