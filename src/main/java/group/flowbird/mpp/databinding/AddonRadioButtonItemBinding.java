/*
 * Binds the addon_radio_button_item layout to typed fields for its price text and radio button.
 * inflate creates the view tree from the resource, and bind finds each child by id under the given
 * root. The private constructor runs only when both views exist; a missing one ends in a
 * NullPointerException carrying its resource name.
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
import group.flowbird.mpp.translation.model.MRadioButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class AddonRadioButtonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView price;

  @NonNull
  public final MRadioButton radioButton;

  private AddonRadioButtonItemBinding(@NonNull LinearLayout rootView, @NonNull MTextView price,
      @NonNull MRadioButton radioButton) {
    this.rootView = rootView;
    this.price = price;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself. Because attaching happens afterwards, a true
    // flag requires a non-null parent.
    View root = inflater.inflate(R.layout.addon_radio_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonRadioButtonItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception.
    int id;
    // price is looked up before the radio button, so if both are missing the error names price.
    missingId: {
      id = R.id.price;
      MTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.radio_button;
      MRadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws a ClassCastException.
      return new AddonRadioButtonItemBinding((LinearLayout) rootView, price, radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
