/*
 * Binds the options_panel_content_layout layout, whose LinearLayout root holds two MCheckBox
 * children and one MTextInputLayout, to typed public fields. Callers can inflate, which creates
 * the view tree and hands it to bind, or call bind directly on a tree they already have. In both
 * cases bind finds each child by id and fails fast on the first one absent.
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
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class OptionsPanelContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found with findViewById on the root, which checks the root itself and then its descendants.
   */
  @NonNull
  public final MCheckBox isBusinessCheckBox;

  @NonNull
  public final MCheckBox isDefaultCheckBox;

  @NonNull
  public final MTextInputLayout labelInputField;

  private OptionsPanelContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MCheckBox isBusinessCheckBox, @NonNull MCheckBox isDefaultCheckBox,
      @NonNull MTextInputLayout labelInputField) {
    this.rootView = rootView;
    this.isBusinessCheckBox = isBusinessCheckBox;
    this.isDefaultCheckBox = isDefaultCheckBox;
    this.labelInputField = labelInputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout_
   * attributes from the XML are not turned into layout parameters.
   */
  @NonNull
  public static OptionsPanelContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsPanelContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_panel_content_layout, parent, false);
    if (attachToParent) {
      // addView runs before bind, so the view is already in the parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsPanelContentLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.isBusinessCheckBox;
      MCheckBox isBusinessCheckBox = rootView.findViewById(id);
      if (isBusinessCheckBox == null) {
        break missingId;
      }

      id = R.id.isDefaultCheckBox;
      MCheckBox isDefaultCheckBox = rootView.findViewById(id);
      if (isDefaultCheckBox == null) {
        break missingId;
      }

      id = R.id.labelInputField;
      MTextInputLayout labelInputField = rootView.findViewById(id);
      if (labelInputField == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, or a ClassCastException is
      // thrown here.
      return new OptionsPanelContentLayoutBinding((LinearLayout) rootView, isBusinessCheckBox,
          isDefaultCheckBox, labelInputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
