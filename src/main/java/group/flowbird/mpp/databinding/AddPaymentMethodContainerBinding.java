/*
 * Binds add_payment_method_container: a LinearLayout root with two button rows, for bank card and
 * direct debit. Each row is a LinearLayout holding an AppCompatImageView icon and an MTextView
 * label. inflate builds the tree and bind fetches all six views by id, constructing the binding
 * only when each is found. The first missing view throws a NullPointerException with its resource
 * name. AddPaymentMedthodFragmentBinding also builds this class from an included view.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class AddPaymentMethodContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addBankCardButton;

  @NonNull
  public final AppCompatImageView addBankCardIcon;

  @NonNull
  public final MTextView addBankCardText;

  @NonNull
  public final LinearLayout directDebitButton;

  @NonNull
  public final AppCompatImageView directDebitIcon;

  @NonNull
  public final MTextView directDebitText;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private AddPaymentMethodContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addBankCardButton, @NonNull AppCompatImageView addBankCardIcon,
      @NonNull MTextView addBankCardText, @NonNull LinearLayout directDebitButton,
      @NonNull AppCompatImageView directDebitIcon, @NonNull MTextView directDebitText) {
    this.rootView = rootView;
    this.addBankCardButton = addBankCardButton;
    this.addBankCardIcon = addBankCardIcon;
    this.addBankCardText = addBankCardText;
    this.directDebitButton = directDebitButton;
    this.directDebitIcon = directDebitIcon;
    this.directDebitText = directDebitText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPaymentMethodContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params; attaching is the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_payment_method_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPaymentMethodContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Six lookups run in this order: addBankCardButton, addBankCardIcon, addBankCardText,
      // directDebitButton, directDebitIcon, directDebitText. id is set before each search. If the
      // first three are found and directDebitButton is missing, the break leaves id at
      // R.id.directDebitButton and the last two are never searched.
      id = R.id.addBankCardButton;
      // findViewById casts to the assigned type, so a view with this id that is not a LinearLayout
      // throws ClassCastException rather than a missing-id error.
      LinearLayout addBankCardButton = rootView.findViewById(id);
      if (addBankCardButton == null) {
        break missingId;
      }

      id = R.id.addBankCardIcon;
      AppCompatImageView addBankCardIcon = rootView.findViewById(id);
      if (addBankCardIcon == null) {
        break missingId;
      }

      id = R.id.addBankCardText;
      // The search covers the whole tree under the root, so the text can sit inside the button row
      // rather than directly under the root.
      MTextView addBankCardText = rootView.findViewById(id);
      if (addBankCardText == null) {
        break missingId;
      }

      id = R.id.directDebitButton;
      LinearLayout directDebitButton = rootView.findViewById(id);
      if (directDebitButton == null) {
        break missingId;
      }

      id = R.id.directDebitIcon;
      AppCompatImageView directDebitIcon = rootView.findViewById(id);
      if (directDebitIcon == null) {
        break missingId;
      }

      id = R.id.directDebitText;
      MTextView directDebitText = rootView.findViewById(id);
      if (directDebitText == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a wrongly typed root fails with
      // ClassCastException even when every child exists.
      return new AddPaymentMethodContainerBinding((LinearLayout) rootView, addBankCardButton,
          addBankCardIcon, addBankCardText, directDebitButton, directDebitIcon, directDebitText);
    }
    // id holds the first id whose lookup returned null, and its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
