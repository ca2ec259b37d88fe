/*
 * Binds the e-purse operation view holder layout: a FrameLayout root holding date, price and
 * paid-for label and value MTextViews plus a divider View. bind checks for each of the five
 * children by ID and builds the instance only when all are present, so the fields are never null
 * afterwards.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

/**
 * ViewBinding for R.layout.e_purse_operation_view_holder
 */
public final class EPurseOperationViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final MTextView paidForLabel;

  @NonNull
  public final MTextView paidForValue;

  @NonNull
  public final MTextView price;

  /**
   * Private constructor; bind is the only path in this class that creates an instance, after every
   * child has been found.
   */
  private EPurseOperationViewHolderBinding(@NonNull FrameLayout rootView, @NonNull MTextView date,
      @NonNull View divider, @NonNull MTextView paidForLabel, @NonNull MTextView paidForValue,
      @NonNull MTextView price) {
    this.rootView = rootView;
    this.date = date;
    this.divider = divider;
    this.paidForLabel = paidForLabel;
    this.paidForValue = paidForValue;
    this.price = price;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EPurseOperationViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EPurseOperationViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here so the FrameLayout root is returned; when attachToParent is
    // true it is added to parent next, which must not be null.
    View root = inflater.inflate(R.layout.e_purse_operation_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EPurseOperationViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in order date, divider, paid_for_label, paid_for_value, price; each sets id
    // first, so a break leaves id on the first missing view.
    missingId: {
      id = R.id.date;
      MTextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.paid_for_label;
      MTextView paidForLabel = rootView.findViewById(id);
      if (paidForLabel == null) {
        break missingId;
      }

      id = R.id.paid_for_value;
      MTextView paidForValue = rootView.findViewById(id);
      if (paidForValue == null) {
        break missingId;
      }

      id = R.id.price;
      MTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      return new EPurseOperationViewHolderBinding((FrameLayout) rootView, date, divider,
          paidForLabel, paidForValue, price);
    }
    // Reached only by a break; the resource name of that ID forms the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
