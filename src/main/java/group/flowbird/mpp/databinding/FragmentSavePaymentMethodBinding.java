/*
 * Collects the views of the save-payment-method screen: icons, title and description texts, a
 * label input, three option checkboxes and an included floating OK button. inflate produces the
 * view tree and passes it to bind. bind finds fifteen children by id in a fixed order, wraps the
 * included OK button in its own binding, and builds the instance through the private constructor
 * once all are found. The fields are set once and stay final, so a caller sees the same views for
 * as long as it keeps the binding. The root must be a ConstraintLayout.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.translation.model.MTextView;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FragmentSavePaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cardIcon;

  @NonNull
  public final MTextView cardLabel;

  @NonNull
  public final AppCompatImageView infoButton;

  @NonNull
  public final MTextInputLayout labelTextInput;

  @NonNull
  public final AppCompatImageView mainIcon;

  @NonNull
  public final MCheckBox makeDefaultCheckbox;

  @NonNull
  public final MTextView maybeNextTimeButton;

  /**
   * Binding of an included sub-layout, not a plain view; the layout's own children are reached
   * through it.
   */
  @NonNull
  public final FloatingBottomButtonBinding okButton;

  @NonNull
  public final MTextView primaryTitle;

  /**
   * A nested ConstraintLayout looked up by its id, whereas the root is simply the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout saveBankCardLayout;

  @NonNull
  public final MCheckBox saveCardCheckbox;

  @NonNull
  public final MTextView saveCardDescription;

  @NonNull
  public final MTextView saveCardTitle;

  @NonNull
  public final MTextView secondaryTitle;

  @NonNull
  public final MCheckBox useForBusinessParkingCheckbox;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the arguments is null.
   */
  private FragmentSavePaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView cardIcon, @NonNull MTextView cardLabel,
      @NonNull AppCompatImageView infoButton, @NonNull MTextInputLayout labelTextInput,
      @NonNull AppCompatImageView mainIcon, @NonNull MCheckBox makeDefaultCheckbox,
      @NonNull MTextView maybeNextTimeButton, @NonNull FloatingBottomButtonBinding okButton,
      @NonNull MTextView primaryTitle, @NonNull ConstraintLayout saveBankCardLayout,
      @NonNull MCheckBox saveCardCheckbox, @NonNull MTextView saveCardDescription,
      @NonNull MTextView saveCardTitle, @NonNull MTextView secondaryTitle,
      @NonNull MCheckBox useForBusinessParkingCheckbox) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.cardLabel = cardLabel;
    this.infoButton = infoButton;
    this.labelTextInput = labelTextInput;
    this.mainIcon = mainIcon;
    this.makeDefaultCheckbox = makeDefaultCheckbox;
    this.maybeNextTimeButton = maybeNextTimeButton;
    this.okButton = okButton;
    this.primaryTitle = primaryTitle;
    this.saveBankCardLayout = saveBankCardLayout;
    this.saveCardCheckbox = saveCardCheckbox;
    this.saveCardDescription = saveCardDescription;
    this.saveCardTitle = saveCardTitle;
    this.secondaryTitle = secondaryTitle;
    this.useForBusinessParkingCheckbox = useForBusinessParkingCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavePaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent to compute the root's layout parameters but never attaches. Attaching
   * happens below only when asked, and that requires parent to be non-null.
   */
  @NonNull
  public static FragmentSavePaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so each id may sit at any depth. The
   * first absent id stops the search, and no later lookup runs.
   */
  @NonNull
  public static FragmentSavePaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for diagnostics: if card_icon and secondary_title are both absent, only
      // card_icon is reported.
      id = R.id.card_icon;
      AppCompatImageView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.card_label;
      MTextView cardLabel = rootView.findViewById(id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.info_button;
      AppCompatImageView infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.label_text_input;
      // The declared variable type fixes the expected view class. A view of an unrelated class
      // under this id makes the assignment throw ClassCastException instead of the missing-view
      // exception.
      MTextInputLayout labelTextInput = rootView.findViewById(id);
      if (labelTextInput == null) {
        break missingId;
      }

      id = R.id.main_icon;
      AppCompatImageView mainIcon = rootView.findViewById(id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.make_default_checkbox;
      MCheckBox makeDefaultCheckbox = rootView.findViewById(id);
      if (makeDefaultCheckbox == null) {
        break missingId;
      }

      id = R.id.maybe_next_time_button;
      MTextView maybeNextTimeButton = rootView.findViewById(id);
      if (maybeNextTimeButton == null) {
        break missingId;
      }

      // Fetched as a plain View because it is the root of an included layout; the typed binding is
      // built from it in the next step.
      id = R.id.ok_button;
      View okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }
      FloatingBottomButtonBinding binding_okButton = FloatingBottomButtonBinding.bind(okButton);

      id = R.id.primary_title;
      MTextView primaryTitle = rootView.findViewById(id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.save_bank_card_layout;
      ConstraintLayout saveBankCardLayout = rootView.findViewById(id);
      if (saveBankCardLayout == null) {
        break missingId;
      }

      id = R.id.save_card_checkbox;
      MCheckBox saveCardCheckbox = rootView.findViewById(id);
      if (saveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.save_card_description;
      MTextView saveCardDescription = rootView.findViewById(id);
      if (saveCardDescription == null) {
        break missingId;
      }

      id = R.id.save_card_title;
      MTextView saveCardTitle = rootView.findViewById(id);
      if (saveCardTitle == null) {
        break missingId;
      }

      id = R.id.secondary_title;
      MTextView secondaryTitle = rootView.findViewById(id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.use_for_business_parking_checkbox;
      MCheckBox useForBusinessParkingCheckbox = rootView.findViewById(id);
      if (useForBusinessParkingCheckbox == null) {
        break missingId;
      }

      // The root cast is the last check, so a root that is not a ConstraintLayout fails here with
      // ClassCastException only after all lookups have passed.
      return new FragmentSavePaymentMethodBinding((ConstraintLayout) rootView, cardIcon, cardLabel,
          infoButton, labelTextInput, mainIcon, makeDefaultCheckbox, maybeNextTimeButton,
          binding_okButton, primaryTitle, saveBankCardLayout, saveCardCheckbox, saveCardDescription,
          saveCardTitle, secondaryTitle, useForBusinessParkingCheckbox);
    }
    // getResourceName gives the package-qualified name, of the form package:type/entry, which
    // makes the message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
