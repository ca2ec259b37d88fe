/*
 * Holds typed references to the icon, label, title and radio button of a billing-details item, so
 * callers avoid repeated lookups. Callers either inflate the layout, which then delegates to bind,
 * or call bind on a view that is already inflated. bind resolves each child by ID and throws,
 * naming the first child it cannot find. The root stays private behind getRoot, and the four
 * children are set once in the constructor.
 */
package group.flowbird.mpp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import group.flowbird.mpp.R;
import group.flowbird.mpp.translation.model.MTextView;

public final class ItemBillingDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView billingTypeIcon;

  @NonNull
  public final MTextView billingTypeLabel;

  @NonNull
  public final MTextView billingTypeTitle;

  @NonNull
  public final RadioButton radioSelector;

  private ItemBillingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView billingTypeIcon, @NonNull MTextView billingTypeLabel,
      @NonNull MTextView billingTypeTitle, @NonNull RadioButton radioSelector) {
    this.rootView = rootView;
    this.billingTypeIcon = billingTypeIcon;
    this.billingTypeLabel = billingTypeLabel;
    this.billingTypeTitle = billingTypeTitle;
    this.radioSelector = radioSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but passing false leaves attaching to the addView
    // below, so the parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_billing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding that
    // ID. For example, if the label is absent, id equals R.id.billingTypeLabel and the title and
    // radio lookups never run.
    missingId: {
      id = R.id.billingTypeIcon;
      AppCompatImageView billingTypeIcon = (AppCompatImageView) rootView.findViewById(id);
      if (billingTypeIcon == null) {
        break missingId;
      }

      id = R.id.billingTypeLabel;
      MTextView billingTypeLabel = (MTextView) rootView.findViewById(id);
      if (billingTypeLabel == null) {
        break missingId;
      }

      id = R.id.billingTypeTitle;
      MTextView billingTypeTitle = (MTextView) rootView.findViewById(id);
      if (billingTypeTitle == null) {
        break missingId;
      }

      id = R.id.radioSelector;
      RadioButton radioSelector = (RadioButton) rootView.findViewById(id);
      if (radioSelector == null) {
        break missingId;
      }

      return new ItemBillingDetailsBinding((ConstraintLayout) rootView, billingTypeIcon,
          billingTypeLabel, billingTypeTitle, radioSelector);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
