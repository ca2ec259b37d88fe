/*
 * Binds the invoice_fao_fragment layout to typed final fields: a confirm button, two text input
 * fields, and nested bindings for the included header and toolbar. Both inflate overloads end in
 * bind, which looks each view up once under the root, and later access just reads the stored
 * references. The container field is the root LinearLayout itself, so the two fields point at one
 * object.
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

public final class InvoiceFaoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MButton btnComfirm;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MTextInputLayout firstNameTextInputField;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final MTextInputLayout lastNameTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private InvoiceFaoFragmentBinding(@NonNull LinearLayout rootView, @NonNull MButton btnComfirm,
      @NonNull LinearLayout container, @NonNull MTextInputLayout firstNameTextInputField,
      @NonNull HeaderBinding headerTextView, @NonNull MTextInputLayout lastNameTextInputField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnComfirm = btnComfirm;
    this.container = container;
    this.firstNameTextInputField = firstNameTextInputField;
    this.headerTextView = headerTextView;
    this.lastNameTextInputField = lastNameTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceFaoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceFaoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can still supply layout parameters, then attaches
    // by hand so bind always receives the inflated root; passing true for attachToParent requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.invoice_fao_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceFaoFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id in id before the lookup, and a null result breaks out of
    // this labelled block, so id names the first missing view in lookup order; for example, with
    // the button present and only the first-name field absent, the message names the first-name
    // field.
    missingId: {
      id = R.id.btnComfirm;
      MButton btnComfirm = rootView.findViewById(id);
      if (btnComfirm == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so a root that is not a LinearLayout fails
      // here with ClassCastException instead of the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.firstNameTextInputField;
      MTextInputLayout firstNameTextInputField = rootView.findViewById(id);
      if (firstNameTextInputField == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      // Keeps a nested binding of the included header rather than the raw view, so its children
      // are reached through HeaderBinding's fields.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.lastNameTextInputField;
      MTextInputLayout lastNameTextInputField = rootView.findViewById(id);
      if (lastNameTextInputField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new InvoiceFaoFragmentBinding((LinearLayout) rootView, btnComfirm, container,
          firstNameTextInputField, binding_headerTextView, lastNameTextInputField,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
