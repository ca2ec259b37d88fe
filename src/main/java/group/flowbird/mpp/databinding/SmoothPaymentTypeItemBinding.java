/*
 * Gives typed access to the smooth_payment_type_item layout, a CardView holding a selectable
 * payment option. The option has a radio button, image, title, description, a terms link text and
 * an ssnInput text input field. Both inflate overloads end in bind. bind looks up all six children
 * by id in a fixed order and throws a NullPointerException naming the first one missing. Only when
 * all six are found does it call the private constructor, so an instance never holds a null view.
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
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class SmoothPaymentTypeItemBinding implements ViewBinding {
  /**
   * bind casts the view it receives to CardView, so the layout's root must be a CardView or bind
   * throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MTextView description;

  /**
   * A text view, not a link widget; any tap handling for the terms is attached to it by the
   * caller.
   */
  @NonNull
  public final MTextView linkToInvoiceTermsAndConditions;

  @NonNull
  public final AppCompatImageView paymentImage;

  /**
   * A plain RadioButton inside a card, not inside a RadioGroup in this layout, so selecting one
   * card does not uncheck others unless callers do it.
   */
  @NonNull
  public final RadioButton radioSelector;

  /**
   * An MTextInputLayout, so the entered text lives in the input view it wraps, not in this field
   * directly.
   */
  @NonNull
  public final MTextInputLayout ssnInput;

  @NonNull
  public final MTextView title;

  private SmoothPaymentTypeItemBinding(@NonNull CardView rootView,
      @NonNull MTextView description, @NonNull MTextView linkToInvoiceTermsAndConditions,
      @NonNull AppCompatImageView paymentImage, @NonNull RadioButton radioSelector,
      @NonNull MTextInputLayout ssnInput, @NonNull MTextView title) {
    this.rootView = rootView;
    this.description = description;
    this.linkToInvoiceTermsAndConditions = linkToInvoiceTermsAndConditions;
    this.paymentImage = paymentImage;
    this.radioSelector = radioSelector;
    this.ssnInput = ssnInput;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the card gets layout params from it; it is attached below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.smooth_payment_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmoothPaymentTypeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Order of lookups decides the reported id; with both description and title missing, the
      // exception names description.
      id = R.id.description;
      MTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.linkToInvoiceTermsAndConditions;
      MTextView linkToInvoiceTermsAndConditions = rootView.findViewById(id);
      if (linkToInvoiceTermsAndConditions == null) {
        break missingId;
      }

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

      id = R.id.ssnInput;
      MTextInputLayout ssnInput = rootView.findViewById(id);
      if (ssnInput == null) {
        break missingId;
      }

      id = R.id.title;
      MTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All six views are non-null here; the cast to CardView is the last step that can still
      // fail.
      return new SmoothPaymentTypeItemBinding((CardView) rootView, description,
          linkToInvoiceTermsAndConditions, paymentImage, radioSelector, ssnInput, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
