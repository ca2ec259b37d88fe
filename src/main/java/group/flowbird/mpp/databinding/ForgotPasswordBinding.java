/*
 * Wraps the view tree of the forgot_password layout in a typed holder whose fields point at its
 * named children, so callers reach them without repeated lookups. Either inflate overload builds
 * the tree and passes it to bind. bind resolves each child by ID in a fixed order and builds
 * nested bindings for the included floating button and toolbar. A missing child stops construction
 * with an exception naming the first absent ID, and the root itself must be a LinearLayout or the
 * casts fail.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MTextInputLayout loginEditTextParent;

  @NonNull
  public final MTextView titleTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull FrameLayout contentFrame, @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout loginEditTextParent, @NonNull MTextView titleTextView,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.contentFrame = contentFrame;
    this.floatingBottomButton = floatingBottomButton;
    this.loginEditTextParent = loginEditTextParent;
    this.titleTextView = titleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // unattached; the caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.forgot_password, parent, false);
    // Inflating with false returns the layout's own root instead of the parent, which bind needs.
    // Attaching is done by hand here, so attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break lands below with
    // id naming the view that was absent. Reaching the return means all of them were found.
    missingId: {
      // The container field is the root itself, cast rather than looked up, so it and getRoot()
      // are the same view.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The included layout's root is handed to its own binding, which checks that layout's
      // children in turn and may throw its own missing-ID error.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.loginEditTextParent;
      MTextInputLayout loginEditTextParent = rootView.findViewById(id);
      if (loginEditTextParent == null) {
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
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new ForgotPasswordBinding((LinearLayout) rootView, container, contentFrame,
          binding_floatingBottomButton, loginEditTextParent, titleTextView, binding_toolbar);
    }
    // Converts the numeric ID to its resource name, in the package:id/entry form, so the message
    // names the view, e.g. ending in id/titleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
