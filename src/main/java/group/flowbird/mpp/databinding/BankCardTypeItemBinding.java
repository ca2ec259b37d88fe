/*
 * Wraps one bank card type item whose root is a CardView, exposing its title, description, radio
 * selector and the container for payment type images. Instances come from inflate, which inflates
 * the item layout and passes it to bind, or from calling bind directly on an existing view. bind
 * checks the four children in field order and throws on the first one missing, so a returned
 * binding never holds a null view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class BankCardTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView description;

  @NonNull
  public final LinearLayout paymentTypeImagesContainer;

  /**
   * Only the reference is held; the binding keeps no record of which item is checked, so selection
   * state lives on the RadioButton itself.
   */
  @NonNull
  public final RadioButton radioSelector;

  @NonNull
  public final MTextView title;

  private BankCardTypeItemBinding(@NonNull CardView rootView, @NonNull MTextView description,
      @NonNull LinearLayout paymentTypeImagesContainer, @NonNull RadioButton radioSelector,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.paymentTypeImagesContainer = paymentTypeImagesContainer;
    this.radioSelector = radioSelector;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BankCardTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the returned CardView carries no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankCardTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bank_card_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankCardTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      // findViewById searches the root and all of its descendants, and the result is cast to the
      // declared type on assignment, so a view with this ID but a different class throws a
      // ClassCastException.
      MTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.paymentTypeImagesContainer;
      LinearLayout paymentTypeImagesContainer = rootView.findViewById(id);
      if (paymentTypeImagesContainer == null) {
        break missingId;
      }

      id = R.id.radioSelector;
      RadioButton radioSelector = rootView.findViewById(id);
      if (radioSelector == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast needs the item's root to be a
      // CardView.
      return new BankCardTypeItemBinding((CardView) rootView, description,
          paymentTypeImagesContainer, radioSelector, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
