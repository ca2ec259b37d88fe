/*
 * Binds add_direct_debit_fragment: a RelativeLayout root with a retrieve button, two checkboxes, a
 * help image, a text input layout and two included layouts. Those included layouts are wrapped as
 * HeaderBinding and DefaultToolbarBinding. inflate builds the tree and bind walks the seven id
 * lookups in a fixed order, building nested bindings as soon as their views are found. The first
 * missing view stops the walk and raises a NullPointerException naming it; otherwise every view is
 * passed to the private constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MCheckBox;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class AddDirectDebitFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MButton btnRetrieveInfo;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MCheckBox grantPaymentCheckbox;

  /**
   * Nested binding built from the view with id headerTextView.
   */
  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final AppCompatImageView helpButton;

  @NonNull
  public final MCheckBox savePaymentCheckbox;

  @NonNull
  public final MTextInputLayout selectBankCardTextInput;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private AddDirectDebitFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull MButton btnRetrieveInfo, @NonNull RelativeLayout container,
      @NonNull MCheckBox grantPaymentCheckbox, @NonNull HeaderBinding headerTextView,
      @NonNull AppCompatImageView helpButton, @NonNull MCheckBox savePaymentCheckbox,
      @NonNull MTextInputLayout selectBankCardTextInput, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnRetrieveInfo = btnRetrieveInfo;
    this.container = container;
    this.grantPaymentCheckbox = grantPaymentCheckbox;
    this.headerTextView = headerTextView;
    this.helpButton = helpButton;
    this.savePaymentCheckbox = savePaymentCheckbox;
    this.selectBankCardTextInput = selectBankCardTextInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDirectDebitFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDirectDebitFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.add_direct_debit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDirectDebitFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // First of seven id lookups, in order: btnRetrieveInfo, grantPaymentCheckbox,
      // headerTextView, helpButton, savePaymentCheckbox, selectBankCardTextInput, toolbar. The
      // error always names the earliest missing one.
      id = R.id.btnRetrieveInfo;
      MButton btnRetrieveInfo = rootView.findViewById(id);
      if (btnRetrieveInfo == null) {
        break missingId;
      }

      // This cast is not an id lookup, so it never reaches the missing-id path. A root that is not
      // a RelativeLayout fails here with ClassCastException before any later lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.grantPaymentCheckbox;
      MCheckBox grantPaymentCheckbox = rootView.findViewById(id);
      if (grantPaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found, so any failure inside
      // HeaderBinding.bind surfaces before helpButton and the later views are searched.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.helpButton;
      AppCompatImageView helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.savePaymentCheckbox;
      MCheckBox savePaymentCheckbox = rootView.findViewById(id);
      if (savePaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.selectBankCardTextInput;
      // findViewById casts to MTextInputLayout, so a view with this id of another type throws
      // ClassCastException here instead of reporting a missing id.
      MTextInputLayout selectBankCardTextInput = rootView.findViewById(id);
      if (selectBankCardTextInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built last, after every plain lookup has succeeded; any exception from
      // DefaultToolbarBinding.bind comes from that method, not from the message below.
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // The constructor receives the nested bindings, not the raw header and toolbar views.
      return new AddDirectDebitFragmentBinding((RelativeLayout) rootView, btnRetrieveInfo,
          container, grantPaymentCheckbox, binding_headerTextView, helpButton,
          savePaymentCheckbox, selectBankCardTextInput, binding_toolbar);
    }
    // If, say, savePaymentCheckbox is absent, id equals R.id.savePaymentCheckbox here, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
