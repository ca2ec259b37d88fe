/*
 * Wraps the views of the direct debit account layout so callers reach them as typed fields instead
 * of repeated lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * finds each required child by ID, wraps the included submit button, header and toolbar views in
 * their own binding classes, and builds the instance. getRoot then returns the LinearLayout root
 * to place in a fragment, and every field is final, set once in the constructor.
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
import group.flowbird.mpp.views.viewFields.DetailField;

/**
 * ViewBinding for R.layout.direct_debit_account_fragment
 */
public final class DirectDebitAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailField bankDetailField;

  @NonNull
  public final FloatingBottomButtonBinding btnSubmit;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HeaderBinding headerTextView;

  @NonNull
  public final DetailField maskedDetailField;

  @NonNull
  public final DetailField nameHolderDetailField;

  @NonNull
  public final DefaultToolbarBinding toolbar;

  private DirectDebitAccountFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull DetailField bankDetailField, @NonNull FloatingBottomButtonBinding btnSubmit,
      @NonNull LinearLayout container, @NonNull HeaderBinding headerTextView,
      @NonNull DetailField maskedDetailField, @NonNull DetailField nameHolderDetailField,
      @NonNull DefaultToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bankDetailField = bankDetailField;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.headerTextView = headerTextView;
    this.maskedDetailField = maskedDetailField;
    this.nameHolderDetailField = nameHolderDetailField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent still supplies layout params, then attaches
    // by hand below; passing true here would make inflate return the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.direct_debit_account_fragment, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectDebitAccountFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its resource ID in id before searching, so a break out of this labeled
    // block leaves id naming the first view not found, and the code after the block turns it into
    // the error message.
    missingId: {
      id = R.id.bankDetailField;
      DetailField bankDetailField = rootView.findViewById(id);
      if (bankDetailField == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      View btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }
      // The btnSubmit field holds a FloatingBottomButtonBinding built from this view, not the view
      // itself.
      FloatingBottomButtonBinding binding_btnSubmit = FloatingBottomButtonBinding.bind(btnSubmit);

      // container is the root itself, not a child; the cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.headerTextView;
      View headerTextView = rootView.findViewById(id);
      if (headerTextView == null) {
        break missingId;
      }
      HeaderBinding binding_headerTextView = HeaderBinding.bind(headerTextView);

      id = R.id.maskedDetailField;
      DetailField maskedDetailField = rootView.findViewById(id);
      if (maskedDetailField == null) {
        break missingId;
      }

      id = R.id.nameHolderDetailField;
      DetailField nameHolderDetailField = rootView.findViewById(id);
      if (nameHolderDetailField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      DefaultToolbarBinding binding_toolbar = DefaultToolbarBinding.bind(toolbar);

      return new DirectDebitAccountFragmentBinding((LinearLayout) rootView, bankDetailField,
          binding_btnSubmit, container, binding_headerTextView, maskedDetailField,
          nameHolderDetailField, binding_toolbar);
    }
    // For example, if maskedDetailField is absent, id still holds R.id.maskedDetailField and the
    // exception text ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
