/*
 * Binds the invoice email screen: a LinearLayout root with a confirm button, an e-mail input
 * layout, and included header and toolbar layouts that each get a nested binding. inflate builds
 * the view tree and passes it to bind. bind checks each required ID in turn and builds the binding
 * only after all of them succeed. container is the root itself, so it needs no lookup.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class InvoiceEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout mailTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InvoiceEmailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull MButton btnComfirm, @NonNull LinearLayout container,
      @NonNull HeaderBinding headerTextView, @NonNull MTextInputLayout mailTextInputField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.headerTextView = headerTextView;
    this.mailTextInputField = mailTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; adding to it happens on the
    // next lines when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnComfirm;
      MButton btnComfirm = rootView.findViewById(id);
      if (btnComfirm == null) {
        break missingId;
      }

      // The root is cast before the header lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when the remaining children exist.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header view reaches HeaderBinding.bind only after its null check; the stored field is
      // that nested binding, not the view.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.mailTextInputField;
      MTextInputLayout mailTextInputField = rootView.findViewById(id);
      if (mailTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new InvoiceEmailFragmentBinding((LinearLayout) rootView, btnComfirm, container,
          binding_headerTextView, mailTextInputField, binding_toolbar);
    }
    // With the button and header present but mailTextInputField absent, id is
    // R.id.mailTextInputField here, so the toolbar is never looked up and the message names the
    // e-mail field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
