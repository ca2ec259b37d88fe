/*
 * Binds one invoice_history_item row to typed fields: three image views for car, fine and popup
 * icons, and four MTextView fields for date, fares, number and status. It has no container alias
 * and no nested bindings; every field is a direct lookup under the root LinearLayout. Both inflate
 * overloads end in bind, which checks all seven views before building the instance.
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

public final class InvoiceHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView historyElementCarIcon;

  @NonNull
  public final AppCompatImageView historyElementFineIcon;

  @NonNull
  public final MTextView invoiceHistoryItemDate;

  @NonNull
  public final MTextView invoiceHistoryItemFares;

  @NonNull
  public final MTextView invoiceHistoryItemNumber;

  @NonNull
  public final MTextView invoiceHistoryItemStatus;

  @NonNull
  public final AppCompatImageView invoiceHistoryPopupIcon;

  private InvoiceHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView historyElementCarIcon,
      @NonNull AppCompatImageView historyElementFineIcon,
      @NonNull MTextView invoiceHistoryItemDate, @NonNull MTextView invoiceHistoryItemFares,
      @NonNull MTextView invoiceHistoryItemNumber, @NonNull MTextView invoiceHistoryItemStatus,
      @NonNull AppCompatImageView invoiceHistoryPopupIcon) {
    this.rootView = rootView;
    this.historyElementCarIcon = historyElementCarIcon;
    this.historyElementFineIcon = historyElementFineIcon;
    this.invoiceHistoryItemDate = invoiceHistoryItemDate;
    this.invoiceHistoryItemFares = invoiceHistoryItemFares;
    this.invoiceHistoryItemNumber = invoiceHistoryItemNumber;
    this.invoiceHistoryItemStatus = invoiceHistoryItemStatus;
    this.invoiceHistoryPopupIcon = invoiceHistoryPopupIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root have no parent to resolve against
   * and the view stays detached.
   */
  @NonNull
  public static InvoiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so the view returned is the
    // item root itself rather than the parent; the manual addView then attaches it and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.invoice_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and id is overwritten before each one, so a break leaves id on
    // the first absent view; for a row lacking both the fares and status text views, the exception
    // names invoice_history_item_fares because it is checked first.
    missingId: {
      id = R.id.history_element_car_icon;
      AppCompatImageView historyElementCarIcon = rootView.findViewById(id);
      if (historyElementCarIcon == null) {
        break missingId;
      }

      id = R.id.history_element_fine_icon;
      AppCompatImageView historyElementFineIcon = rootView.findViewById(id);
      if (historyElementFineIcon == null) {
        break missingId;
      }

      id = R.id.invoice_history_item_date;
      MTextView invoiceHistoryItemDate = rootView.findViewById(id);
      if (invoiceHistoryItemDate == null) {
        break missingId;
      }

      id = R.id.invoice_history_item_fares;
      MTextView invoiceHistoryItemFares = rootView.findViewById(id);
      if (invoiceHistoryItemFares == null) {
        break missingId;
      }

      id = R.id.invoice_history_item_number;
      MTextView invoiceHistoryItemNumber = rootView.findViewById(id);
      if (invoiceHistoryItemNumber == null) {
        break missingId;
      }

      id = R.id.invoice_history_item_status;
      MTextView invoiceHistoryItemStatus = rootView.findViewById(id);
      if (invoiceHistoryItemStatus == null) {
        break missingId;
      }

      id = R.id.invoice_history_popup_icon;
      AppCompatImageView invoiceHistoryPopupIcon = rootView.findViewById(id);
      if (invoiceHistoryPopupIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all seven lookups succeed, so a wrong root type surfaces
      // as ClassCastException only when every child view exists.
      return new InvoiceHistoryItemBinding((LinearLayout) rootView, historyElementCarIcon,
          historyElementFineIcon, invoiceHistoryItemDate, invoiceHistoryItemFares,
          invoiceHistoryItemNumber, invoiceHistoryItemStatus, invoiceHistoryPopupIcon);
    }
    // Only reached through a break; turns id into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
