/*
 * Binds the parameter radio-button row layout to a RadioButton and an MTextView title, both found
 * by id inside a ConstraintLayout root. The inflate overloads inflate the layout detached and pass
 * it to bind, which callers can also use directly. bind fails with a NullPointerException naming
 * the first child it cannot find.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class TransitItemParamRadioButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton paramRadioButton;

  @NonNull
  public final MTextView paramTitle;

  /**
   * This is not a separate child: bind sets it to the same object as the root, so this field and
   * getRoot always return one view.
   */
  @NonNull
  public final ConstraintLayout rootContainerParameter;

  private TransitItemParamRadioButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton paramRadioButton, @NonNull MTextView paramTitle,
      @NonNull ConstraintLayout rootContainerParameter) {
    this.rootView = rootView;
    this.paramRadioButton = paramRadioButton;
    this.paramTitle = paramTitle;
    this.rootContainerParameter = rootContainerParameter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, which leaves the caller to add the row to a container.
   */
  @NonNull
  public static TransitItemParamRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransitItemParamRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transit_item_param_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransitItemParamRadioButtonBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The id of the current lookup is stored before each search, so the error after the block can
    // report which child was absent.
    missingId: {
      id = R.id.param_radio_button;
      RadioButton paramRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (paramRadioButton == null) {
        break missingId;
      }

      id = R.id.param_title;
      MTextView paramTitle = ViewBindings.findChildViewById(rootView, id);
      if (paramTitle == null) {
        break missingId;
      }

      // No lookup is done here because the root view itself fills this field; the cast fails with
      // ClassCastException on any other root type.
      ConstraintLayout rootContainerParameter = (ConstraintLayout) rootView;

      return new TransitItemParamRadioButtonBinding((ConstraintLayout) rootView, paramRadioButton,
          paramTitle, rootContainerParameter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
