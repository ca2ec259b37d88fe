/*
 * Wraps the invoice message card: a CardView root with a pay button and a message text view.
 * inflate creates the card from its layout and hands it to bind, which looks up both children by
 * ID and returns a binding only when both exist; otherwise it throws, naming the first absent one.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MButton;
import group.flowbird.mpp.translation.model.MTextView;

public final class InvoiceInfoMessageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MButton btnPayYourInvoice;

  @NonNull
  public final MTextView invoiceMessageText;

  /**
   * Private, so the only route to an instance is bind, after both lookups have succeeded.
   */
  private InvoiceInfoMessageBinding(@NonNull CardView rootView, @NonNull MButton btnPayYourInvoice,
      @NonNull MTextView invoiceMessageText) {
    this.rootView = rootView;
    this.btnPayYourInvoice = btnPayYourInvoice;
    this.invoiceMessageText = invoiceMessageText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching, when asked, happens through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.invoice_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceInfoMessageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.btnPayYourInvoice;
      MButton btnPayYourInvoice = ViewBindings.findChildViewById(rootView, id);
      if (btnPayYourInvoice == null) {
        break missingId;
      }

      id = R.id.invoice_message_text;
      MTextView invoiceMessageText = ViewBindings.findChildViewById(rootView, id);
      if (invoiceMessageText == null) {
        break missingId;
      }

      // The cast requires a CardView root. Example: if btnPayYourInvoice is found but
      // invoice_message_text is not, id still holds R.id.invoice_message_text and the throw below
      // reports that name.
      return new InvoiceInfoMessageBinding((CardView) rootView, btnPayYourInvoice,
          invoiceMessageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
