/*
 * Binds the alert title checkbox layout, a LinearLayout root holding one checkbox, so callers
 * reach that checkbox through a final field instead of a lookup. inflate builds the tree from the
 * layout resource and passes it to bind, which fails with a NullPointerException naming the ID if
 * the checkbox is absent.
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

public final class IncAlertTitleCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MCheckBox checkbox;

  private IncAlertTitleCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull MCheckBox checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncAlertTitleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncAlertTitleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inc_alert_title_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncAlertTitleCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      MCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the checkbox is found; a root of another type
      // throws ClassCastException here.
      return new IncAlertTitleCheckboxBinding((LinearLayout) rootView, checkbox);
    }
    // Reached only through the break above; getResourceName turns the integer ID into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
