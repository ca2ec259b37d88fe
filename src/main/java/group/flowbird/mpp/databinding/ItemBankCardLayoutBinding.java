/*
 * Binds the item_bank_card_layout layout. It gives typed access to a card title and masked number,
 * a right-side icon, card holder and expiry date title and text pairs, a continue button, and a
 * RelativeLayout container, all under a LinearLayout root. Both inflate overloads reach bind,
 * which resolves the nine children once and fails with a NullPointerException naming the first
 * missing id.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemBankCardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextView bankCardMaskedNumber;

  @NonNull
  public final AppCompatImageView bankCardRightIcon;

  @NonNull
  public final MTextView bankCardTitle;

  @NonNull
  public final MButton btnBankCardContinue;

  @NonNull
  public final MTextView cardHolderText;

  @NonNull
  public final MTextView cardHolderTitle;

  @NonNull
  public final MTextView expiryDateText;

  @NonNull
  public final MTextView expiryDateTitle;

  /**
   * A RelativeLayout found by id, separate from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout itemBankCardContainer;

  private ItemBankCardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MTextView bankCardMaskedNumber, @NonNull AppCompatImageView bankCardRightIcon,
      @NonNull MTextView bankCardTitle, @NonNull MButton btnBankCardContinue,
      @NonNull MTextView cardHolderText, @NonNull MTextView cardHolderTitle,
      @NonNull MTextView expiryDateText, @NonNull MTextView expiryDateTitle,
      @NonNull RelativeLayout itemBankCardContainer) {
    this.rootView = rootView;
    this.bankCardMaskedNumber = bankCardMaskedNumber;
    this.bankCardRightIcon = bankCardRightIcon;
    this.bankCardTitle = bankCardTitle;
    this.btnBankCardContinue = btnBankCardContinue;
    this.cardHolderText = cardHolderText;
    this.cardHolderTitle = cardHolderTitle;
    this.expiryDateText = expiryDateText;
    this.expiryDateTitle = expiryDateTitle;
    this.itemBankCardContainer = itemBankCardContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so root layout attributes have no parent to resolve
   * against.
   */
  @NonNull
  public static ItemBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is this layout's root, not the parent; when
    // attachToParent is true the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_bank_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order below with id updated before each, so a break leaves id on the
    // first missing view; if cardHolderText and expiryDateText are both absent, the message names
    // cardHolderText, since it is checked first.
    missingId: {
      id = R.id.bankCardMaskedNumber;
      MTextView bankCardMaskedNumber = rootView.findViewById(id);
      if (bankCardMaskedNumber == null) {
        break missingId;
      }

      id = R.id.bankCardRightIcon;
      AppCompatImageView bankCardRightIcon = rootView.findViewById(id);
      if (bankCardRightIcon == null) {
        break missingId;
      }

      id = R.id.bankCardTitle;
      MTextView bankCardTitle = rootView.findViewById(id);
      if (bankCardTitle == null) {
        break missingId;
      }

      id = R.id.btnBankCardContinue;
      MButton btnBankCardContinue = rootView.findViewById(id);
      if (btnBankCardContinue == null) {
        break missingId;
      }

      id = R.id.cardHolderText;
      MTextView cardHolderText = rootView.findViewById(id);
      if (cardHolderText == null) {
        break missingId;
      }

      id = R.id.cardHolderTitle;
      MTextView cardHolderTitle = rootView.findViewById(id);
      if (cardHolderTitle == null) {
        break missingId;
      }

      id = R.id.expiryDateText;
      MTextView expiryDateText = rootView.findViewById(id);
      if (expiryDateText == null) {
        break missingId;
      }

      id = R.id.expiryDateTitle;
      MTextView expiryDateTitle = rootView.findViewById(id);
      if (expiryDateTitle == null) {
        break missingId;
      }

      id = R.id.itemBankCardContainer;
      RelativeLayout itemBankCardContainer = rootView.findViewById(id);
      if (itemBankCardContainer == null) {
        break missingId;
      }

      // Only now is the root cast to LinearLayout, after all nine lookups succeed; a different
      // root type throws ClassCastException rather than the missing-view exception.
      return new ItemBankCardLayoutBinding((LinearLayout) rootView, bankCardMaskedNumber,
          bankCardRightIcon, bankCardTitle, btnBankCardContinue, cardHolderText, cardHolderTitle,
          expiryDateText, expiryDateTitle, itemBankCardContainer);
    }
    // Reached only by a break; getResourceName turns id into a full resource name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
