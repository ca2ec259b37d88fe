/*
 * Gives typed access to the views of the fragment_invoice_history_search layout, a search form
 * built from text fields, pick fields, a button, a header and a toolbar. Inflation always goes
 * through bind, which checks the nine required children in declaration order and raises an
 * exception naming the first missing ID; otherwise it passes every lookup to the private
 * constructor. Only the header and toolbar are included layouts wrapped in nested bindings; every
 * other field is the found view, typed by the generic lookup.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.ticketSearch.DocumentTypePickField;
import group.flowbird.mpp.ticketSearch.InvoiceStatusTypePickField;
import group.flowbird.mpp.ticketSearch.PeriodPickInputField;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.views.viewFields.MTextInputLayout;

public final class FragmentInvoiceHistorySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MTextInputLayout documentNumberInputField;

  @NonNull
  public final DocumentTypePickField documentTypeInputField;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final PeriodPickInputField issueDateInputField;

  @NonNull
  public final MTextInputLayout maxInputField;

  @NonNull
  public final MTextInputLayout minInputField;

  @NonNull
  public final MButton searchButton;

  @NonNull
  public final InvoiceStatusTypePickField statusInputField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  /**
   * Private so that instances only come from bind, which has already checked that none of the nine
   * references is null.
   */
  private FragmentInvoiceHistorySearchBinding(@NonNull LinearLayout rootView,
      @NonNull MTextInputLayout documentNumberInputField,
      @NonNull DocumentTypePickField documentTypeInputField, @NonNull HeaderBinding headerTextView,
      @NonNull PeriodPickInputField issueDateInputField, @NonNull MTextInputLayout maxInputField,
      @NonNull MTextInputLayout minInputField, @NonNull MButton searchButton,
      @NonNull InvoiceStatusTypePickField statusInputField, @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.documentNumberInputField = documentNumberInputField;
    this.documentTypeInputField = documentTypeInputField;
    this.headerTextView = headerTextView;
    this.issueDateInputField = issueDateInputField;
    this.maxInputField = maxInputField;
    this.minInputField = minInputField;
    this.searchButton = searchButton;
    this.statusInputField = statusInputField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, using it only for layout parameters; the
    // explicit addView below is what attaches, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_invoice_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceHistorySearchBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The generic lookup is typed by the assignment, so a view with this ID that is not an
      // MTextInputLayout fails with ClassCastException rather than being reported as missing.
      MTextInputLayout documentNumberInputField = ViewBindings.findChildViewById(rootView, R.id.documentNumberInputField);
      if (documentNumberInputField == null) {
        id = R.id.documentNumberInputField;
        break missingId;
      }

      DocumentTypePickField documentTypeInputField = ViewBindings.findChildViewById(rootView, R.id.documentTypeInputField);
      if (documentTypeInputField == null) {
        id = R.id.documentTypeInputField;
        break missingId;
      }

      View headerTextView = ViewBindings.findChildViewById(rootView, R.id.headerTextView);
      if (headerTextView == null) {
        id = R.id.headerTextView;
        break missingId;
      }
      // Built as soon as the header is found; if a later lookup such as the toolbar fails, this
      // nested binding is simply dropped when the exception is thrown.
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      PeriodPickInputField issueDateInputField = ViewBindings.findChildViewById(rootView, R.id.issueDateInputField);
      if (issueDateInputField == null) {
        id = R.id.issueDateInputField;
        break missingId;
      }

      MTextInputLayout maxInputField = ViewBindings.findChildViewById(rootView, R.id.maxInputField);
      if (maxInputField == null) {
        id = R.id.maxInputField;
        break missingId;
      }

      MTextInputLayout minInputField = ViewBindings.findChildViewById(rootView, R.id.minInputField);
      if (minInputField == null) {
        id = R.id.minInputField;
        break missingId;
      }

      MButton searchButton = ViewBindings.findChildViewById(rootView, R.id.searchButton);
      if (searchButton == null) {
        id = R.id.searchButton;
        break missingId;
      }

      InvoiceStatusTypePickField statusInputField = ViewBindings.findChildViewById(rootView, R.id.statusInputField);
      if (statusInputField == null) {
        id = R.id.statusInputField;
        break missingId;
      }

      View toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      // Requires the root element of the layout to be a LinearLayout, the type getRoot returns.
      return new FragmentInvoiceHistorySearchBinding((LinearLayout) rootView,
          documentNumberInputField, documentTypeInputField, binding_headerTextView,
          issueDateInputField, maxInputField, minInputField, searchButton, statusInputField,
          binding_toolbar);
    }
    // Converts the numeric ID into its resource name, in the form package:id/entry, so the message
    // ends in something like id/searchButton instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
