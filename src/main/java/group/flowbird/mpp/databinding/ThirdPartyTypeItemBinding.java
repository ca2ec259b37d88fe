/*
 * Binds a selectable list item, a CardView root holding a payment image, a radio button and a
 * title text. inflate builds the tree and calls bind. bind finds the three children by id in order
 * and throws, naming the first id that is absent.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ThirdPartyTypeItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView paymentImage;

  @NonNull
  public final RadioButton radioSelector;

  @NonNull
  public final MTextView title;

  private ThirdPartyTypeItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView paymentImage, @NonNull RadioButton radioSelector,
      @NonNull MTextView title) {
    this.rootView = rootView;
    this.paymentImage = paymentImage;
    this.radioSelector = radioSelector;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdPartyTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdPartyTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this item's own CardView root rather than the parent,
    // which bind relies on.
    View root = inflater.inflate(R.layout.third_party_type_item, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here, so attaching needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThirdPartyTypeItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each break leaves id on the lookup that returned null and jumps to the throw after the
    // block.
    missingId: {
      id = R.id.paymentImage;
      AppCompatImageView paymentImage = rootView.findViewById(id);
      if (paymentImage == null) {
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

      // The root must be a CardView, or this cast throws ClassCastException.
      return new ThirdPartyTypeItemBinding((CardView) rootView, paymentImage, radioSelector, title);
    }
    // Example: if paymentImage is found but radioSelector is not, id equals R.id.radioSelector and
    // the message names it. title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
