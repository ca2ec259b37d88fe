/*
 * Binds the cmi_details layout: two MTextInputLayout fields plus three included layouts (floating
 * bottom button, header and toolbar) under a RelativeLayout root, with each include wrapped in its
 * own binding. inflate creates the tree, and bind checks the five IDs in order before the private
 * constructor stores the results.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class CmiDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MTextInputLayout cmiNumberInput;

  @NonNull
  public final MTextInputLayout dateTextInput;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  /**
   * Held as a HeaderBinding, so the header's inner views are reached through this nested binding.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private CmiDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull MTextInputLayout cmiNumberInput, @NonNull MTextInputLayout dateTextInput,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cmiNumberInput = cmiNumberInput;
    this.dateTextInput = dateTextInput;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CmiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CmiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done after inflating so that the returned view is the layout root. parent must
    // not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.cmi_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CmiDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cmi_number_input;
      // The two input layouts are returned as found; bind sets no text, hint or listener on them.
      MTextInputLayout cmiNumberInput = rootView.findViewById(id);
      if (cmiNumberInput == null) {
        break missingId;
      }

      id = R.id.date_text_input;
      MTextInputLayout dateTextInput = rootView.findViewById(id);
      if (dateTextInput == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // The include's root view is handed to FloatingBottomButtonBinding.bind, which builds the
      // nested binding stored in floatingBottomButton.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The RelativeLayout cast presumes the root type of cmi_details and throws
      // ClassCastException for any other type.
      return new CmiDetailsBinding((RelativeLayout) rootView, cmiNumberInput, dateTextInput,
          binding_floatingBottomButton, binding_headerTextView, binding_toolbar);
    }
    // id still holds the ID checked last. If, say, date_text_input is missing, the message gives
    // that entry's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
