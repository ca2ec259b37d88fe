/*
 * Gives typed access to the children of the fps_search_fragment layout: three input layouts, a
 * pick-style edit text and three included sub-layouts (floating button, header, toolbar), each
 * with its own nested binding. Callers get an instance through inflate, which builds the tree and
 * calls bind, or by calling bind directly on an existing RelativeLayout root. bind walks the IDs
 * in a fixed order and stops at the first absent one, throwing with its resource name. Included
 * layouts are checked by their own bind calls as they are reached.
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
import group.flowbird.mpp.views.viewFields.FinePickInputEditText;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FpsSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FinePickInputEditText cityPickInputField;

  @NonNull
  public final MTextInputLayout cityPickInputFieldLayout;

  @NonNull
  public final FloatingBottomButtonBinding floatingBottomButton;

  @NonNull
  public final MTextInputLayout fpsNumberTextInputField;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  @NonNull
  public final MTextInputLayout vehicleTextInputField;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found; the
   * fields are final and never reassigned.
   */
  private FpsSearchFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FinePickInputEditText cityPickInputField,
      @NonNull MTextInputLayout cityPickInputFieldLayout,
      @NonNull FloatingBottomButtonBinding floatingBottomButton,
      @NonNull MTextInputLayout fpsNumberTextInputField, @NonNull HeaderBinding headerTextView,
      @NonNull DefaultToolbarBinding toolbar, @NonNull MTextInputLayout vehicleTextInputField) {
    this.rootView = rootView;
    this.cityPickInputField = cityPickInputField;
    this.cityPickInputFieldLayout = cityPickInputFieldLayout;
    this.floatingBottomButton = floatingBottomButton;
    this.fpsNumberTextInputField = fpsNumberTextInputField;
    this.headerTextView = headerTextView;
    this.toolbar = toolbar;
    this.vehicleTextInputField = vehicleTextInputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FpsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FpsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fps_search_fragment, parent, false);
    // attachToParent is applied by hand after inflating with false, so bind always receives the
    // RelativeLayout root. A null parent with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FpsSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup; on a break it still holds the ID that returned null,
    // which the code after the block reports.
    missingId: {
      id = R.id.cityPickInputField;
      FinePickInputEditText cityPickInputField = rootView.findViewById(id);
      if (cityPickInputField == null) {
        break missingId;
      }

      id = R.id.cityPickInputFieldLayout;
      MTextInputLayout cityPickInputFieldLayout = rootView.findViewById(id);
      if (cityPickInputFieldLayout == null) {
        break missingId;
      }

      id = R.id.floating_bottom_button;
      View floatingBottomButton = rootView.findViewById(id);
      if (floatingBottomButton == null) {
        break missingId;
      }
      // Only the included view's root is found here. Its inner children are checked by
      // FloatingBottomButtonBinding.bind, which may throw before the later IDs in this method are
      // tried.
      FloatingBottomButtonBinding binding_floatingBottomButton = FloatingBottomButtonBinding.bind(floatingBottomButton);

      id = R.id.fpsNumberTextInputField;
      MTextInputLayout fpsNumberTextInputField = rootView.findViewById(id);
      if (fpsNumberTextInputField == null) {
        break missingId;
      }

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

      id = R.id.vehicleTextInputField;
      MTextInputLayout vehicleTextInputField = rootView.findViewById(id);
      if (vehicleTextInputField == null) {
        break missingId;
      }

      return new FpsSearchFragmentBinding((RelativeLayout) rootView, cityPickInputField,
          cityPickInputFieldLayout, binding_floatingBottomButton, fpsNumberTextInputField,
          binding_headerTextView, binding_toolbar, vehicleTextInputField);
    }
    // Reached only through a break. The stored ID is turned into its resource name so the
    // exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
