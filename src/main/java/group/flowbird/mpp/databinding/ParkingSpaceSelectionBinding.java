/*
 * Binds the parking_space_selection layout: a floating bottom button, a header and a toolbar, each
 * wrapped in its own nested binding, and an MTextInputLayout for the space number. bind resolves
 * the four children in declaration order; three of them are passed straight to their own bind
 * methods, while the input field is kept as the view itself. If any child is missing, no binding
 * is built and a NullPointerException names the first absent id.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

/**
 * A view binding class for the parking_space_selection layout.
 */
public final class ParkingSpaceSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A nested binding, so the button's own child views are reached through this field, not directly
   * from this class.
   */
  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final HeaderBinding headerTextView;

  /**
   * The only child held as a plain view, not a nested binding; its type comes from the generic
   * findViewById call, so a view of another class under this id throws ClassCastException.
   */
  @NonNull
  public final MTextInputLayout spaceNumberTextInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private ParkingSpaceSelectionBinding(@NonNull LinearLayout root,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull HeaderBinding headerTextView,
      @NonNull MTextInputLayout spaceNumberTextInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.root = root;
    this.floatingBottomButton = floatingBottomButton;
    this.headerTextView = headerTextView;
    this.spaceNumberTextInputField = spaceNumberTextInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ParkingSpaceSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ParkingSpaceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parking_space_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingSpaceSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View floatingBottomButton;
      // The layout id floating_bottom_button differs from the field name floatingBottomButton; the
      // id constant is what must match the XML.
      id = R.id.floating_bottom_button;
      floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Built before the header is checked, so a missing header still throws even though this
      // binding was already created.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      View headerTextView;
      id = R.id.headerTextView;
      headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      MTextInputLayout spaceNumberTextInputField;
      id = R.id.spaceNumberTextInputField;
      spaceNumberTextInputField = rootView.findViewById(id);
      if (spaceNumberTextInputField == null) {
        break missingId;
      }

      View toolbar;
      id = R.id.toolbar;
      toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The argument order must match the private constructor: root, button, header, input field,
      // toolbar.
      return new ParkingSpaceSelectionBinding((LinearLayout) rootView,
          binding_floatingBottomButton, binding_headerTextView, spaceNumberTextInputField,
          binding_toolbar);
    }
    // Example: if the toolbar alone is missing, the first three lookups succeed, id ends as
    // R.id.toolbar and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
