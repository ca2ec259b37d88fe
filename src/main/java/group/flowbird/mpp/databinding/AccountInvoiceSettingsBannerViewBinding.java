/*
 * Binds the account_invoice_settings_banner_view layout, whose FrameLayout root holds one required
 * MTextView. inflate inflates the layout and passes its root to bind, which finds the text view by
 * ID and throws NullPointerException naming the ID if it is absent.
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

public final class AccountInvoiceSettingsBannerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MTextView invoiceBannerSettingsBody;

  /**
   * Same object as the root, because bind assigns the root FrameLayout here. getRoot and this
   * field return one view.
   */
  @NonNull
  public final FrameLayout invoiceBannerSettingsContainer;

  private AccountInvoiceSettingsBannerViewBinding(@NonNull FrameLayout rootView,
      @NonNull MTextView invoiceBannerSettingsBody,
      @NonNull FrameLayout invoiceBannerSettingsContainer) {
    this.rootView = rootView;
    this.invoiceBannerSettingsBody = invoiceBannerSettingsBody;
    this.invoiceBannerSettingsContainer = invoiceBannerSettingsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below with addView, so bind always receives the inflated root. Passing
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.account_invoice_settings_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountInvoiceSettingsBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invoiceBannerSettingsBody;
      MTextView invoiceBannerSettingsBody = rootView.findViewById(id);
      if (invoiceBannerSettingsBody == null) {
        break missingId;
      }

      // This cast comes after the body lookup. A root of the wrong type therefore fails with
      // ClassCastException only once the body view has been found.
      FrameLayout invoiceBannerSettingsContainer = (FrameLayout) rootView;

      return new AccountInvoiceSettingsBannerViewBinding((FrameLayout) rootView,
          invoiceBannerSettingsBody, invoiceBannerSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
