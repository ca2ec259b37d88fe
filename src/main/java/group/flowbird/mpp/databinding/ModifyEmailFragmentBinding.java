/*
 * Binds the confirm button, email input field, header text and toolbar of modify_email_fragment to
 * typed fields. inflate inflates the layout and passes the root to bind. bind looks up each
 * required child in turn, wraps the toolbar view in a DefaultToolbarBinding, and constructs the
 * binding only if all were found. The container field is not looked up: it is the root itself.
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
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class ModifyEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  /**
   * Same object as rootView. bind assigns it from the cast root, so it can never be reported
   * missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MTextInputLayout emailInputField;

  @NonNull
  public final MTextView headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ModifyEmailFragmentBinding(@NonNull LinearLayout rootView, @NonNull MButton btnComfirm,
      @NonNull LinearLayout container, @NonNull MTextInputLayout emailInputField,
      @NonNull MTextView headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.emailInputField = emailInputField;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only when asked. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.modify_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyEmailFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.btnComfirm;
      MButton btnComfirm = rootView.findViewById(id);
      if (btnComfirm == null) {
        break missingId;
      }

      // There is no findViewById and no id update here. If the next lookup fails, the message
      // names emailInputField, not the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.emailInputField;
      MTextInputLayout emailInputField = rootView.findViewById(id);
      if (emailInputField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      MTextView headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because DefaultToolbarBinding.bind turns it into the toolbar field.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding toolbarBinding = DefaultToolbarBinding.bind(toolbar);

      return new ModifyEmailFragmentBinding((LinearLayout) rootView, btnComfirm, container,
          emailInputField, headerTextView, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
